package app.ui.main;

import android.app.ProgressDialog;

import c.a.b.o;
import c.a.b.s;
import c.c.a.a.d.n.q;

import net.in.moneysecret.ui.activity.UserProfileActivity;

public class ProfileErrorListener implements o.a_2 {
    public final UserProfileActivity activity;
    public final ProgressDialog dialog;

    public ProfileErrorListener(UserProfileActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(s error) {
        q.a(dialog);
        q.a(
                activity,
                "Invalid",
                error.getMessage(),
                true
        );
        error.printStackTrace();
    }
}

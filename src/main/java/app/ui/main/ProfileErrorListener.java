package app.ui.main;

import android.app.ProgressDialog;

import c.c.a.a.d.n.q;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.in.moneysecret.ui.activity.UserProfileActivity;

public class ProfileErrorListener implements Response.ErrorListener {
    public final UserProfileActivity activity;
    public final ProgressDialog dialog;

    public ProfileErrorListener(UserProfileActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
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

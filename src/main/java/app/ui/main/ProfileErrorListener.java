/*
 * Failure path of the profile request: it dismisses the progress dialog, shows the Volley error's
 * message in an alert titled Invalid, and prints the stack trace.
 */
package app.ui.main;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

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
        AppUtils.dismissProgressDialog(dialog);
        // Unlike the feed listeners, this passes true as the last argument of showAlert.
        AppUtils.showAlert(
                activity,
                "Invalid",
                error.getMessage(),
                true
        );
        error.printStackTrace();
    }
}

/*
 * Handles the profile response for UserProfileActivity. It dismisses the dialog, parses the
 * ApiResponse envelope with the activity's Gson and stores the decoded MemberProfile array as
 * activity.profiles. When at least one profile came back it fills the form; an empty list shows a
 * generic error alert. A false flag, missing data or a parse exception shows its message under
 * Invalid.
 */
package app.ui.main;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Arrays;

import app.model.ApiResponse;
import app.model.MemberProfile;
import app.util.AppUtils;
import net.in.moneysecret.ui.activity.UserProfileActivity;

public class ProfileResponseListener implements Response.Listener<String> {
    public final UserProfileActivity activity;
    public final ProgressDialog dialog;

    public ProfileResponseListener(UserProfileActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.dismissProgressDialog(dialog);
        try {
            ApiResponse apiResponse = activity.gson.fromJson(response, ApiResponse.class);
            if (apiResponse.success) {
                if (apiResponse.data != null) {
                    // Arrays.asList gives a fixed-size list backed by the decoded array, where the
                    // feed listeners copy into an ArrayList instead.
                    activity.profiles = Arrays.asList(activity.gson.fromJson(apiResponse.data, MemberProfile[].class));
                    if (UserProfileActivity.getProfiles(activity) != null && UserProfileActivity.getProfiles(activity).size() > 0) {
                        UserProfileActivity.fillFields(activity);
                    } else {
                        AppUtils.showAlert(
                                activity,
                                "Error",
                                "An error occurred. Please try again later.",
                                true
                        );
                    }
                } else {
                    // A false flag and null data both become VolleyError so they share the catch
                    // and its Invalid alert.
                    throw new VolleyError(apiResponse.message);
                }
            } else {
                throw new VolleyError(apiResponse.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showAlert(activity, "Invalid", e.getMessage(), true);
        }
    }
}

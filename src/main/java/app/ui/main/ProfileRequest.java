/*
 * POST request for the logged-in member's profile. Volley calls getParams when it sends, and the
 * body is a copy of the common AppUtils parameters plus the login id as text and the saved
 * login_user_name preference as mobile_number.
 */
package app.ui.main;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util.AppPreferences;
import app.util.AppUtils;
import net.in.moneysecret.ui.activity.UserProfileActivity;

public class ProfileRequest extends StringRequest {
    public final UserProfileActivity activity;

    public ProfileRequest(UserProfileActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(activity.getApplicationContext()));
        params.put("id", AppUtils.toText(AppUtils.loginId(activity)));
        // Defaults to an empty string when no login_user_name is stored, and the mobile_number key
        // is put in either case.
        String mobile = AppPreferences.getInstance(activity).getString("login_user_name", "");
        params.put("mobile_number", mobile);
        return params;
    }

}

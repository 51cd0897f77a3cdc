package app.ui.main;

import c.a.b.o;
import c.a.b.u.i;
import c.c.a.a.d.n.q;

import java.util.HashMap;
import java.util.Map;

import app.util.AppPreferences;
import net.in.moneysecret.ui.activity.UserProfileActivity;

public class ProfileRequest extends i {
    public final UserProfileActivity activity;

    public ProfileRequest(UserProfileActivity activity, int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> c() {
        Map<String, String> params = new HashMap<String, String>(q.a(activity.getApplicationContext()));
        params.put("id", q.d(q.b(activity)));
        String mobile = AppPreferences.getInstance(activity).getString("login_user_name", "");
        params.put("mobile_number", mobile);
        return params;
    }

}

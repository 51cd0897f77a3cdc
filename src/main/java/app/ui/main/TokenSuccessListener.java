/*
 * Success callback that casts its result to w0, logs the token string from its a(), and passes a
 * non-null token to MainActivity.updateFcmToken with false.
 */
package app.ui.main;

import android.util.Log;

import c.c.b.n.w0;

import net.in.moneysecret.ui.activity.MainActivity;

public class TokenSuccessListener implements c.c.a.a.k.e {
    public final MainActivity activity;

    public TokenSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        // Any result that is not a w0 throws ClassCastException here.
        w0 result = (w0) obj;
        String newToken = result.a();
        Log.e("newToken", newToken);
        if (newToken != null) {
            MainActivity.updateFcmToken(activity, newToken, false);
        }
    }
}

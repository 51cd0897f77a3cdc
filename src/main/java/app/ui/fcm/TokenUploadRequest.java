/*
 * Volley string request that posts an FCM token to the server, holding the service for its context
 * and the token it must send. The form body is built only when Volley calls getParams at send
 * time: the shared AppUtils common parameters, plus the logged-in id as text and the token under
 * fcm_token.
 */
package app.ui.fcm;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;

public class TokenUploadRequest extends StringRequest {
    public final MyFirebaseInstanceIDService service;
    public final String fcmToken;

    public TokenUploadRequest(MyFirebaseInstanceIDService service, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String fcmToken) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.fcmToken = fcmToken;
    }

    @Override
    protected Map<String, String> getParams() {
        // The common map is copied into a new HashMap so the puts below never change the map
        // commonParams returns; an id or fcm_token key already in it is overwritten.
        Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(service.getApplicationContext()));
        params.put("id", AppUtils.toText(AppUtils.loginId(service.getApplicationContext())));
        params.put("fcm_token", fcmToken);
        return params;
    }
}

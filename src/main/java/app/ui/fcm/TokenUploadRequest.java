package app.ui.fcm;

import c.a.b.o;
import c.a.b.u.i;
import c.c.a.a.d.n.q;

import java.util.HashMap;
import java.util.Map;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;

public class TokenUploadRequest extends i {
    public final MyFirebaseInstanceIDService service;
    public final String fcmToken;

    public TokenUploadRequest(MyFirebaseInstanceIDService service, int method, String url, o.b_2<String> listener, o.a_2 errorListener, String fcmToken) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.fcmToken = fcmToken;
    }

    @Override
    public Map<String, String> c() {
        Map<String, String> params = new HashMap<String, String>(q.a(service.getApplicationContext()));
        params.put("id", q.d(q.b(service.getApplicationContext())));
        params.put("fcm_token", fcmToken);
        return params;
    }
}

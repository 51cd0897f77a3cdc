package app.ui.feed;

import c.c.a.a.d.n.q;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BannersRequest extends StringRequest {

    public final HomeFragment fragment;

    public BannersRequest(HomeFragment homeFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = homeFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>(q.a(fragment.g().getApplicationContext()));
        params.put("id", q.d(q.b(fragment.g())));
        return params;
    }
}

package app.ui.feed;

import c.a.b.o;
import c.a.b.u.i;
import c.c.a.a.d.n.q;

import java.util.HashMap;
import java.util.Map;

public class BannersRequest extends i {

    public final HomeFragment fragment;

    public BannersRequest(HomeFragment homeFragment, int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        super(method, url, listener, errorListener);
        fragment = homeFragment;
    }

    @Override
    public Map<String, String> c() {
        Map<String, String> params = new HashMap<String, String>(q.a(fragment.g().getApplicationContext()));
        params.put("id", q.d(q.b(fragment.g())));
        return params;
    }
}

// Stand-in for the string request: hands on to Volley's StringRequest, form fields from c(), URL through BackendUrl.
package c.a.b.u;

import c.a.b.BackendUrl;
import c.a.b.o;
import c.a.b.s;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class i extends StringRequest {
    public i(int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        super(method, BackendUrl.apply(url), listener::a, error -> errorListener.a(error instanceof s ? (s) error : new s(error)));
    }

    public Map<String, String> c() {
        return new HashMap<>();
    }

    @Override
    protected Map<String, String> getParams() {
        return c();
    }
}

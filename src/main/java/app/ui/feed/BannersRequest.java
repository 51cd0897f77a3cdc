/*
 * POST request for the home banners. Its form body is built when Volley calls getParams: the
 * common AppUtils parameters read through the held HomeFragment, plus the logged-in id as text.
 */
package app.ui.feed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.util.AppUtils;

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
        // Copied into a new map so adding id never changes the map commonParams returns.
        Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(fragment.g().getApplicationContext()));
        params.put("id", AppUtils.toText(AppUtils.loginId(fragment.g())));
        return params;
    }
}

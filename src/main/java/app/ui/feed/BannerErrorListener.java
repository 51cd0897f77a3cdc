package app.ui.feed;

import android.app.ProgressDialog;

import c.c.a.a.d.n.q;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BannerErrorListener implements Response.ErrorListener {

    public final HomeFragment fragment;
    public final ProgressDialog dialog;

    public BannerErrorListener(HomeFragment homeFragment, ProgressDialog dialog) {
        fragment = homeFragment;

        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        q.a(dialog);
        fragment.refreshLayout.setRefreshing(false);
        q.a(fragment.g(), "Error", "Please try again", false);
        error.printStackTrace();
    }
}

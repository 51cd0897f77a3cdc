package app.ui.feed;

import android.app.ProgressDialog;

import c.a.b.o;
import c.a.b.s;
import c.c.a.a.d.n.q;

public class BannerErrorListener implements o.a_2 {

    public final HomeFragment fragment;
    public final ProgressDialog dialog;

    public BannerErrorListener(HomeFragment homeFragment, ProgressDialog dialog) {
        fragment = homeFragment;

        this.dialog = dialog;
    }

    @Override
    public void a(s error) {
        q.a(dialog);
        fragment.refreshLayout.setRefreshing(false);
        q.a(fragment.g(), "Error", "Please try again", false);
        error.printStackTrace();
    }
}

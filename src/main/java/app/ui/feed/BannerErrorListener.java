/*
 * Failure path of the banner request: it closes the progress dialog it shares with
 * BannerResponseListener, stops the home fragment's swipe-refresh spinner, shows a generic retry
 * alert and prints the stack trace.
 */
package app.ui.feed;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

public class BannerErrorListener implements Response.ErrorListener {

    public final HomeFragment fragment;
    public final ProgressDialog dialog;

    public BannerErrorListener(HomeFragment homeFragment, ProgressDialog dialog) {
        fragment = homeFragment;

        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.dismissProgressDialog(dialog);
        fragment.refreshLayout.setRefreshing(false);
        AppUtils.showAlert(fragment.g(), "Error", "Please try again", false);
        error.printStackTrace();
    }
}

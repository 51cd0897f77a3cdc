/*
 * Handles the banner list response for HomeFragment. It closes the progress dialog and refresh
 * spinner, then parses the ApiResponse envelope with the fragment's Gson and, on success, replaces
 * fragment.banners with the decoded array. A fresh PhotoPagerAdapter is then always installed.
 * When banners exist, one indicator dot is built per page, the first is marked active, a
 * FeedPageChangeListener is attached and the AutoScrollTask loop starts; otherwise the pager is
 * hidden.
 */
package app.ui.feed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;

import app.home.adapter.PhotoPagerAdapter;
import app.model.ApiResponse;
import app.client.core.model.Banner;
import app.util.AppUtils;
import net.in.moneysecret.R;

public class BannerResponseListener implements Response.Listener<String> {

    public final HomeFragment fragment;
    public final ProgressDialog dialog;

    public BannerResponseListener(HomeFragment homeFragment, ProgressDialog dialog) {
        fragment = homeFragment;

        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.dismissProgressDialog(dialog);
        fragment.refreshLayout.setRefreshing(false);
        // A false success flag or null data is turned into a VolleyError so both failures share
        // the catch, which only prints; banners then keeps its earlier value, the empty list
        // HomeFragment sets before sending.
        try {
            ApiResponse apiResponse = fragment.gson.fromJson(response, ApiResponse.class);
            if (apiResponse.success) {
                if (apiResponse.data != null) {
                    fragment.banners = new ArrayList<Banner>(Arrays.asList(fragment.gson.fromJson(
                            apiResponse.data,
                            Banner[].class
                    )));
                } else {
                    throw new VolleyError(apiResponse.message);
                }
            } else {
                throw new VolleyError(apiResponse.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both success and failure, so a failed parse still binds an adapter over the
        // list banners already holds.
        fragment.bannerAdapter = new PhotoPagerAdapter(fragment.j(), fragment.banners);
        fragment.bannerPager.setAdapter(fragment.bannerAdapter);
        if (fragment.banners != null && fragment.banners.size() > 0) {
            fragment.dotCount = fragment.bannerAdapter.a();
            fragment.dots = new ImageView[fragment.dotCount];

            // One indicator dot per banner page
            for (int i = 0; i < fragment.dotCount; i++) {

                fragment.dots[i] = new ImageView(fragment.k());
                fragment.dots[i].setImageDrawable(b.g.f.a_2.c(fragment.k().getApplicationContext(), R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 8 on the left and right of each dot, none above or below.
                params.setMargins(8, 0, 8, 0);

                fragment.dotsLayout.addView(fragment.dots[i], params);

            }

            // Page 0 is the one shown first, so its dot starts active and the rest stay inactive.
            fragment.dots[0].setImageDrawable(b.g.f.a_2.c(fragment.k().getApplicationContext(), R.drawable.active_dot));

            fragment.bannerPager.a(new FeedPageChangeListener(fragment));

            final Handler handler = new Handler();
            // The first step fires 10 seconds after the banners arrive; AutoScrollTask then
            // reposts itself with its own Handler.
            handler.postDelayed(new AutoScrollTask(fragment, handler), 10000);

            fragment.bannerPager.setVisibility(View.VISIBLE);

        } else {
            fragment.bannerPager.setVisibility(View.GONE);
        }
    }
}

/*
 * Home screen with a banner carousel above a feed of mixed posts. View setup finds the views, sets
 * the pager so the neighbouring banners show at the sides, creates the shared Gson and routes taps
 * on feed items through RecyclerTouchListener. It then starts two independent POST requests: posts
 * through fetchPosts, and banners through BannersRequest with BannerResponseListener and
 * BannerErrorListener. Those listeners and AutoScrollTask read and write this fragment's public
 * fields, so the fields' types and names must match them. Swipe-to-refresh calls fetchPosts only.
 */
package app.ui.feed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.home.adapter.MixedPostsAdapter;
import app.home.adapter.PhotoPagerAdapter;
import app.model.ApiResponse;
import app.client.core.model.Banner;
import app.model.ContentItem;
import app.ui.recycler.RecyclerTouchListener;
import app.util.AppUtils;
import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

public class HomeFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MixedPostsAdapter postAdapter;
    public Gson gson;
    public ArrayList<ContentItem> posts;
    /**
     * Set to an empty list before the banner request and replaced by BannerResponseListener on
     * success; AutoScrollTask reads its size on every step.
     */
    public ArrayList<Banner> banners;
    public ViewPager bannerPager;
    public PhotoPagerAdapter bannerAdapter;
    /**
     * dots, dotCount and dotsLayout are filled only by BannerResponseListener, one dot view per
     * banner page.
     */
    public ImageView[] dots;
    public int dotCount;
    public LinearLayout dotsLayout;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_home, container, false);
        refreshLayout = itemView.findViewById(R.id.srl1);
        recyclerView = itemView.findViewById(R.id.rvMain);
        bannerPager = itemView.findViewById(R.id.vpBanner);
        dotsLayout = itemView.findViewById(R.id.llSliderDots);

        recyclerView.setNestedScrollingEnabled(false);

        // With clip-to-padding off, 40px of side padding and a 20px page margin leave part of the
        // previous and next banners visible beside the current one.
        bannerPager.setClipToPadding(false);
        bannerPager.setPadding(40, 0, 40, 0);
        bannerPager.setPageMargin(20);

        // Created before either request goes out, since both the posts callback and
        // BannerResponseListener parse with it.
        gson = new GsonBuilder().create();

        recyclerView.setLayoutManager(new LinearLayoutManager(g()));
        recyclerView.a(new RecyclerTouchListener(g(), recyclerView, new FeedItemClickListener(this)));
        fetchPosts();

        // The banner request gets its own dialog, apart from the one fetchPosts opens, so two can
        // be showing at once; each listener dismisses only the dialog it was given.
        final ProgressDialog bnDialog = AppUtils.showProgressDialog(g());

        // A non-null empty list, so a failed banner parse still leaves BannerResponseListener a
        // list to hand the adapter.
        banners = new ArrayList<Banner>();
        BannersRequest bnRequest = new BannersRequest(this, Request.Method.POST, "http://backend.example/admin/apis/getAllBanners.php", new BannerResponseListener(this, bnDialog), new BannerErrorListener(this, bnDialog));

        AppController.getInstance().addToRequestQueue(bnRequest);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h() {
            @Override
            public void a() {
                fetchPosts();
            }
        });
        return itemView;
    }

    public final void fetchPosts() {
        final ProgressDialog dialog = AppUtils.showProgressDialog(g());
        // Reset before sending, so a failed response leaves the feed empty instead of showing the
        // previous posts.
        posts = new ArrayList<ContentItem>();

        StringRequest postsRequest = new StringRequest(Request.Method.POST, "http://backend.example/admin/apis/getAllPosts.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.dismissProgressDialog(dialog);
                refreshLayout.setRefreshing(false);
                try {
                    // A false success flag or null data becomes a VolleyError so both failures
                    // share the catch, which shows the message in an alert.
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
                    if (apiResponse.success) {
                        if (apiResponse.data != null) {
                            posts = new ArrayList<ContentItem>(Arrays.asList(gson.fromJson(
                                    apiResponse.data,
                                    ContentItem[].class
                            )));
                        } else {
                            throw new VolleyError(apiResponse.message);
                        }
                    } else {
                        throw new VolleyError(apiResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showAlert(g(), "Invalid", e.getMessage(), false);
                }
                // Runs after both success and failure, so the feed always shows what posts holds
                // at that point.
                postAdapter = new MixedPostsAdapter(g(), posts);
                recyclerView.setAdapter(postAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog(dialog);
                refreshLayout.setRefreshing(false);
                AppUtils.showAlert(g(), "Error", "Please try again", false);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Copy of the common params plus the logged-in id as text; the shared map itself
                // is left unchanged.
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(g().getApplicationContext()));
                params.put("id", AppUtils.toText(AppUtils.loginId(g())));

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postsRequest);
    }
}

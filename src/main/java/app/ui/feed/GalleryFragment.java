/*
 * Screen that lists album groups from the events endpoint in a vertical RecyclerView. View setup
 * creates the Gson parser and the layout manager, runs fetchGallery once, and wires
 * swipe-to-refresh to run it again. fetchGallery shows a progress dialog, clears items, queues a
 * POST request and binds an adapter over the cleared list. The response callback parses the
 * ApiResponse envelope into items, and updateGallery rebinds a new adapter. Errors close the
 * dialog, stop the spinner and show an alert.
 */
package app.ui.feed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import app.home.adapter.GalleryListAdapter;
import app.model.AlbumGroup;
import app.model.ApiResponse;
import app.util.AppUtils;
import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

public class GalleryFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GalleryListAdapter adapter;
    public Gson gson;
    /**
     * Replaced rather than changed in place on each fetch and each successful response, so an
     * adapter built earlier keeps pointing at the old list until updateGallery binds a new one.
     */
    public ArrayList<AlbumGroup> items;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_gallery, container, false);
        refreshLayout = itemView.findViewById(R.id.srl1);
        recyclerView = itemView.findViewById(R.id.rvGallery);
        // Must exist before fetchGallery runs, because the response callback parses with it.
        gson = new GsonBuilder().create();

        recyclerView.setLayoutManager(new LinearLayoutManager(g()));

        // Initial load; every call, including each refresh, opens its own progress dialog.
        fetchGallery();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h() {
            @Override
            public void a() {
                fetchGallery();
            }
        });
        return itemView;
    }

    public final void fetchGallery() {
        final ProgressDialog dialog = AppUtils.showProgressDialog(g());
        // Cleared before sending, so the adapter bound at the end of this method shows an empty
        // list until the response arrives.
        items = new ArrayList<AlbumGroup>();

        StringRequest galleryRequest = new StringRequest(Request.Method.POST, "http://backend.example/admin/apis/getAllEvents.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.dismissProgressDialog(dialog);
                refreshLayout.setRefreshing(false);
                // A false success flag or null data becomes a VolleyError so both reach the catch,
                // which shows the server message in an alert; items then stays the empty list set
                // at the start of fetchGallery.
                try {
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
                    if (apiResponse.success) {
                        if (apiResponse.data != null) {
                            items = new ArrayList<AlbumGroup>(Arrays.asList(gson.fromJson(
                                    apiResponse.data,
                                    AlbumGroup[].class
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
                // Runs after both success and failure, so the RecyclerView always ends up showing
                // whatever items holds.
                updateGallery();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                AppUtils.dismissProgressDialog(dialog);
                AppUtils.showAlert(g(), "Error", "Please try again", false);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Copy of the common params, so adding id does not touch the map commonParams
                // returned.
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(g().getApplicationContext()));
                params.put("id", AppUtils.toText(AppUtils.loginId(g())));

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(galleryRequest);

        // Bound straight after queueing; Volley delivers the response later, so this adapter shows
        // the cleared list until updateGallery replaces it.
        adapter = new GalleryListAdapter(g(), items);
        recyclerView.setAdapter(adapter);
    }

    public final void updateGallery() {
        // A whole new adapter over the current items, not a change notice to the old one.
        adapter = new GalleryListAdapter(g(), items);
        recyclerView.setAdapter(adapter);
    }
}

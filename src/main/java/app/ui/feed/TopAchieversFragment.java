/*
 * Shows a member list fetched from the server in a pull-to-refresh list. The view-building method
 * a creates the Gson used later, starts the first fetch and makes every pull call fetchMembers
 * again. fetchMembers posts the login id to url(), unwraps the ApiResponse and passes its data to
 * adapter(), which builds the rows. TopLeadersFragment overrides only url() and adapter(), so
 * loading, errors and refresh stay shared.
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
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.home.adapter.TopAchieverAdapter;
import app.model.Achiever;
import app.model.ApiResponse;
import app.util.AppUtils;
import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

/**
 * The Achievers tab: the list from getTopAchievers.php, pulled down to reload. TopLeadersFragment
 * shows the leaders the same way.
 */
public class TopAchieversFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public Gson gson;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_top_members, container, false);
        refreshLayout = itemView.findViewById(R.id.srl1);
        recyclerView = itemView.findViewById(R.id.rvMembers);
        // gson must exist before fetchMembers runs, since every response and every adapter() call,
        // the subclass's included, parse through it.
        gson = new GsonBuilder().create();

        recyclerView.setLayoutManager(new LinearLayoutManager(g()));

        fetchMembers();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h() {
            @Override
            public void a() {
                fetchMembers();
            }
        });
        return itemView;
    }

    public String url() {
        return "http://backend.example/admin/apis/getTopAchievers.php";
    }

    /** The adapter for the members in data (none when data is null). */
    public RecyclerView.f adapter(JsonElement data) {
        ArrayList<Achiever> items = new ArrayList<Achiever>();
        if (data != null) {
            items.addAll(Arrays.asList(gson.fromJson(data, Achiever[].class)));
        }
        return new TopAchieverAdapter(g(), items);
    }

    public final void fetchMembers() {
        final ProgressDialog dialog = AppUtils.showProgressDialog(g());

        StringRequest request = new StringRequest(Request.Method.POST, url(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog and spinner are ended before parsing, so they stop even when the body
                // is not a valid ApiResponse.
                AppUtils.dismissProgressDialog(dialog);
                refreshLayout.setRefreshing(false);
                JsonElement data = null;
                try {
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
                    // A failure flag or missing data becomes an exception so it takes the same
                    // path as a malformed body: the catch alerts with its message and data stays
                    // null.
                    if (!apiResponse.success || apiResponse.data == null) {
                        throw new VolleyError(apiResponse.message);
                    }
                    data = apiResponse.data;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showAlert(g(), "Invalid", e.getMessage(), false);
                }
                // Runs after success and after a caught failure alike; on failure adapter(null)
                // empties the list.
                recyclerView.setAdapter(adapter(data));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the adapter is left as it was, so the previous rows
                // stay on screen.
                refreshLayout.setRefreshing(false);
                AppUtils.dismissProgressDialog(dialog);
                AppUtils.showAlert(g(), "Error", "Please try again", false);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map is copied into a HashMap because commonParams returns an unmodifiable
                // empty map, where put would throw. id is the login id as text, "0" when nobody is
                // logged in.
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(g().getApplicationContext()));
                params.put("id", AppUtils.toText(AppUtils.loginId(g())));
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }
}

/*
 * Reuses the whole achievers fetch and refresh flow, changing only the endpoint and the row type.
 */
package app.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;

import app.home.adapter.TopLeaderAdapter;
import app.model.MemberSummary;

/**
 * The Leaders tab: the list from getTopLeaders.php, shown like the achievers.
 */
public class TopLeadersFragment extends TopAchieversFragment {

    @Override
    public String url() {
        return "http://backend.example/admin/apis/getTopLeaders.php";
    }

    @Override
    public RecyclerView.f adapter(JsonElement data) {
        ArrayList<MemberSummary> items = new ArrayList<MemberSummary>();
        if (data != null) {
            items.addAll(Arrays.asList(gson.fromJson(data, MemberSummary[].class)));
        }
        return new TopLeaderAdapter(g(), items);
    }
}

/*
 * Shows a list of MemberSummary entries. Each row has a name, a "city, state" location line, the
 * member type name and an avatar. Binding loads the profile picture from the server through the
 * circular loader when a path exists, and otherwise uses the launcher icon resource.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.in.moneysecret.R;

import app.model.MemberSummary;
import app.util.AppUtils;

/**
 * Adapter for Recycler Viewer
 */
public class TopLeaderAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<MemberSummary> items;

    public TopLeaderAdapter(Context context, ArrayList<MemberSummary> items) {
        this.items = items;
        this.context = context;
    }

    // Creates the view holder
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_top_leader_recycler_view_item, null);
        return new LeaderViewHolder(view);
    }

    // Binds the member at the position; falls back to the launcher icon without a picture
    @Override
    public void b(RecyclerView.c0 holder, final int position) {
        LeaderViewHolder viewHolder = (LeaderViewHolder) holder;
        MemberSummary current = items.get(position);
        AppUtils.setText(viewHolder.nameView, current.name, false);
        // City and state are joined with ", ": cityName "A" and stateName "B" display as "A, B".
        // Java string concatenation writes a null part as the text null.
        AppUtils.setText(viewHolder.locationView, current.cityName + ", " + current.stateName, false);
        AppUtils.setText(viewHolder.typeView, current.memberTypeName, false);

        // Null is tested before equals, so both a null path and an empty path reach the else
        // branch without throwing.
        if (current.profilePicUrl != null && !current.profilePicUrl.equals("")) {
            AppUtils.loadCircleImage(context, viewHolder.avatarView, "http://app-server.example/admin/" + current.profilePicUrl, false);
        } else {
            // The fallback uses loadImage with a resource id rather than loadCircleImage with a
            // server address.
            AppUtils.loadImage(context, viewHolder.avatarView, R.mipmap.ic_launcher, false);
        }
    }

    // Item count
    @Override
    public int a() {
        return items.size();
    }

    public class LeaderViewHolder extends RecyclerView.c0 implements View.OnClickListener {

        public ImageView avatarView;
        public TextView nameView;
        public TextView locationView;
        public TextView typeView;
        public LeaderViewHolder(View view) {
            super(view);
            // The holder registers itself as its row's click listener, and its handler below is
            // empty.
            view.setOnClickListener(this);
            avatarView = (ImageView) view.findViewById(R.id.ivProfilePic);
            nameView = (TextView) view.findViewById(R.id.tvName);
            locationView = (TextView) view.findViewById(R.id.tvLocation);
            typeView = (TextView) view.findViewById(R.id.tvType);
        }
        @Override
        public void onClick(View v) {
        }
    }

}

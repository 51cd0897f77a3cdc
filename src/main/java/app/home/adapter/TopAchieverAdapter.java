/*
 * Shows a list of Achiever entries. Each row has a name, a "city, state" location line, the
 * achievement text and an avatar. Binding loads the profile picture from the server through the
 * circular loader when a path is present, and falls back to the launcher icon resource when it is
 * not.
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

import app.model.Achiever;
import app.util.AppUtils;

/**
 * Adapter for Recycler Viewer
 */
public class TopAchieverAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<Achiever> items;

    public TopAchieverAdapter(Context context, ArrayList<Achiever> items) {
        this.items = items;
        this.context = context;
    }

    // Creates the view holder
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_top_achiever_recycler_view_item, null);
        return new AchieverViewHolder(view);
    }

    // Binds the achiever at the position; falls back to the launcher icon without a picture
    @Override
    public void b(RecyclerView.c0 holder, final int position) {
        AchieverViewHolder viewHolder = (AchieverViewHolder) holder;
        Achiever current = items.get(position);
        AppUtils.setText(viewHolder.nameView, current.name, false);
        // Joins the two parts with a comma and a space: cityName "A" and stateName "B" show as "A,
        // B". A null part appears as the text null, per Java string concatenation.
        AppUtils.setText(viewHolder.locationView, current.cityName + ", " + current.stateName, false);
        AppUtils.setText(viewHolder.typeView, current.achievement, false);

        // The null check runs before equals, so a missing path and an empty path both take the
        // fallback branch without throwing.
        if (current.profilePicUrl != null && !current.profilePicUrl.equals("")) {
            AppUtils.loadCircleImage(context, viewHolder.avatarView, "http://app-server.example/admin/" + current.profilePicUrl, false);
        } else {
            // The fallback goes through loadImage, not loadCircleImage, and passes a resource id
            // instead of a server address.
            AppUtils.loadImage(context, viewHolder.avatarView, R.mipmap.ic_launcher, false);
        }
    }

    // Item count
    @Override
    public int a() {
        return items.size();
    }

    public class AchieverViewHolder extends RecyclerView.c0 implements View.OnClickListener {

        public ImageView avatarView;
        public TextView nameView;
        public TextView locationView;
        public TextView typeView;
        public AchieverViewHolder(View view) {
            super(view);
            // Each row registers its own holder as its click listener; the handler below has no
            // statements.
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

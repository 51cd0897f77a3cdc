/*
 * Fills a bottom navigation list from StatusHolder items. Each row shows a label and an icon, and
 * its background color is picked from two fixed values by the item's enabled flag. Each holder
 * registers itself as its row's click listener.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.in.moneysecret.R;

import app.model.StatusHolder;
import app.util.AppUtils;

/**
 * Adapter for Recycler Viewer
 */
public class NavigationAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<StatusHolder> items;

    public NavigationAdapter(Context context, ArrayList<StatusHolder> items){
        this.items = items;
        this.context = context;
    }

    // Creates the view holder
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bottom_navigation_recycler_view_item, null);
        return new NavigationViewHolder(view);
    }

    public class NavigationViewHolder extends RecyclerView.c0 implements View.OnClickListener {

        public RelativeLayout container;
        public ImageView iconView;
        public TextView titleView;
        public NavigationViewHolder(View view){
            super(view);
            view.setOnClickListener(this);
            container = (RelativeLayout) view.findViewById(R.id.rlMain);
            iconView = (ImageView) view.findViewById(R.id.ivNavIcon);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
        }

        @Override
        public void onClick(View v) {
        }
    }

    // Binds the item at the position; enabled items get the highlight color
    @Override
    public void b(RecyclerView.c0 holder, int position) {
        NavigationViewHolder viewHolder = (NavigationViewHolder) holder;
        // position must index items. The item is read once here for the label and icon, and read
        // again from the list for the enabled flag.
        StatusHolder item = items.get(position);
        AppUtils.setText(viewHolder.titleView, item.label, false);
        AppUtils.loadImage(context, viewHolder.iconView, item.getPriority(), false);

        boolean enabled = items.get(position).getEnabled();
        // The flag is read on each bind, so after an item's enabled value changes, the row shows
        // the other color only once it is bound again.
        viewHolder.container.setBackgroundColor(Color.parseColor((!enabled)? "#262626" : "#e00024"));
    }

    // Item count
    @Override
    public int a() {
        return items.size();
    }


}

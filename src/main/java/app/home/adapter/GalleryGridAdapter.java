/*
 * Shows a list of Photo items as image tiles, using either a grid or a list item layout, chosen by
 * gridMode when each holder is created. Each bound tile loads its picture from the server. It also
 * gets a GridImageClickListener that later opens that same photo by position.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.in.moneysecret.R;

import app.model.Photo;
import app.util.AppUtils;

/**
 * Adapter for Recycler Viewer
 */
public class GalleryGridAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<Photo> items;
    /**
     * Read only in the create method, so changing it affects holders created afterwards; holders
     * that already exist keep the layout they were inflated with.
     */
    public Boolean gridMode = true;

    public GalleryGridAdapter(Context context, ArrayList<Photo> items) {
        this.items = items;
        this.context = context;
    }

    // Creates the view holder with the grid or list layout
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view;
        if(gridMode){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_gallery_recycler_view_item, null);
        }
        else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_gallery_list_recycler_view_item, null);
        }
        return new GalleryGridViewHolder(view);
    }

    // Binds the picture at the position
    @Override
    public void b(RecyclerView.c0 holder, final int position) {
        GalleryGridViewHolder viewHolder = (GalleryGridViewHolder) holder;

        // Loading is skipped when picUrl is empty. picUrl must be non-null, since equals is called
        // on it.
        if (!items.get(position).picUrl.equals("")) {
            AppUtils.loadImage(context, viewHolder.picView, "http://app-server.example/admin/" + items.get(position).picUrl, false);
        }

        // A new listener is made on every bind so that it captures this bind's position rather
        // than one from an earlier use of the holder.
        viewHolder.picView.setOnClickListener(new GridImageClickListener(this, position));
    }

    // Item count
    @Override
    public int a() {
        return items.size();
    }

    public class GalleryGridViewHolder extends RecyclerView.c0 {

        public ImageView picView;
        public GalleryGridViewHolder(View view) {
            super(view);
            RelativeLayout placeLayoutVh = (RelativeLayout) view.findViewById(R.id.llMain);
            picView = (ImageView) view.findViewById(R.id.ivPic);
        }
    }

}

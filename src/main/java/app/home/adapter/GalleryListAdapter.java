/*
 * Lists photo galleries (AlbumGroup). Each row shows a circular cover icon, the gallery name, a
 * formatted date, a nested two-column staggered grid of its pictures and a view-all button.
 * Binding a row builds a HomePostsAdapter over a copy of the gallery's pictures and passes it a
 * layout variant that alternates with row position. The button gets a GalleryClickListener that
 * opens the full gallery.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import net.in.moneysecret.R;

import app.model.AlbumGroup;
import app.model.Photo;
import app.util.AppUtils;

/**
 * Adapter for Recycler Viewer
 */
public class GalleryListAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<AlbumGroup> galleries;

    public GalleryListAdapter(Context context, ArrayList<AlbumGroup> items) {
        this.galleries = items;
        this.context = context;
    }

    // Creates the view holder
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int layoutType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_gallery_recycler_view_item, null);

        return new GalleryListViewHolder(view);
    }

    // Binds the gallery at the position
    @Override
    public void b(RecyclerView.c0 holder, final int position) {
        GalleryListViewHolder viewHolder = (GalleryListViewHolder) holder;

        // iconUrl must be non-null because equals is called on it; an empty value skips the cover
        // load.
        if (!galleries.get(position).iconUrl.equals("")) {
            AppUtils.loadCircleImage(context, viewHolder.coverImage, "http://app-server.example/admin/" + galleries.get(position).iconUrl, false);
        }
        viewHolder.headingView.setText(galleries.get(position).getName());
        viewHolder.dateView.setText(AppUtils.formatDate(galleries.get(position).getDisplayDatetime()));

        // A fresh list is filled on each bind, so the nested adapter works on its own copy. Later
        // adds or removals on the gallery's own pics list do not reach it.
        viewHolder.photos = new ArrayList<>();
        viewHolder.photos.addAll(galleries.get(position).getPics());
        // position % 2 yields 0 for even rows and 1 for odd rows, so neighbouring galleries start
        // their span pattern at different offsets; for example, row 3 passes variant 1.
        HomePostsAdapter adapter = new HomePostsAdapter(context, viewHolder.photos, position % 2);
        viewHolder.imagesList.setAdapter(adapter);

        viewHolder.viewAllButton.setOnClickListener(new GalleryClickListener(this, position));
    }

    // Item count
    @Override
    public int a() {
        return galleries.size();
    }

    public class GalleryListViewHolder extends RecyclerView.c0 {

        public ImageView coverImage;
        public TextView headingView;
        public TextView dateView;
        public Button viewAllButton;
        public RecyclerView imagesList;
        public StaggeredGridLayoutManager layoutManager;
        public ArrayList<Photo> photos;

        public GalleryListViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.ivCategoryPic);
            headingView = (TextView) view.findViewById(R.id.tvHeading);
            dateView = (TextView) view.findViewById(R.id.tvPostDate);
            viewAllButton = (Button) view.findViewById(R.id.btnView);
            imagesList = (RecyclerView) view.findViewById(R.id.rvImages);
            imagesList.setHasFixedSize(true);

            // Two vertical columns. This manager type is required, because StaggerSpanListener
            // casts the nested list's layout manager to StaggeredGridLayoutManager when a tile is
            // first drawn.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            imagesList.setLayoutManager(layoutManager);
        }
    }

}

/*
 * Shows a feed of ContentItem posts whose layout depends on each item's type string. The view-type
 * method maps text, image and video to 1, 2 and 4, and every other type to 3. The create method
 * inflates the matching layout for those numbers. Binding first fills the shared heading, date and
 * description fields, then the type-specific image or text. Type matching ignores case and needs a
 * non-null type.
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

import app.model.ContentItem;
import app.util.AppUtils;

public class MixedPostsAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<ContentItem> items;

    // View type: 1 text, 2 image, 4 video, 3 anything else
    @Override
    public int a(int position) {
        // Example: a type of "Audio" or "url" returns 3, so audio and link posts share the layout
        // picked for 3 in the create method, while "IMAGE" still returns 2.
        if (items.get(position).type.equalsIgnoreCase("text")) {
            return 1;
        } else if (items.get(position).type.equalsIgnoreCase("image")) {
            return 2;
        } else if (items.get(position).type.equalsIgnoreCase("video")) {
            return 4;
        } else {
            return 3;
        }

    }

    public MixedPostsAdapter(Context context, ArrayList<ContentItem> items) {
        this.items = items;
        this.context = context;
    }

    // Binds the post at the position
    @Override
    public void b(RecyclerView.c0 holder, final int position) {
        MixedPostViewHolder viewHolder = (MixedPostViewHolder) holder;

        ContentItem current = items.get(position);
        AppUtils.setText(viewHolder.headingView, current.heading, false);
        AppUtils.setText(viewHolder.dateView, AppUtils.formatDate(current.displayDatetime), false);
        AppUtils.setText(viewHolder.descriptionView, current.description, false);

        // A null path and an empty path both skip the circular category icon; the null check runs
        // first, so equals is never called on null.
        if (current.categoryPicUrl != null && !current.categoryPicUrl.equals("")) {
            AppUtils.loadCircleImage(context, viewHolder.coverImage, "http://app-server.example/admin/" + current.categoryPicUrl, false);
        }

        // Image and video posts both load picUrl into postImage. Text and url posts put contentUrl
        // into textView, and audio posts show a fixed prompt. Types outside these five set nothing
        // type-specific.
        if (items.get(position).type.equalsIgnoreCase("image")) {
            AppUtils.loadImage(context, viewHolder.postImage, "http://app-server.example/admin/" + current.picUrl, false);
        } else if (items.get(position).type.equalsIgnoreCase("text")) {
            AppUtils.setText(viewHolder.textView, current.contentUrl, false);
        } else if (items.get(position).type.equalsIgnoreCase("video")) {
            AppUtils.loadImage(context, viewHolder.postImage, "http://app-server.example/admin/" + current.picUrl, false);
        } else if (items.get(position).type.equalsIgnoreCase("audio")) {
            viewHolder.textView.setText("Click here to play audio");
        } else if (items.get(position).type.equalsIgnoreCase("url")) {
            AppUtils.setText(viewHolder.textView, current.contentUrl, false);
        }

        viewHolder.moreButton.setOnClickListener(new EmptyClickListener(this));
    }

    // Creates the view holder with the layout for the view type
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view = null;

        // These values match the view-type method: 1 is text, 2 is image and 4 is video. Value 3,
        // and any other value, falls through to the link layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_post_recycler_view_item, null);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_image_post_recycler_view_item, null);
        } else {
            if (viewType == 4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_video_post_recycler_view_item, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_link_post_recycler_view_item, null);
            }
        }

        return new MixedPostViewHolder(view);
    }

    // Item count
    @Override
    public int a() {
        return items.size();
    }

    public class MixedPostViewHolder extends RecyclerView.c0 implements View.OnClickListener {

        public ImageView coverImage;
        public TextView headingView;
        public TextView dateView;
        public TextView descriptionView;
        public ImageView moreButton;
        public TextView textView;
        public ImageView postImage;
        public MixedPostViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            coverImage = (ImageView) view.findViewById(R.id.ivCategoryPic);
            headingView = (TextView) view.findViewById(R.id.tvHeading);
            dateView = (TextView) view.findViewById(R.id.tvPostDate);
            moreButton = (ImageView) view.findViewById(R.id.ivMore);
            textView = (TextView) view.findViewById(R.id.tvPost);
            postImage = (ImageView) view.findViewById(R.id.ivPost);
            descriptionView = (TextView) view.findViewById(R.id.tvDescription);
        }

        @Override
        public void onClick(View v) {
        }
    }

}

/*
 * Shows up to four photos in a staggered grid, and each tile can flip between two images. A
 * per-position view type picks a span mode from an eight-step pattern, optionally shifted by
 * layoutVariant. The create method hands that mode to a StaggerSpanListener, which adjusts the
 * tile's layout params before its first draw. Binding loads both pictures, starts flipping when a
 * second picture exists, and attaches listeners that open either picture full size.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.in.moneysecret.R;

import app.model.Photo;
import app.util.AppUtils;

/**
 * Adapter for Recycler Viewer
 */
public class HomePostsAdapter extends RecyclerView.f {
    public Context context;
    public ArrayList<Photo> items;

    /**
     * Set to 0 or 1 by GalleryListAdapter; 1 shifts the span pattern by four steps.
     */
    public int layoutVariant = 0;

    public HomePostsAdapter(Context context, ArrayList<Photo> items, int layoutVariant) {
        this.items = items;
        this.context = context;
        this.layoutVariant = layoutVariant;
    }

    // Creates the view holder; the view type is used as span mode
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_posts_recycler_view_item, null);

        // The view type reaching this method is the span mode returned by the view-type method
        // below. The listener runs on the view's next pre-draw pass, when the view has been
        // measured, so the half-height mode can read a real height.
        StaggerSpanListener listener = new StaggerSpanListener(this, viewType, view, parent);
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(listener);

        return new HomePostViewHolder(view);
    }

    // Binds the item at the position
    @Override
    public void b(RecyclerView.c0 holder, final int position) {
        HomePostViewHolder viewHolder = (HomePostViewHolder) holder;

        if (!items.get(position).picUrl.equals("")) {
            AppUtils.loadImage(context, viewHolder.primaryImage, "http://app-server.example/admin/" + items.get(position).picUrl, false);
        }
        if (!items.get(position).picUrl2.equals("")) {
            AppUtils.loadImage(context, viewHolder.secondaryImage, "http://app-server.example/admin/" + items.get(position).picUrl2, false);
            // The interval depends on position: position 0 flips every 5000 ms, 1 every 10000 ms,
            // 2 every 15000 ms, and 3 is back to 5000 ms, so neighbouring tiles do not flip in
            // step.
            viewHolder.flipper.setFlipInterval((position % 3 + 1) * 5000);
            viewHolder.flipper.startFlipping();
        }

        viewHolder.primaryImage.setOnClickListener(new PrimaryImageClickListener(this, position));
        viewHolder.secondaryImage.setOnClickListener(new SecondaryImageClickListener(this, position));
    }

    // Item count, at most 4
    @Override
    public int a() {
        // Caps the count at four, so positions 0 to 3 are the only ones ever bound; a list of 7
        // photos shows 4 tiles.
        if (items.size() < 4) {
            return items.size();
        } else {
            return 4;
        }

    }

    // View type, used as span mode
    @Override
    public int a(int position) {
        // One or two photos bypass the pattern: a single photo gets mode 0, and two photos each
        // get mode 1.
        if (items.size() == 1) {
            return 0;
        } else if (items.size() == 2) {
            return 1;
        }

        // With variant 1, position 0 maps to pattern step 4. Four tiles then get modes 2, 1, 2, 0,
        // instead of the 1, 2, 2, 0 they get with variant 0.
        if (layoutVariant == 1) {
            position = position + 4;
        }

        switch ((position) % (8)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 2;
            case 3:
                return 0;
            case 4:
                return 2;
            case 5:
                return 1;
            case 6:
                return 2;
            case 7:
                return 0;
        }
        return 0;

    }

    public class HomePostViewHolder extends RecyclerView.c0 implements View.OnClickListener {

        public ImageView primaryImage;
        public ImageView secondaryImage;
        public ViewFlipper flipper;

        public HomePostViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            primaryImage = (ImageView) view.findViewById(R.id.imageView);
            secondaryImage = (ImageView) view.findViewById(R.id.imageView2);
            flipper = (ViewFlipper) view.findViewById(R.id.vf_1);
            flipper.setInAnimation(context, android.R.anim.slide_in_left);
            flipper.setOutAnimation(context, android.R.anim.slide_out_right);
        }

        @Override
        public void onClick(View v) {
        }
    }

}

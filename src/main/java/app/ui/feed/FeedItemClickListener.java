/*
 * Turns a tap on a feed row into an intent chosen by the post's type, compared case-insensitively,
 * and hands it to fragment.a. The row is looked up by position in fragment.postAdapter.items, so
 * the position must still index that list when the tap arrives.
 */
package app.ui.feed;

import android.content.Intent;
import android.view.View;

import app.model.ContentItem;
import app.ui.recycler.RecyclerTouchListener;
import net.in.moneysecret.ui.activity.ViewImageActivity;
import net.in.moneysecret.ui.activity.WebActivity;

/**
 * A tapped post: an image opens in ViewImageActivity; a video, audio or link opens its page in
 * WebActivity; a text post does nothing.
 */
public class FeedItemClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final HomeFragment fragment;

    public FeedItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ContentItem item = fragment.postAdapter.items.get(position);
        Intent intent;
        if (item.type.equalsIgnoreCase("image")) {
            intent = new Intent(fragment.g(), ViewImageActivity.class);
            intent.putExtra("url", "http://app-server.example/admin/" + item.picUrl);
        } else if (item.type.equalsIgnoreCase("video") || item.type.equalsIgnoreCase("audio")
                || item.type.equalsIgnoreCase("url")) {
            intent = new Intent(fragment.g(), WebActivity.class);
            intent.putExtra("title", item.heading);
            intent.putExtra("url", item.contentUrl);
        } else {
            // Any other type, such as a text post, returns before fragment.a, so nothing opens.
            return;
        }
        fragment.a(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}

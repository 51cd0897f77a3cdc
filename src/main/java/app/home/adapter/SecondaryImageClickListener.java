/*
 * Opens the image viewer for the second picture of one HomePostsAdapter item, passing the full
 * server address built from picUrl2 as the "url" extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import net.in.moneysecret.ui.activity.ViewImageActivity;

public class SecondaryImageClickListener implements View.OnClickListener {

    public SecondaryImageClickListener(HomePostsAdapter owner, int position) {

        super();
        this.owner = owner;
        this.position = position;
    }

    public final HomePostsAdapter owner;

    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, ViewImageActivity.class);
        // The item is read from owner.items when tapped, so position must still index that list.
        // Bound positions never exceed 3.
        intent.putExtra("url", "http://app-server.example/admin/" + owner.items.get(position).picUrl2);
        owner.context.startActivity(intent);
    }
}

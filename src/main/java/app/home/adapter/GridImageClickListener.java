/*
 * Opens the image viewer for one photo of a GalleryGridAdapter, passing the full server address of
 * that photo's picUrl as the "url" extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import net.in.moneysecret.ui.activity.ViewImageActivity;

public class GridImageClickListener implements View.OnClickListener {

    public GridImageClickListener(GalleryGridAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    public final GalleryGridAdapter owner;

    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, ViewImageActivity.class);
        // The photo is read from owner.items when the tap happens, so position must still be a
        // valid index then.
        intent.putExtra("url", "http://app-server.example/admin/" + owner.items.get(position).picUrl);
        owner.context.startActivity(intent);
    }
}

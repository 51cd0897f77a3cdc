/*
 * Opens the gallery viewer for one gallery of a GalleryListAdapter when that row's view-all button
 * is tapped. It passes three extras: the gallery itself, its picture list, and a server address
 * built from the gallery id.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import net.in.moneysecret.ui.activity.ViewGalleryActivity;

public class GalleryClickListener implements View.OnClickListener {

    public GalleryClickListener(GalleryListAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    public final GalleryListAdapter owner;

    public final int position;

    @Override
    public void onClick(View view) {
        // The gallery is looked up in owner.galleries when the tap happens, not when the row was
        // bound, so position must still be a valid index into that list at click time.
        Intent intent = new Intent(owner.context, ViewGalleryActivity.class);
        intent.putExtra("id", "http://app-server.example/admin/" + owner.galleries.get(position).id);
        intent.putExtra("gallery_data", owner.galleries.get(position));
        intent.putParcelableArrayListExtra("gallery_pics_data", owner.galleries.get(position).pics);
        owner.context.startActivity(intent);
    }
}

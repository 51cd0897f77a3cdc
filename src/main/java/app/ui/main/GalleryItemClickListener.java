/*
 * Tap handler for a list of MainActivity's menuItems. The tapped position selects the entry whose
 * label, together with the position, is passed to showTab; long presses are ignored.
 */
package app.ui.main;

import android.view.View;

import app.ui.recycler.RecyclerTouchListener;

import net.in.moneysecret.ui.activity.MainActivity;

public class GalleryItemClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final MainActivity activity;

    public GalleryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.showTab(activity.menuItems.get(position).label, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}

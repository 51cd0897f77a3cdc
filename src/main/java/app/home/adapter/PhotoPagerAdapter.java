package app.home.adapter;

import b.j.a.j;
import b.j.a.q;

import java.util.ArrayList;

import app.model.PhotoItem;

/**
 * Pager over a list supplied by the caller. The constructor stores a reference to that list and
 * does not copy it.
 */
public class PhotoPagerAdapter extends q {

    public PhotoPagerAdapter(j fm, ArrayList<PhotoItem> items) {
        super(fm);
        this.items = items;
    }

    public ArrayList<PhotoItem> items;

    // Page count
    @Override
    public int a() {
        // Throws if items is null. An empty list gives zero pages.
        return items.size();
    }
}

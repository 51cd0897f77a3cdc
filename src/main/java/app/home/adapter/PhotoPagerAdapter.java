/*
 * Pages through a list of Banner objects, one page per banner. Each request for a page builds a
 * new BannerFragment and passes it its banner in an argument Bundle, so page content comes only
 * from items.
 */
package app.home.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.j.a.j;
import b.j.a.q;

import java.util.ArrayList;

import app.client.core.model.Banner;
import app.ui.feed.BannerFragment;

public class PhotoPagerAdapter extends q {

    public PhotoPagerAdapter(j fm, ArrayList<Banner> items) {
        super(fm);
        this.items = items;
    }

    public ArrayList<Banner> items;

    // Page count
    @Override
    public int a() {
        return items.size();
    }

    // One BannerFragment a page, with its banner as the "data" argument
    @Override
    public Fragment getItem(int position) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", items.get(position));
        fragment.e(args);
        return fragment;
    }
}

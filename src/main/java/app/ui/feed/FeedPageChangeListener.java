/*
 * Repaints the banner dots each time a page is selected. Each of the first fragment.dotCount
 * entries of fragment.dots gets the active drawable when its index equals the page position, and
 * the inactive one otherwise, so dots must hold at least dotCount images.
 */
package app.ui.feed;

import androidx.viewpager.widget.ViewPager;

import net.in.moneysecret.R;

/**
 * Marks the dot of the selected banner page active and the others not.
 */
public class FeedPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public FeedPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < fragment.dotCount; i++) {
            fragment.dots[i].setImageDrawable(b.g.f.a_2.c(fragment.k().getApplicationContext(),
                    i == position ? R.drawable.active_dot : R.drawable.non_active_dot));
        }
    }
}

/*
 * Runnable that drives HomeFragment's banner carousel through the fragment's shared banners list
 * and bannerPager, reposting itself on the Handler it was built with.
 */
package app.ui.feed;

import android.os.Handler;

public class AutoScrollTask implements Runnable {

    public final HomeFragment owner;
    public final Handler handler;

    public AutoScrollTask(HomeFragment owner, Handler handler) {

        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Advance to the next banner, wrapping back to the first, then reschedule
        if (owner.banners != null && owner.banners.size() > 1)
            if (owner.bannerPager.getCurrentItem() != owner.banners.size() - 1) {
                owner.bannerPager.setCurrentItem(owner.bannerPager.getCurrentItem() + 1);
            } else {
                owner.bannerPager.setCurrentItem(0);
            }
        // Reposted even when there are 0 or 1 banners, so the loop never stops by itself; with 3
        // banners the pages go 0, 1, 2, 0 at 10-second steps.
        handler.postDelayed(this, 10000);
    }
}

// Stand-in for the AndroidX ViewPager: shows one fragment page at a time, a sideways swipe turns pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import b.j.a.q;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<View> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int slop;
    private int current;
    private float downX, downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(q adapter) {
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // All page views are made at once; AndroidX makes only the current page and its offscreen
        // neighbours.
        for (int i = 0; i < adapter.a(); i++) {
            Fragment page = adapter.getItem(i);
            page.setHost(adapter.manager.host);
            pages.add(page.a(inflater, this, null));
        }
        current = 0;
        showCurrent();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (pages.isEmpty() || item == current) return;
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    /** One page shows at a time, so there is no gap between pages to draw. */
    public void setPageMargin(int margin) {
    }

    public void a(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        removeAllViews();
        if (current < pages.size() && pages.get(current) != null) addView(pages.get(current));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows one gesture; true once it is a sideways swipe, which turns the page when lifted. */
    private boolean track(MotionEvent event) {
        float dx = event.getX() - downX;
        boolean sideways = Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (sideways && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return sideways;
            case MotionEvent.ACTION_UP:
                // Any sideways move past the slop turns one page on lift, without following the
                // finger; AndroidX also weighs distance and fling velocity.
                if (sideways) setCurrentItem(current + (dx < 0 ? 1 : -1));
                return sideways;
            default:
                return false;
        }
    }
}

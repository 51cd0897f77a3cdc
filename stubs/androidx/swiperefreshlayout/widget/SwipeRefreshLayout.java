// Stand-in for the AndroidX SwipeRefreshLayout: a downward pull on its content starts a refresh,
// unless the content, or a list inside it, is scrolled down and can still scroll up.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface h {
        void a();
    }

    private final float pullDistance;
    private boolean refreshing;
    private h listener;
    private float downX, downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshing(boolean refreshing) {
        // Only stores the flag; AndroidX also shows or hides its spinning progress circle.
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setOnRefreshListener(h listener) {
        this.listener = listener;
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

    /** True when the view, or a view inside it, can still scroll up. */
    private static boolean scrollsUp(View view) {
        // Every descendant is searched; AndroidX asks only its single content view, or a set
        // callback.
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollsUp(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Follows one gesture; true once it is a pull down far enough, which refreshes when lifted. */
    private boolean track(MotionEvent event) {
        float dy = event.getY() - downY;
        boolean pulled = !refreshing && dy > pullDistance && dy > Math.abs(event.getX() - downX)
                && !(getChildCount() > 0 && scrollsUp(getChildAt(0)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulled;
            case MotionEvent.ACTION_UP:
                if (pulled) {
                    refreshing = true;
                    if (listener != null) listener.a();
                }
                return pulled;
            default:
                return false;
        }
    }
}

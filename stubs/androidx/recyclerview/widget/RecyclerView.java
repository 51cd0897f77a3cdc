// Stand-in for the androidx list view: makes and binds a holder for every adapter position
// (no recycling) and lays the item views out by its layout manager; a vertical drag that no
// item-touch listener claims scrolls the rows with the finger, within the content.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private f adapter;
    private LayoutManager manager;
    private final ArrayList<r> touchListeners = new ArrayList<>();
    private r claimed;
    private int contentHeight;
    private float lastY;
    private boolean dragging;
    /** Child frames in content coordinates, in child order; filled by the manager while measuring. */
    final ArrayList<Rect> frames = new ArrayList<>();

    public RecyclerView(Context context) { super(context); }

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(f adapter) {
        if (this.adapter != null) this.adapter.a_5.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.a_5.views.add(this);
        rebuild();
    }

    public void setLayoutManager(LayoutManager manager) {
        this.manager = manager;
        if (manager != null) manager.view = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() { return manager; }

    /** A hint only: every measure pass here lays all items out anyway. */
    public void setHasFixedSize(boolean fixed) {}

    /** Adds an item-touch listener. */
    public void a(r listener) { touchListeners.add(listener); }

    /** The child under the point (this view's coordinates), or null. */
    public View a(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float l = c.getLeft() + c.getTranslationX(), t = c.getTop() + c.getTranslationY();
            if (x >= l && x <= l + c.getWidth() && y >= t && y <= t + c.getHeight()) return c;
        }
        return null;
    }

    /** The adapter position of a child view, or -1. */
    public int e(View child) { return indexOfChild(child); }

    void rebuild() {
        removeAllViews();
        if (adapter == null || manager == null) return;
        for (int i = 0, n = adapter.a(); i < n; i++) {
            c0 holder = adapter.b(this, adapter.a(i));
            adapter.b(holder, i);
            // Every item view gets the manager's fresh params here, dropping the width and height
            // it was inflated with; AndroidX keeps the inflated layout params.
            addView(holder.itemView, manager.params());
        }
    }

    private static int inner(int spec, int padding) {
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - padding), MeasureSpec.getMode(spec));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        frames.clear();
        if (manager != null) manager.arrange(inner(widthSpec, pw), inner(heightSpec, ph));
        int w = 0, h = 0;
        for (Rect f : frames) {
            w = Math.max(w, f.right);
            h = Math.max(h, f.bottom);
        }
        contentHeight = h + ph;
        setMeasuredDimension(resolveSize(w + pw, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    /** Lets View.canScrollVertically compare the scroll offset with the height of all the rows. */
    @Override
    protected int computeVerticalScrollRange() { return Math.max(contentHeight, getHeight()); }

    /**
     * Scrolling moves this view's own scroll offset; AndroidX's list ignores scrollTo and offsets
     * its children instead, keeping its scroll offset at 0.
     */
    private void scrollWithin(int y) { scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight()))); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < frames.size(); i++) {
            Rect f = frames.get(i);
            f.offset(getPaddingLeft(), getPaddingTop());
            getChildAt(i).layout(f.left, f.top, f.right, f.bottom);
            f.offset(-getPaddingLeft(), -getPaddingTop());
        }
        scrollWithin(getScrollY());
    }

    private boolean askListeners(MotionEvent e) {
        for (r l : touchListeners) {
            if (l.a(this, e)) {
                claimed = l;
                return true;
            }
        }
        return false;
    }

    /**
     * Follows a gesture that no listener claimed: once it goes up or down past the touch slop in a
     * direction the rows can still move, it scrolls them with the finger; true while it does.
     */
    private boolean drag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY; // from the DOWN until the drag starts
                if (!dragging && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && canScrollVertically(dy < 0 ? 1 : -1)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int by = Math.round(lastY - e.getY());
                    scrollWithin(getScrollY() + by);
                    lastY -= by;
                }
                return dragging;
            // Lifting ends the scroll where it is, with no fling; AndroidX flings on with the lift
            // velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) claimed = null;
        return askListeners(e) || drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (claimed != null) claimed.b(this, e);
        // the DOWN was already asked while intercepting
        else if (action == MotionEvent.ACTION_DOWN || !askListeners(e)) drag(e);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) claimed = null;
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (r l : touchListeners) l.a(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** The adapter: item count, view types, holder making and binding. */
    public abstract static class f {
        public final Notifier a_5 = new Notifier();

        public abstract int a();

        public int a(int position) { return 0; }

        public abstract c0 b(ViewGroup parent, int viewType);

        public abstract void b(c0 holder, int position);

        public final void notifyDataSetChanged() { a_5.a(); }
    }

    /** The lists an adapter is shown in; a() rebuilds them all. */
    public static class Notifier {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public void a() {
            // Rebuilds every list at once, making new holders for all positions; AndroidX only
            // marks the data changed and rebinds on its next layout pass.
            for (RecyclerView v : new ArrayList<>(views)) v.rebuild();
        }
    }

    /** A view holder. */
    public abstract static class c0 {
        public final View itemView;

        public c0(View itemView) { this.itemView = itemView; }
    }

    /** An item-touch listener: a() may claim a gesture, b() then gets the rest of it. */
    public interface r {
        boolean a(RecyclerView recyclerView, MotionEvent event);

        void b(RecyclerView recyclerView, MotionEvent event);

        void a(boolean disallowIntercept);
    }

    /** Places the item views: gives their layout params and measures them into frames. */
    public abstract static class LayoutManager {
        static final int FREE = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        RecyclerView view;

        ViewGroup.LayoutParams params() { return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); }

        /** Measures every child of view for the content specs and adds its frame to view.frames. */
        abstract void arrange(int widthSpec, int heightSpec);

        View measure(int i, int widthSpec, int heightSpec) {
            View c = view.getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(getChildMeasureSpec(widthSpec, 0, lp.width), getChildMeasureSpec(heightSpec, 0, lp.height));
            return c;
        }

        void put(View c, int left, int top) {
            view.frames.add(new Rect(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight()));
        }

        static int exactly(int size) { return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY); }
    }
}

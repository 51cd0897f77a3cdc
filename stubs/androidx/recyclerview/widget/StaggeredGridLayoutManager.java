// Stand-in for the androidx staggered grid layout (vertical only): each item goes into the shortest
// column; a full-span item goes across all columns below the tallest.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    private final int spans;

    public StaggeredGridLayoutManager(int spans, int orientation) { this.spans = Math.max(1, spans); }

    /** Item layout params; f: the item takes the full width. */
    public static class c_2 extends ViewGroup.LayoutParams {
        public boolean f;

        public c_2(int width, int height) { super(width, height); }
    }

    /** Lays the items out again. */
    public void T() {
        if (view != null) view.requestLayout();
    }

    @Override
    ViewGroup.LayoutParams params() { return new c_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); }

    @Override
    void arrange(int widthSpec, int heightSpec) {
        // Columns are chosen afresh on every measure, so an item whose height changes can switch
        // columns; AndroidX keeps each item's column until its assignments are invalidated.
        int width = View.MeasureSpec.getSize(widthSpec), column = width / spans;
        int[] bottoms = new int[spans];
        for (int i = 0; i < view.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = view.getChildAt(i).getLayoutParams();
            if (lp instanceof c_2 && ((c_2) lp).f) {
                int top = 0;
                for (int b : bottoms) top = Math.max(top, b);
                View c = measure(i, exactly(width), FREE);
                put(c, 0, top);
                java.util.Arrays.fill(bottoms, top + c.getMeasuredHeight());
            } else {
                int k = 0;
                for (int j = 1; j < spans; j++) if (bottoms[j] < bottoms[k]) k = j;
                View c = measure(i, exactly(column), FREE);
                put(c, k * column, bottoms[k]);
                bottoms[k] += c.getMeasuredHeight();
            }
        }
    }
}

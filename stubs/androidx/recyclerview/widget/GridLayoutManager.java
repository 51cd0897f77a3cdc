// Stand-in for the androidx grid list layout: rows of equal-width cells.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spans;

    /**
     * A span count below 1 becomes 1 here; AndroidX throws IllegalArgumentException instead.
     */
    public GridLayoutManager(Context context, int spans) { this.spans = Math.max(1, spans); }

    @Override
    void arrange(int widthSpec, int heightSpec) {
        int cell = View.MeasureSpec.getSize(widthSpec) / spans, top = 0, rowHeight = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (i > 0 && i % spans == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            View c = measure(i, exactly(cell), FREE);
            put(c, (i % spans) * cell, top);
            rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
        }
    }
}

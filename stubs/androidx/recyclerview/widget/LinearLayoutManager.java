// Stand-in for the androidx linear list layout: items in one column, top to bottom (every caller
// lays its list out vertically and unreversed).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {}

    /**
     * Ignores orientation and reverse and always uses one vertical column, unlike AndroidX.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverse) {}

    @Override
    void arrange(int widthSpec, int heightSpec) {
        int at = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            View c = measure(i, widthSpec, FREE);
            put(c, 0, at);
            at += c.getMeasuredHeight();
        }
    }
}

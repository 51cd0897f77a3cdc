// Stand-in for the androidx linear list layout: items in one column (or row), optionally reversed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final boolean vertical;
    private final boolean reverse;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        vertical = orientation == VERTICAL;
        this.reverse = reverse;
    }

    @Override
    ViewGroup.LayoutParams params() {
        return vertical ? super.params() : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    void arrange(int widthSpec, int heightSpec) {
        int at = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            View c = measure(i, vertical ? widthSpec : FREE, vertical ? FREE : heightSpec);
            put(c, vertical ? 0 : at, vertical ? at : 0);
            at += vertical ? c.getMeasuredHeight() : c.getMeasuredWidth();
        }
        if (reverse) {
            for (Rect f : view.frames) {
                if (vertical) f.offsetTo(f.left, at - f.bottom);
                else f.offsetTo(at - f.right, f.top);
            }
        }
    }
}

/*
 * Runs once for each HomePostsAdapter tile, just before the tile is first drawn. It applies the
 * span mode chosen for the tile's view type to the tile's staggered-grid layout params. After
 * updating the params it calls T() on the parent list's layout manager, then unregisters itself so
 * later draws are untouched.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggerSpanListener implements ViewTreeObserver.OnPreDrawListener {

    public StaggerSpanListener(HomePostsAdapter homePostsAdapter, int spanMode, View view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
        this.spanMode = spanMode;
    }
    public final View view;
    public final ViewGroup parent;
    public final int spanMode;

    @Override
    public boolean onPreDraw() {
        int mode = spanMode;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Params of any other type are left unchanged, but the listener still removes itself
        // below.
        if (layoutParams instanceof StaggeredGridLayoutManager.c_2) {
            StaggeredGridLayoutManager.c_2 params
                    = (StaggeredGridLayoutManager.c_2) layoutParams;
            // 0: full span, 1: single span, 2: single span at half height
            switch (mode) {
                case 0:
                    params.f = true;
                    break;
                case 1:
                    params.f = false;
                    break;
                case 2:
                    params.f = false;
                    // Uses the height measured at this point, halved with integer division: a
                    // 301-pixel tile becomes 150.
                    params.height = view.getHeight() / 2;
                    break;
            }
            view.setLayoutParams(params);
            StaggeredGridLayoutManager manager
                    = (StaggeredGridLayoutManager) ((RecyclerView) parent).getLayoutManager();
            manager.T();
        }
        //Remove listener
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}

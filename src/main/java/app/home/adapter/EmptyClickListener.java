/*
 * Click listener that MixedPostsAdapter attaches to each post's more button; its constructor
 * ignores the adapter passed in, and its click handler runs no statements.
 */
package app.home.adapter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(MixedPostsAdapter mixedPostsAdapter) {

    }

    @Override
    public void onClick(View view) {
    }
}

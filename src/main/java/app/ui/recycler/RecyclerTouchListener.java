/*
 * Touch listener that turns gestures on a RecyclerView into item clicks and long clicks for an
 * OnItemClickListener. Intercepted events go to a GestureDetector. When it reports a tap over the
 * view that recyclerView.a returns for the event's coordinates, onItemClick gets that view and
 * recyclerView.e of it. The detector's long-press callback finds the view the same way and calls
 * onItemLongClick.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.r {
    public OnItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the up event that ends
                // a tap, which is what the intercept method treats as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.a(e.getX(), e.getY());
                // The listener is read from the outer instance when the press happens, so a null
                // or replaced listener is honoured.
                if (child != null && RecyclerTouchListener.this.listener != null) {
                    RecyclerTouchListener.this.listener.onItemLongClick(child, recyclerView.e(child));
                }
            }
        });
    }

    @Override
    public boolean a(RecyclerView recyclerView, MotionEvent e) {
        // A single tap on a child view counts as an item click
        View child = recyclerView.a(e.getX(), e.getY());
        // Because && stops early, the detector sees an event only when a view lies under it and a
        // listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.e(child));
            return true;
        }
        return false;
    }

    @Override
    public void b(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void a(boolean disallowIntercept) {

    }


    /**
     * Receivers get the view and the position taken from recyclerView.e at the moment of the
     * gesture.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

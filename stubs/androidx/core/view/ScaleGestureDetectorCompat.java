// Stand-in for AndroidX ScaleGestureDetectorCompat, as ZoomageView calls it.
package androidx.core.view;

import android.view.ScaleGestureDetector;

public class ScaleGestureDetectorCompat {
    public static void setQuickScaleEnabled(ScaleGestureDetector detector, boolean enabled) {
        detector.setQuickScaleEnabled(enabled);
    }
}

// Stand-in for the AndroidX ContextCompat drawable look-up.
package b.g.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}

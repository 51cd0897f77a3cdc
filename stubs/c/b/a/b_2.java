// Stand-in for the image loader's entry point: hands out a request manager for an activity or context.
package c.b.a;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    private b_2() {}

    public static RequestManager a(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager b(Context context) {
        return new RequestManager(context);
    }
}

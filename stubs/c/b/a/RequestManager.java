// Stand-in for the image loader's request manager: starts image requests (c.b.a.j) for one context.
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public j f() {
        return new j(context);
    }

    public j a(Integer resId) {
        return f().load(resId);
    }

    public j a(Bitmap bitmap) {
        return f().load(bitmap);
    }
}

// Stand-in for an image request: shows a resource or Bitmap at once, fetches a URL with Volley's ImageRequest.
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.WeakHashMap;

import net.in.moneysecret.BackendUrl;

/**
 * Fetches URLs through Volley at most 1024 pixels a side; a later request for a view hides an
 * earlier, different URL's result instead of cancelling it.
 */
public class j {
    private static final int MAX_SIZE = 1024;
    private static final Map<ImageView, String> REQUESTED = new WeakHashMap<>();
    private static Context queueApp;
    private static RequestQueue queue;

    private final Context context;
    public Object G;
    public boolean M;

    j(Context context) {
        this.context = context;
    }

    j load(Object model) {
        G = model;
        M = true;
        return this;
    }

    /**
     * The option is ignored, so circle crop is never applied, unlike Glide.
     */
    public j a(c.b.a.s.f option) {
        return this;
    }

    public void a(ImageView view) {
        String url = G instanceof String ? (String) G : null;
        REQUESTED.put(view, url);
        if (G instanceof Integer) {
            view.setImageResource((Integer) G);
        } else if (G instanceof Bitmap) {
            view.setImageBitmap((Bitmap) G);
        } else if (url != null) {
            int width = view.getWidth() > 0 ? Math.min(view.getWidth(), MAX_SIZE) : MAX_SIZE;
            int height = view.getHeight() > 0 ? Math.min(view.getHeight(), MAX_SIZE) : MAX_SIZE;
            queue(context).add(new ImageRequest(BackendUrl.apply(url), bitmap -> {
                if (url.equals(REQUESTED.get(view))) view.setImageBitmap(bitmap);
            }, width, height, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> { }));
        } else {
            view.setImageDrawable(null);
        }
    }

    public static String requestedUrl(ImageView view) {
        return REQUESTED.get(view);
    }

    private static synchronized RequestQueue queue(Context context) {
        Context app = context.getApplicationContext();
        if (app != queueApp) {
            if (queue != null) queue.stop();
            queueApp = app;
            queue = Volley.newRequestQueue(app);
        }
        return queue;
    }
}

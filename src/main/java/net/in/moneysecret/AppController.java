/*
 * Holds the process's Application object in a static field set in onCreate, so getInstance returns
 * null before that runs. The Volley queue is created on first use and then reused. Its HurlStack
 * passes every request URL through BackendUrl.apply before connecting.
 */
package net.in.moneysecret;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application: keeps the one Volley request queue that every screen sends through, its URLs
 * rewritten by the backend setting.
 */
public class AppController extends Application {

    private static AppController instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the application context, so the queue holds no activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(BackendUrl::apply));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}

/*
 * Volley error callback that keeps nothing from the service it is given and only prints the failed
 * request's stack trace.
 */
package app.ui.fcm;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(MyFirebaseInstanceIDService service) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

/*
 * Volley success callback that keeps nothing from the service it is given and writes the raw
 * response string to the info log under tag "res".
 */
package app.ui.fcm;

import android.util.Log;

import com.android.volley.Response;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;

public class LogSuccessListener implements Response.Listener<String> {

    public LogSuccessListener(MyFirebaseInstanceIDService service) {
    }

    @Override
    public void onResponse(String response) {
        Log.i("res", response);
    }
}

/*
 * On each token refresh, reads the current token and queues a POST to the token endpoint on the
 * shared Volley queue, so BackendUrl rewrites its host like every other request.
 */
package net.in.moneysecret.service;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import c.c.b.n.w0;

import app.ui.fcm.ErrorLogListener;
import app.ui.fcm.LogSuccessListener;
import app.ui.fcm.TokenUploadRequest;
import net.in.moneysecret.AppController;

/**
 * Sends the device's new push token to the server with the logged-in member's id.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = ((w0) FirebaseInstanceId.l().b().b()).a();
        // The token goes in as the request's last argument, and the two listeners built with this
        // service receive the outcome.
        AppController.getInstance().addToRequestQueue(new TokenUploadRequest(this, Request.Method.POST,
                "https://api.example/admin/apis/updateFCMToken.php",
                new LogSuccessListener(this), new ErrorLogListener(this), token));
    }
}

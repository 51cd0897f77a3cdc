// Stand-in for the sign-in service: sends SMS codes through c.c.b.k.v and signs in with them.
package com.google.firebase.auth;

import android.app.Activity;

import c.c.a.a.k.g;
import c.c.b.d_2;
import c.c.b.k.c_2;
import c.c.b.k.i;
import c.c.b.k.u;
import c.c.b.k.v;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The app argument is ignored here, unlike Firebase, which keeps a separate instance for each
     * app.
     */
    public static FirebaseAuth getInstance(d_2 app) {
        return INSTANCE;
    }

    public void a(String phone, long timeout, TimeUnit unit, v.b_2 callbacks, Activity activity, Executor executor, boolean forceResend) {
        v.send(phone, executor, callbacks);
    }

    public g<c_2> a(u credential) {
        String phone = v.phoneFor(credential);
        if (phone == null) {
            return new g<c_2>(null, new i("The SMS verification code is invalid."));
        }
        return new g<c_2>(new c_2() { }, null);
    }
}

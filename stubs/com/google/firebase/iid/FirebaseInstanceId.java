// Stand-in for the push-token service: one random token for this device, kept while the process runs.
package com.google.firebase.iid;

import c.c.a.a.k.g;
import c.c.b.n.w0;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A new token is made on each process start, unlike Firebase, which stores the token across
     * restarts.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId l() {
        return INSTANCE;
    }

    public g<w0> b() {
        return new g<w0>(new w0(token), null);
    }
}

// Stand-in for phone sign-in by SMS code: no text is sent; each code is logged under tag "SMS" instead,
// and only the code of a verification id signs in with it. A number that is not + and 8 to 15 digits fails.
package c.c.b.k;

import android.app.Activity;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class v {
    private static final v INSTANCE = new v();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Verification id → {phone, code}. */
    private static final Map<String, String[]> SENT = new ConcurrentHashMap<>();

    public static v a() {
        return INSTANCE;
    }

    public void a(String phone, long timeout, TimeUnit unit, Activity activity, Executor executor, b_2 callbacks, a_2 token) {
        send(phone, executor, callbacks);
    }

    public static u a(String verificationId, String code) {
        return new u(verificationId, code);
    }

    /** Makes a new code for a new verification id and reports it sent through the executor. */
    public static void send(String phone, Executor executor, final b_2 callbacks) {
        if (!phone.matches("\\+[1-9][0-9]{7,14}")) {
            executor.execute(() -> callbacks.a(new i("Invalid phone number " + phone)));
            return;
        }
        final String code = String.format("%06d", RANDOM.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        SENT.put(verificationId, new String[] {phone, code});
        Log.i("SMS", "Code for " + phone + ": " + code);
        final a_2 token = new a_2();
        executor.execute(() -> callbacks.a(verificationId, token));
    }

    /** The phone number the credential's code was sent to, or null when the code is not that id's. */
    public static String phoneFor(u credential) {
        String[] sent = SENT.get(credential.verificationId);
        return sent != null && sent[1].equals(credential.code) ? sent[0] : null;
    }

    public static class a_2 {
    }

    public abstract static class b_2 {
        public void a(String verificationId, a_2 token) {
        }

        public abstract void a(u credential);

        public abstract void a(c.c.b.e failure);
    }
}

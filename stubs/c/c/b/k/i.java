// Stand-in for the sign-in service's "wrong code" or "malformed phone number" failure.
package c.c.b.k;

public class i extends c.c.b.e {
    public i(String message) {
        super(message);
    }
}

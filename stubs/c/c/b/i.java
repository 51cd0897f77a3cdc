// Stand-in for the sign-in service's "too many requests" failure.
package c.c.b;

public class i extends e {
    public i(String message) {
        super(message);
    }
}

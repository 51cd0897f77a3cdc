// Stand-in for the sign-in service's failure.
package c.c.b;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}

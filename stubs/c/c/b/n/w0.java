// Stand-in for the push-token result.
package c.c.b.n;

public class w0 {
    private final String token;

    public w0(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}

// Stand-in for the sign-in service's app handle.
package c.c.b;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 e() {
        return INSTANCE;
    }
}

// Stand-in for a sign-in result holding the signed-in user.
package c.c.b.k.a0;

public class x implements c.c.b.k.c_2 {
    public final d0 b;

    public x(d0 user) {
        this.b = user;
    }
}

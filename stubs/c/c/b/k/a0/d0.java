// Stand-in for a signed-in user of the sign-in service.
package c.c.b.k.a0;

public class d0 {
    public final String phoneNumber;

    public d0(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

// Stand-in for a phone sign-in credential: a verification id and the code typed for it.
package c.c.b.k;

public class u {
    public final String verificationId;
    public final String code;

    public u(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}

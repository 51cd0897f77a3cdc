// Stand-in for the image loader's request options; g() is the circle-crop option (images are drawn uncropped).
package c.b.a.s;

public class f {
    public static f g() {
        return new f();
    }
}

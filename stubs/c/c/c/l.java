// Stand-in for the JSON builder: a() makes the JSON reader c.c.c.k with default settings.
package c.c.c;

public class l {
    public k a() {
        return new k();
    }
}

// Stand-in for the JSON exclusion settings; h is the default (nothing excluded beyond Gson's defaults).
package c.c.c.e0;

public final class o {
    public static final o h = new o();

    private o() {}
}

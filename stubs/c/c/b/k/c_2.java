// Stand-in for a sign-in result.
package c.c.b.k;

public interface c_2 {
}

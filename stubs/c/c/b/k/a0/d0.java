// Stand-in for a signed-in user of the sign-in service.
package c.c.b.k.a0;

public class d0 {
}

// Stand-in for the task's success listener.
package c.c.a.a.k;

public interface e {
    void a(Object result);
}

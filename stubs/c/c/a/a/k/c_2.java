// Stand-in for the task's completion listener.
package c.c.a.a.k;

public interface c_2<T> {
    void a(g<T> task);
}

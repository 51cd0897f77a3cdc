// Stand-in for Volley's Response: holds the success and error listener types the app implements.
package c.a.b;

public final class o {
    private o() {}

    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(s error);
    }
}

// Stand-in for the sign-in service's task: made complete, with a result or a failure; its listeners run on the main thread.
package c.c.a.a.k;

import android.app.Activity;

public class g<T> {
    private final T result;
    private final Exception failure;

    public g(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean d() {
        return failure == null;
    }

    public T b() {
        return result;
    }

    public Exception a() {
        return failure;
    }

    public g<T> a(Activity activity, final c_2<T> listener) {
        i.a.execute(() -> listener.a(this));
        return this;
    }

    public g<T> a(Activity activity, final e listener) {
        if (d()) {
            i.a.execute(() -> listener.a(result));
        }
        return this;
    }
}

// Stand-in for the task executors: `a` runs on the main thread.
package c.c.a.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i {
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}

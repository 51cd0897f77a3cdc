// Stand-in for the AppCompat menu inflater: the platform MenuInflater does the work.
package b.b.o;

import android.content.Context;
import android.view.MenuInflater;

/**
 * App-namespace menu attributes are ignored.
 */
public class f extends MenuInflater {
    public f(Context context) {
        super(context);
    }
}

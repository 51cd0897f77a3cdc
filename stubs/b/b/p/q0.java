// Stand-in for the AppCompat popup menu: hands on to android.widget.PopupMenu.
package b.b.p;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Backed by the framework PopupMenu, not AppCompat's; clicks while d is null go unhandled.
 */
public class q0 {
    public interface b_2 {
        boolean a(MenuItem item);
    }

    public final Context a;
    public final Menu b_4;
    public final PopupHandle c;
    public b_2 d;

    public q0(Context context, View anchor) {
        a = context;
        PopupMenu popup = new PopupMenu(context, anchor);
        b_4 = popup.getMenu();
        c = new PopupHandle(popup);
        popup.setOnMenuItemClickListener(item -> d != null && d.a(item));
    }

    public static class PopupHandle {
        private final PopupMenu popup;

        PopupHandle(PopupMenu popup) {
            this.popup = popup;
        }

        public void d() {
            popup.show();
        }
    }
}

// Stand-in for the AppCompat activity base: action bar, fragment manager and default back action.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

import b.j.a.j;

public class l extends Activity {
    private final j fragments = new j(this);
    public final BackAction f_2 = new BackAction();

    /**
     * Uses the platform window action bar; AppCompat's activity works through its own separate
     * action bar.
     */
    public ActionBarHandle l() {
        return new ActionBarHandle();
    }

    public j g() {
        return fragments;
    }

    public class BackAction {
        public void a() {
            finish();
        }
    }

    /** Hands each call on to the window's action bar, when the theme gives one. */
    public class ActionBarHandle {
        public void c(boolean upArrow) {
            ActionBar bar = getActionBar();
            if (bar != null) bar.setDisplayHomeAsUpEnabled(upArrow);
        }

        public void a(CharSequence title) {
            ActionBar bar = getActionBar();
            if (bar != null) bar.setTitle(title);
        }

        public void d() {
            ActionBar bar = getActionBar();
            if (bar != null) bar.hide();
        }

        public void e() {
            ActionBar bar = getActionBar();
            if (bar != null) bar.show();
        }
    }
}

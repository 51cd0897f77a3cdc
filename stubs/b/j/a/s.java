// Stand-in for a fragment transaction: on commit the fragment's view replaces the container's content.
package b.j.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Commit runs at once, unlike the library's scheduled commit; the tag is ignored and no back stack
 * is kept.
 */
public class s {
    private final j manager;
    private int containerId;
    private Fragment fragment;
    public boolean h;
    public boolean i = true;
    public String j;

    s(j manager) {
        this.manager = manager;
    }

    public s a(int containerId, Fragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public void a() {
        fragment.setHost(manager.host);
        ViewGroup container = manager.host.findViewById(containerId);
        View view = fragment.a(manager.host.getLayoutInflater(), container, null);
        container.removeAllViews();
        if (view != null) container.addView(view);
    }
}

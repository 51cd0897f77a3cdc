// Stand-in for the fragment pager adapter: a page count and a fragment for each page.
package b.j.a;

import androidx.fragment.app.Fragment;

public abstract class q {
    public final j manager;

    public q(j manager) {
        this.manager = manager;
    }

    public abstract int a();

    public abstract Fragment getItem(int position);
}

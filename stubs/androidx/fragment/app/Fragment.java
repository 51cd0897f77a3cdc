// Stand-in for the AndroidX fragment: arguments, host activity and a view made by a(...).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.b.k.l;
import b.j.a.j;

public class Fragment {
    public Bundle g;
    private l host;

    public void e(Bundle arguments) {
        g = arguments;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The host is set directly here; AndroidX sets it when the fragment manager attaches the
     * fragment.
     */
    public void setHost(l host) {
        this.host = host;
    }

    public l g() {
        return host;
    }

    public Context k() {
        return host;
    }

    public j j() {
        return host.g();
    }

    public void a(Intent intent) {
        host.startActivity(intent);
    }
}

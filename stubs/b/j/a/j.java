// Stand-in for the fragment manager: knows its host activity and starts transactions.
package b.j.a;

import b.b.k.l;

public class j {
    public final l host;

    public j(l host) {
        this.host = host;
    }

    public s a() {
        return new s(this);
    }
}

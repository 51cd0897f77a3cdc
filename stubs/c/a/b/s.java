// Stand-in for the request error (Volley's VolleyError), as the app's error listeners receive it.
package c.a.b;

import com.android.volley.VolleyError;

public class s extends VolleyError {
    public s(String message) {
        super(message);
    }

    public s(VolleyError error) {
        super(error.getMessage(), error);
    }
}

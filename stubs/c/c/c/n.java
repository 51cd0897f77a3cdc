// Stand-in for a parsed JSON value (ApiResponse.data): wraps a Gson JsonElement.
package c.c.c;

import com.google.gson.JsonElement;

public final class n {
    final JsonElement element;

    n(JsonElement element) {
        this.element = element;
    }
}

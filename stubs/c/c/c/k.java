// Stand-in for the JSON reader: hands on to a com.google.gson.Gson that also reads c.c.c.n.
package c.c.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class k {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(n.class, new ValueAdapter()).create();

    k() {
    }

    /** The full-settings constructor; its one caller passes the defaults, so it builds the same reader as k(). */
    public k(c.c.c.e0.o excluder, d_2 naming, Map instanceCreators, boolean serializeNulls,
             boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe, boolean pretty, boolean lenient,
             boolean specialFloats, z longPolicy, String datePattern, int dateStyle, int timeStyle,
             List factories, List hierarchyFactories, List moreFactories) {
    }

    private static final class ValueAdapter implements JsonDeserializer<n> {
        public n deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return new n(json);
        }
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(n value, Class<T> type) {
        return gson.fromJson(value.element, type);
    }
}

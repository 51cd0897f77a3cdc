// Stand-in for the JSON reader/writer: hands on to a com.google.gson.Gson that also reads and writes c.c.c.n.
package c.c.c;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class k {
    private final Gson gson;

    k() {
        this(new GsonBuilder());
    }

    private k(GsonBuilder builder) {
        gson = builder.registerTypeAdapter(n.class, new ValueAdapter()).create();
    }

    public k(c.c.c.e0.o excluder, d_2 naming, Map instanceCreators, boolean serializeNulls,
             boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe, boolean pretty, boolean lenient,
             boolean specialFloats, z longPolicy, String datePattern, int dateStyle, int timeStyle,
             List factories, List hierarchyFactories, List moreFactories) {
        this(builder(naming, instanceCreators, serializeNulls, complexMapKeys, nonExecutable, htmlSafe, pretty,
                lenient, specialFloats, longPolicy, datePattern, dateStyle, timeStyle,
                factories, hierarchyFactories, moreFactories));
    }

    private static GsonBuilder builder(d_2 naming, Map<?, ?> instanceCreators, boolean serializeNulls,
             boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe, boolean pretty, boolean lenient,
             boolean specialFloats, z longPolicy, String datePattern, int dateStyle, int timeStyle,
             List<?>... factoryLists) {
        GsonBuilder b = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.valueOf(naming.name()))
                .setLongSerializationPolicy(LongSerializationPolicy.valueOf(longPolicy.name()));
        instanceCreators.forEach((type, creator) -> b.registerTypeAdapter((Type) type, creator));
        if (serializeNulls) b.serializeNulls();
        if (complexMapKeys) b.enableComplexMapKeySerialization();
        if (nonExecutable) b.generateNonExecutableJson();
        if (!htmlSafe) b.disableHtmlEscaping();
        if (pretty) b.setPrettyPrinting();
        if (lenient) b.setLenient();
        if (specialFloats) b.serializeSpecialFloatingPointValues();
        if (datePattern != null) b.setDateFormat(datePattern);
        else b.setDateFormat(dateStyle, timeStyle);
        for (List<?> factories : factoryLists) {
            for (Object factory : factories) b.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        }
        return b;
    }

    private static final class ValueAdapter implements JsonSerializer<n>, JsonDeserializer<n> {
        public n deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return new n(json);
        }

        public JsonElement serialize(n value, Type type, JsonSerializationContext context) {
            return value.element;
        }
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(n value, Class<T> type) {
        return gson.fromJson(value.element, type);
    }
}

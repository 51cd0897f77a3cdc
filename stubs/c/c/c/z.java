// Stand-in for the JSON long serialization policy (Gson's LongSerializationPolicy).
package c.c.c;

public enum z {
    DEFAULT
}

// Stand-in for the JSON field-naming policy (Gson's FieldNamingPolicy).
package c.c.c;

public enum d_2 {
    IDENTITY
}

/*
 * Pairs an id with a name; toString returns that name, possibly null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NamedItem extends BaseEntity {
    @Override
    public String toString() {
        return name;
    }

    @SerializedName("name")
    public String name;
}

/*
 * Pairs the inherited id with a name and a separate state_id; toString gives the name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StateSummary extends BaseEntity {

    @Override
    public String toString() {
        return name;
    }

    @SerializedName("name")
    public String name;

    @SerializedName("state_id")
    public int stateId;
}

/*
 * Supplies the integer id, from JSON key id, shared by subclasses.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BaseEntity {
    @SerializedName("id")
    public int id;

}

/*
 * Holds one achiever record parsed by Gson, mapping snake_case JSON keys onto fields, alongside
 * the id inherited from BaseEntity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Achiever extends BaseEntity {
    @SerializedName("name")
    public String name;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("state_name")
    public String stateName;
    @SerializedName("achievement")
    public String achievement;
    @SerializedName("profile_pic_url")
    public String profilePicUrl;
}

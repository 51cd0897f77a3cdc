/*
 * Holds a short member listing parsed by Gson: name, city and state names, member type name and
 * picture link, with inherited id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MemberSummary extends BaseEntity {
    @SerializedName("name")
    public String name;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("state_name")
    public String stateName;
    @SerializedName("member_type_name")
    public String memberTypeName;
    @SerializedName("profile_pic_url")
    public String profilePicUrl;
}

/*
 * Holds one content entry parsed by Gson: a heading, a description, two picture links, a content
 * link, a type string and a display datetime, plus the inherited id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ContentItem extends BaseEntity {
    @SerializedName("heading")
    public String heading;

    @SerializedName("category_pic_url")
    public String categoryPicUrl;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("content_url")
    public String contentUrl;

    @SerializedName("description")
    public String description;

    @SerializedName("type")
    public String type;

    @SerializedName("display_datetime")
    public String displayDatetime;
}

/*
 * Carries one banner's fields between the server's JSON and Android parcels. Gson fills the four
 * strings from the keys named in the annotations. The Parcel constructor and writeToParcel move
 * the inherited id and the four strings in one fixed order, which lets CREATOR rebuild a Banner
 * handed between screens.
 */
package app.client.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.model.BaseEntity;

/**
 * A banner on the home page: its picture, heading, text and the page it links to.
 */
public class Banner extends BaseEntity implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("image_path")
    public String imagePath;
    @SerializedName("url")
    public String url;

    public Banner() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int id, then title, description,
     * imagePath and url. Reordering either side alone shifts every later field.
     */
    public Banner(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        imagePath = in.readString();
        url = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imagePath);
        dest.writeString(url);
    }
}

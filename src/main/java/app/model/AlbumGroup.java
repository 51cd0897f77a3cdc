/*
 * Describes a photo album as read from JSON by Gson, holding its icon, name, display datetime and
 * list of Photo entries. It also implements Parcelable, so a group can travel inside an Android
 * Bundle or Intent. The parcel constructor and writeToParcel must handle the fields in the same
 * order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumGroup extends BaseEntity implements Parcelable {
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("pics")
    public ArrayList<Photo> pics;
    @SerializedName("display_datetime")
    public String displayDatetime;

    /**
     * Has no SerializedName annotation, so Gson matches the JSON key spelled displayOrder; it is
     * still carried through the parcel.
     */
    public int displayOrder;

    /**
     * Strings start empty and the list starts empty instead of null, so a new group can be read or
     * appended to at once.
     */
    public AlbumGroup() {
        iconUrl = "";
        name = "";
        displayDatetime = "";
        pics = new ArrayList<>();
    }

    /**
     * Reads in the exact order writeToParcel writes: iconUrl, displayOrder, name, displayDatetime,
     * then the photo list.
     */
    public AlbumGroup(Parcel in) {
        iconUrl = in.readString();
        displayOrder = in.readInt();
        name = in.readString();
        displayDatetime = in.readString();
        // Pairs with writeTypedList below; each Photo is rebuilt through its own parcel
        // constructor.
        pics = in.createTypedArrayList(Photo.CREATOR);
    }

    public static final Creator<AlbumGroup> CREATOR = new Creator<AlbumGroup>() {
        @Override
        public AlbumGroup createFromParcel(Parcel in) {
            return new AlbumGroup(in);
        }

        @Override
        public AlbumGroup[] newArray(int size) {
            return new AlbumGroup[size];
        }
    };

    public String getDisplayDatetime() {
        return displayDatetime;
    }

    public ArrayList<Photo> getPics() {
        return pics;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order without changing the parcel constructor would put values into the wrong
     * fields on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeInt(displayOrder);
        dest.writeString(name);
        dest.writeString(displayDatetime);
        dest.writeTypedList(pics);
    }
}

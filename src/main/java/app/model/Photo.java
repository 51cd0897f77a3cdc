/*
 * Describes one picture entry parsed by Gson, with two picture links, a heading, an added datetime
 * and two nullable integer ids. It implements Parcelable so photos can be parcelled on their own
 * or inside an AlbumGroup's typed list. Nullable ids are parcelled as a flag byte followed by the
 * int only when present.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Photo implements Parcelable {
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * Both links default to empty strings, so they are not null unless a value replaces them.
     */
    @SerializedName("pic_url")
    public String picUrl = "";

    @SerializedName("pic_url_2")
    public String picUrl2 = "";

    /**
     * Boxed Integer rather than int, so the value can be null; this class does not extend
     * BaseEntity and keeps its own id.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("heading")
    public String heading;
    @SerializedName("datetime_added")
    public String datetimeAdded;
    @SerializedName("id2")
    public Integer secondaryId;

    public Photo() {
    }

    public Photo(Parcel in) {
        // a leading byte of 0 marks a null Integer
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        heading = in.readString();
        datetimeAdded = in.readString();
        // Same flag rule as for id: a 1 byte means an int follows.
        if (in.readByte() == 0) {
            secondaryId = null;
        } else {
            secondaryId = in.readInt();
        }
        // Links come last, matching their position at the end of writeToParcel.
        picUrl = in.readString();
        picUrl2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For id 42 this writes byte 1 then int 42; for null only byte 0, and no int follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(heading);
        dest.writeString(datetimeAdded);
        if (secondaryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(secondaryId);
        }
        dest.writeString(picUrl);
        dest.writeString(picUrl2);
    }
}

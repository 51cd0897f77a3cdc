/*
 * Holds a member's full profile as exchanged with the server through Gson, including contact
 * details, birth date, city and state ids with names, picture link, member type and password. It
 * also implements Parcelable so a profile can be passed between Android components. The parcel
 * constructor reads fields in the same sequence that writeToParcel writes them, so both must
 * change together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberProfile extends BaseEntity implements Parcelable {
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("mobile_number")
    public String mobileNumber;
    /**
     * The JSON key is name, while the field is called fullName.
     */
    @SerializedName("name")
    public String fullName;
    @SerializedName("email")
    public String email;
    @SerializedName("dob")
    public String dob;
    /**
     * Ids are primitive ints, so a missing JSON key leaves them at 0, while missing strings stay
     * null.
     */
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("state_id")
    public int stateId;
    @SerializedName("state_name")
    public String stateName;
    @SerializedName("profile_pic_url")
    public String profilePicUrl;
    @SerializedName("member_type_id")
    public int memberTypeId;
    @SerializedName("member_type_name")
    public String memberTypeName;

    /**
     * Gson includes this field whenever it serializes the object, and writeToParcel also carries
     * it.
     */
    @SerializedName("password")
    public String password;

    /**
     * Leaves every field at its default of null or 0 until Gson or the caller fills it.
     */
    public MemberProfile() {
    }

    /**
     * Strings and ints are interleaved, so the read sequence must mirror writeToParcel exactly;
     * swapping, for example, cityId and cityName would misread the parcel.
     */
    public MemberProfile(Parcel in) {
        countryCode = in.readString();
        mobileNumber = in.readString();
        fullName = in.readString();
        email = in.readString();
        dob = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        stateId = in.readInt();
        stateName = in.readString();
        profilePicUrl = in.readString();
        memberTypeId = in.readInt();
        memberTypeName = in.readString();
        password = in.readString();
    }

    public static final Creator<MemberProfile> CREATOR = new Creator<MemberProfile>() {
        @Override
        public MemberProfile createFromParcel(Parcel in) {
            return new MemberProfile(in);
        }

        @Override
        public MemberProfile[] newArray(int size) {
            return new MemberProfile[size];
        }
    };

    public int getCityId() {
        return cityId;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values: countryCode through memberTypeName, then password last, matching the
     * parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(mobileNumber);
        dest.writeString(fullName);
        dest.writeString(email);
        dest.writeString(dob);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(stateId);
        dest.writeString(stateName);
        dest.writeString(profilePicUrl);
        dest.writeInt(memberTypeId);
        dest.writeString(memberTypeName);
        dest.writeString(password);
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Carries a user's profile, read from JSON by Gson and handed between Android components as a
 * Parcelable: ids, names, contact details, a flag for switching entities and a string map of
 * settings. Every setter compares the new value with the current one and, only on a change, stores
 * it and reports the old and new value through the inherited firePropertyChange. equals and
 * hashCode cover the same nine fields, so the two stay consistent. The parcel constructor rebuilds
 * an instance by reading fields in exactly the order writeToParcel writes them, and CREATOR is the
 * entry point the platform uses.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UserDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Email")
    private String email;

    /**
     * Stays false when the JSON lacks the key or when an instance is built with the no-argument
     * constructor.
     */
    @SerializedName("CanSwitchEntities")
    private boolean canSwitchEntities;

    /**
     * May be null; Gson fills it from a JSON object whose values are strings.
     */
    @SerializedName("Settings")
    private Map<String,String> settings;

    public UserDC() {
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public void setId(String id) {
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            this.firePropertyChange("id", oldValue, id);
        }
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The UserName
     */
    public void setUserName(String userName) {
        String oldValue = this.userName;
        if (!ObjectUtils.equals(oldValue, userName)) {
            this.userName = userName;
            this.firePropertyChange("userName", oldValue, userName);
        }
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The FirstName
     */
    public void setFirstName(String firstName) {
        String oldValue = this.firstName;
        if (!ObjectUtils.equals(oldValue, firstName)) {
            this.firstName = firstName;
            this.firePropertyChange("firstName", oldValue, firstName);
        }
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName The LastName
     */
    public void setLastName(String lastName) {
        String oldValue = this.lastName;
        if (!ObjectUtils.equals(oldValue, lastName)) {
            this.lastName = lastName;
            this.firePropertyChange("lastName", oldValue, lastName);
        }
    }

    /**
     * @return The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * @param fullName The FullName
     */
    public void setFullName(String fullName) {
        String oldValue = this.fullName;
        if (!ObjectUtils.equals(oldValue, fullName)) {
            this.fullName = fullName;
            this.firePropertyChange("fullName", oldValue, fullName);
        }
    }

    /**
     * @return The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone The Phone
     */
    public void setPhone(String phone) {
        String oldValue = this.phone;
        if (!ObjectUtils.equals(oldValue, phone)) {
            this.phone = phone;
            this.firePropertyChange("phone", oldValue, phone);
        }
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The Email
     */
    public void setEmail(String email) {
        String oldValue = this.email;
        if (!ObjectUtils.equals(oldValue, email)) {
            this.email = email;
            this.firePropertyChange("email", oldValue, email);
        }
    }

    /**
     * @return The canSwitchEntities
     */
    public boolean getCanSwitchEntities() {
        return canSwitchEntities;
    }

    /**
     * @param canSwitchEntities The CanSwitchEntities
     */
    public void setCanSwitchEntities(boolean canSwitchEntities) {
        // Both booleans are boxed for ObjectUtils.equals, which compares values, so setting true
        // over true fires nothing.
        boolean oldValue = this.canSwitchEntities;
        if (!ObjectUtils.equals(oldValue, canSwitchEntities)) {
            this.canSwitchEntities = canSwitchEntities;
            this.firePropertyChange("canSwitchEntities", oldValue, canSwitchEntities);
        }
    }

    /**
     *
     * @return
     *     The settings
     */
    public Map<String, String> getSettings() {
        // Returns the stored map itself, so entries changed through it are not reported by
        // firePropertyChange.
        return settings;
    }

    /**
     *
     * @param settings
     *     The Settings
     */
    public void setSettings(Map<String, String> settings) {
        Map<String, String> oldValue = this.settings;
        // Equality here is by map contents, so a different map with the same entries is not stored
        // and fires nothing; when a change is stored, the caller's map is kept, not a copy.
        if (!ObjectUtils.equals(oldValue, settings)) {
            this.settings = settings;
            this.firePropertyChange("settings", oldValue, settings);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserDC)) {
            return false;
        }
        final UserDC that = (UserDC) o;
        final EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, that.id);
        eb.append(this.userName, that.userName);
        eb.append(this.firstName, that.firstName);
        eb.append(this.lastName, that.lastName);
        eb.append(this.fullName, that.fullName);
        eb.append(this.phone, that.phone);
        eb.append(this.email, that.email);
        // The primitive flag is compared by value, and settings by Map.equals, meaning the same
        // key-value pairs in any order.
        eb.append(this.canSwitchEntities, that.canSwitchEntities);
        eb.append(this.settings, that.settings);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Seeds 107 and 1125 are both odd, as HashCodeBuilder requires; changing them changes
        // every hash but not equality.
        final HashCodeBuilder hcb = new HashCodeBuilder(107, 1125);
        hcb.append(this.id);
        hcb.append(this.userName);
        hcb.append(this.firstName);
        hcb.append(this.lastName);
        hcb.append(this.fullName);
        hcb.append(this.phone);
        hcb.append(this.email);
        hcb.append(this.canSwitchEntities);
        hcb.append(this.settings);
        return hcb.toHashCode();
    }

    /**
     * Seven strings, then the flag, then the map are read in the same order writeToParcel wrote
     * them; reordering either side shifts values into the wrong fields. Reading through the
     * setters fires a change event for each non-null value while the object is being built.
     */
    protected UserDC(Parcel in) {
        setId(in.readString());
        setUserName(in.readString());
        setFirstName(in.readString());
        setLastName(in.readString());
        setFullName(in.readString());
        setPhone(in.readString());
        setEmail(in.readString());
        // ParcelableHelper.readBoolean must pair with the writeBoolean call in writeToParcel,
        // since a Parcel is read by position.
        setCanSwitchEntities(ParcelableHelper.readBoolean(in));
        // readValue returns Object, so the cast is unchecked, and the class loader is passed so
        // that nested values can be resolved. A null map written by writeValue comes back as null.
        setSettings((Map<String, String>) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getUserName());
        dest.writeString(getFirstName());
        dest.writeString(getLastName());
        dest.writeString(getFullName());
        dest.writeString(getPhone());
        dest.writeString(getEmail());
        ParcelableHelper.writeBoolean(dest, getCanSwitchEntities());
        // writeValue tags the value with its type, so either null or a map round-trips through
        // readValue.
        dest.writeValue(getSettings());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserDC> CREATOR = new Parcelable.Creator<UserDC>() {
        @Override
        public UserDC createFromParcel(Parcel in) {
            return new UserDC(in);
        }

        @Override
        public UserDC[] newArray(int size) {
            return new UserDC[size];
        }
    };
}

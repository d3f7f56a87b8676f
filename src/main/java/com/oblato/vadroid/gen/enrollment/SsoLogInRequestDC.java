/*
 * Holds the device id, user name and password sent for a single sign-on log-in, read from and
 * written to JSON through Gson keys and passed between Android components as a Parcelable. Each
 * setter stores a value only when it differs from the current one, then reports the old and new
 * value through the inherited firePropertyChange, so observers hear only of real changes. The
 * parcel constructor reads the three strings in the same order writeToParcel writes them, and
 * CREATOR is what the platform calls to rebuild an instance.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SsoLogInRequestDC extends ObservableBean implements Parcelable {

    /**
     * Gson maps the JSON key DeviceId to this field, and the other annotated fields follow the
     * same pattern with their own keys.
     */
    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Password")
    private String password;

    public SsoLogInRequestDC() {
    }

    /**
     * @return The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId The DeviceId
     */
    public void setDeviceId(String deviceId) {
        // ObjectUtils.equals treats two nulls as equal, so setting null over null, or the same
        // string again, stores nothing and fires no change.
        String oldValue = this.deviceId;
        if (!ObjectUtils.equals(oldValue, deviceId)) {
            this.deviceId = deviceId;
            this.firePropertyChange("deviceId", oldValue, deviceId);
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
     * @return The password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password The Password
     */
    public void setPassword(String password) {
        String oldValue = this.password;
        if (!ObjectUtils.equals(oldValue, password)) {
            this.password = password;
            this.firePropertyChange("password", oldValue, password);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SsoLogInRequestDC)) {
            return false;
        }
        final SsoLogInRequestDC that = (SsoLogInRequestDC) o;
        final EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.deviceId, that.deviceId);
        eb.append(this.userName, that.userName);
        eb.append(this.password, that.password);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires, and the same three fields as equals are
        // appended so that equal requests hash alike.
        final HashCodeBuilder hcb = new HashCodeBuilder(1675, 679);
        hcb.append(this.deviceId);
        hcb.append(this.userName);
        hcb.append(this.password);
        return hcb.toHashCode();
    }

    /**
     * Reads go through the setters, so each non-null value fires a change from null while the
     * object is built; the read order must match writeToParcel exactly, or values land in the
     * wrong fields.
     */
    protected SsoLogInRequestDC(Parcel in) {
        setDeviceId(in.readString());
        setUserName(in.readString());
        setPassword(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDeviceId());
        dest.writeString(getUserName());
        dest.writeString(getPassword());
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<SsoLogInRequestDC> CREATOR = new Parcelable.Creator<SsoLogInRequestDC>() {
        @Override
        public SsoLogInRequestDC createFromParcel(Parcel in) {
            return new SsoLogInRequestDC(in);
        }

        @Override
        public SsoLogInRequestDC[] newArray(int size) {
            return new SsoLogInRequestDC[size];
        }
    };
}

/*
 * Holds a login request of a boolean sso flag, a device id, a user name and a password, each
 * mapped to a JSON key for Gson. Setters fire change events only when a value differs. equals and
 * hashCode cover all four fields, including the password. The Parcel format puts the flag first,
 * through ParcelableHelper, and then the three strings in order.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class LogInRequestDC extends ObservableBean implements Parcelable
{
    /**
     * Primitive, so it is false unless the JSON or a setter says otherwise.
     */
    @SerializedName("Sso")
    private boolean sso;
    public boolean getSso()
    {
        return sso;
    }

    /**
     * Autoboxes both sides for the null-safe check, so assigning the current value, such as false
     * on a fresh object, fires no event.
     */
    public void setSso(boolean value)
    {
        boolean old = this.sso;
        if (!ObjectUtils.equals(old, value))
        {
            this.sso = value;
            firePropertyChange("sso", old, value);
        }
    }

    @SerializedName("DeviceId")
    private String deviceId;
    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String value)
    {
        String old = this.deviceId;
        if (!ObjectUtils.equals(old, value))
        {
            this.deviceId = value;
            firePropertyChange("deviceId", old, value);
        }
    }

    @SerializedName("UserName")
    private String userName;
    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String value)
    {
        String old = this.userName;
        if (!ObjectUtils.equals(old, value))
        {
            this.userName = value;
            firePropertyChange("userName", old, value);
        }
    }

    @SerializedName("Password")
    private String password;
    public String getPassword()
    {
        return password;
    }

    public void setPassword(String value)
    {
        String old = this.password;
        if (!ObjectUtils.equals(old, value))
        {
            this.password = value;
            firePropertyChange("password", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof LogInRequestDC))
        {
            return false;
        }

        LogInRequestDC that = (LogInRequestDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.sso, that.sso);
        builder.append(this.deviceId, that.deviceId);
        builder.append(this.userName, that.userName);
        builder.append(this.password, that.password);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires odd seeds, so both must stay odd. The four fields are appended
        // in the same order as in equals, so equal requests hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(917, 307);
        builder.append(this.sso);
        builder.append(this.deviceId);
        builder.append(this.userName);
        builder.append(this.password);
        return builder.toHashCode();
    }

    public LogInRequestDC()
    {

    }

    protected LogInRequestDC(Parcel in)
    {
        // The flag is read first because writeToParcel writes it first. Moving either line without
        // the other shifts every string into the wrong field.
        this.setSso(ParcelableHelper.readBoolean(in));
        this.setDeviceId(in.readString());
        this.setUserName(in.readString());
        this.setPassword(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order (flag, device id, user name, password) is what the Parcel constructor
        // expects.
        ParcelableHelper.writeBoolean(dest, this.getSso());
        dest.writeString(this.getDeviceId());
        dest.writeString(this.getUserName());
        dest.writeString(this.getPassword());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

/*
 * Wraps a single device id for Gson under the JSON key "DeviceId". It fires a change event only
 * when the id really changes, and it writes the id to and reads it from a Parcel as one string.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InitSessionRequestDC extends ObservableBean implements Parcelable
{
    @SerializedName("DeviceId")
    private String deviceId;
    public String getDeviceId()
    {
        return deviceId;
    }

    /**
     * A null-safe check means repeating the current id, or setting null over null, stores nothing
     * and fires no event.
     */
    public void setDeviceId(String value)
    {
        String old = this.deviceId;
        if (!ObjectUtils.equals(old, value))
        {
            this.deviceId = value;
            firePropertyChange("deviceId", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof InitSessionRequestDC))
        {
            return false;
        }

        InitSessionRequestDC that = (InitSessionRequestDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.deviceId, that.deviceId);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires odd seeds, so both must stay odd. Equal device ids give equal
        // hashes, matching equals.
        HashCodeBuilder builder = new HashCodeBuilder(513, 637);
        builder.append(this.deviceId);
        return builder.toHashCode();
    }

    public InitSessionRequestDC()
    {

    }

    protected InitSessionRequestDC(Parcel in)
    {
        // Reads the one string that writeToParcel wrote. Going through the setter fires an event
        // only if the id is not null.
        this.setDeviceId(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getDeviceId());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

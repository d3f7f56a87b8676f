/*
 * Wraps a single user name, bound to the JSON key "UserName", with a setter that fires a change
 * event only on a real change and Parcel support for that one string.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ImpersonateRequestDC extends ObservableBean implements Parcelable
{
    @SerializedName("UserName")
    private String userName;
    public String getUserName()
    {
        return userName;
    }

    /**
     * Null-safe: null to null fires nothing, and "a" to "b" fires one event with old "a" and new
     * "b".
     */
    public void setUserName(String value)
    {
        String old = this.userName;
        if (!ObjectUtils.equals(old, value))
        {
            this.userName = value;
            firePropertyChange("userName", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ImpersonateRequestDC))
        {
            return false;
        }

        ImpersonateRequestDC that = (ImpersonateRequestDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.userName, that.userName);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // Both seeds must stay odd, because HashCodeBuilder rejects even values. The hash depends
        // only on the user name, so two requests with the same name hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(1001, 1343);
        builder.append(this.userName);
        return builder.toHashCode();
    }

    public ImpersonateRequestDC()
    {

    }

    protected ImpersonateRequestDC(Parcel in)
    {
        // The single read matches the single writeString in writeToParcel. A null written there
        // reads back as null.
        this.setUserName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getUserName());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

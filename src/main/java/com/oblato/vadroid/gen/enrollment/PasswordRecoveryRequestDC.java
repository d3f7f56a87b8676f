/*
 * Wraps a single user name for Gson under the JSON key "Username", spelled with a lowercase n
 * unlike the "UserName" keys elsewhere. The name is sent as one Parcel string, and a change event
 * fires only when it really changes.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PasswordRecoveryRequestDC extends ObservableBean implements Parcelable
{
    @SerializedName("Username")
    private String username;
    public String getUsername()
    {
        return username;
    }

    /**
     * Null-safe, so null over null or a repeated name fires no event.
     */
    public void setUsername(String value)
    {
        String old = this.username;
        if (!ObjectUtils.equals(old, value))
        {
            this.username = value;
            firePropertyChange("username", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof PasswordRecoveryRequestDC))
        {
            return false;
        }

        PasswordRecoveryRequestDC that = (PasswordRecoveryRequestDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.username, that.username);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // Both seeds must stay odd, because HashCodeBuilder rejects even values. The hash follows
        // the single user name, just as equals does.
        HashCodeBuilder builder = new HashCodeBuilder(629, 1513);
        builder.append(this.username);
        return builder.toHashCode();
    }

    public PasswordRecoveryRequestDC()
    {

    }

    protected PasswordRecoveryRequestDC(Parcel in)
    {
        // Reads back the one string that writeToParcel wrote, null included.
        this.setUsername(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getUsername());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

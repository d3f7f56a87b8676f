/*
 * Carries a URL string and a boolean flag named canIgnore, both bound to JSON keys for Gson.
 * Setters fire change events only on a real change. The Parcel format is the URL string followed
 * by the flag, which is written and read through ParcelableHelper.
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

public class InterstitialDC extends ObservableBean implements Parcelable
{
    @SerializedName("Url")
    private String url;
    public String getUrl()
    {
        return url;
    }

    public void setUrl(String value)
    {
        String old = this.url;
        if (!ObjectUtils.equals(old, value))
        {
            this.url = value;
            firePropertyChange("url", old, value);
        }
    }

    /**
     * A primitive boolean, so it starts false when the JSON lacks "CanIgnore" or the object is
     * built empty.
     */
    @SerializedName("CanIgnore")
    private boolean canIgnore;
    public boolean getCanIgnore()
    {
        return canIgnore;
    }

    /**
     * Both values are autoboxed for the null-safe comparison. Setting false on a new object fires
     * nothing, while setting true fires one event with old false.
     */
    public void setCanIgnore(boolean value)
    {
        boolean old = this.canIgnore;
        if (!ObjectUtils.equals(old, value))
        {
            this.canIgnore = value;
            firePropertyChange("canIgnore", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof InterstitialDC))
        {
            return false;
        }

        InterstitialDC that = (InterstitialDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.url, that.url);
        builder.append(this.canIgnore, that.canIgnore);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder needs odd seeds, so both must stay odd. The flag is appended after the
        // URL, in the same order as in equals.
        HashCodeBuilder builder = new HashCodeBuilder(1837, 645);
        builder.append(this.url);
        builder.append(this.canIgnore);
        return builder.toHashCode();
    }

    public InterstitialDC()
    {

    }

    /**
     * The string must be read before the flag, mirroring writeToParcel. The flag reader and writer
     * must be the matching ParcelableHelper pair.
     */
    protected InterstitialDC(Parcel in)
    {
        this.setUrl(in.readString());
        this.setCanIgnore(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getUrl());
        ParcelableHelper.writeBoolean(dest, this.getCanIgnore());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

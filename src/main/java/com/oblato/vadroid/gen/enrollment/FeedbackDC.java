/*
 * Bundles a feedback submission as eight string fields, each mapped by Gson to a capitalized JSON
 * key, and lets it travel as a Parcel. A setter stores a value and fires a change event only when
 * the new value differs under a null-safe comparison. equals and hashCode use all eight fields.
 * The Parcel constructor reads exactly eight strings in the order writeToParcel writes them, so
 * adding, removing or reordering a field must be done the same way in both.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FeedbackDC extends ObservableBean implements Parcelable
{
    @SerializedName("Name")
    private String name;
    public String getName()
    {
        return name;
    }

    /**
     * For example, a name of null set to "Ann" fires one event with old null and new "Ann";
     * setting "Ann" again fires nothing.
     */
    public void setName(String value)
    {
        String old = this.name;
        if (!ObjectUtils.equals(old, value))
        {
            this.name = value;
            firePropertyChange("name", old, value);
        }
    }

    @SerializedName("Phone")
    private String phone;
    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String value)
    {
        String old = this.phone;
        if (!ObjectUtils.equals(old, value))
        {
            this.phone = value;
            firePropertyChange("phone", old, value);
        }
    }

    @SerializedName("Email")
    private String email;
    public String getEmail()
    {
        return email;
    }

    public void setEmail(String value)
    {
        String old = this.email;
        if (!ObjectUtils.equals(old, value))
        {
            this.email = value;
            firePropertyChange("email", old, value);
        }
    }

    @SerializedName("Category")
    private String category;
    public String getCategory()
    {
        return category;
    }

    public void setCategory(String value)
    {
        String old = this.category;
        if (!ObjectUtils.equals(old, value))
        {
            this.category = value;
            firePropertyChange("category", old, value);
        }
    }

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

    @SerializedName("Comments")
    private String comments;
    public String getComments()
    {
        return comments;
    }

    public void setComments(String value)
    {
        String old = this.comments;
        if (!ObjectUtils.equals(old, value))
        {
            this.comments = value;
            firePropertyChange("comments", old, value);
        }
    }

    /**
     * Holds error text as a plain string, serialized and compared like every other field.
     */
    @SerializedName("Error")
    private String error;
    public String getError()
    {
        return error;
    }

    public void setError(String value)
    {
        String old = this.error;
        if (!ObjectUtils.equals(old, value))
        {
            this.error = value;
            firePropertyChange("error", old, value);
        }
    }

    @SerializedName("AppInfo")
    private String appInfo;
    public String getAppInfo()
    {
        return appInfo;
    }

    public void setAppInfo(String value)
    {
        String old = this.appInfo;
        if (!ObjectUtils.equals(old, value))
        {
            this.appInfo = value;
            firePropertyChange("appInfo", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof FeedbackDC))
        {
            return false;
        }

        // The cast is safe because the instanceof test above let only this type or its subclasses
        // through.
        FeedbackDC that = (FeedbackDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.name, that.name);
        builder.append(this.phone, that.phone);
        builder.append(this.email, that.email);
        builder.append(this.category, that.category);
        builder.append(this.url, that.url);
        builder.append(this.comments, that.comments);
        builder.append(this.error, that.error);
        builder.append(this.appInfo, that.appInfo);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires odd seeds, so both must stay odd. The eight fields are appended
        // in the same order as in equals, so equal objects get equal hashes.
        HashCodeBuilder builder = new HashCodeBuilder(97, 1051);
        builder.append(this.name);
        builder.append(this.phone);
        builder.append(this.email);
        builder.append(this.category);
        builder.append(this.url);
        builder.append(this.comments);
        builder.append(this.error);
        builder.append(this.appInfo);
        return builder.toHashCode();
    }

    public FeedbackDC()
    {

    }

    /**
     * Each read goes through a setter, so any non-null value differs from the initial null and
     * fires a change event while the object is still being built. A string written as null reads
     * back as null.
     */
    protected FeedbackDC(Parcel in)
    {
        this.setName(in.readString());
        this.setPhone(in.readString());
        this.setEmail(in.readString());
        this.setCategory(in.readString());
        this.setUrl(in.readString());
        this.setComments(in.readString());
        this.setError(in.readString());
        this.setAppInfo(in.readString());
    }

    /**
     * This write order is the wire format: it must match the eight reads in the Parcel constructor
     * one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getName());
        dest.writeString(this.getPhone());
        dest.writeString(this.getEmail());
        dest.writeString(this.getCategory());
        dest.writeString(this.getUrl());
        dest.writeString(this.getComments());
        dest.writeString(this.getError());
        dest.writeString(this.getAppInfo());
    }

    @Override
    public int describeContents()
    {
        // Zero means none of the eight strings is a file descriptor, so the parcel needs no
        // special handling.
        return 0;
    }

}

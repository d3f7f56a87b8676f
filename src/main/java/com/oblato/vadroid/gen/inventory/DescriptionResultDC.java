/*
 * Pairs a description text with an exception text, which Gson maps to the Description and
 * Exception keys. Setters assign only when the new value differs and then call firePropertyChange.
 * Both strings decide equals and hashCode. The Parcel constructor reads the strings back in the
 * same order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DescriptionResultDC extends ObservableBean implements Parcelable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Exception")
    private String exception;

    public DescriptionResultDC() {
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        // ObjectUtils.equals handles nulls, so setting null when the description is already null
        // fires no event.
        if (!ObjectUtils.equals(this.description, value)) {
            String oldValue = this.description;
            this.description = value;
            firePropertyChange("description", oldValue, value);
        }
    }

    public String getException() {
        return this.exception;
    }

    public void setException(String value) {
        if (!ObjectUtils.equals(this.exception, value)) {
            String oldValue = this.exception;
            this.exception = value;
            firePropertyChange("exception", oldValue, value);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof DescriptionResultDC) == false) {
            return false;
        }
        DescriptionResultDC rhs = ((DescriptionResultDC) obj);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.description, rhs.description);
        eb.append(this.exception, rhs.exception);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Equal description and exception strings
        // give equal hashes, which matches equals.
        HashCodeBuilder hb = new HashCodeBuilder(933, 1585);
        hb.append(this.description);
        hb.append(this.exception);
        return hb.toHashCode();
    }

    protected DescriptionResultDC(Parcel in) {
        // The read order must mirror writeToParcel: description first, then exception. Parcel
        // strings keep null distinct from empty, so a null field comes back as null.
        setDescription(in.readString());
        setException(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDescription());
        dest.writeString(getException());
    }

    /**
     * The field must stay public, static and named CREATOR for Android to unparcel this type.
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<DescriptionResultDC> CREATOR = new Parcelable.Creator<DescriptionResultDC>() {
        @Override
        public DescriptionResultDC createFromParcel(Parcel in) {
            return new DescriptionResultDC(in);
        }

        @Override
        public DescriptionResultDC[] newArray(int size) {
            return new DescriptionResultDC[size];
        }
    };
}

/*
 * Wraps a single nullable description string, mapped by Gson from "Description", and fires a
 * property change when it is replaced with a different value. equals, hashCode and the one-string
 * Parcel format all use only that field; writeString accepts null, so an unset description
 * survives parceling.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbColorDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.DESCRIPTION)
    private String description;

    public GfbColorDC() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String p) {
        String oldValue = description;
        // String.equals decides this, so assigning an equal but distinct String instance keeps the
        // old object and fires nothing.
        if (!ObjectUtils.equals(oldValue, p)) {
            description = p;
            firePropertyChange(PropertyIds.DESCRIPTION, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbColorDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbColorDC o = (GfbColorDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        b.append(this.description, o.description);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        // A null description gives 1429 * 659 = 941711.
        HashCodeBuilder b = new HashCodeBuilder(1429, 659);
        b.append(description);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String DESCRIPTION = "Description";
    }

    public static class PropertyIds {
        public static final String DESCRIPTION = "description";
    }

    /**
     * Going through setDescription means any non-null string read here counts as a change from the
     * field's default null.
     */
    protected GfbColorDC(Parcel in) {
        setDescription(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDescription());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

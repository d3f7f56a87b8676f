/*
 * Holds a requested resource's type and name as a bean that reports changes to either property,
 * maps them to the JSON keys Type and Name through Gson, and packs them into an Android Parcel.
 * Setters fire a change event only when the new value differs, and the Parcel constructor restores
 * state through those same setters in the exact order writeToParcel writes it.
 */
package com.oblato.vadroid.gen.resources;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.resources.ResourceType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Data contract for a resource request.
 */
public class ResourceRequestDC extends ObservableBean implements Parcelable {

    // <editor-fold defaultstate="collapsed" desc="Construction">
    public ResourceRequestDC() {
        super();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Properties">
    /**
     * Type of resource being requested.
     */
    @SerializedName("Type")
    private ResourceType type;

    public ResourceType getType() {
        return type;
    }

    public void setType(final ResourceType aValue) {
        final ResourceType oldValue = this.type;
        // ObjectUtils.equals is null-safe, so setting null over null or an equal type is a no-op
        // and fires no event; only a real change updates the field.
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.type = aValue;
            firePropertyChange("type", oldValue, aValue);
        }
    }

    /**
     * Name of the resource being requested.
     */
    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String aValue) {
        final String oldValue = this.name;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.name = aValue;
            firePropertyChange("name", oldValue, aValue);
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Object Methods">
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceRequestDC)) {
            return false;
        }
        ResourceRequestDC other = (ResourceRequestDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.type, other.type);
        builder.append(this.name, other.name);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds must be odd or HashCodeBuilder throws; with type and name both null, each
        // append only multiplies the total by 863, giving 665 * 863 * 863 = 495271385.
        HashCodeBuilder builder = new HashCodeBuilder(665, 863);
        builder.append(this.type);
        builder.append(this.name);
        return builder.toHashCode();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Parcelable Data Methods">

    protected ResourceRequestDC(Parcel in) {
        // Reads type then name, matching writeToParcel's order; swapping either side would put
        // each value into the wrong field. Going through the setters fires a change event for each
        // non-null value read.
        setType(ParcelableHelper.<ResourceType>readEnum(in, ResourceType.class));
        setName(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, getType());
        dest.writeString(getName());
    }
// </editor-fold>
}

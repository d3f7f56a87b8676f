/*
 * Carries a route parameter's name and the name of its data contract, mapped to the JSON keys Name
 * and Type and packed into an Android Parcel as two strings. Setters fire a change event only on
 * an actual change, and the Parcel constructor reads name then type, the order writeToParcel
 * writes them.
 */
package com.oblato.vadroid.gen.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Data contract for a route parameter.
 */
public class RouteParameterDC extends ObservableBean implements Parcelable {

    // <editor-fold defaultstate="collapsed" desc="Construction">
    public RouteParameterDC() {
        super();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Properties">
    /**
     * Name of the parameter
     */
    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String aValue) {
        final String oldValue = this.name;
        // Null-safe comparison: assigning null over null, or an equal string, leaves the field and
        // listeners untouched.
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.name = aValue;
            firePropertyChange("name", oldValue, aValue);
        }
    }

    /**
     * Data contract of the parameter.
     */
    @SerializedName("Type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(final String aValue) {
        final String oldValue = this.type;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.type = aValue;
            firePropertyChange("type", oldValue, aValue);
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Object Methods">
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteParameterDC)) {
            return false;
        }
        RouteParameterDC other = (RouteParameterDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        // Only name and type decide equality, matching the fields hashCode uses.
        builder.append(this.name, other.name);
        builder.append(this.type, other.type);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Seeds 859 and 501 are both odd, as HashCodeBuilder requires; with both fields null the
        // result is 859 * 501 * 501 = 215609859.
        HashCodeBuilder builder = new HashCodeBuilder(859, 501);
        builder.append(this.name);
        builder.append(this.type);
        return builder.toHashCode();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Parcelable Data Methods">

    protected RouteParameterDC(Parcel in) {
        // Going through the setters means each non-null string read fires a change event while the
        // object is being rebuilt.
        setName(in.readString());
        setType(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getType());
    }
// </editor-fold>
}

/*
 * Holds one vehicle source as an id and a name, mapped by Gson from "Id" and "Name". Setters fire
 * ObservableBean property changes only when the value changes. The Parcelable methods write and
 * read the two strings in a fixed order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleSourceDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;

    public String getId() {
        return this.id;
    }

    /**
     * Fires only when the id differs from the current one, with two nulls counting as equal.
     */
    public void setId(String arg) {
        String oldValue = this.id;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.id = arg;
            firePropertyChange("id", oldValue, arg);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String arg) {
        String oldValue = this.name;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.name = arg;
            firePropertyChange("name", oldValue, arg);
        }
    }

    /**
     * Both id and name must match for equality, so two sources with the same id but different
     * names are not equal.
     */
    @SuppressWarnings({ "SimplifiableIfStatement" })
    @Override
    public boolean equals(Object that) {
        if(this == that) {
            return true;
        }
        if(!(that instanceof VehicleSourceDC)) {
            return false;
        }
        VehicleSourceDC thatObj = (VehicleSourceDC)that;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, thatObj.id);
        eb.append(this.name, thatObj.name);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 345 and multiplies by 1653 per field. With both fields null the result is 345
        // × 1653 × 1653 = 942,681,105.
        HashCodeBuilder hb = new HashCodeBuilder(345, 1653);
        hb.append(this.id);
        hb.append(this.name);
        return hb.toHashCode();
    }

    /**
     * Reads id before name, in the same order writeToParcel writes them.
     */
    protected VehicleSourceDC(Parcel in) {
        setId(in.readString());
        setName(in.readString());
    }

    /**
     * Android finds this public static field by name to rebuild VehicleSourceDC instances.
     */
    public static final Parcelable.Creator<VehicleSourceDC> CREATOR = new Parcelable.Creator<VehicleSourceDC>() {
        @Override
        public VehicleSourceDC createFromParcel(Parcel in) {
            return new VehicleSourceDC(in);
        }

        @Override
        public VehicleSourceDC[] newArray(int size) {
            return new VehicleSourceDC[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getName());
    }

    public VehicleSourceDC() {

    }
}

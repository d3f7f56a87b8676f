/*
 * Describes a certification program by its name and by whether its inspections need a unique
 * number. These are read from JSON under the keys N and I. The setters report only real changes,
 * and equality and hashing use both fields. The Parcel form writes the name and then the flag, and
 * the Parcel constructor reads them back in that order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a data contract pertaining to a certification program.
 */
@SuppressWarnings("unused")
public class CertificationProgramDC extends ObservableBean implements Parcelable {

    /**
     * The name assigned to the certification program.
     */
    @SerializedName("N")
    private String name;

    /**
     * A value indicating whether inspections performed as part of the certification process require a unique
     * number.
     */
    @SerializedName("I")
    private boolean hasInspectionNumber;

    public CertificationProgramDC() {
    }

    
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        // Null is handled, so replacing null with null, or a name with an equal string, fires
        // nothing.
        if (!ObjectUtils.equals(oldValue, name)) {
            this.name = name;
            firePropertyChange("name", oldValue, name);
        }
    }

    
    public boolean getHasInspectionNumber() {
        return this.hasInspectionNumber;
    }

    public void setHasInspectionNumber(boolean hasInspectionNumber) {
        boolean oldValue = this.hasInspectionNumber;
        // The flag starts as false, so a first call with true fires a change and a first call with
        // false does not.
        if (!ObjectUtils.equals(oldValue, hasInspectionNumber)) {
            this.hasInspectionNumber = hasInspectionNumber;
            firePropertyChange("hasInspectionNumber", oldValue, hasInspectionNumber);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof CertificationProgramDC))
            return false;

        CertificationProgramDC rhs = (CertificationProgramDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.name, rhs.name);
        builder.append(this.hasInspectionNumber, rhs.hasInspectionNumber);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The seeds are odd and non-zero, as HashCodeBuilder requires, and a null name adds 0 to
        // the running total.
        HashCodeBuilder builder = new HashCodeBuilder(225, 1505);
        builder.append(this.name);
        builder.append(this.hasInspectionNumber);
        return builder.toHashCode();
    }

    //<editor-fold desc="Parcelable">

    protected CertificationProgramDC(Parcel in) {
        setName(in.readString());
        // Must mirror the writeBoolean call in writeToParcel. The name was written first, so it is
        // read first.
        setHasInspectionNumber(ParcelableHelper.readBoolean(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        ParcelableHelper.writeBoolean(dest, getHasInspectionNumber());
    }

    //</editor-fold>
}

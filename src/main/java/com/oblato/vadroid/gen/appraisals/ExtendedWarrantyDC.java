/*
 * Records whether there is an extended warranty and when it expires, in a bean that Gson maps from
 * the keys "HasExtendedWarranty" and "Expiration" and that Android can pass through a Parcel.
 * Setters fire a property change only when a value really changes. equals and hashCode compare
 * both fields.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This data contract defines the Extended Warranty Object
 */

public class ExtendedWarrantyDC extends ObservableBean implements Parcelable {

    /**
     * This is a boxed Boolean, so it has three states: null when never set or sent as null, plus
     * true and false.
     */
    @SerializedName("HasExtendedWarranty")
    private Boolean hasExtendedWarranty;
    @SerializedName("Expiration")
    private Date expiration;    

    public Boolean getHasExtendedWarranty() {
        return this.hasExtendedWarranty;
    }

    public void setHasExtendedWarranty(Boolean hasExtendedWarranty) {
        Boolean oldValue = this.hasExtendedWarranty;
        // On a fresh instance, setHasExtendedWarranty(false) fires because null and false differ,
        // while setHasExtendedWarranty(null) does not.
        if (!ObjectUtils.equals(oldValue, hasExtendedWarranty)) {
            this.hasExtendedWarranty = hasExtendedWarranty;
            firePropertyChange("hasExtendedWarranty", oldValue, this.hasExtendedWarranty);
        }
    }   
  
    public Date getExpiration() {
        return this.expiration;
    }

    public void setExpiration(Date expiration) {
        Date oldValue = this.expiration;
        // Date instances compare by their millisecond time, so the same instant in a new Date
        // object fires nothing and the old reference is kept.
        if (!ObjectUtils.equals(oldValue, expiration)) {
            this.expiration = expiration;
            firePropertyChange("expiration", oldValue, this.expiration);
        }
    }   
  
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof ExtendedWarrantyDC)) { return false; }
        ExtendedWarrantyDC other = (ExtendedWarrantyDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(hasExtendedWarranty, other.hasExtendedWarranty);
        equalsBuilder.append(expiration, other.expiration);
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        // 379 and 155 are both odd, as HashCodeBuilder requires.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(379, 155);
        hashCodeBuilder.append(hasExtendedWarranty);
        hashCodeBuilder.append(expiration);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag is read before the date, the same order in which writeToParcel writes them.
     */
    protected ExtendedWarrantyDC(Parcel in) {
        setHasExtendedWarranty(ParcelableHelper.readBoolean(in));
        setExpiration(ParcelableHelper.readDate(in));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelableHelper.writeBoolean(out, getHasExtendedWarranty());
        ParcelableHelper.writeDate(out, getExpiration());
    }

    public ExtendedWarrantyDC() {
    }

}

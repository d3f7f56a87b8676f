/*
 * Holds three optional extra costs for an inventory item: hard pack, soft pack and certification.
 * Each is a Double that can be null, so a missing amount stays null instead of becoming 0.0, both
 * in JSON under the matching key names and across a Parcel. Each setter reports a change only when
 * the amount actually differs. Equality and hashing compare all three amounts.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a data contract pertaining to optional costs of inventory items.
 */
@SuppressWarnings("unused")
public class AdditionalInventoryCostsDC extends ObservableBean implements Parcelable {

    /**
     * Additional cost incurred should a hard pack be acquired.
     */
    @SerializedName("HardPack")
    private Double hardPack;

    /**
     * Additional cost incurred should a soft pack be acquired.
     */
    @SerializedName("SoftPack")
    private Double softPack;

    /**
     * Additional cost incurred by certification.
     */
    @SerializedName("Certification")
    private Double certification;

    public AdditionalInventoryCostsDC() {
    }

    
    public Double getHardPack() {
        return this.hardPack;
    }

    public void setHardPack(Double hardPack) {
        Double oldValue = this.hardPack;
        // Double.equals compares exact bit patterns, so 0.0 and -0.0 count as different and NaN
        // matches NaN. Setting 12.5 over 12.5 does nothing, while null over 12.5 fires a change.
        if (!ObjectUtils.equals(oldValue, hardPack)) {
            this.hardPack = hardPack;
            firePropertyChange("hardPack", oldValue, hardPack);
        }
    }

    
    public Double getSoftPack() {
        return this.softPack;
    }

    public void setSoftPack(Double softPack) {
        Double oldValue = this.softPack;
        if (!ObjectUtils.equals(oldValue, softPack)) {
            this.softPack = softPack;
            firePropertyChange("softPack", oldValue, softPack);
        }
    }

    
    public Double getCertification() {
        return this.certification;
    }

    public void setCertification(Double certification) {
        Double oldValue = this.certification;
        if (!ObjectUtils.equals(oldValue, certification)) {
            this.certification = certification;
            firePropertyChange("certification", oldValue, certification);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof AdditionalInventoryCostsDC))
            return false;

        AdditionalInventoryCostsDC rhs = (AdditionalInventoryCostsDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.hardPack, rhs.hardPack);
        builder.append(this.softPack, rhs.softPack);
        builder.append(this.certification, rhs.certification);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // A null cost adds 0 at its step, so when all three are null the result is 1627 multiplied
        // by 1593 three times, wrapped to int range.
        HashCodeBuilder builder = new HashCodeBuilder(1627, 1593);
        builder.append(this.hardPack);
        builder.append(this.softPack);
        builder.append(this.certification);
        return builder.toHashCode();
    }

    //<editor-fold desc="Parcelable">

    protected AdditionalInventoryCostsDC(Parcel in) {
        // readValue returns null where writeValue wrote null, which keeps missing costs null after
        // unparcelling. The cast relies on a Double having been written here, and the three reads
        // follow the write order: hard pack, soft pack, certification.
        setHardPack((Double) in.readValue(getClass().getClassLoader()));
        setSoftPack((Double) in.readValue(getClass().getClassLoader()));
        setCertification((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type and accepts null, unlike a plain writeDouble,
        // which takes a primitive.
        dest.writeValue(getHardPack());
        dest.writeValue(getSoftPack());
        dest.writeValue(getCertification());
    }

    //</editor-fold>
}

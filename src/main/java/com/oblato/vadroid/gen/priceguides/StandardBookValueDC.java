/*
 * Holds one book value with its adjustment details and the vendor key and data it came from,
 * mapped from JSON and carried in a Parcel. Setters call firePropertyChange only on an actual
 * change, compared null-safely, and equals and hashCode cover all seven fields. The Parcel
 * constructor reads the fields in the order writeToParcel writes them. It uses writeValue for the
 * map and the Doubles, writeString for the two strings and ParcelableHelper for the enum.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.BookValueAdjustmentType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StandardBookValueDC extends ObservableBean implements Parcelable {

    /**
     * A string-to-string map stored by reference. The getter hands out the same map, so in-place
     * edits fire no change.
     */
    @SerializedName("VendorData")
    private Map<String, String> vendorData;

    @SerializedName("VendorKey")
    private String vendorKey;

    @SerializedName("Value")
    private Double value;

    @SerializedName("Adjustment")
    private Double adjustment;

    @SerializedName("AdjustmentType")
    private BookValueAdjustmentType adjustmentType;

    @SerializedName("AdjustmentComment")
    private String adjustmentComment;

    @SerializedName("OdometerAdjustment")
    private Double odometerAdjustment;

    public Map<String, String> getVendorData() {
        return vendorData;
    }

    public void setVendorData(Map<String, String> vendorData) {
        if (!ObjectUtils.equals(this.vendorData, vendorData)) {
            Map<String, String> oldVendorData = this.vendorData;
            this.vendorData = vendorData;
            firePropertyChange("vendorData", oldVendorData, vendorData);
        }
    }

    public String getVendorKey() {
        return vendorKey;
    }

    /**
     * String.equals compares content, so a new String with the same characters fires nothing. Null
     * and a non-null string never compare equal, so a change in either direction fires.
     */
    public void setVendorKey(String vendorKey) {
        if (!ObjectUtils.equals(this.vendorKey, vendorKey)) {
            String oldVendorKey = this.vendorKey;
            this.vendorKey = vendorKey;
            firePropertyChange("vendorKey", oldVendorKey, vendorKey);
        }
    }

    public Double getValue() {
        return value;
    }

    /**
     * The check goes through Double.equals, so a stored 0.0 replaced by -0.0 counts as a change,
     * and NaN over NaN does not.
     */
    public void setValue(Double value) {
        if (!ObjectUtils.equals(this.value, value)) {
            Double oldValue = this.value;
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    public Double getAdjustment() {
        return adjustment;
    }

    /**
     * value, adjustment and odometerAdjustment are independent fields, and nothing in this class
     * combines them into a total.
     */
    public void setAdjustment(Double adjustment) {
        if (!ObjectUtils.equals(this.adjustment, adjustment)) {
            Double oldAdjustment = this.adjustment;
            this.adjustment = adjustment;
            firePropertyChange("adjustment", oldAdjustment, adjustment);
        }
    }

    public BookValueAdjustmentType getAdjustmentType() {
        return adjustmentType;
    }

    public void setAdjustmentType(BookValueAdjustmentType adjustmentType) {
        if (!ObjectUtils.equals(this.adjustmentType, adjustmentType)) {
            BookValueAdjustmentType oldAdjustmentType = this.adjustmentType;
            this.adjustmentType = adjustmentType;
            firePropertyChange("adjustmentType", oldAdjustmentType, adjustmentType);
        }
    }

    public String getAdjustmentComment() {
        return adjustmentComment;
    }

    public void setAdjustmentComment(String adjustmentComment) {
        if (!ObjectUtils.equals(this.adjustmentComment, adjustmentComment)) {
            String oldAdjustmentComment = this.adjustmentComment;
            this.adjustmentComment = adjustmentComment;
            firePropertyChange("adjustmentComment", oldAdjustmentComment, adjustmentComment);
        }
    }

    public Double getOdometerAdjustment() {
        return odometerAdjustment;
    }

    public void setOdometerAdjustment(Double odometerAdjustment) {
        if (!ObjectUtils.equals(this.odometerAdjustment, odometerAdjustment)) {
            Double oldOdometerAdjustment = this.odometerAdjustment;
            this.odometerAdjustment = odometerAdjustment;
            firePropertyChange("odometerAdjustment", oldOdometerAdjustment, odometerAdjustment);
        }
    }

    /**
     * Compares all seven fields: vendorData by map entries and the numbers by Double.equals. Two
     * book values that differ only in the sign of a zero are therefore unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StandardBookValueDC) {
            StandardBookValueDC rhs = (StandardBookValueDC) other;
            return new EqualsBuilder()
                    .append(vendorData, rhs.vendorData)
                    .append(vendorKey, rhs.vendorKey)
                    .append(value, rhs.value)
                    .append(adjustment, rhs.adjustment)
                    .append(adjustmentType, rhs.adjustmentType)
                    .append(adjustmentComment, rhs.adjustmentComment)
                    .append(odometerAdjustment, rhs.odometerAdjustment)
                         .isEquals();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires, and the field list matches equals so
        // that equal objects hash alike.
        return new HashCodeBuilder(1845, 1999)
                .append(vendorData)
                .append(vendorKey)
                .append(value)
                .append(adjustment)
                .append(adjustmentType)
                .append(adjustmentComment)
                .append(odometerAdjustment)
                .toHashCode();
    }

    public StandardBookValueDC() {
        super();
    }

    // Parcelable implementation

    protected StandardBookValueDC(Parcel in) {
        // readValue restores the map that writeValue wrote, a null included, through an unchecked
        // raw cast. The two strings use readString, which returns the null that writeString wrote
        // for a null string.
        setVendorData((Map) in.readValue(getClass().getClassLoader()));
        setVendorKey(in.readString());
        setValue((Double) in.readValue(getClass().getClassLoader()));
        setAdjustment((Double) in.readValue(getClass().getClassLoader()));
        setAdjustmentType(ParcelableHelper.readEnum(in, BookValueAdjustmentType.class));
        setAdjustmentComment(in.readString());
        setOdometerAdjustment((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must stay in step with the Parcel constructor: map, key, value, adjustment, type,
     * comment, then odometer adjustment. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(getVendorData());
        parcel.writeString(getVendorKey());
        parcel.writeValue(getValue());
        parcel.writeValue(getAdjustment());
        ParcelableHelper.writeEnum(parcel, getAdjustmentType());
        parcel.writeString(getAdjustmentComment());
        parcel.writeValue(getOdometerAdjustment());
    }

}

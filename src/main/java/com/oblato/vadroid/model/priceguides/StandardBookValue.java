/*
 * A book value that maps its adjustment type to a boolean for the bound field, defaults the type
 * to RELATIVE once an adjustment is set, and keeps a raw value in memory only. Changes to the raw
 * value fire a property change. The getters are annotated for currency formatting.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.StandardBookValueDC;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StandardBookValue extends StandardBookValueDC implements HasBookValue {

    public static final Parcelable.Creator<StandardBookValue> CREATOR = new Creator<StandardBookValue>() {

        @Override
        public StandardBookValue createFromParcel(Parcel source) {
            return new StandardBookValue(source);
        }

        @Override
        public StandardBookValue[] newArray(int size) {
            return new StandardBookValue[size];
        }
    };
    
	/**
	 * The field is transient and is not read in the Parcel constructor, so it is null after
	 * unparceling.
	 */
	private transient Double rawValue;

    public StandardBookValue() {

    }

    public StandardBookValue(Parcel source) {
        super(source);
    }
    
    /**
     * The result is true for ABSOLUTE, or for ABSOLUTE_IF_NULL while the value is null. For
     * example, ABSOLUTE_IF_NULL gives true with a null value and false with 500.0. RELATIVE or a
     * null type gives false.
     */
    private static boolean adjTypeToBoolean(Double value, BookValueAdjustmentType type) {
        return type == BookValueAdjustmentType.ABSOLUTE || (value == null && type == BookValueAdjustmentType.ABSOLUTE_IF_NULL);
    }
    
    /**
     * Only ABSOLUTE or RELATIVE can come back from this method, so setting the flag never produces
     * ABSOLUTE_IF_NULL.
     */
    private static BookValueAdjustmentType booleanToAdjType(boolean b) {
        return b ? BookValueAdjustmentType.ABSOLUTE : BookValueAdjustmentType.RELATIVE;
    }

    @BoundField
    public void setIsAbsoluteAdjustment(boolean absAdj) {
        BookValueAdjustmentType type = booleanToAdjType(absAdj);
        setAdjustmentType(type);
    }

    @BoundField
    public boolean getIsAbsoluteAdjustment() {
        return adjTypeToBoolean(getValue(), getAdjustmentType());
    }
    
    /**
     * A type that is already set is kept. Only a missing type becomes RELATIVE, and this happens
     * even when the adjustment passed in is null.
     */
    @Override
    public void setAdjustment(Double adjustment) {
        super.setAdjustment(adjustment);
        BookValueAdjustmentType type = getAdjustmentType();
        if (type == null) {
            setAdjustmentType(BookValueAdjustmentType.RELATIVE);
        }
    }
    
    /**
     * Uses null-safe equality, so setting null over null or 5.0 over 5.0 fires nothing. The old
     * value is captured before the assignment so listeners receive both the old and the new value.
     */
    public void setRawValue(Double rawValue) {
        Double oldRawValue = this.rawValue;
        if (!ObjectUtils.equals(rawValue, oldRawValue)) {
            this.rawValue = rawValue;
            firePropertyChange("rawValue", oldRawValue, this.rawValue);
        }
    }
    
    @BoundField(formatter = CurrencyFormatter.class)
    public Double getRawValue() {
        return rawValue;
    }
    
    /**
     * Leaves out the value and the raw value, so two instances that differ only in those fields
     * hash the same.
     */
    public int getBaseHashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder();
        hcb.append(getVendorData());
        hcb.append(getVendorKey());
        hcb.append(getAdjustment());
        hcb.append(getAdjustmentType());
        hcb.append(getAdjustmentComment());
        return hcb.toHashCode();
    }
    
    /**
     * Returns the superclass value unchanged; the override exists only to add the
     * currency-formatted binding.
     */
    @Override
    @BoundField(formatter = CurrencyFormatter.class)
	public Double getValue() {
		return super.getValue();
	}

    @Override
    @BoundField(formatter = CurrencyFormatter.class)
	public Double getAdjustment() {
		return super.getAdjustment();
	}
}

/*
 * Holds one book value together with its vendor data, vendor key, an adjustment with its type and
 * comment, and an odometer adjustment. Gson reads it from JSON through the SerializedName keys,
 * and Android passes it between components as a Parcelable. Setters store a value and call
 * firePropertyChange only when ObjectUtils.equals finds it different from the current one. The
 * vendor data travels as its own nested Parcelable, and the adjustment type goes through
 * ParcelableHelper's enum methods. The field order in writeToParcel and in the Parcel constructor
 * must match, and equals and hashCode must keep listing the same seven fields.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.BookValueAdjustmentType;
import com.oblato.vadroid.model.priceguides.RadarVendorData;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a Radar book value with its vendor data and adjustments.
 *
 */
public class RadarBookValueDC extends ObservableBean implements Parcelable{

	/**
	 * Radar vendor data
	 */
	@SerializedName("VendorData")
	private RadarVendorData vendorData;

	/**
	 * Radar vendor key
	 */
	@SerializedName("VendorKey")
	private String vendorKey;

	/**
	 * Book value
	 */
	@SerializedName("Value")
	private Double value;

	/**
	 * Adjustment for book value
	 */
	@SerializedName("Adjustment")
	private Double adjustment;

	/**
	 * Type of adjustment
	 */
	@SerializedName("AdjustmentType")
	private BookValueAdjustmentType adjustmentType;

	/**
	 * Comment describing Adjustment
	 */
	@SerializedName("AdjustmentComment")
	private String adjustmentComment;

	/**
	 * Odometer Adjustment applied to the Value
	 */
	@SerializedName("OdometerAdjustment")
	private Double odometerAdjustment;


	public RadarBookValueDC() {
    }

	public RadarVendorData getVendorData() {
		return vendorData;
	}

	/**
	 * The check relies on RadarVendorData's own equals, so an equal but separate instance leaves
	 * the stored reference in place and fires nothing.
	 */
	public void setVendorData(final RadarVendorData inVendorData) {
		final RadarVendorData oldValue = this.vendorData;
		if (!ObjectUtils.equals(oldValue, inVendorData)) {
			this.vendorData = inVendorData;
			firePropertyChange("vendorData", oldValue, inVendorData);
		}
	}

	public String getVendorKey() {
		return vendorKey;
	}

	public void setVendorKey(final String inVendorKey) {
		final String oldValue = this.vendorKey;
		if (!ObjectUtils.equals(oldValue, inVendorKey)) {
			this.vendorKey = inVendorKey;
			firePropertyChange("vendorKey", oldValue, inVendorKey);
		}
	}

	public Double getValue() {
		return value;
	}

	public void setValue(final Double inValue) {
		final Double oldValue = this.value;
		if (!ObjectUtils.equals(oldValue, inValue)) {
			this.value = inValue;
			firePropertyChange("value", oldValue, inValue);
		}
	}

	public Double getAdjustment() {
		return adjustment;
	}

	/**
	 * Double.equals decides here, so changing 0.0 to -0.0 counts as a change, while null to null
	 * does not.
	 */
	public void setAdjustment(final Double inAdjustment) {
		final Double oldValue = this.adjustment;
		if (!ObjectUtils.equals(oldValue, inAdjustment)) {
			this.adjustment = inAdjustment;
			firePropertyChange("adjustment", oldValue, inAdjustment);
		}
	}

	public BookValueAdjustmentType getAdjustmentType() {
		return adjustmentType;
	}

	public void setAdjustmentType(final BookValueAdjustmentType inAdjustmentType) {
		final BookValueAdjustmentType oldValue = this.adjustmentType;
		if (!ObjectUtils.equals(oldValue, inAdjustmentType)) {
			this.adjustmentType = inAdjustmentType;
			firePropertyChange("adjustmentType", oldValue, inAdjustmentType);
		}
	}

	public String getAdjustmentComment() {
		return adjustmentComment;
	}

	/**
	 * An equal comment string with a different identity keeps the stored instance and raises no
	 * event.
	 */
	public void setAdjustmentComment(final String inAdjustmentComment) {
		final String oldValue = this.adjustmentComment;
		if (!ObjectUtils.equals(oldValue, inAdjustmentComment)) {
			this.adjustmentComment = inAdjustmentComment;
			firePropertyChange("adjustmentComment", oldValue, inAdjustmentComment);
		}
	}

	public Double getOdometerAdjustment() {
		return odometerAdjustment;
	}

	public void setOdometerAdjustment(final Double inOdometerAdjustment) {
		final Double oldValue = this.odometerAdjustment;
		if (!ObjectUtils.equals(oldValue, inOdometerAdjustment)) {
			this.odometerAdjustment = inOdometerAdjustment;
			firePropertyChange("odometerAdjustment", oldValue, inOdometerAdjustment);
		}
	}

	@Override
	public boolean equals(final Object inObj) {
		if (this == inObj) {
			return true;
		}
		if (!(inObj instanceof RadarBookValueDC)) {
			return false;
		}
		final RadarBookValueDC that = (RadarBookValueDC) inObj;

		// Fields are compared null-safely in the order listed; when a field is added, it must also
		// go into hashCode and both parcel methods.
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(vendorData, that.vendorData);
		builder.append(vendorKey, that.vendorKey);
		builder.append(value, that.value);
		builder.append(adjustment, that.adjustment);
		builder.append(adjustmentType, that.adjustmentType);
		builder.append(adjustmentComment, that.adjustmentComment);
		builder.append(odometerAdjustment, that.odometerAdjustment);

		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds must be odd for HashCodeBuilder; the hash folds in each field as total =
		// total * 175 + field hash, starting from 1535, with null adding 0.
		final HashCodeBuilder builder = new HashCodeBuilder(1535, 175);
		builder.append(vendorData);
		builder.append(vendorKey);
		builder.append(value);
		builder.append(adjustment);
		builder.append(adjustmentType);
		builder.append(adjustmentComment);
		builder.append(odometerAdjustment);

		return builder.toHashCode();
	}

	/**
	 * Reads in the order writeToParcel writes; the class loader lets readParcelable find the
	 * vendor data class named in the parcel, and a null written there comes back as null.
	 */
	protected RadarBookValueDC(Parcel in) {
		this.setVendorData(in.<RadarVendorData>readParcelable(this.getClass().getClassLoader()));
		this.setVendorKey(in.readString());
		this.setValue((Double) in.readValue(this.getClass().getClassLoader()));
		this.setAdjustment((Double) in.readValue(this.getClass().getClassLoader()));
		// The enum sits between the two Doubles and the comment string, matching its place in
		// writeToParcel.
		this.setAdjustmentType(ParcelableHelper.<BookValueAdjustmentType>readEnum(in, BookValueAdjustmentType.class));
		this.setAdjustmentComment(in.readString());
		this.setOdometerAdjustment((Double) in.readValue(this.getClass().getClassLoader()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the class name before the contents and passes flags on to the
		// nested object.
		dest.writeParcelable(this.getVendorData(), flags);
		dest.writeString(this.getVendorKey());
		dest.writeValue(this.getValue());
		dest.writeValue(this.getAdjustment());
		ParcelableHelper.writeEnum(dest, this.getAdjustmentType());
		dest.writeString(this.getAdjustmentComment());
		// The last field written must remain the last one read by the Parcel constructor.
		dest.writeValue(this.getOdometerAdjustment());
	}
}

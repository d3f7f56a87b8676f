/*
 * Holds one pricing adjustment: a pricing type, a condition, a field id and a numeric adjustment.
 * Gson fills it from JSON by the SerializedName keys, listeners see changes through the setters,
 * and Android can copy it across a Parcel. Each setter stores a value and calls firePropertyChange
 * only when the new value differs from the current one under null-safe equality. The Parcel
 * constructor reads the four values in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimPricingAdjustmentDC extends ObservableBean implements Parcelable {
	
	/**
	 * Gson matches the key string in SerializedName, not the Java field name, so renaming the
	 * field is harmless but editing the key breaks mapping of incoming data.
	 */
	@SerializedName("PriceType")
	private PricingType priceType;
	
	@SerializedName("Condition")
	private PriceGuideCondition condition;
	
	@SerializedName("FieldId")
	private String fieldId;
	
	/**
	 * This is a boxed Double, so a missing or null JSON value stays null instead of becoming 0.0,
	 * and writeValue/readValue keeps that null through a Parcel.
	 */
	@SerializedName("Adjustment")
	private Double adjustment;
	
	
	public ManheimPricingAdjustmentDC() {
	}
	
	public PricingType getPriceType() {
		return priceType;
	}
	
	public void setPriceType(PricingType priceType) {
		PricingType oldValue = this.priceType;
		// ObjectUtils.equals treats two nulls as equal and otherwise calls equals, so setting the
		// same value again, or null over null, fires no event.
		if (!ObjectUtils.equals(oldValue, priceType)) {
			this.priceType = priceType;
			this.firePropertyChange("priceType", oldValue, priceType);
		}
	}
	
	public PriceGuideCondition getCondition() {
		return condition;
	}
	
	public void setCondition(PriceGuideCondition condition) {
		PriceGuideCondition oldValue = this.condition;
		if (!ObjectUtils.equals(oldValue, condition)) {
			this.condition = condition;
			this.firePropertyChange("condition", oldValue, condition);
		}
	}
	
	public String getFieldId() {
		return fieldId;
	}
	
	public void setFieldId(String fieldId) {
		String oldValue = this.fieldId;
		if (!ObjectUtils.equals(oldValue, fieldId)) {
			this.fieldId = fieldId;
			this.firePropertyChange("fieldId", oldValue, fieldId);
		}
	}
	
	public Double getAdjustment() {
		return adjustment;
	}
	
	public void setAdjustment(Double adjustment) {
		Double oldValue = this.adjustment;
		if (!ObjectUtils.equals(oldValue, adjustment)) {
			this.adjustment = adjustment;
			this.firePropertyChange("adjustment", oldValue, adjustment);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// An instanceof test rather than a getClass comparison lets a subclass instance equal this
		// one when the four fields match.
		if (!(o instanceof ManheimPricingAdjustmentDC)) {
			return false;
		}
		ManheimPricingAdjustmentDC bean = (ManheimPricingAdjustmentDC)o;
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(priceType, bean.priceType);
		builder.append(condition, bean.condition);
		builder.append(fieldId, bean.fieldId);
		builder.append(adjustment, bean.adjustment);
		return builder.isEquals();
	}
	
	@Override
	public int hashCode() {
		// HashCodeBuilder throws IllegalArgumentException unless both seed numbers are odd. It
		// hashes the same four fields that equals compares, which keeps equal objects at equal
		// hash codes.
		HashCodeBuilder builder = new HashCodeBuilder(1249, 373);
		builder.append(priceType);
		builder.append(condition);
		builder.append(fieldId);
		builder.append(adjustment);
		return builder.toHashCode();
	}
	
	// - Parcelable ---------------------------------------------------------------------------------
	
	protected ManheimPricingAdjustmentDC(Parcel in) {
		// Values go through the setters, so each non-null value read fires a change event from
		// inside the constructor.
		setPriceType(ParcelableHelper.readEnum(in, PricingType.class));
		setCondition(ParcelableHelper.readEnum(in, PriceGuideCondition.class));
		setFieldId(in.readString());
		// readValue returns Object, so if the read order ever drifts from writeToParcel this cast
		// throws ClassCastException instead of quietly mixing fields.
		setAdjustment((Double)in.readValue(getClass().getClassLoader()));
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeEnum(dest, getPriceType());
		ParcelableHelper.writeEnum(dest, getCondition());
		dest.writeString(getFieldId());
		dest.writeValue(getAdjustment());
	}
	
	@Override
	public int describeContents() {
		// Zero means the flattened form carries no file descriptors.
		return 0;
	}
}

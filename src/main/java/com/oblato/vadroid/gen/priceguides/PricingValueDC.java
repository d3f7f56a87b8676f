/*
 * Holds one pricing result from a price guide: price type, vehicle condition, value, minimum
 * value, odometer and historical adjustments, a selected-condition flag, error text and a
 * condition label. Gson fills it from JSON through the SerializedName keys, and Android passes it
 * between components as a Parcelable. Each setter stores a new value and calls firePropertyChange
 * only when ObjectUtils.equals reports a difference from the old value, so an unchanged value
 * raises no event. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because the parcel carries no field names. equals and hashCode cover the same nine
 * fields, so equal objects always get equal hash codes.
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

/**
 * Represents a Pricing Value from a price guide.
 *
 */
public class PricingValueDC extends ObservableBean implements Parcelable{

	/**
	 * Defines the type of price.
	 */
	@SerializedName("PriceType")
	private PricingType priceType;

    /**
     * Condition of the vehicle
     */
    @SerializedName("Condition")
    private PriceGuideCondition condition;

	/**
	 * Final value of the pricing source
	 */
	@SerializedName("Value")
	private Double value;

	/**
	 * Minimum value that can be attained by the pricing source.
	 */
	@SerializedName("MinimumValue")
	private Double minimumValue;

	/**
	 * Odometer adjustment that can be made to the Price Source Value
	 */
	@SerializedName("OdometerAdjustment")
	private Double odometerAdjustment;

	/**
	 * Historical adjustment to the value
	 */
	@SerializedName("HistoricalAdjustment")
	private Double historicalAdjustment;

	/**
	 * Whether this PriceType is for the condition that was selected when the Pricing Value was requested
	 */
	@SerializedName("SelectedCondition")
	private boolean selectedCondition;

	/**
	 * If non-empty indicates something went wrong communicating w/ the Price Guide source
	 */
	@SerializedName("Exception")
	private String exception;

	/**
	 * Label associated with the condition
	 */
	@SerializedName("ConditionLabel")
	private String conditionLabel;

	/**
	 * Leaves every reference field null and selectedCondition false; Gson can build the object
	 * through this constructor before it sets fields from JSON.
	 */
	public PricingValueDC() {
    }

	public PricingType getPriceType() {
		return priceType;
	}

	/**
	 * ObjectUtils.equals treats two nulls as equal, so setting null over null, or the same enum
	 * constant again, changes nothing and fires no event.
	 */
	public void setPriceType(final PricingType inPriceType) {
		final PricingType oldValue = this.priceType;
		if (!ObjectUtils.equals(oldValue, inPriceType)) {
			this.priceType = inPriceType;
			firePropertyChange("priceType", oldValue, inPriceType);
		}
	}

    public PriceGuideCondition getCondition() {
		return condition;
	}

	public void setCondition(final PriceGuideCondition inCondition) {
		final PriceGuideCondition oldValue = this.condition;
		if (!ObjectUtils.equals(oldValue, inCondition)) {
			this.condition = inCondition;
			firePropertyChange("condition", oldValue, inCondition);
		}
	}

	public Double getValue() {
		return value;
	}

	/**
	 * Double.equals compares bit patterns, so 0.0 and -0.0 count as different and fire a change,
	 * while two NaN values count as equal and do not.
	 */
	public void setValue(final Double inValue) {
		final Double oldValue = this.value;
		if (!ObjectUtils.equals(oldValue, inValue)) {
			this.value = inValue;
			firePropertyChange("value", oldValue, inValue);
		}
	}

	public Double getMinimumValue() {
		return minimumValue;
	}

	public void setMinimumValue(final Double inMinimumValue) {
		final Double oldValue = this.minimumValue;
		if (!ObjectUtils.equals(oldValue, inMinimumValue)) {
			this.minimumValue = inMinimumValue;
			firePropertyChange("minimumValue", oldValue, inMinimumValue);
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

	public Double getHistoricalAdjustment() {
		return historicalAdjustment;
	}

	public void setHistoricalAdjustment(final Double inHistoricalAdjustment) {
		final Double oldValue = this.historicalAdjustment;
		if (!ObjectUtils.equals(oldValue, inHistoricalAdjustment)) {
			this.historicalAdjustment = inHistoricalAdjustment;
			firePropertyChange("historicalAdjustment", oldValue, inHistoricalAdjustment);
		}
	}

	public boolean getSelectedCondition() {
		return selectedCondition;
	}

	/**
	 * Both primitives are boxed for ObjectUtils.equals, so the event fires only on a real flip,
	 * for example false to true.
	 */
	public void setSelectedCondition(final boolean inSelectedCondition) {
		final boolean oldValue = this.selectedCondition;
		if (!ObjectUtils.equals(oldValue, inSelectedCondition)) {
			this.selectedCondition = inSelectedCondition;
			firePropertyChange("selectedCondition", oldValue, inSelectedCondition);
		}
	}

	public String getException() {
		return exception;
	}

	/**
	 * Strings compare by content, so an equal but distinct String neither replaces the stored
	 * instance nor fires an event.
	 */
	public void setException(final String inException) {
		final String oldValue = this.exception;
		if (!ObjectUtils.equals(oldValue, inException)) {
			this.exception = inException;
			firePropertyChange("exception", oldValue, inException);
		}
	}

	public String getConditionLabel() {
		return conditionLabel;
	}

	public void setConditionLabel(final String inConditionLabel) {
		final String oldValue = this.conditionLabel;
		if (!ObjectUtils.equals(oldValue, inConditionLabel)) {
			this.conditionLabel = inConditionLabel;
			firePropertyChange("conditionLabel", oldValue, inConditionLabel);
		}
	}

	@Override
	public boolean equals(final Object inObj) {
		if (this == inObj) {
			return true;
		}
		// instanceof rejects null and unrelated types before the cast, so the comparison below
		// never sees a null that.
		if (!(inObj instanceof PricingValueDC)) {
			return false;
		}
		final PricingValueDC that = (PricingValueDC) inObj;

		// Each append compares one field pair null-safely and stops counting after the first
		// mismatch; this list must stay in step with the one in hashCode.
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(priceType, that.priceType);
        builder.append(condition, that.condition);
		builder.append(value, that.value);
		builder.append(minimumValue, that.minimumValue);
		builder.append(odometerAdjustment, that.odometerAdjustment);
		builder.append(historicalAdjustment, that.historicalAdjustment);
		builder.append(selectedCondition, that.selectedCondition);
		builder.append(exception, that.exception);
		builder.append(conditionLabel, that.conditionLabel);

		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder requires both numbers to be odd or its constructor throws; each append
		// computes total = total * 313 + field hash, starting from 1435, and a null field adds 0.
		final HashCodeBuilder builder = new HashCodeBuilder(1435, 313);
		builder.append(priceType);
        builder.append(condition);
		builder.append(value);
		builder.append(minimumValue);
		builder.append(odometerAdjustment);
		builder.append(historicalAdjustment);
		// For a boolean, HashCodeBuilder adds 0 when it is true and 1 when it is false.
		builder.append(selectedCondition);
		builder.append(exception);
		builder.append(conditionLabel);

		return builder.toHashCode();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; swapping any two reads would
	 * hand bytes to the wrong field. Going through the setters means every value that differs from
	 * the defaults also calls firePropertyChange while the object is being built.
	 */
	protected PricingValueDC(Parcel in) {
		this.setPriceType(ParcelableHelper.<PricingType>readEnum(in, PricingType.class));
        this.setCondition(ParcelableHelper.<PriceGuideCondition>readEnum(in, PriceGuideCondition.class));
		// readValue returns null for a Double that writeValue stored as null, so a missing amount
		// comes back as null rather than 0.
		this.setValue((Double) in.readValue(this.getClass().getClassLoader()));
		this.setMinimumValue((Double) in.readValue(this.getClass().getClassLoader()));
		this.setOdometerAdjustment((Double) in.readValue(this.getClass().getClassLoader()));
		this.setHistoricalAdjustment((Double) in.readValue(this.getClass().getClassLoader()));
		this.setSelectedCondition(ParcelableHelper.readBoolean(in));
		this.setException(in.readString());
		this.setConditionLabel(in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order mirrors the Parcel constructor: two enums, four Doubles through writeValue
		// (which records a type tag, so null survives), the boolean, then two strings.
		ParcelableHelper.writeEnum(dest, this.getPriceType());
        ParcelableHelper.writeEnum(dest, this.getCondition());
		dest.writeValue(this.getValue());
		dest.writeValue(this.getMinimumValue());
		dest.writeValue(this.getOdometerAdjustment());
		dest.writeValue(this.getHistoricalAdjustment());
		ParcelableHelper.writeBoolean(dest, this.getSelectedCondition());
		dest.writeString(this.getException());
		dest.writeString(this.getConditionLabel());
	}
}

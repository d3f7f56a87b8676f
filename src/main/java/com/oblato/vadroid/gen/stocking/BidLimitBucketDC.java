/*
 * Groups three nullable Double amounts and a nullable Integer odometer into an observable,
 * parcelable bean filled by Gson. Setters store and fire a change only when the null-safe
 * comparison sees a new value. equals, hashCode and the Parcel methods all handle fields in one
 * order: askPrice, odometer, reconCost, targetPrice. This differs from the order in which the
 * fields are declared.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BidLimitBucketDC extends ObservableBean implements Parcelable {

    /**
     * These are boxed, so each amount can be null when the JSON omits it.
     */
    @SerializedName("ReconCost")
    private Double reconCost;

    @SerializedName("TargetPrice")
    private Double targetPrice;

    @SerializedName("AskPrice")
    private Double askPrice;

    @SerializedName("Odometer")
    private Integer odometer;

    public BidLimitBucketDC() {
        super();
    }

    public Double getReconCost() {
        return this.reconCost;
    }

    public void setReconCost(final Double reconCost) {
        final Double oldValue = this.reconCost;
        // Double.equals compares bit patterns, so NaN equals NaN here and fires nothing. Moving
        // from 0.0 to -0.0 counts as a change and fires.
        if (!ObjectUtils.equals(oldValue, reconCost)) {
            this.reconCost = reconCost;
            firePropertyChange("reconCost", oldValue, reconCost);
        }
    }

    public Double getTargetPrice() {
        return this.targetPrice;
    }

    public void setTargetPrice(final Double targetPrice) {
        final Double oldValue = this.targetPrice;
        if (!ObjectUtils.equals(oldValue, targetPrice)) {
            this.targetPrice = targetPrice;
            firePropertyChange("targetPrice", oldValue, targetPrice);
        }
    }

    public Double getAskPrice() {
        return this.askPrice;
    }

    public void setAskPrice(final Double askPrice) {
        final Double oldValue = this.askPrice;
        if (!ObjectUtils.equals(oldValue, askPrice)) {
            this.askPrice = askPrice;
            firePropertyChange("askPrice", oldValue, askPrice);
        }
    }

    public Integer getOdometer() {
        return this.odometer;
    }

    public void setOdometer(final Integer odometer) {
        final Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    /**
     * EqualsBuilder compares boxed values with their own equals. For example, two buckets with
     * askPrice 0.0 and -0.0 are unequal even though the numbers compare equal with ==.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BidLimitBucketDC)) {
            return false;
        }
        final BidLimitBucketDC rhs = (BidLimitBucketDC) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.askPrice, rhs.askPrice);
        equalsBuilder.append(this.odometer, rhs.odometer);
        equalsBuilder.append(this.reconCost, rhs.reconCost);
        equalsBuilder.append(this.targetPrice, rhs.targetPrice);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. It appends the same four fields equals
        // compares, in the same order, so equal instances hash alike.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1715, 1499);
        hashCodeBuilder.append(this.askPrice);
        hashCodeBuilder.append(this.odometer);
        hashCodeBuilder.append(this.reconCost);
        hashCodeBuilder.append(this.targetPrice);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * The read order must match writeToParcel exactly. If odometer were read third, for example,
     * the slot holding reconCost would be cast to Integer and throw ClassCastException.
     */
    protected BidLimitBucketDC(Parcel in) {
        super();
        setAskPrice((Double) in.readValue(getClass().getClassLoader()));
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setReconCost((Double) in.readValue(getClass().getClassLoader()));
        setTargetPrice((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so null amounts are written and later read
        // back as null.
        dest.writeValue(getAskPrice());
        dest.writeValue(getOdometer());
        dest.writeValue(getReconCost());
        dest.writeValue(getTargetPrice());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

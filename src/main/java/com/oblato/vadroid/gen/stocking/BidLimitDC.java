/*
 * Bundles the bid-limit parameters as an observable, parcelable bean filled by Gson. There are
 * five nullable Double amounts and three nested BidLimitBucket objects: low, mid and high. Each
 * setter stores a value and calls firePropertyChange only when ObjectUtils.equals reports a
 * difference. For the bucket fields, that difference is decided by BidLimitBucket's own equals.
 * equals and hashCode cover all eight fields. The Parcel constructor and writeToParcel carry the
 * five amounts first, through writeValue and readValue, then the three buckets, through
 * writeParcelable and readParcelable, in one shared order.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.BidLimitBucket;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BidLimitDC extends ObservableBean implements Parcelable {

    /**
     * Nullable Double, so a missing JSON key leaves null instead of 0.0.
     */
    @SerializedName("TargetPercentOfMarket")
    private Double targetPercentOfMarket;

    @SerializedName("OverridePercentOfMarket")
    private Double overridePercentOfMarket;

    @SerializedName("TargetProfit")
    private Double targetProfit;

    @SerializedName("DealerPac")
    private Double dealerPac;

    @SerializedName("TransportationCost")
    private Double transportationCost;

    /**
     * The three bucket fields hold nested objects that Gson builds from the JSON keys named here.
     * Each one can be null when its key is absent.
     */
    @SerializedName("LowBidLimitBucket")
    private BidLimitBucket lowBidLimitBucket;

    @SerializedName("MidBidLimitBucket")
    private BidLimitBucket midBidLimitBucket;

    @SerializedName("HighBidLimitBucket")
    private BidLimitBucket highBidLimitBucket;

    public BidLimitDC() {
        super();
    }

    public Double getTargetPercentOfMarket() {
        return this.targetPercentOfMarket;
    }

    public void setTargetPercentOfMarket(final Double targetPercentOfMarket) {
        final Double oldValue = this.targetPercentOfMarket;
        if (!ObjectUtils.equals(oldValue, targetPercentOfMarket)) {
            this.targetPercentOfMarket = targetPercentOfMarket;
            firePropertyChange("targetPercentOfMarket", oldValue, targetPercentOfMarket);
        }
    }

    public Double getOverridePercentOfMarket() {
        return this.overridePercentOfMarket;
    }

    public void setOverridePercentOfMarket(final Double overridePercentOfMarket) {
        final Double oldValue = this.overridePercentOfMarket;
        if (!ObjectUtils.equals(oldValue, overridePercentOfMarket)) {
            this.overridePercentOfMarket = overridePercentOfMarket;
            firePropertyChange("overridePercentOfMarket", oldValue, overridePercentOfMarket);
        }
    }

    public Double getTargetProfit() {
        return this.targetProfit;
    }

    public void setTargetProfit(final Double targetProfit) {
        final Double oldValue = this.targetProfit;
        if (!ObjectUtils.equals(oldValue, targetProfit)) {
            this.targetProfit = targetProfit;
            firePropertyChange("targetProfit", oldValue, targetProfit);
        }
    }

    public Double getDealerPac() {
        return this.dealerPac;
    }

    public void setDealerPac(final Double dealerPac) {
        final Double oldValue = this.dealerPac;
        if (!ObjectUtils.equals(oldValue, dealerPac)) {
            this.dealerPac = dealerPac;
            firePropertyChange("dealerPac", oldValue, dealerPac);
        }
    }

    public Double getTransportationCost() {
        return this.transportationCost;
    }

    public void setTransportationCost(final Double transportationCost) {
        final Double oldValue = this.transportationCost;
        if (!ObjectUtils.equals(oldValue, transportationCost)) {
            this.transportationCost = transportationCost;
            firePropertyChange("transportationCost", oldValue, transportationCost);
        }
    }

    public BidLimitBucket getLowBidLimitBucket() {
        return this.lowBidLimitBucket;
    }

    /**
     * The comparison delegates to BidLimitBucket.equals when the old value is non-null. A bucket
     * that equals the current one is not stored and fires nothing, even if it is a different
     * instance.
     */
    public void setLowBidLimitBucket(final BidLimitBucket lowBidLimitBucket) {
        final BidLimitBucket oldValue = this.lowBidLimitBucket;
        if (!ObjectUtils.equals(oldValue, lowBidLimitBucket)) {
            this.lowBidLimitBucket = lowBidLimitBucket;
            firePropertyChange("lowBidLimitBucket", oldValue, lowBidLimitBucket);
        }
    }

    public BidLimitBucket getMidBidLimitBucket() {
        return this.midBidLimitBucket;
    }

    public void setMidBidLimitBucket(final BidLimitBucket midBidLimitBucket) {
        final BidLimitBucket oldValue = this.midBidLimitBucket;
        if (!ObjectUtils.equals(oldValue, midBidLimitBucket)) {
            this.midBidLimitBucket = midBidLimitBucket;
            firePropertyChange("midBidLimitBucket", oldValue, midBidLimitBucket);
        }
    }

    public BidLimitBucket getHighBidLimitBucket() {
        return this.highBidLimitBucket;
    }

    public void setHighBidLimitBucket(final BidLimitBucket highBidLimitBucket) {
        final BidLimitBucket oldValue = this.highBidLimitBucket;
        if (!ObjectUtils.equals(oldValue, highBidLimitBucket)) {
            this.highBidLimitBucket = highBidLimitBucket;
            firePropertyChange("highBidLimitBucket", oldValue, highBidLimitBucket);
        }
    }

    /**
     * All eight fields must match, with the nested buckets compared by their own equals. For
     * example, two limits with the same five amounts but different high buckets are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BidLimitDC)) {
            return false;
        }
        final BidLimitDC rhs = (BidLimitDC) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.targetPercentOfMarket, rhs.targetPercentOfMarket);
        equalsBuilder.append(this.overridePercentOfMarket, rhs.overridePercentOfMarket);
        equalsBuilder.append(this.targetProfit, rhs.targetProfit);
        equalsBuilder.append(this.dealerPac, rhs.dealerPac);
        equalsBuilder.append(this.transportationCost, rhs.transportationCost);
        equalsBuilder.append(this.lowBidLimitBucket, rhs.lowBidLimitBucket);
        equalsBuilder.append(this.midBidLimitBucket, rhs.midBidLimitBucket);
        equalsBuilder.append(this.highBidLimitBucket, rhs.highBidLimitBucket);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. The eight appends mirror the fields
        // equals compares. A field added to one method without the other would let equal objects
        // hash differently.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(143, 341);
        hashCodeBuilder.append(this.targetPercentOfMarket);
        hashCodeBuilder.append(this.overridePercentOfMarket);
        hashCodeBuilder.append(this.targetProfit);
        hashCodeBuilder.append(this.dealerPac);
        hashCodeBuilder.append(this.transportationCost);
        hashCodeBuilder.append(this.lowBidLimitBucket);
        hashCodeBuilder.append(this.midBidLimitBucket);
        hashCodeBuilder.append(this.highBidLimitBucket);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Reads the five amounts, then the low, mid and high buckets, which is exactly the order
     * writeToParcel uses. Swapping any two reads would put one field's value into another;
     * swapping an amount with a bucket would fail the cast. Every non-null value fires a change
     * event during construction, because each field starts null.
     */
    protected BidLimitDC(Parcel in) {
        super();
        setTargetPercentOfMarket((Double) in.readValue(getClass().getClassLoader()));
        setOverridePercentOfMarket((Double) in.readValue(getClass().getClassLoader()));
        setTargetProfit((Double) in.readValue(getClass().getClassLoader()));
        setDealerPac((Double) in.readValue(getClass().getClassLoader()));
        setTransportationCost((Double) in.readValue(getClass().getClassLoader()));
        // readParcelable uses this class's loader to rebuild the nested object, and it returns
        // null when a null bucket was written. The cast assumes the written object is a
        // BidLimitBucket.
        setLowBidLimitBucket((BidLimitBucket)in.readParcelable(getClass().getClassLoader()));
        setMidBidLimitBucket((BidLimitBucket)in.readParcelable(getClass().getClassLoader()));
        setHighBidLimitBucket((BidLimitBucket)in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The amounts go through writeValue, whose type tag keeps nulls intact.
        dest.writeValue(getTargetPercentOfMarket());
        dest.writeValue(getOverridePercentOfMarket());
        dest.writeValue(getTargetProfit());
        dest.writeValue(getDealerPac());
        dest.writeValue(getTransportationCost());
        // writeParcelable records the bucket's class ahead of its contents and writes a null
        // marker when the bucket is null. The same flags are passed through to the nested write.
        dest.writeParcelable(getLowBidLimitBucket(), flags);
        dest.writeParcelable(getMidBidLimitBucket(), flags);
        dest.writeParcelable(getHighBidLimitBucket(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds five nullable yes/no flags (asking price, transport cost, recon cost, max bid and
 * projected profit), bound to JSON keys by Gson and flattened into Android Parcels. Each setter
 * compares the new value with the old one and calls firePropertyChange from ObservableBean only
 * when they differ. equals and hashCode cover exactly these five fields. The Parcel constructor
 * reads them back in the same order that writeToParcel writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FinancialFeedbackDC

        extends ObservableBean
        implements Parcelable {

    /**
     * Boolean rather than boolean, so a key missing from the JSON leaves the flag null, a third
     * state distinct from FALSE.
     */
    @SerializedName("AskingPrice")
    private Boolean askingPrice;
    @SerializedName("TransportCost")
    private Boolean transportCost;
    @SerializedName("ReconCost")
    private Boolean reconCost;
    @SerializedName("MaxBid")
    private Boolean maxBid;
    @SerializedName("ProjectedProfit")
    private Boolean projectedProfit;

    public FinancialFeedbackDC() {
    }

    public Boolean getAskingPrice() {
        return askingPrice;
    }

    public void setAskingPrice(Boolean askingPrice) {

        Boolean oldValue = this.askingPrice;
        // ObjectUtils.equals is null-safe: null to null counts as equal and fires nothing, while
        // null to FALSE counts as a change whose old value is null.
        if (ObjectUtils.equals(oldValue, askingPrice) == false) {

            this.askingPrice = askingPrice;
            // The field is assigned before the event fires, so a listener that calls
            // getAskingPrice already sees the new value.
            firePropertyChange("askingPrice", oldValue, askingPrice);
        }
    }

    public Boolean getTransportCost() {
        return transportCost;
    }

    public void setTransportCost(Boolean transportCost) {

        Boolean oldValue = this.transportCost;
        if (ObjectUtils.equals(oldValue, transportCost) == false) {

            this.transportCost = transportCost;
            firePropertyChange("transportCost", oldValue, transportCost);
        }
    }

    public Boolean getReconCost() {
        return reconCost;
    }

    public void setReconCost(Boolean reconCost) {

        Boolean oldValue = this.reconCost;
        if (ObjectUtils.equals(oldValue, reconCost) == false) {

            this.reconCost = reconCost;
            firePropertyChange("reconCost", oldValue, reconCost);
        }
    }

    public Boolean getMaxBid() {
        return maxBid;
    }

    public void setMaxBid(Boolean maxBid) {

        Boolean oldValue = this.maxBid;
        if (ObjectUtils.equals(oldValue, maxBid) == false) {

            this.maxBid = maxBid;
            firePropertyChange("maxBid", oldValue, maxBid);
        }
    }

    public Boolean getProjectedProfit() {
        return projectedProfit;
    }

    public void setProjectedProfit(Boolean projectedProfit) {

        Boolean oldValue = this.projectedProfit;
        if (ObjectUtils.equals(oldValue, projectedProfit) == false) {

            this.projectedProfit = projectedProfit;
            firePropertyChange("projectedProfit", oldValue, projectedProfit);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof FinancialFeedbackDC) == false) {
            return false;
        }
        FinancialFeedbackDC rhs = ((FinancialFeedbackDC) other);
        // Fields are compared directly with equals per pair, so a null flag matches only another
        // null: askingPrice null and askingPrice FALSE make two objects unequal.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.askingPrice, rhs.askingPrice);
        builder.append(this.transportCost, rhs.transportCost);
        builder.append(this.reconCost, rhs.reconCost);
        builder.append(this.maxBid, rhs.maxBid);
        builder.append(this.projectedProfit, rhs.projectedProfit);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder throws IllegalArgumentException for an even or zero seed or multiplier,
        // so both numbers must stay odd. The fields appended here must be the same ones compared
        // in equals.
        HashCodeBuilder builder = new HashCodeBuilder(7, 609);
        builder.append(this.askingPrice);
        builder.append(this.transportCost);
        builder.append(this.reconCost);
        builder.append(this.maxBid);
        builder.append(this.projectedProfit);
        return builder.toHashCode();
    }

    /**
     * Initialize a newly created <tt>FinancialFeedbackDC</tt> from a <tt>Parcel</tt> object.
     *
     * @param in The <tt>Parcel</tt> object containing all of the information necessary for re-creating this
     *           <tt>FinancialFeedbackDC</tt> object.
     */
    protected FinancialFeedbackDC(Parcel in) {

        // Reads must follow the order of writeToParcel exactly, since swapping two lines would
        // hand one flag the other's value without any error. Going through the setters on a fresh
        // object fires a change for each flag that arrives non-null.
        this.setAskingPrice(ParcelableHelper.readBoolean(in));
        this.setTransportCost(ParcelableHelper.readBoolean(in));
        this.setReconCost(ParcelableHelper.readBoolean(in));
        this.setMaxBid(ParcelableHelper.readBoolean(in));
        this.setProjectedProfit(ParcelableHelper.readBoolean(in));
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order defines the Parcel layout, which the Parcel constructor reads field by
        // field. A new field must go at the same position in both methods.
        ParcelableHelper.writeBoolean(dest, this.getAskingPrice());
        ParcelableHelper.writeBoolean(dest, this.getTransportCost());
        ParcelableHelper.writeBoolean(dest, this.getReconCost());
        ParcelableHelper.writeBoolean(dest, this.getMaxBid());
        ParcelableHelper.writeBoolean(dest, this.getProjectedProfit());
    }
}

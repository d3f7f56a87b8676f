/*
 * Carries a set of pricing figures: book values and estimates, bid limit, transport, recon and
 * other costs, profit objective and projection, current bid, buy-now price and a wholesale
 * transaction type. Gson fills it from JSON, and it travels between Android components as a
 * Parcel. Each setter stores the value and calls firePropertyChange only when ObjectUtils.equals
 * finds it differs from the old one. No figure is derived here: totalCosts and projectedProfit are
 * stored exactly as given, never computed from the other fields. equals and hashCode cover all
 * fifteen fields, and the Parcel constructor must read them in the exact order writeToParcel
 * writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.OtherCost;
import com.oblato.vadroid.model.omni.WholesaleTransactionType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FinancialsDC

        extends ObservableBean
        implements Parcelable {

    /**
     * Wrapper Double, so a figure missing from the JSON stays null rather than reading as 0.0.
     */
    @SerializedName("BidLimit")
    private Double bidLimit;
    @SerializedName("RetailBookValue")
    private Double retailBookValue;
    @SerializedName("RetailEstimate")
    private Double retailEstimate;
    @SerializedName("WholesaleBookValue")
    private Double wholesaleBookValue;
    @SerializedName("WholesaleEstimate")
    private Double wholesaleEstimate;
    @SerializedName("TransportCost")
    private Double transportCost;
    @SerializedName("ReconCost")
    private Double reconCost;
    /**
     * Holds whichever list instance was set, with no copy made, so anyone holding the same
     * reference sees later changes to its contents.
     */
    @SerializedName("OtherCosts")
    private List<OtherCost> otherCosts;
    @SerializedName("ProfitObjective")
    private Double profitObjective;
    @SerializedName("ProjectedProfit")
    private Double projectedProfit;
    /**
     * The only primitive field here: a missing JSON key leaves it false, and it can never be null.
     */
    @SerializedName("ProjectedProfitUsedCurrentBid")
    private boolean projectedProfitUsedCurrentBid;
    /**
     * currentBid and buyNowPrice are Integers while the other amounts are Doubles. The casts in
     * the Parcel constructor must keep matching these types.
     */
    @SerializedName("CurrentBid")
    private Integer currentBid;
    @SerializedName("TotalCosts")
    private Double totalCosts;
    @SerializedName("BuyNowPrice")
    private Integer buyNowPrice;
    @SerializedName("WholesaleTransaction")
    private WholesaleTransactionType wholesaleTransaction;

    public FinancialsDC() {
    }

    public Double getBidLimit() {
        return bidLimit;
    }

    public void setBidLimit(Double bidLimit) {

        Double oldValue = this.bidLimit;
        // Double equality compares bit patterns. Replacing 0.0 with -0.0 therefore counts as a
        // change and fires an event, while replacing NaN with NaN does not.
        if (ObjectUtils.equals(oldValue, bidLimit) == false) {

            this.bidLimit = bidLimit;
            firePropertyChange("bidLimit", oldValue, bidLimit);
        }
    }

    public Double getRetailBookValue() {
        return retailBookValue;
    }

    public void setRetailBookValue(Double retailBookValue) {

        Double oldValue = this.retailBookValue;
        if (ObjectUtils.equals(oldValue, retailBookValue) == false) {

            this.retailBookValue = retailBookValue;
            firePropertyChange("retailBookValue", oldValue, retailBookValue);
        }
    }

    public Double getRetailEstimate() {
        return retailEstimate;
    }

    public void setRetailEstimate(Double retailEstimate) {

        Double oldValue = this.retailEstimate;
        if (ObjectUtils.equals(oldValue, retailEstimate) == false) {

            this.retailEstimate = retailEstimate;
            firePropertyChange("retailEstimate", oldValue, retailEstimate);
        }
    }

    public Double getWholesaleBookValue() {
        return wholesaleBookValue;
    }

    public void setWholesaleBookValue(Double wholesaleBookValue) {

        Double oldValue = this.wholesaleBookValue;
        if (ObjectUtils.equals(oldValue, wholesaleBookValue) == false) {

            this.wholesaleBookValue = wholesaleBookValue;
            firePropertyChange("wholesaleBookValue", oldValue, wholesaleBookValue);
        }
    }

    public Double getWholesaleEstimate() {
        return wholesaleEstimate;
    }

    public void setWholesaleEstimate(Double wholesaleEstimate) {

        Double oldValue = this.wholesaleEstimate;
        if (ObjectUtils.equals(oldValue, wholesaleEstimate) == false) {

            this.wholesaleEstimate = wholesaleEstimate;
            firePropertyChange("wholesaleEstimate", oldValue, wholesaleEstimate);
        }
    }

    public Double getTransportCost() {
        return transportCost;
    }

    public void setTransportCost(Double transportCost) {

        Double oldValue = this.transportCost;
        if (ObjectUtils.equals(oldValue, transportCost) == false) {

            this.transportCost = transportCost;
            firePropertyChange("transportCost", oldValue, transportCost);
        }
    }

    public Double getReconCost() {
        return reconCost;
    }

    public void setReconCost(Double reconCost) {

        Double oldValue = this.reconCost;
        if (ObjectUtils.equals(oldValue, reconCost) == false) {

            this.reconCost = reconCost;
            firePropertyChange("reconCost", oldValue, reconCost);
        }
    }

    public List<OtherCost> getOtherCosts() {
        return otherCosts;
    }

    public void setOtherCosts(List<OtherCost> otherCosts) {

        List<OtherCost> oldValue = this.otherCosts;
        // List equality checks element by element in order. If the held list is mutated in place
        // and the same instance is passed back, it is compared with itself, shows no difference,
        // and nothing fires.
        if (ObjectUtils.equals(oldValue, otherCosts) == false) {

            this.otherCosts = otherCosts;
            firePropertyChange("otherCosts", oldValue, otherCosts);
        }
    }

    public Double getProfitObjective() {
        return profitObjective;
    }

    public void setProfitObjective(Double profitObjective) {

        Double oldValue = this.profitObjective;
        if (ObjectUtils.equals(oldValue, profitObjective) == false) {

            this.profitObjective = profitObjective;
            firePropertyChange("profitObjective", oldValue, profitObjective);
        }
    }

    public Double getProjectedProfit() {
        return projectedProfit;
    }

    public void setProjectedProfit(Double projectedProfit) {

        Double oldValue = this.projectedProfit;
        if (ObjectUtils.equals(oldValue, projectedProfit) == false) {

            this.projectedProfit = projectedProfit;
            firePropertyChange("projectedProfit", oldValue, projectedProfit);
        }
    }

    public boolean getProjectedProfitUsedCurrentBid() {
        return projectedProfitUsedCurrentBid;
    }

    public void setProjectedProfitUsedCurrentBid(boolean projectedProfitUsedCurrentBid) {

        boolean oldValue = this.projectedProfitUsedCurrentBid;
        // The primitives are boxed for the null-safe comparison. Since neither side can be null,
        // this reduces to a plain old-versus-new check.
        if (ObjectUtils.equals(oldValue, projectedProfitUsedCurrentBid) == false) {

            this.projectedProfitUsedCurrentBid = projectedProfitUsedCurrentBid;
            firePropertyChange("projectedProfitUsedCurrentBid", oldValue, projectedProfitUsedCurrentBid);
        }
    }

    public Integer getCurrentBid() {
        return currentBid;
    }

    public void setCurrentBid(Integer currentBid) {

        Integer oldValue = this.currentBid;
        if (ObjectUtils.equals(oldValue, currentBid) == false) {

            this.currentBid = currentBid;
            firePropertyChange("currentBid", oldValue, currentBid);
        }
    }

    public Double getTotalCosts() {
        return totalCosts;
    }

    public void setTotalCosts(Double totalCosts) {

        Double oldValue = this.totalCosts;
        if (ObjectUtils.equals(oldValue, totalCosts) == false) {

            this.totalCosts = totalCosts;
            // totalCosts changes only through this setter. Setting transportCost, reconCost or
            // otherCosts never updates it.
            firePropertyChange("totalCosts", oldValue, totalCosts);
        }
    }

    public Integer getBuyNowPrice() {
        return buyNowPrice;
    }

    public void setBuyNowPrice(Integer buyNowPrice) {

        Integer oldValue = this.buyNowPrice;
        if (ObjectUtils.equals(oldValue, buyNowPrice) == false) {

            this.buyNowPrice = buyNowPrice;
            firePropertyChange("buyNowPrice", oldValue, buyNowPrice);
        }
    }

    public WholesaleTransactionType getWholesaleTransaction() {
        return wholesaleTransaction;
    }

    public void setWholesaleTransaction(WholesaleTransactionType wholesaleTransaction) {

        WholesaleTransactionType oldValue = this.wholesaleTransaction;
        if (ObjectUtils.equals(oldValue, wholesaleTransaction) == false) {

            this.wholesaleTransaction = wholesaleTransaction;
            firePropertyChange("wholesaleTransaction", oldValue, wholesaleTransaction);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof FinancialsDC) == false) {
            return false;
        }
        FinancialsDC rhs = ((FinancialsDC) other);
        // otherCosts is compared with List equality, so the same costs in a different order make
        // two objects unequal.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.bidLimit, rhs.bidLimit);
        builder.append(this.retailBookValue, rhs.retailBookValue);
        builder.append(this.retailEstimate, rhs.retailEstimate);
        builder.append(this.wholesaleBookValue, rhs.wholesaleBookValue);
        builder.append(this.wholesaleEstimate, rhs.wholesaleEstimate);
        builder.append(this.transportCost, rhs.transportCost);
        builder.append(this.reconCost, rhs.reconCost);
        builder.append(this.otherCosts, rhs.otherCosts);
        builder.append(this.profitObjective, rhs.profitObjective);
        builder.append(this.projectedProfit, rhs.projectedProfit);
        builder.append(this.projectedProfitUsedCurrentBid, rhs.projectedProfitUsedCurrentBid);
        builder.append(this.currentBid, rhs.currentBid);
        builder.append(this.totalCosts, rhs.totalCosts);
        builder.append(this.buyNowPrice, rhs.buyNowPrice);
        builder.append(this.wholesaleTransaction, rhs.wholesaleTransaction);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constructor numbers must be odd and non-zero, or HashCodeBuilder throws
        // IllegalArgumentException. Every field appended here must also be compared in equals, so
        // equal objects hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(1545, 593);
        builder.append(this.bidLimit);
        builder.append(this.retailBookValue);
        builder.append(this.retailEstimate);
        builder.append(this.wholesaleBookValue);
        builder.append(this.wholesaleEstimate);
        builder.append(this.transportCost);
        builder.append(this.reconCost);
        builder.append(this.otherCosts);
        builder.append(this.profitObjective);
        builder.append(this.projectedProfit);
        builder.append(this.projectedProfitUsedCurrentBid);
        builder.append(this.currentBid);
        builder.append(this.totalCosts);
        builder.append(this.buyNowPrice);
        builder.append(this.wholesaleTransaction);
        return builder.toHashCode();
    }

    /**
     * Initialize a newly created <tt>FinancialsDC</tt> from a <tt>Parcel</tt> object.
     *
     * @param in The <tt>Parcel</tt> object containing all of the information necessary for re-creating this
     *           <tt>FinancialsDC</tt> object.
     */
    protected FinancialsDC(Parcel in) {

        // Each readValue returns the typed value that writeValue stored at that position, null
        // included. The cast must match that type: reading an Integer slot into a Double cast
        // throws ClassCastException.
        this.setBidLimit((Double) in.readValue(getClass().getClassLoader()));
        this.setRetailBookValue((Double) in.readValue(getClass().getClassLoader()));
        this.setRetailEstimate((Double) in.readValue(getClass().getClassLoader()));
        this.setWholesaleBookValue((Double) in.readValue(getClass().getClassLoader()));
        this.setWholesaleEstimate((Double) in.readValue(getClass().getClassLoader()));
        this.setTransportCost((Double) in.readValue(getClass().getClassLoader()));
        this.setReconCost((Double) in.readValue(getClass().getClassLoader()));
        // The list sits between reconCost and profitObjective because that is where writeToParcel
        // puts it. Moving either call alone shifts every later field.
        this.setOtherCosts(ParcelableHelper.readList(getClass().getClassLoader(), in, OtherCost.class));
        this.setProfitObjective((Double) in.readValue(getClass().getClassLoader()));
        this.setProjectedProfit((Double) in.readValue(getClass().getClassLoader()));
        // Calling setters on a freshly built object fires a change for every value that differs
        // from its default (null for wrappers, false for the primitive) while construction is
        // still running.
        this.setProjectedProfitUsedCurrentBid(ParcelableHelper.readBoolean(in));
        this.setCurrentBid((Integer) in.readValue(getClass().getClassLoader()));
        this.setTotalCosts((Double) in.readValue(getClass().getClassLoader()));
        this.setBuyNowPrice((Integer) in.readValue(getClass().getClassLoader()));
        // The last read mirrors the last write. Any new field must be added at the same position
        // here and in writeToParcel.
        this.setWholesaleTransaction(ParcelableHelper.readEnum(in, WholesaleTransactionType.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue stores a type tag before each value, which is why a null figure survives the
        // round trip and readValue hands back an Integer or Double as written.
        dest.writeValue(this.getBidLimit());
        dest.writeValue(this.getRetailBookValue());
        dest.writeValue(this.getRetailEstimate());
        dest.writeValue(this.getWholesaleBookValue());
        dest.writeValue(this.getWholesaleEstimate());
        dest.writeValue(this.getTransportCost());
        dest.writeValue(this.getReconCost());
        // The list, boolean and enum go through ParcelableHelper, while the rest use writeValue.
        // Each of these calls still occupies a fixed slot in the sequence.
        ParcelableHelper.writeList(dest, this.getOtherCosts());
        dest.writeValue(this.getProfitObjective());
        dest.writeValue(this.getProjectedProfit());
        ParcelableHelper.writeBoolean(dest, this.getProjectedProfitUsedCurrentBid());
        dest.writeValue(this.getCurrentBid());
        dest.writeValue(this.getTotalCosts());
        dest.writeValue(this.getBuyNowPrice());
        ParcelableHelper.writeEnum(dest, this.getWholesaleTransaction());
    }
}

/*
 * Holds five per-source auction summaries, keyed Market, VNet, Auction, TIM and Total, which Gson
 * fills from JSON by their SerializedName keys and which Android can pass between components as a
 * Parcelable. Each setter stores a value only when it differs by equals from the current one, then
 * reports the old and new values through the inherited firePropertyChange, so observers hear only
 * real changes. The Parcel constructor reads the five fields in exactly the order writeToParcel
 * writes them. equals and hashCode cover the same five fields, so equal objects hash alike.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.AuctionProviderSummary;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationAuctionDataSummaryDC extends ObservableBean implements Parcelable {

    /**
     * Any summary is null when the JSON lacks its key. A null survives parceling because
     * writeParcelable writes a null marker and readParcelable returns null for it.
     */
    @SerializedName("Market")
    private AuctionProviderSummary market;

    @SerializedName("VNet")
    private AuctionProviderSummary vNet;

    @SerializedName("Auction")
    private AuctionProviderSummary auction;

    @SerializedName("TIM")
    private AuctionProviderSummary tIM;

    @SerializedName("Total")
    private AuctionProviderSummary total;

    public RecommendationAuctionDataSummaryDC() {
    }

    public AuctionProviderSummary getMarket() {
        return this.market;
    }

    public void setMarket(AuctionProviderSummary market) {
        // The old value is captured before assignment so the change event can carry both values.
        // When the two are equal, including both null, nothing is stored and no event fires, so an
        // equal but distinct instance does not replace the one held.
        AuctionProviderSummary tempVar = this.market;
        if (!ObjectUtils.equals(tempVar, market)) {
            this.market = market;

            firePropertyChange("market", tempVar, market);
        }
    }

    public AuctionProviderSummary getVNet() {
        return this.vNet;
    }

    public void setVNet(AuctionProviderSummary vNet) {
        AuctionProviderSummary tempVar = this.vNet;
        if (!ObjectUtils.equals(tempVar, vNet)) {
            this.vNet = vNet;

            firePropertyChange("vNet", tempVar, vNet);
        }
    }

    public AuctionProviderSummary getAuction() {
        return this.auction;
    }

    public void setAuction(AuctionProviderSummary auction) {
        AuctionProviderSummary tempVar = this.auction;
        if (!ObjectUtils.equals(tempVar, auction)) {
            this.auction = auction;

            firePropertyChange("auction", tempVar, auction);
        }
    }

    public AuctionProviderSummary getTIM() {
        return this.tIM;
    }

    public void setTIM(AuctionProviderSummary tIM) {
        AuctionProviderSummary tempVar = this.tIM;
        if (!ObjectUtils.equals(tempVar, tIM)) {
            this.tIM = tIM;

            // Listeners receive the property name tim here, all lower case, while the field is
            // spelled tIM.
            firePropertyChange("tim", tempVar, tIM);
        }
    }

    public AuctionProviderSummary getTotal() {
        return this.total;
    }

    public void setTotal(AuctionProviderSummary total) {
        AuctionProviderSummary tempVar = this.total;
        if (!ObjectUtils.equals(tempVar, total)) {
            this.total = total;

            firePropertyChange("total", tempVar, total);
        }
    }

    @Override
    public boolean equals(Object obj) {
        RecommendationAuctionDataSummaryDC rhs;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationAuctionDataSummaryDC)) {
            return false;
        }
        rhs = (RecommendationAuctionDataSummaryDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(market, rhs.market);
        eb.append(vNet, rhs.vNet);
        eb.append(auction, rhs.auction);
        eb.append(tIM, rhs.tIM);
        eb.append(total, rhs.total);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder throws IllegalArgumentException for an even or zero seed or multiplier,
        // so both constants must stay odd. Each append multiplies the running total by 1079 and
        // adds the field's hash, and a null adds nothing. An all-null summary therefore hashes to
        // 1781 times 1079 to the fifth, wrapped to int.
        int initialNonZeroOddNumber = 1781;
        int multiplierNonZeroOddNumber = 1079;
        HashCodeBuilder hc = new HashCodeBuilder(initialNonZeroOddNumber, multiplierNonZeroOddNumber);

        hc.append(market);
        hc.append(vNet);
        hc.append(auction);
        hc.append(tIM);
        hc.append(total);
        return hc.toHashCode();
    }

    protected RecommendationAuctionDataSummaryDC(Parcel in) {
        super();
        // This class's loader lets readParcelable find the summary class. Going through the
        // setters fires one change event per non-null field, because each field starts null.
        setMarket((AuctionProviderSummary) in.readParcelable(getClass().getClassLoader()));
        setVNet((AuctionProviderSummary) in.readParcelable(getClass().getClassLoader()));
        setAuction((AuctionProviderSummary) in.readParcelable(getClass().getClassLoader()));
        setTIM((AuctionProviderSummary) in.readParcelable(getClass().getClassLoader()));
        setTotal((AuctionProviderSummary) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Reordering either side makes the reader
        // assign summaries to the wrong fields.
        dest.writeParcelable(this.getMarket(), flags);
        dest.writeParcelable(this.getVNet(), flags);
        dest.writeParcelable(this.getAuction(), flags);
        dest.writeParcelable(this.getTIM(), flags);
        dest.writeParcelable(this.getTotal(), flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled content holds no file descriptors.
        return 0;
    }
}

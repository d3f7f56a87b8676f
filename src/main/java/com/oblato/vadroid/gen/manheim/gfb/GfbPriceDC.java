/*
 * Holds one price result: an eligibility flag, a currency string and a nullable price. Gson maps
 * it to the JSON keys Eligible, Currency and Price, and Android can flatten it into a Parcel. Each
 * setter reports a real change through the inherited firePropertyChange. Gson fills the fields by
 * reflection, so loading from JSON fires no change. writeToParcel and the Parcel constructor must
 * handle the three fields in the same order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbPriceDC extends ObservableBean implements Parcelable {

    @SerializedName("Eligible")
    private boolean eligible;
    @SerializedName("Currency")
    private String currency;
    /**
     * Boxed, so an absent price stays null; Parcel.writeValue and readValue carry that null
     * through.
     */
    @SerializedName("Price")
    private Double price;

    public GfbPriceDC() {
    }

    public boolean getEligible() {
        return this.eligible;
    }

    public void setEligible(boolean eligible) {
        boolean oldEligible = this.eligible;
        // ObjectUtils.equals compares the autoboxed flags, so setting the same value again fires
        // no event.
        if (!ObjectUtils.equals(oldEligible, eligible)) {
            this.eligible = eligible;
            firePropertyChange("eligible", oldEligible, eligible);
        }
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        String oldCurrency = this.currency;
        if (!ObjectUtils.equals(oldCurrency, currency)) {
            this.currency = currency;
            firePropertyChange("currency", oldCurrency, currency);
        }
    }

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double price) {
        Double oldPrice = this.price;
        if (!ObjectUtils.equals(oldPrice, price)) {
            this.price = price;
            firePropertyChange("price", oldPrice, price);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbPriceDC)) {
            return false;
        }

        GfbPriceDC tmp = (GfbPriceDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.eligible, tmp.eligible);
        builder.append(this.currency, tmp.currency);
        builder.append(this.price, tmp.price);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs both seeds to be odd. It folds each field as total times 1369 plus
        // that field's hash, where a boolean adds 0 for true and 1 for false and a null adds 0.
        // With eligible false and the other two fields null, the steps are 1929*1369+1, then times
        // 1369 twice more, wrapping on int overflow.
        int initialValue = 1929;
        int multiplier = 1369;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.eligible);
        builder.append(this.currency);
        builder.append(this.price);
        return builder.toHashCode();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. It goes through the
     * setters, so any value that differs from the field default fires a change event during
     * construction.
     */
    protected GfbPriceDC(Parcel in) {

        setEligible(ParcelableHelper.readBoolean(in));

        setCurrency(in.readString());

        setPrice((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelableHelper.writeBoolean(dest, getEligible());
        
        dest.writeString(getCurrency());

        dest.writeValue(getPrice());
    }
}

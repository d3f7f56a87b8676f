/*
 * Pairs a retail and a wholesale ManheimPrice in an observable bean that Gson fills from the
 * Retail and Wholesale keys. Setters store and announce only real changes, and equals and hashCode
 * use both prices. The Parcelable methods write and read the two prices in the same order, retail
 * then wholesale.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.ManheimPrice;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimFinalPriceDC extends ObservableBean implements Parcelable {
    @SerializedName("Retail")
    private ManheimPrice retail;
    @SerializedName("Wholesale")
    private ManheimPrice wholesale;

    public ManheimFinalPriceDC() {
    }

    public ManheimPrice getRetail() {
        return retail;
    }

    /**
     * A price equal to the current one, nulls included, returns before assignment, so no event
     * fires and the old instance is kept.
     */
    public void setRetail(ManheimPrice retail) {
        ManheimPrice oldValue = this.retail;
        if (ObjectUtils.equals(oldValue, retail))
            return;
        this.retail = retail;
        firePropertyChange("retail", oldValue, retail);
    }

    public ManheimPrice getWholesale() {
        return wholesale;
    }

    public void setWholesale(ManheimPrice wholesale) {
        ManheimPrice oldValue = this.wholesale;
        if (ObjectUtils.equals(oldValue, wholesale))
            return;
        this.wholesale = wholesale;
        firePropertyChange("wholesale", oldValue, wholesale);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ManheimFinalPriceDC))
            return false;
        ManheimFinalPriceDC rhs = (ManheimFinalPriceDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(retail, rhs.retail);
        eb.append(wholesale, rhs.wholesale);
        return eb.isEquals();
    }

    @Override
	public int hashCode() {
        // The hash starts at 1851 and multiplies by 233 for each field. With both prices null the
        // result is 1851*233*233 = 100,488,939.
        HashCodeBuilder hb = new HashCodeBuilder(1851, 233);
        hb.append(retail);
        hb.append(wholesale);
        return hb.toHashCode();

    }

    /**
     * Must read retail then wholesale to match writeToParcel. A null written by writeParcelable
     * comes back as null.
     */
    protected ManheimFinalPriceDC(Parcel in) {
        setRetail((ManheimPrice) in.readParcelable(getClass().getClassLoader()));
        setWholesale((ManheimPrice) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getRetail(), flags);
        dest.writeParcelable(getWholesale(), flags);
    }

}

/*
 * Wraps a single nullable average price in an observable bean that Gson fills from the Average
 * key. It is compared and hashed on that value alone, and crosses a Parcel with writeValue and
 * readValue so that a null average survives.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimPriceDC extends ObservableBean implements Parcelable {
    @SerializedName("Average")
    private Double average;

    public ManheimPriceDC() {
    }

    public Double getAverage() {
        return average;
    }

    /**
     * NaN replacing NaN counts as no change, because Double.equals matches NaN to itself.
     */
    public void setAverage(Double average) {
        Double oldValue = this.average;
        if (ObjectUtils.equals(oldValue, average))
            return;
        this.average = average;
        firePropertyChange("average", oldValue, average);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ManheimPriceDC))
            return false;
        ManheimPriceDC rhs = (ManheimPriceDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(average, rhs.average);
        return eb.isEquals();
    }

    @Override
	public int hashCode() {
        // With a null average the hash is 909*1969 = 1,789,821. Otherwise it is that product plus
        // the Double's own hash.
        HashCodeBuilder hb = new HashCodeBuilder(909, 1969);
        hb.append(average);
        return hb.toHashCode();

    }

    protected ManheimPriceDC(Parcel in) {
        setAverage((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAverage());
    }

}

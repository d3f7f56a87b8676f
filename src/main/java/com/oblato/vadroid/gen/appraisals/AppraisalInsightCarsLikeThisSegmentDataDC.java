/*
 * Carries three integer statistics under keys "AA", "AP" and "N" as an observable Parcelable bean.
 * Unlike its siblings, the fields are primitive ints, so they start at 0, a key missing from the
 * JSON leaves 0, and no field can be null. The Parcel round trip boxes each int through writeValue
 * and unboxes it from readValue in the same order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class AppraisalInsightCarsLikeThisSegmentDataDC extends ObservableBean implements Parcelable {

    //region Fields
    @SerializedName("AA")
    private int averageAge;

    @SerializedName("AP")
    private int averagePrice;

    @SerializedName("N")
    private int numberOfVehicles;
    //endregion

    //region Property Getters and Setters
    public int getAverageAge() {
        return this.averageAge;
    }

    public void setAverageAge(int averageAge) {
        int oldValue = this.averageAge;
        // ObjectUtils.equals autoboxes both ints to Integer and compares by value, so this acts
        // like oldValue != averageAge; setting the current value, including 0 on a fresh object,
        // fires nothing.
        if (!ObjectUtils.equals(oldValue, averageAge)) {
            this.averageAge = averageAge;
            firePropertyChange("averageAge", oldValue, averageAge);
        }
    }

    public int getAveragePrice() {
        return this.averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        int oldValue = this.averagePrice;
        if (!ObjectUtils.equals(oldValue, averagePrice)) {
            this.averagePrice = averagePrice;
            firePropertyChange("averagePrice", oldValue, averagePrice);
        }
    }

    public int getNumberOfVehicles() {
        return this.numberOfVehicles;
    }

    public void setNumberOfVehicles(int numberOfVehicles) {
        int oldValue = this.numberOfVehicles;
        if (!ObjectUtils.equals(oldValue, numberOfVehicles)) {
            this.numberOfVehicles = numberOfVehicles;
            firePropertyChange("numberOfVehicles", oldValue, numberOfVehicles);
        }
    }
    //endregion

    //region Constructor
    /**
     * Default constructor
     */
    public AppraisalInsightCarsLikeThisSegmentDataDC() {
        super();
    }
    //endregion

    //region Equals and HashCode

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalInsightCarsLikeThisSegmentDataDC)) return false;
        AppraisalInsightCarsLikeThisSegmentDataDC dc = (AppraisalInsightCarsLikeThisSegmentDataDC) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // The int overload of EqualsBuilder.append compares with ==, so no boxing happens here.
        equalsBuilder.append(this.averageAge, dc.averageAge);
        equalsBuilder.append(this.averagePrice, dc.averagePrice);
        equalsBuilder.append(this.numberOfVehicles, dc.numberOfVehicles);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd; each int append multiplies the total by 701 and adds the int itself.
        // For example, averageAge 3 gives 85 × 701 + 3 = 59,588 after the first step, and the
        // later steps wrap around int range.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(85,701);
        hashCodeBuilder.append(this.averageAge);
        hashCodeBuilder.append(this.averagePrice);
        hashCodeBuilder.append(this.numberOfVehicles);
        return hashCodeBuilder.toHashCode();
    }
    //endregion

    //region Parcelable Implementation
    protected AppraisalInsightCarsLikeThisSegmentDataDC(Parcel in) {
        super();
        // readValue returns the Integer that writeValue boxed, and the cast unboxes it; the value
        // cannot be null because only boxed ints are written. On a new object, a read of 0 equals
        // the initial 0 and fires nothing.
        this.setAverageAge((Integer) in.readValue(getClass().getClassLoader()));
        this.setAveragePrice((Integer) in.readValue(getClass().getClassLoader()));
        this.setNumberOfVehicles((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue autoboxes the int and writes a type tag ahead of it, which is why the
        // matching read uses readValue rather than readInt.
        dest.writeValue(this.getAverageAge());
        dest.writeValue(this.getAveragePrice());
        dest.writeValue(this.getNumberOfVehicles());
    }
    //endregion

}

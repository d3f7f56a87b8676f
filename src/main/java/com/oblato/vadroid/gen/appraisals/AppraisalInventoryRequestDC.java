/*
 * Carries a stock number and a boxed list price as an observable Parcelable bean, keyed
 * "StockNumber" and "ListPrice" for Gson. Setters fire a change only on a real difference. The
 * Parcel constructor reads the string and then the price, in the order that writeToParcel writes
 * them.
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
public class AppraisalInventoryRequestDC extends ObservableBean implements Parcelable {

    //region Fields
    @SerializedName("StockNumber")
    private String stockNumber;

    /**
     * Boxed so a missing price stays null; ObjectUtils.equals and EqualsBuilder both use
     * Double.equals, so 0.0 and -0.0 count as different and NaN matches NaN.
     */
    @SerializedName("ListPrice")
    private Double listPrice;
    //endregion

    //region Property Getters and Setters
    public String getStockNumber() {
        return this.stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        String oldValue = this.stockNumber;
        if (!ObjectUtils.equals(oldValue, stockNumber)) {
            this.stockNumber = stockNumber;
            firePropertyChange("stockNumber", oldValue, stockNumber);
        }
    }

    public Double getListPrice() {
        return this.listPrice;
    }

    public void setListPrice(Double listPrice) {
        Double oldValue = this.listPrice;
        if (!ObjectUtils.equals(oldValue, listPrice)) {
            this.listPrice = listPrice;
            firePropertyChange("listPrice", oldValue, listPrice);
        }
    }
    //endregion

    //region Constructor
    /**
     * Default constructor
     */
    public AppraisalInventoryRequestDC() {
        super();
    }
    //endregion

    //region Equals and HashCode

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalInventoryRequestDC)) return false;
        AppraisalInventoryRequestDC dc = (AppraisalInventoryRequestDC) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.stockNumber, dc.stockNumber);
        equalsBuilder.append(this.listPrice, dc.listPrice);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Each null append multiplies by 629 and adds 0, so an object with both fields null hashes
        // to 723 × 629 × 629 = 286,048,443.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(723,629);
        hashCodeBuilder.append(this.stockNumber);
        hashCodeBuilder.append(this.listPrice);
        return hashCodeBuilder.toHashCode();
    }
    //endregion

    //region Parcelable Implementation
    protected AppraisalInventoryRequestDC(Parcel in) {
        super();
        this.setStockNumber(in.readString());
        // readValue gives back null when null was written, so an unset price stays null across the
        // round trip.
        this.setListPrice((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getStockNumber());
        // writeValue tags the value's type and accepts null, which writeDouble would not.
        dest.writeValue(this.getListPrice());
    }
    //endregion

}

/*
 * Holds two nullable integer counts as an observable, parcelable bean filled by Gson. Setters fire
 * a property change only when the value actually changes by null-safe equality. equals and
 * hashCode use both counts, and the Parcel methods carry inventoryCount before saleCount.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NullPriceDC extends ObservableBean implements Parcelable {

    /**
     * Boxed Integer, so a count missing from the JSON stays null rather than 0.
     */
    @SerializedName("InventoryCount")
    private Integer inventoryCount;

    @SerializedName("SaleCount")
    private Integer saleCount;

    public NullPriceDC() {
        super();
    }

    public Integer getInventoryCount() {
        return this.inventoryCount;
    }

    public void setInventoryCount(final Integer inventoryCount) {
        final Integer oldValue = this.inventoryCount;
        if (!ObjectUtils.equals(oldValue, inventoryCount)) {
            this.inventoryCount = inventoryCount;
            firePropertyChange("inventoryCount", oldValue, inventoryCount);
        }
    }

    public Integer getSaleCount() {
        return this.saleCount;
    }

    public void setSaleCount(final Integer saleCount) {
        final Integer oldValue = this.saleCount;
        if (!ObjectUtils.equals(oldValue, saleCount)) {
            this.saleCount = saleCount;
            firePropertyChange("saleCount", oldValue, saleCount);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NullPriceDC)) {
            return false;
        }
        final NullPriceDC rhs = (NullPriceDC) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.inventoryCount, rhs.inventoryCount);
        equalsBuilder.append(this.saleCount, rhs.saleCount);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // With odd seeds 85 and 1847, the builder multiplies its running total by 1847 and adds
        // each field's hash. For inventoryCount 2 and saleCount null: 85*1847+2 = 156997, then
        // 156997*1847 = 289973459.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(85, 1847);
        hashCodeBuilder.append(this.inventoryCount);
        hashCodeBuilder.append(this.saleCount);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * The reads mirror writeToParcel's order. A non-null count fires a change event here, because
     * the field was null before the setter ran.
     */
    protected NullPriceDC(Parcel in) {
        super();
        setInventoryCount((Integer) in.readValue(getClass().getClassLoader()));
        setSaleCount((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a type tag, so a null count reads back as null, not 0.
        dest.writeValue(getInventoryCount());
        dest.writeValue(getSaleCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Carries two optional day-supply counts that Gson reads and writes under the keys "LDS" and
 * "EDS", with changes reported as property-change events through the inherited bean support. Each
 * setter fires only when the value actually changes. Equals and hashCode use both fields. The
 * Parcel form writes and reads the two fields in a fixed order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryRankingDC extends ObservableBean implements Parcelable {

    @SerializedName("LDS")
    private Integer yearMakeModelDaySupply;

    public Integer getYearMakeModelDaySupply() {
        return this.yearMakeModelDaySupply;
    }

    /**
     * The comparison is null-safe: going from 30 to 30 fires nothing, while going from null to 30
     * fires one event.
     */
    public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) {
        Integer oldValue = this.yearMakeModelDaySupply;
        if (!ObjectUtils.equals(oldValue, yearMakeModelDaySupply)) {
            this.yearMakeModelDaySupply = yearMakeModelDaySupply;
            firePropertyChange("yearMakeModelDaySupply", oldValue, yearMakeModelDaySupply);
        }
    }

    @SerializedName("EDS")
    private Integer exactDaySupply;

    public Integer getExactDaySupply() {
        return this.exactDaySupply;
    }

    /**
     * Follows the same rule as the setter above, under the property name exactDaySupply.
     */
    public void setExactDaySupply(Integer exactDaySupply) {
        Integer oldValue = this.exactDaySupply;
        if (!ObjectUtils.equals(oldValue, exactDaySupply)) {
            this.exactDaySupply = exactDaySupply;
            firePropertyChange("exactDaySupply", oldValue, exactDaySupply);
        }
    }

    public InventoryRankingDC() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InventoryRankingDC)) return false;
        InventoryRankingDC that = (InventoryRankingDC) other;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // Fields compare by value and two nulls count as equal, so two freshly constructed
        // instances are equal.
        equalsBuilder.append(this.yearMakeModelDaySupply, that.yearMakeModelDaySupply);
        equalsBuilder.append(this.exactDaySupply, that.exactDaySupply);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 811 * 439 * 439, computed in int arithmetic.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(811, 439);
        hashCodeBuilder.append(this.yearMakeModelDaySupply);
        hashCodeBuilder.append(this.exactDaySupply);
        return hashCodeBuilder.toHashCode();
    }

    protected InventoryRankingDC(Parcel in) {
        // readValue returns a tagged value, so nulls written by writeValue come back as null.
        // These reads must keep the same order as writeToParcel, or the two counts swap.
        setYearMakeModelDaySupply((Integer)in.readValue(getClass().getClassLoader()));
        setExactDaySupply((Integer)in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor expects this order: yearMakeModelDaySupply first, exactDaySupply
        // second.
        dest.writeValue(getYearMakeModelDaySupply());
        dest.writeValue(getExactDaySupply());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by its exact name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<InventoryRankingDC> CREATOR = new Parcelable.Creator<InventoryRankingDC>() {
        @Override
        public InventoryRankingDC createFromParcel(Parcel in) {
            return new InventoryRankingDC(in);
        }

        @Override
        public InventoryRankingDC[] newArray(int size) {
            return new InventoryRankingDC[size];
        }
    };

}

/*
 * Pairs an AuctionVehicleColumn with a SortDirection, mapped by Gson to the JSON keys Column and
 * SortDirection. The setters update a field and fire a property change only when the enum value
 * actually changes. equals and hashCode use both fields. For Parcel writing and reading, both
 * enums go through ParcelableHelper in the same order, column then direction.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleColumn;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionVehicleSortColumnDC extends ObservableBean implements Parcelable {

    @SerializedName("Column")
    private AuctionVehicleColumn column;
    public AuctionVehicleColumn getColumn() {
        return column;
    }

    public void setColumn(AuctionVehicleColumn column) {
        AuctionVehicleColumn oldValue = this.column;
        // Enum constants compare by identity, so reassigning the same constant fires nothing. A
        // null on either side is handled without an exception.
        if (!ObjectUtils.equals(oldValue,column)) {
            this.column = column;
            firePropertyChange("column", oldValue, column);
        }
    }

    @SerializedName("SortDirection")
    private SortDirection sortDirection;
    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(SortDirection sortDirection) {
        SortDirection oldValue = this.sortDirection;
        if (!ObjectUtils.equals(oldValue,sortDirection)) {
            this.sortDirection = sortDirection;
            firePropertyChange("sortDirection", oldValue, sortDirection);
        }
    }

    public AuctionVehicleSortColumnDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuctionVehicleSortColumnDC)) {
            return false;
        }

        final AuctionVehicleSortColumnDC other = (AuctionVehicleSortColumnDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // Two instances are equal only when both the column and the direction match, and null
        // counts as matching null.
        builder.append(this.column, other.column);
        builder.append(this.sortDirection, other.sortDirection);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd. The hash covers the same two fields that
        // equals compares.
        final HashCodeBuilder builder = new HashCodeBuilder(1369, 1539);
        builder.append(this.column);
        builder.append(this.sortDirection);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected AuctionVehicleSortColumnDC(Parcel in) {
        // The column must be read before the direction because writeToParcel writes them in that
        // order. Swapping these lines would read each enum from the other's entry.
        setColumn(ParcelableHelper.readEnum(in, AuctionVehicleColumn.class));
        setSortDirection(ParcelableHelper.readEnum(in, SortDirection.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The column goes first and the direction second, and the Parcel constructor depends on
        // that order.
        ParcelableHelper.writeEnum(dest, getColumn());
        ParcelableHelper.writeEnum(dest, getSortDirection());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

}

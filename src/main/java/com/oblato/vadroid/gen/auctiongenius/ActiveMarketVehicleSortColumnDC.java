/*
 * Pairs one active-market vehicle column with a sort direction, as an observable bean that Gson
 * maps from JSON keys and Android can move through a Parcel. Setters call firePropertyChange only
 * on a real change. Both enums travel through ParcelableHelper and are read back in the order they
 * are written: column first, then direction.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleColumn;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ActiveMarketVehicleSortColumnDC extends ObservableBean implements Parcelable {

	@SerializedName("Column")
	private com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleColumn column;
	@SerializedName("SortDirection")
	private com.oblato.vadroid.model.SortDirection sortDirection;

	public ActiveMarketVehicleSortColumnDC() {
	}

	public ActiveMarketVehicleColumn getColumn() {
		return column;
	}

	public void setColumn(final ActiveMarketVehicleColumn column) {
		final ActiveMarketVehicleColumn old = this.column;
		if (!ObjectUtils.equals(old, column)) {
			this.column = column;
			firePropertyChange("column", old, column);
		}
	}

	public SortDirection getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(final SortDirection sortDirection) {
		final SortDirection old = this.sortDirection;
		if (!ObjectUtils.equals(old, sortDirection)) {
			this.sortDirection = sortDirection;
			firePropertyChange("sortDirection", old, sortDirection);
		}
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ActiveMarketVehicleSortColumnDC))
			return false;
		ActiveMarketVehicleSortColumnDC other = (ActiveMarketVehicleSortColumnDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.column, other.column);
		builder.append(this.sortDirection, other.sortDirection);
		return builder.isEquals();
	}

	public int hashCode() {
		// With both fields null, each append multiplies by 311: 307 × 311 = 95477, then 95477 ×
		// 311 = 29693347, which is the hash. Both seeds must be odd for HashCodeBuilder.
		final HashCodeBuilder builder = new HashCodeBuilder(307, 311);
		builder.append(this.column);
		builder.append(this.sortDirection);
		return builder.toHashCode();
	}

	


	/**
	 * Calls the setters, so a column or direction read back as non-null fires a change from the
	 * initial null. A value read back as null leaves the field null with no event.
	 */
	protected ActiveMarketVehicleSortColumnDC(Parcel in) {
		setColumn((ActiveMarketVehicleColumn) ParcelableHelper.readEnum(in, ActiveMarketVehicleColumn.class));
		setSortDirection((SortDirection) ParcelableHelper.readEnum(in, SortDirection.class));
	}


	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeEnum(dest, getColumn());
		ParcelableHelper.writeEnum(dest, getSortDirection());
	}
}

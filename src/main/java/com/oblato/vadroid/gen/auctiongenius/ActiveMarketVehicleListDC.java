/*
 * Holds one page of active-market vehicle results, together with the criteria that produced it and
 * a total row count. It is an observable bean that Gson maps from JSON keys and that Android can
 * pass as a Parcelable. Each setter stores a value only when it differs from the current one, then
 * reports the old and new values through firePropertyChange. writeToParcel and the Parcel
 * constructor must keep the same field order: criteria, total row count, items.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleCriteria;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ActiveMarketVehicleListDC extends ObservableBean implements Parcelable {

	@SerializedName("Criteria")
	private com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleCriteria criteria;
	/**
	 * Primitive, so it starts at 0; calling the setter with 0 on a fresh object changes nothing
	 * and fires no event.
	 */
	@SerializedName("TotalRowCount")
	private int totalRowCount;
	@SerializedName("Items")
	private java.util.List<com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle> items;

	public ActiveMarketVehicleListDC() {
	}

	public ActiveMarketVehicleCriteria getCriteria() {
		return criteria;
	}

	public void setCriteria(final ActiveMarketVehicleCriteria criteria) {
		final ActiveMarketVehicleCriteria old = this.criteria;
		if (!ObjectUtils.equals(old, criteria)) {
			this.criteria = criteria;
			firePropertyChange("criteria", old, criteria);
		}
	}

	public int getTotalRowCount() {
		return totalRowCount;
	}

	public void setTotalRowCount(final int totalRowCount) {
		final int old = this.totalRowCount;
		if (!ObjectUtils.equals(old, totalRowCount)) {
			this.totalRowCount = totalRowCount;
			firePropertyChange("totalRowCount", old, totalRowCount);
		}
	}

	public List<ActiveMarketVehicle> getItems() {
		return items;
	}

	/**
	 * Comparison uses List.equals, so a different list with equal elements is not stored and the
	 * old reference stays. Changing the held list in place fires nothing either.
	 */
	public void setItems(final List<ActiveMarketVehicle> items) {
		final List<ActiveMarketVehicle> old = this.items;
		if (!ObjectUtils.equals(old, items)) {
			this.items = items;
			firePropertyChange("items", old, items);
		}
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ActiveMarketVehicleListDC))
			return false;
		ActiveMarketVehicleListDC other = (ActiveMarketVehicleListDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.criteria, other.criteria);
		builder.append(this.totalRowCount, other.totalRowCount);
		builder.append(this.items, other.items);
		return builder.isEquals();
	}

	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder(1397, 1875);
		builder.append(this.criteria);
		builder.append(this.totalRowCount);
		builder.append(this.items);
		return builder.toHashCode();
	}

	


	protected ActiveMarketVehicleListDC(Parcel in) {
		setCriteria((ActiveMarketVehicleCriteria) in.readParcelable(getClass().getClassLoader()));
		// writeToParcel boxes the int through writeValue, so the value read here is a non-null
		// Integer that unboxes safely. Reading 12 on a new object moves the count from 0 to 12 and
		// fires one change.
		setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
		setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, ActiveMarketVehicle.class));
	}


	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(getCriteria(), flags);
		dest.writeValue(getTotalRowCount());
		ParcelableHelper.writeList(dest, getItems());
	}
}

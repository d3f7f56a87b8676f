/*
 * Wraps a list of per-site occurrence groups together with a separate total row count, filled by
 * Gson from "Items" and "TotalRowCount". Setters fire a property change on the ObservableBean only
 * when the value actually changes. equals, hashCode and the Parcel round trip all use both fields.
 * The count is written and read before the list, whatever order the fields are declared in.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrences;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionSiteOccurrencesListDC extends ObservableBean implements Parcelable
{

    
	
	@SerializedName("Items")
    private List<AuctionSiteOccurrences> items;
	
	/**
	 * Nothing here ties the count to items.size(); for example, nothing rejects 2 items paired
	 * with a count of 40.
	 */
	@SerializedName("TotalRowCount")
    private int totalRowCount;
	
	/**
	 * <p>
	 * The number of auction site occurrences entries.
	 * </p>
	 * @return
	 *      The totalRowCount
	 */
	public int getTotalRowCount() {
		return totalRowCount;
	}

	/**
	 * <p>
	 * The number of auction site occurrences entries.
	 * </p>
	 */
	public void setTotalRowCount(int totalRowCount) {
		int oldValue = this.totalRowCount;
		// The values are compared boxed: setting 0 on a fresh object matches the default 0, so no
		// event fires.
		if(!ObjectUtils.equals(oldValue, totalRowCount)) {
			this.totalRowCount = totalRowCount;
			firePropertyChange("totalRowCount", oldValue, totalRowCount);
		}
	}
	
	/**
	 * <p>
	 * The list of auction site occurrences entries.
	 * </p>
	 * @return
	 *      The items
	 */
	public List<AuctionSiteOccurrences> getItems() {
		return items;
	}

	/**
	 * <p>
	 * The list of auction site occurrences entries.
	 * </p>
	 */
	public void setItems(List<AuctionSiteOccurrences> items) {
		List<AuctionSiteOccurrences> oldValue = this.items;
		// A different list instance with equal elements is treated as unchanged, and the old
		// instance stays in place.
		if(!ObjectUtils.equals(oldValue, items)) {
			this.items = items;
			firePropertyChange("items", oldValue, items);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Because the check uses instanceof, a subclass instance can compare equal when both
		// fields match.
		if (!(obj instanceof AuctionSiteOccurrencesListDC)) return false;

		AuctionSiteOccurrencesListDC that = (AuctionSiteOccurrencesListDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.totalRowCount, that.totalRowCount);
		builder.append(this.items, that.items);
		
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds are odd, as HashCodeBuilder requires, and hashCode reads the same two fields
		// as equals, so equal objects get equal hash codes.
		HashCodeBuilder builder = new HashCodeBuilder(981,1067);
		builder.append(totalRowCount);
		builder.append(items);
		return builder.toHashCode();
	}

    public AuctionSiteOccurrencesListDC() {}

    protected AuctionSiteOccurrencesListDC(Parcel in) {
		setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
		setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionSiteOccurrences.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// writeValue boxes the int, so the constructor's (Integer) cast on readValue holds.
		dest.writeValue(getTotalRowCount());
		ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

}

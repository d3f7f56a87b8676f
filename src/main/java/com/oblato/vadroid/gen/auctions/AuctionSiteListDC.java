/*
 * Holds a list of auction sites plus a separate total row count, filled by Gson from the JSON keys
 * "Items" and "TotalRowCount", and reports changes through ObservableBean. Each setter compares
 * the old and new value with ObjectUtils.equals and only stores it and calls firePropertyChange
 * when they differ. equals and hashCode use the same two fields, and the Parcel constructor reads
 * the count first and the list second, in exactly the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionSiteListDC extends ObservableBean implements Parcelable
{

    
	
	@SerializedName("Items")
    private List<AuctionSite> items;
	
	/**
	 * The count is stored on its own, and nothing in this class keeps it equal to items.size().
	 */
	@SerializedName("TotalRowCount")
    private int totalRowCount;
	
	/**
	 * <p>
	 * The number of auction sites.
	 * </p>
	 * @return
	 *      The totalRowCount
	 */
	public int getTotalRowCount() {
		return totalRowCount;
	}

	/**
	 * <p>
	 * The number of auction sites.
	 * </p>
	 */
	public void setTotalRowCount(int totalRowCount) {
		int oldValue = this.totalRowCount;
		if(!ObjectUtils.equals(oldValue, totalRowCount)) {
			this.totalRowCount = totalRowCount;
			firePropertyChange("totalRowCount", oldValue, totalRowCount);
		}
	}
	
	/**
	 * <p>
	 * The list of auction sites.
	 * </p>
	 * @return
	 *      The items
	 */
	public List<AuctionSite> getItems() {
		// Returns the stored list itself, so edits made through it skip setItems and fire no
		// change.
		return items;
	}

	/**
	 * <p>
	 * The list of auction sites.
	 * </p>
	 */
	public void setItems(List<AuctionSite> items) {
		List<AuctionSite> oldValue = this.items;
		// Lists compare by their elements, so a new list with the same sites in the same order
		// counts as equal: the old instance is kept and no event fires.
		if(!ObjectUtils.equals(oldValue, items)) {
			this.items = items;
			firePropertyChange("items", oldValue, items);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof AuctionSiteListDC)) return false;

		AuctionSiteListDC that = (AuctionSiteListDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.totalRowCount, that.totalRowCount);
		builder.append(this.items, that.items);
		
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder requires both numbers to be odd, and any change here must keep hashCode
		// reading the same fields as equals.
		HashCodeBuilder builder = new HashCodeBuilder(1273,509);
		builder.append(totalRowCount);
		builder.append(items);
		return builder.toHashCode();
	}

    public AuctionSiteListDC() {}

    protected AuctionSiteListDC(Parcel in) {
		// The read order must match writeToParcel: first the boxed Integer written by writeValue,
		// then the list.
		setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
		setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionSite.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getTotalRowCount());
		ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

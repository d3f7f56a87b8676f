/*
 * Holds a total row count next to a list of QuickSearchInventoryListItem entries, filled by Gson
 * from the TotalRowCount and Items keys, observable through setters that fire only on a real
 * change, and Parcelable with matching write and read order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.QuickSearchInventoryListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QuickSearchInventoryListDC extends ObservableBean implements Parcelable {
	/**
	 * The count is stored apart from items, so it need not equal items.size(); nothing in this
	 * class ties the two together.
	 */
	@SerializedName("TotalRowCount")
	private int totalRowCount;
	@SerializedName("Items")
	private List<QuickSearchInventoryListItem> items;
	
	public QuickSearchInventoryListDC() {
		super();
	}
	
	public int getTotalRowCount() {
		return totalRowCount;
	}

	public void setTotalRowCount(int totalRowCount) {
		int oldTotalRowCount = this.totalRowCount;
		// Both ints are boxed for ObjectUtils.equals, which compares them by value, so setting 5
		// over 5 fires nothing.
		if (!ObjectUtils.equals(oldTotalRowCount, totalRowCount)) {
			this.totalRowCount = totalRowCount;
			firePropertyChange("totalRowCount", oldTotalRowCount, totalRowCount);
		}
	}

	public List<QuickSearchInventoryListItem> getItems() {
		return items;
	}

	public void setItems(List<QuickSearchInventoryListItem> items) {
		List<QuickSearchInventoryListItem> oldItems = this.items;
		if (!ObjectUtils.equals(oldItems, items)) {
			this.items = items;
			firePropertyChange("items", oldItems, items);
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof QuickSearchInventoryListDC)) return false;
		
		QuickSearchInventoryListDC castOther = (QuickSearchInventoryListDC) other;
		
		EqualsBuilder result = new EqualsBuilder();
		result.append(this.totalRowCount, castOther.totalRowCount);
		result.append(this.items, castOther.items);
		return result.isEquals();
	}
	
	@Override
	public int hashCode() {
		// Traced for a fresh bean, the total starts at 121; appending totalRowCount 0 gives
		// 121*1887 = 228327, and the null items list multiplies again to give 430853049.
		HashCodeBuilder result = new HashCodeBuilder(121, 1887);
		result.append(this.totalRowCount);
		result.append(this.items);
		return result.toHashCode();
	}

	protected QuickSearchInventoryListDC(Parcel in) {
		// writeToParcel stores the count with writeValue as a boxed Integer, so here it is read
		// back with readValue and unboxed; the two calls must stay paired.
		setTotalRowCount((Integer) in.readValue(this.getClass().getClassLoader()));
		setItems(ParcelableHelper.readList(this.getClass().getClassLoader(), in, QuickSearchInventoryListItem.class));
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

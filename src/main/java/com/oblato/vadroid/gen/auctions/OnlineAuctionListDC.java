/*
 * Holds a list of OnlineAuctionListItem together with an int total row count. Gson fills it from
 * JSON, and it travels through a Parcel. Setters fire a property change only on a real change.
 * equals and hashCode use both fields, and the Parcel constructor reads back, in the same order,
 * what writeToParcel writes.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.OnlineAuctionListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OnlineAuctionListDC extends ObservableBean implements Parcelable {
	@SerializedName("TotalRowCount")
	private int totalRowCount;

	@SerializedName("Items")
	private List<OnlineAuctionListItem> items;

	public OnlineAuctionListDC() {
	}

	public int getTotalRowCount() {
		return totalRowCount;
	}

	public void setTotalRowCount(final int totalRowCount) {
		final String property = "totalRowCount";
		final int oldValue = this.totalRowCount;
		// Both ints are boxed and compared by value. A fresh object holds 0, so
		// setTotalRowCount(0) fires nothing.
		if(!ObjectUtils.equals(oldValue, totalRowCount))
		{
			this.totalRowCount = totalRowCount;
			firePropertyChange(property, oldValue, this.totalRowCount);
		}
	}

	public List<OnlineAuctionListItem> getItems() {
		return items;
	}

	public void setItems(final List<OnlineAuctionListItem> items) {
		final String property = "items";
		final List<OnlineAuctionListItem> oldValue = this.items;
		// List.equals compares element by element. A new list with equal items in the same order
		// fires no event and keeps the old list reference.
		if(!ObjectUtils.equals(oldValue, items))
		{
			this.items = items;
			firePropertyChange(property, oldValue, this.items);
		}
	}

	@Override
    public boolean equals(Object obj) {
		if (this == obj) {
			return true;
    	}
    	if (!(obj instanceof OnlineAuctionListDC)) {
    		return false;
    	}
		final OnlineAuctionListDC other = (OnlineAuctionListDC) obj;
		final EqualsBuilder eb = new EqualsBuilder();
		eb.append(totalRowCount, other.totalRowCount);
		eb.append(items, other.items);
		return eb.isEquals();
    }

	@Override
    public int hashCode() {
		// The seeds are odd, as HashCodeBuilder requires; the hash covers the same two fields as
		// equals.
		final HashCodeBuilder b = new HashCodeBuilder(1647, 99);
		b.append(totalRowCount);
		b.append(items);
    	return b.toHashCode();
    }

    public int describeContents() {
    	return 0;
    }

    protected OnlineAuctionListDC(final Parcel in) {
    	final Class<?> clazz = getClass();
		// The count was written with writeValue as a boxed Integer and is unboxed on the way into
		// the int setter.
		setTotalRowCount((Integer)in.readValue(clazz.getClassLoader()));
		// This pairs with ParcelableHelper.writeList in writeToParcel and receives the class
		// loader and the element class for rebuilding the items.
		setItems((List<OnlineAuctionListItem>)ParcelableHelper.readList(clazz.getClassLoader(), in, OnlineAuctionListItem.class));
    }

    public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeValue(getTotalRowCount());
		ParcelableHelper.writeList(dest, getItems());
    }
}

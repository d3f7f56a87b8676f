/*
 * Holds one list entry read from the JSON keys ProviderId, Name and AuctionVehicleCount: two ints
 * and a String. It can be sent through a Parcel. Each setter fires a property change with the old
 * and new value, but only when the value actually differs. equals and hashCode are built from the
 * same three fields, and the Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OnlineAuctionListItemDC extends ObservableBean implements Parcelable {
	@SerializedName("ProviderId")
	private int providerId;

	@SerializedName("Name")
	private String name;

	@SerializedName("AuctionVehicleCount")
	private int auctionVehicleCount;

	public OnlineAuctionListItemDC() {
	}

	public int getProviderId() {
		return providerId;
	}

	public void setProviderId(final int providerId) {
		final String property = "providerId";
		final int oldValue = this.providerId;
		// The ints are compared by value after boxing. A new entry starts at 0, so setting 0 fires
		// nothing.
		if(!ObjectUtils.equals(oldValue, providerId))
		{
			this.providerId = providerId;
			firePropertyChange(property, oldValue, this.providerId);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		final String property = "name";
		final String oldValue = this.name;
		// The check is null-aware: null to null is no change, while null to "A" fires (null, "A").
		if(!ObjectUtils.equals(oldValue, name))
		{
			this.name = name;
			firePropertyChange(property, oldValue, this.name);
		}
	}

	public int getAuctionVehicleCount() {
		return auctionVehicleCount;
	}

	public void setAuctionVehicleCount(final int auctionVehicleCount) {
		final String property = "auctionVehicleCount";
		final int oldValue = this.auctionVehicleCount;
		if(!ObjectUtils.equals(oldValue, auctionVehicleCount))
		{
			this.auctionVehicleCount = auctionVehicleCount;
			firePropertyChange(property, oldValue, this.auctionVehicleCount);
		}
	}

	@Override
    public boolean equals(Object obj) {
		if (this == obj) {
			return true;
    	}
    	// Because of instanceof, a subclass instance with the same three values counts as equal.
    	if (!(obj instanceof OnlineAuctionListItemDC)) {
    		return false;
    	}
		final OnlineAuctionListItemDC other = (OnlineAuctionListItemDC) obj;
		final EqualsBuilder eb = new EqualsBuilder();
		eb.append(providerId, other.providerId);
		eb.append(name, other.name);
		eb.append(auctionVehicleCount, other.auctionVehicleCount);
		return eb.isEquals();
    }

	@Override
    public int hashCode() {
		// The seeds are odd, as HashCodeBuilder requires, and the same three fields as equals feed
		// the hash.
		final HashCodeBuilder b = new HashCodeBuilder(963, 1133);
		b.append(providerId);
		b.append(name);
		b.append(auctionVehicleCount);
    	return b.toHashCode();
    }

    public int describeContents() {
    	return 0;
    }

    /**
     * The read order is provider id, name, count, as written below. If readString and readValue
     * were swapped, the type-tagged value would be misread.
     */
    protected OnlineAuctionListItemDC(final Parcel in) {
    	final Class<?> clazz = getClass();
		setProviderId((Integer)in.readValue(clazz.getClassLoader()));
		setName((String)in.readString());
		setAuctionVehicleCount((Integer)in.readValue(clazz.getClassLoader()));
    }

    public void writeToParcel(final Parcel dest, final int flags) {
		// writeValue stores the boxed int with a type tag, which readValue in the constructor
		// expects.
		dest.writeValue(getProviderId());
		dest.writeString(getName());
		dest.writeValue(getAuctionVehicleCount());
    }
}

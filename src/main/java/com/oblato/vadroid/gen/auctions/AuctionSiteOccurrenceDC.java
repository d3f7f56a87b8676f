/*
 * Describes one auction occurrence at a site: a date string, a vehicle count and its lanes, mapped
 * by Gson from the short keys "D", "C" and "L". Setters store a value and call firePropertyChange
 * with the property name only when ObjectUtils.equals finds the new value different, so listeners
 * never see a change that did nothing. The same three fields drive equals, hashCode and the Parcel
 * round trip, in which the constructor reads date, count and lanes in the order writeToParcel
 * writes them.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionSiteOccurrenceDC extends ObservableBean implements Parcelable
{

    
	
	/**
	 * The date is kept as the raw string, with no parsing or format check here.
	 */
	@SerializedName("D")
    private String auctionDate;
	
	/**
	 * The count is not derived from lanes; it holds whatever was deserialized or set.
	 */
	@SerializedName("C")
    private int vehicleCount;
	
	@SerializedName("L")
    private List<AuctionLane> lanes;
	
	/**
	 * <p>
	 * The date of the auction
	 * </p>
	 * @return
	 *      The auctionDate
	 */
	public String getAuctionDate() {
		return auctionDate;
	}

	/**
	 * <p>
	 * The date of the auction
	 * </p>
	 */
	public void setAuctionDate(String auctionDate) {
		String oldValue = this.auctionDate;
		if(!ObjectUtils.equals(oldValue, auctionDate)) {
			this.auctionDate = auctionDate;
			firePropertyChange("auctionDate", oldValue, auctionDate);
		}
	}
	
	/**
	 * <p>
	 * The number of vehicles at the auction occurrence.
	 * </p>
	 * @return
	 *      The vehicleCount
	 */
	public int getVehicleCount() {
		return vehicleCount;
	}

	/**
	 * <p>
	 * The number of vehicles at the auction occurrence.
	 * </p>
	 */
	public void setVehicleCount(int vehicleCount) {
		int oldValue = this.vehicleCount;
		// Both ints are boxed for ObjectUtils.equals: with an old value of 12 and a new value of
		// 12 they compare equal, so nothing is stored and no event fires.
		if(!ObjectUtils.equals(oldValue, vehicleCount)) {
			this.vehicleCount = vehicleCount;
			firePropertyChange("vehicleCount", oldValue, vehicleCount);
		}
	}
	
	/**
	 * <p>
	 * The lanes.
	 * </p>
	 * @return
	 *      The lanes
	 */
	public List<AuctionLane> getLanes() {
		return lanes;
	}

	/**
	 * <p>
	 * The lanes.
	 * </p>
	 */
	public void setLanes(List<AuctionLane> lanes) {
		List<AuctionLane> oldValue = this.lanes;
		if(!ObjectUtils.equals(oldValue, lanes)) {
			this.lanes = lanes;
			firePropertyChange("lanes", oldValue, lanes);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof AuctionSiteOccurrenceDC)) return false;

		AuctionSiteOccurrenceDC that = (AuctionSiteOccurrenceDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.auctionDate, that.auctionDate);
		builder.append(this.vehicleCount, that.vehicleCount);
		// Lanes compare through List.equals, so the same lanes in a different order make two
		// occurrences unequal.
		builder.append(this.lanes, that.lanes);
		
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(167,579);
		builder.append(auctionDate);
		builder.append(vehicleCount);
		builder.append(lanes);
		return builder.toHashCode();
	}

    public AuctionSiteOccurrenceDC() {}

    protected AuctionSiteOccurrenceDC(Parcel in) {
		setAuctionDate(in.readString());
		// writeValue stored the int boxed, so readValue gives back an Integer that is cast and
		// unboxed. A count of 0 matches the field default, so the setter fires nothing.
		setVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
		setLanes(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionLane.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getAuctionDate());
		dest.writeValue(getVehicleCount());
		ParcelableHelper.writeList(dest, getLanes());
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

}

/*
 * Groups the occurrences of one auction site under that site's id string, as read by Gson from the
 * keys "A" and "O". Changes pass through setters that fire a property change only when
 * ObjectUtils.equals reports a difference. equals and hashCode both rely on the id and the
 * occurrence list. The Parcel form writes the id and then the list, and the protected constructor
 * reads them back in that same order.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionSiteOccurrencesDC extends ObservableBean implements Parcelable
{

    
	
	/**
	 * Only the site's id string is kept here, not the site object itself.
	 */
	@SerializedName("A")
    private String auctionSiteId;
	
	@SerializedName("O")
    private List<AuctionSiteOccurrence> occurrences;
	
	/**
	 * <p>
	 * The internal auction site Id
	 * </p>
	 * @return
	 *      The auctionSiteId
	 */
	public String getAuctionSiteId() {
		return auctionSiteId;
	}

	/**
	 * <p>
	 * The internal auction site Id
	 * </p>
	 */
	public void setAuctionSiteId(String auctionSiteId) {
		String oldValue = this.auctionSiteId;
		// Under ObjectUtils.equals, null replacing null counts as equal, so clearing an id that is
		// already null fires nothing.
		if(!ObjectUtils.equals(oldValue, auctionSiteId)) {
			this.auctionSiteId = auctionSiteId;
			firePropertyChange("auctionSiteId", oldValue, auctionSiteId);
		}
	}
	
	/**
	 * <p>
	 * The auction site occurrences
	 * </p>
	 * @return
	 *      The occurrences
	 */
	public List<AuctionSiteOccurrence> getOccurrences() {
		// The returned list is the stored instance, so adding to it changes this object without a
		// change event.
		return occurrences;
	}

	/**
	 * <p>
	 * The auction site occurrences
	 * </p>
	 */
	public void setOccurrences(List<AuctionSiteOccurrence> occurrences) {
		List<AuctionSiteOccurrence> oldValue = this.occurrences;
		if(!ObjectUtils.equals(oldValue, occurrences)) {
			this.occurrences = occurrences;
			firePropertyChange("occurrences", oldValue, occurrences);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof AuctionSiteOccurrencesDC)) return false;

		AuctionSiteOccurrencesDC that = (AuctionSiteOccurrencesDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.auctionSiteId, that.auctionSiteId);
		// Occurrences are compared element by element in list order, each element through its own
		// equals.
		builder.append(this.occurrences, that.occurrences);
		
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(725,1517);
		builder.append(auctionSiteId);
		builder.append(occurrences);
		return builder.toHashCode();
	}

    public AuctionSiteOccurrencesDC() {}

    protected AuctionSiteOccurrencesDC(Parcel in) {
		setAuctionSiteId(in.readString());
		// The list is read right after the id string, so swapping these two reads without also
		// swapping the writes would misread the parcel.
		setOccurrences(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionSiteOccurrence.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getAuctionSiteId());
		ParcelableHelper.writeList(dest, getOccurrences());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

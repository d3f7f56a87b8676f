/*
 * Bean for a search result: an optional maximum hit score, a total hit count and a list of
 * OmniAuctionListingContainer entries, bound by Gson to the JSON keys in @SerializedName. Each
 * setter fires a property change only when ObjectUtils.notEqual finds the new value different.
 * equals and hashCode cover all three fields, and the Parcel constructor reads count, score and
 * list in the same order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.OmniAuctionListingContainer;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OmniSearchResultDC
		extends ObservableBean implements Parcelable
{
	@SerializedName("MaxHitScore")
	private Double maxHitScore;

	@SerializedName("TotalHitCount")
	private int totalHitCount;

	@SerializedName("Vehicles")
	private List<OmniAuctionListingContainer> vehicles;

	public OmniSearchResultDC()
	{
	}

	public int getTotalHitCount()
	{
		return totalHitCount;
	}

	public void setTotalHitCount(int totalHitCount)
	{
		int oldTotalHitCount = this.totalHitCount;
		if (ObjectUtils.notEqual(oldTotalHitCount,totalHitCount))
		 {
			this.totalHitCount = totalHitCount;
			firePropertyChange("totalHitCount", oldTotalHitCount, totalHitCount);
		}
	}

	public Double getMaxHitScore()
	{
		return maxHitScore;
	}

	public void setMaxHitScore(Double maxHitScore)
	{
		Double oldMaxHitScore = this.maxHitScore;
		if (ObjectUtils.notEqual(oldMaxHitScore,maxHitScore))
		 {
			this.maxHitScore = maxHitScore;
			firePropertyChange("maxHitScore", oldMaxHitScore, maxHitScore);
		}
	}

	public List<OmniAuctionListingContainer> getVehicles()
	{
		return vehicles;
	}

	/**
	 * The list is stored by reference, not copied, so later changes made through the caller's list
	 * show up here without any event; replacing it with an equal list, with the same elements in
	 * the same order, fires nothing.
	 */
	public void setVehicles(List<OmniAuctionListingContainer> vehicles)
	{
		List<OmniAuctionListingContainer> oldVehicles = this.vehicles;
		if (ObjectUtils.notEqual(oldVehicles,vehicles))
		 {
			this.vehicles = vehicles;
			firePropertyChange("vehicles", oldVehicles, vehicles);
		}
	}

	/**
	 * vehicles is compared with List.equals, which needs the same size and pairwise-equal elements
	 * in order, so the result depends on OmniAuctionListingContainer's own equals.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof OmniSearchResultDC))
			return false;

		OmniSearchResultDC mOmniSearchResultDC = (OmniSearchResultDC) o;

		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(totalHitCount, mOmniSearchResultDC.totalHitCount);
		equalsBuilder.append(maxHitScore, mOmniSearchResultDC.maxHitScore);
		equalsBuilder.append(vehicles, mOmniSearchResultDC.vehicles);

		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Appending the list hashes it with List.hashCode, so the result changes whenever any
		// element's hash changes; the fields appended here must stay the same as those compared in
		// equals.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1251, 889);
		hashCodeBuilder.append(totalHitCount);
		hashCodeBuilder.append(maxHitScore);
		hashCodeBuilder.append(vehicles);

		return hashCodeBuilder.toHashCode();
	}

	/**
	 * The count is written with writeValue as a boxed int, so the Integer read back here is never
	 * null.
	 */
	protected OmniSearchResultDC(Parcel in)
	{
		setTotalHitCount((Integer) in.readValue(getClass().getClassLoader()));
		setMaxHitScore((Double) in.readValue(getClass().getClassLoader()));
		// Passes the class's own loader so the list entries can be rebuilt, and must stay the
		// third read to match the third write.
		setVehicles(ParcelableHelper.readList(getClass().getClassLoader(), in, OmniAuctionListingContainer.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(getTotalHitCount());
		dest.writeValue(getMaxHitScore());
		ParcelableHelper.writeList(dest, getVehicles());
	}
}

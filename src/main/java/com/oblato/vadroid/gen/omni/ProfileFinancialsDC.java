/*
 * Bundles one profile's view of a listing: profile and listing ids, a Financials object, positive
 * and negative VehicleHighlight lists, a PriceOverrides object and a second Financials for
 * adjusted figures. Setters fire a change event only on a real change. equals and hashCode use all
 * seven fields. writeToParcel and the Parcel constructor share one field order. Nested objects go
 * through writeParcelable/readParcelable, and the lists go through ParcelableHelper.
 */
package com.oblato.vadroid.gen.omni;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.omni.PriceOverrides;
import com.oblato.vadroid.model.omni.VehicleHighlight;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressLint("ParcelCreator")
public class ProfileFinancialsDC extends ObservableBean implements Parcelable {
	
  	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String value) {
  		String oldVal = this.profileId;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.profileId = value;
			this.firePropertyChange("profileId", oldVal, value);
		}
	}

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String value) {
  		String oldVal = this.listingId;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.listingId = value;
			this.firePropertyChange("listingId", oldVal, value);
		}
	}

	public Financials getFinancials() {
		return financials;
	}

	/**
	 * Change detection relies on Financials' own equals, so a different object with equal content
	 * fires nothing and is not stored.
	 */
	public void setFinancials(Financials value) {
  		Financials oldVal = this.financials;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.financials = value;
			this.firePropertyChange("financials", oldVal, value);
		}
	}

	public List<VehicleHighlight> getPositiveHighlights() {
		return positiveHighlights;
	}

	public void setPositiveHighlights(List<VehicleHighlight> value) {
  		List<VehicleHighlight> oldVal = this.positiveHighlights;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.positiveHighlights = value;
			this.firePropertyChange("positiveHighlights", oldVal, value);
		}
	}

	public List<VehicleHighlight> getNegativeHighlights() {
		return negativeHighlights;
	}

	public void setNegativeHighlights(List<VehicleHighlight> value) {
  		List<VehicleHighlight> oldVal = this.negativeHighlights;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.negativeHighlights = value;
			this.firePropertyChange("negativeHighlights", oldVal, value);
		}
	}

	public PriceOverrides getOverrides() {
		return overrides;
	}

	/**
	 * The same rule applies here: PriceOverrides.equals decides whether the new object replaces
	 * the old one.
	 */
	public void setOverrides(PriceOverrides value) {
  		PriceOverrides oldVal = this.overrides;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.overrides = value;
			this.firePropertyChange("overrides", oldVal, value);
		}
	}

	public Financials getAdjustedFinancials() {
		return adjustedFinancials;
	}

	/**
	 * This property holds the adjusted figures separately from financials, with its own event
	 * name, so listeners can tell the two apart.
	 */
	public void setAdjustedFinancials(Financials value) {
  		Financials oldVal = this.adjustedFinancials;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.adjustedFinancials = value;
			this.firePropertyChange("adjustedFinancials", oldVal, value);
		}
	}

	/**
	 * Nested objects and lists are compared with their own equals. Highlight lists must match in
	 * order as well.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} 
		if ( !(other instanceof ProfileFinancialsDC) ) {
			return false; 
		}
		ProfileFinancialsDC rhs = (ProfileFinancialsDC) other;
		EqualsBuilder b = new EqualsBuilder()
			.append(profileId, rhs.profileId)
			.append(listingId, rhs.listingId)
			.append(financials, rhs.financials)
			.append(positiveHighlights, rhs.positiveHighlights)
			.append(negativeHighlights, rhs.negativeHighlights)
			.append(overrides, rhs.overrides)
			.append(adjustedFinancials, rhs.adjustedFinancials)
			;
		return b.isEquals();
	}

	@Override
	public int hashCode() {
		// Both HashCodeBuilder arguments are odd, as its constructor requires.
		HashCodeBuilder b = new HashCodeBuilder(215,549)
			.append(profileId)
			.append(listingId)
			.append(financials)
			.append(positiveHighlights)
			.append(negativeHighlights)
			.append(overrides)
			.append(adjustedFinancials)
			;
		return b.toHashCode();
	}
	
	@SerializedName("ProfileId")
	private String profileId;
	
	@SerializedName("ListingId")
	private String listingId;
	
	/**
	 * Gson builds the nested Financials, PriceOverrides and highlight lists from these keys by
	 * reflection, with no setter calls.
	 */
	@SerializedName("Financials")
	private Financials financials;
	
	@SerializedName("PositiveHighlights")
	private List<VehicleHighlight> positiveHighlights;
	
	@SerializedName("NegativeHighlights")
	private List<VehicleHighlight> negativeHighlights;
	
	@SerializedName("Overrides")
	private PriceOverrides overrides;
	
	@SerializedName("AdjustedFinancials")
	private Financials adjustedFinancials;

	public ProfileFinancialsDC() {
		// Default constructor
	}

	/**
	 * Fields are read in writeToParcel's order. This class's loader resolves the nested classes
	 * named in the parcel.
	 */
	protected ProfileFinancialsDC(Parcel in) {
		setProfileId(in.readString());
		setListingId(in.readString());
		// readParcelable returns null when writeParcelable stored a null, so an absent Financials
		// stays null.
		setFinancials((Financials) in.readParcelable(getClass().getClassLoader()));
		setPositiveHighlights(ParcelableHelper.readList(getClass().getClassLoader(), in, VehicleHighlight.class));
		setNegativeHighlights(ParcelableHelper.readList(getClass().getClassLoader(), in, VehicleHighlight.class));
		setOverrides((PriceOverrides) in.readParcelable(getClass().getClassLoader()));
		setAdjustedFinancials((Financials) in.readParcelable(getClass().getClassLoader()));
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getProfileId());
		dest.writeString(getListingId());
		// writeParcelable records the nested object's class name before its contents, and flags
		// are passed through unchanged.
		dest.writeParcelable(getFinancials(), flags);
		ParcelableHelper.writeList(dest, getPositiveHighlights());
		ParcelableHelper.writeList(dest, getNegativeHighlights());
		dest.writeParcelable(getOverrides(), flags);
		// The adjusted figures are written last, so the constructor's last read must stay the
		// adjusted Financials.
		dest.writeParcelable(getAdjustedFinancials(), flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}

/*
 * Provides the Parcelable CREATOR for OmniAuctionListingContainerDC, the holder type whose
 * listings, VIN and active-buy-list flag OmniSearchResult reads and sets.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.OmniAuctionListingContainerDC;

public class OmniAuctionListingContainer extends OmniAuctionListingContainerDC {
	// Constructors
	public OmniAuctionListingContainer() {}

	/**
	 * Rebuilds a container using only the superclass's parcel reading.
	 */
	public OmniAuctionListingContainer(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<OmniAuctionListingContainer> CREATOR = new Parcelable.Creator<OmniAuctionListingContainer> () {
		@Override
		public OmniAuctionListingContainer createFromParcel(Parcel parcel) {
			return new OmniAuctionListingContainer(parcel);
		}

		@Override
		public OmniAuctionListingContainer[] newArray(int i) {
			// Creates i null slots.
			return new OmniAuctionListingContainer[i];
		}
	};
}

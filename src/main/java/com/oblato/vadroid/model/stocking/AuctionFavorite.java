/*
 * Parcelable auction favorite that links an auction vehicle id to an AuctionFavoriteDisposition;
 * it can be built empty, from a Parcel through CREATOR, or directly from both values.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.AuctionFavoriteDC;

public class AuctionFavorite extends AuctionFavoriteDC {

	public AuctionFavorite() {
		super();
	}

	/**
	 * Sets both values after the superclass constructor has run, so they replace any defaults that
	 * constructor assigns.
	 */
	public AuctionFavorite(String auctionVehicleId, AuctionFavoriteDisposition disposition) {
		super();
		setAuctionVehicleId(auctionVehicleId);
		setDisposition(disposition);
	}
	
	public AuctionFavorite(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<AuctionFavorite> CREATOR = new Parcelable.Creator<AuctionFavorite>() {

		@Override
		public AuctionFavorite createFromParcel(Parcel parcel) {
			return new AuctionFavorite(parcel);
		}

		@Override
		public AuctionFavorite[] newArray(int size) {
			return new AuctionFavorite[size];
		}
	};

}

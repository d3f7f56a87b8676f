/*
 * Extends the generated vehicle condition data class so it can appear in a multi-select list. It
 * holds a transient checked flag and reports its id as a string for selection matching, alongside
 * the usual Parcel support.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionVehicleConditionDC;
import com.oblato.vadroid.model.MultiSelectItem;

public class AuctionVehicleCondition extends AuctionVehicleConditionDC implements MultiSelectItem {

	public AuctionVehicleCondition(){
		super();
	}

    public static final Parcelable.Creator<AuctionVehicleCondition> CREATOR = new Parcelable.Creator<AuctionVehicleCondition>() {
        public AuctionVehicleCondition createFromParcel(Parcel in) {
            return new AuctionVehicleCondition(in);
        }

        public AuctionVehicleCondition[] newArray(int size) {
            return new AuctionVehicleCondition[size];
        }
    };

    public AuctionVehicleCondition(Parcel in) {
        super(in);
    }

	/**
	 * Not written to the Parcel, so the checked state is lost whenever a condition is rebuilt from
	 * one.
	 */
	private transient boolean isChecked;

	@Override
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public boolean getIsChecked() {
		return isChecked;
	}

	@Override
	public String getMultiSelectItemId() {
		return String.valueOf( getId() );
	}

}

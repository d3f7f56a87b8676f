/*
 * Concrete Parcelable vehicle type over ProfitTimeInventoryVehicleDC. It declares no fields, so
 * all vehicle values and their reading from a Parcel live in the superclass; this class supplies
 * constructors and the CREATOR.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.ProfitTimeInventoryVehicleDC;

public class ProfitTimeInventoryVehicle extends ProfitTimeInventoryVehicleDC {

    /**
     * Android looks up this static field to rebuild vehicles. createFromParcel calls the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ProfitTimeInventoryVehicle> CREATOR = new Parcelable.Creator<ProfitTimeInventoryVehicle>() {
        @Override
        public ProfitTimeInventoryVehicle createFromParcel(Parcel source) {
            return new ProfitTimeInventoryVehicle(source);
        }

        @Override
        public ProfitTimeInventoryVehicle[] newArray(int size) {
            return new ProfitTimeInventoryVehicle[size];
        }
    };

    public ProfitTimeInventoryVehicle() {
        super();
    }

    public ProfitTimeInventoryVehicle(Parcel in) {
        super(in);
    }

}

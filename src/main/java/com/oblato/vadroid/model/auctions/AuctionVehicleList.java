/*
 * Adapts the generated auction vehicle list to the AuctionListingList contract by exposing its
 * AuctionVehicle items as generic auction listings. fromVehicles builds a list from listings and
 * sets the has-images flag if any listing has an image. getVehiclesList returns a fresh copy,
 * while removeVehicle works on the stored items directly.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionVehicleListDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;

import java.util.ArrayList;
import java.util.List;

public class AuctionVehicleList extends AuctionVehicleListDC implements AuctionListingList {

    public AuctionVehicleList() {
    }

    public static final Parcelable.Creator<AuctionVehicleList> CREATOR = new Parcelable.Creator<AuctionVehicleList>() {
        public AuctionVehicleList createFromParcel(Parcel in) {
            return new AuctionVehicleList(in);
        }

        public AuctionVehicleList[] newArray(int size) {
            return new AuctionVehicleList[size];
        }
    };

    public AuctionVehicleList(Parcel in) {
        super(in);
    }

    /**
     * Returns null for a null input. The scan stops at the first listing with an image, and an
     * empty input leaves hasImages false.
     */
    public static AuctionListingList fromVehicles(List<AuctionListing> vehicles) {

        if (vehicles == null)
            return null;

        AuctionVehicleList vehicleList = new AuctionVehicleList();
        vehicleList.setVehiclesList(vehicles);
        boolean hasImage = false;
        for (AuctionListing vehicle : vehicles) {
            if (vehicle.getHasImage()) {
                hasImage = true;
                break;
            }
        }
        vehicleList.setHasImages(hasImage);

        return vehicleList;
    }

    /**
     * Builds a new list on each call, so adding to or removing from the result leaves the stored
     * items untouched; removeVehicle is the way to change them.
     */
    @Override
    public List<AuctionListing> getVehiclesList() {
        List<AuctionVehicle> vehicles = getItems();
        ArrayList<AuctionListing> vehicleFilterList = new ArrayList<AuctionListing>(vehicles.size());
        for (AuctionVehicle vehicle : vehicles) {
            vehicleFilterList.add(vehicle);
        }
        return vehicleFilterList;
    }

    @Override
    public boolean removeVehicle(AuctionListing vehicle) {
        return getItems().remove(vehicle);
    }

    /**
     * Keeps only AuctionVehicle entries and silently drops other listing types, so an input of two
     * listings, one of another type, yields a one-item list.
     */
    @Override
    public void setVehiclesList(List<AuctionListing> vehicles) {
        List<AuctionVehicle> vehicleList = new ArrayList<AuctionVehicle>(vehicles.size());
        for (AuctionListing vehicleFilter : vehicles) {
            if (vehicleFilter instanceof AuctionVehicle) {
                AuctionVehicle vehicle = (AuctionVehicle) vehicleFilter;
                vehicleList.add(vehicle);
            }
        }
        setItems(vehicleList);
    }
}

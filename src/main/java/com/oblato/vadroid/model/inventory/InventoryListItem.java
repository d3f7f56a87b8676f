/*
 * Presents a generated inventory list row as a vehicle for list display. The title is always built
 * by VehicleHelper from this object's fields, and make-model-series is cut from that title. Image
 * hash, provision grade, series and series detail always return null, so they add nothing to the
 * title.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryListItemDC;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.util.VehicleHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class InventoryListItem extends InventoryListItemDC implements Parcelable, IsVehicle, InventoryVehicle {

    public InventoryListItem() {

    }

    public InventoryListItem(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryListItem> CREATOR = new Parcelable.Creator<InventoryListItem>() {
        @Override
        public InventoryListItem createFromParcel(Parcel in) {
            return new InventoryListItem(in);
        }

        @Override
        public InventoryListItem[] newArray(int size) {
            return new InventoryListItem[size];
        }
    };


    @Override
    public String getVehicleTitle() {
        return VehicleHelper.getVehicleTitle(this);
    }

    /**
     * Drops the model year and one separator from the title. A year of 2018 skips 5 characters,
     * and a null year skips just 1.
     */
    @Override
    public String getMakeModelSeries() {
        return StringUtils.substring(getVehicleTitle(), ObjectUtils.toString(getModelYear(), "").length() + 1);
    }

    /**
     * Rows carry no image set hash, so this is fixed at null.
     */
    @Override
    public String getImageSetHash() {
        return null;
    }

    @Override
    public ProvisionGrade getProvisionGrade() {
        return null;
    }

    /**
     * Series and series detail are fixed at null, whatever data the row holds.
     */
    @Override
    public String getSeries() {
        return null;
    }

    @Override
    public String getSeriesDetail() {
        return null;
    }

}

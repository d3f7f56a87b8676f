/*
 * Year, make, model and series value that can stand in for a vehicle through IsVehicle, and
 * reports null for VIN, series detail and title. fromVehicle copies those four fields out of a
 * Vehicle. The two isSame overloads compare the same four fields against another YearMakeModel or
 * a Vehicle.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.YearMakeModelDC;
import com.oblato.vadroid.model.IsVehicle;

public class YearMakeModel extends YearMakeModelDC implements IsVehicle {

    public YearMakeModel() {}

    public YearMakeModel(Parcel in) {
        super(in);
    }


    /**
     * Series detail, VIN, odometer and interior are dropped; the vehicle must not be null.
     */
    public static YearMakeModel fromVehicle(Vehicle vehicle) {
        YearMakeModel yearMakeModel = new YearMakeModel();
        yearMakeModel.setMake(vehicle.getMake());
        yearMakeModel.setModel(vehicle.getModel());
        yearMakeModel.setSeries(vehicle.getSeries());
        yearMakeModel.setYear(vehicle.getModelYear());
        return yearMakeModel;
    }

    public boolean isSame(YearMakeModel other) {
        // This object's make and model must be non-null because equals is called on them. Series
        // matches when the two are equal or both are null: "LX" with "LX" matches, null with null
        // matches, and null with "LX" does not.
        return this.getMake().equals(other.getMake()) &&
                this.getModel().equals(other.getModel()) &&
                ((this.getSeries() != null && this.getSeries().equals(other.getSeries())) || (this.getSeries() == null && other.getSeries() == null)) &&
                this.getYear() == other.getYear();
    }

    public boolean isSame(Vehicle other) {
        // Same rules as the overload above, with the vehicle's model year in place of year.
        return this.getMake().equals(other.getMake()) &&
                this.getModel().equals(other.getModel()) &&
                ((this.getSeries() != null && this.getSeries().equals(other.getSeries())) || (this.getSeries() == null && other.getSeries() == null)) &&
                this.getYear() == other.getModelYear();
    }

    @Override
    public Integer getModelYear() {
        // IsVehicle's model year maps to this type's year field.
        return getYear();
    }

    @Override
    public String getVin() {
        // Fields this type does not hold are reported as null, so a Vehicle built from it through
        // Vehicle(IsVehicle) gets a null VIN and series detail.
        return null;
    }

    @Override
    public String getSeriesDetail() {
        return null;
    }

    @Override
    public String getVehicleTitle() {
        // With a null title, callers that need a title have to build one from year, make and model
        // themselves.
        return null;
    }

    public static final Parcelable.Creator<YearMakeModel> CREATOR = new Parcelable.Creator<YearMakeModel>() {
        public YearMakeModel createFromParcel(Parcel in) {
            return new YearMakeModel(in);
        }

        public YearMakeModel[] newArray(int size) {
            return new YearMakeModel[size];
        }
    };
}

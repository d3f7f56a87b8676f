/*
 * Vehicle model built on VehicleDC that adds derived properties for binding: an odometer wrapper,
 * flags for whether an odometer value is present, a display title, and an interior color and
 * material that are proxied to the nested Interior. Every constructor ends with init, which links
 * change events so that a change to odometer, or to year, make, model or series, is also announced
 * for the properties computed from them. The interior setters fire their own change events because
 * they write into the Interior object rather than into Vehicle fields.
 */
package com.oblato.vadroid.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.vehicle.VehicleDC;
import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

import org.apache.commons.lang3.ObjectUtils;

public class Vehicle extends VehicleDC implements IsVehicle, HasOdometer {

    public Vehicle() {
        init();
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  odometer shim

    @BoundField(formatter = OdometerFormatter.class)
    public Odometer getOdometerShim() {
        // Builds a new Odometer around this vehicle on each call, so two reads give two different
        // objects. The BoundField formatter renders it.
        return new Odometer(this);
    }

    /**
     * A null wrapper clears the odometer; otherwise only the wrapper's odometer value is copied
     * in.
     */
    public void setOdometerShim(final Odometer inOdometer) {
        if (inOdometer != null) {
            setOdometer(inOdometer.getOdometer());
        } else {
            setOdometer(null);
        }
    }

    public Vehicle(Parcel in) {
        // super(in) restores the fields first, so init wires events for the restored state.
        super(in);
        init();
    }

    /**
     * Copies only year, make, model, series, series detail and VIN; odometer, interior and all
     * other fields keep their defaults. The source must not be null.
     */
    public Vehicle(IsVehicle vehicle) {
        setModelYear(vehicle.getModelYear());
        setMake(vehicle.getMake());
        setModel(vehicle.getModel());
        setSeries(vehicle.getSeries());
        setSeriesDetail(vehicle.getSeriesDetail());
        setVin(vehicle.getVin());
        init();
    }

    public Vehicle(Integer inModelYear, String inMake, String inModel, String inSeries) {
        setModelYear(inModelYear);
        setMake(inMake);
        setModel(inModel);
        setSeries(inSeries);
        init();
    }
    public Vehicle(String inVin) {
        // Only the VIN is set, so getVehicleTitle falls back to VehicleHelper unless YMMSSD is
        // filled in later.
        setVin(inVin);


        init();
    }

    private void init() {
        // odometerShim, hasOdometer and hasNoOdometer are re-announced from odometer, and
        // vehicleTitle from year, make, model and series. Changes to other fields, such as YMMSSD,
        // are not re-announced as vehicleTitle by this chain.
        new EventPump().
                pumpEvents(this, "odometerShim", this, "odometer").
                pumpEvents(this, "hasOdometer", this, "odometer").
                pumpEvents(this, "hasNoOdometer", this, "odometer").
                pumpEvents(this, "vehicleTitle", this, "modelYear").
                pumpEvents(this, "vehicleTitle", this, "make").
                pumpEvents(this, "vehicleTitle", this, "model").
                pumpEvents(this, "vehicleTitle", this, "series");
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  vehicleTitle getter

    public String getVehicleTitle() {
        // A non-empty YMMSSD wins. When it is null or empty, VehicleHelper builds the title from
        // this vehicle.
        return !TextUtils.isEmpty(getYMMSSD()) ? getYMMSSD() : VehicleHelper.getVehicleTitle(this);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  odometer

    @Override
    @BoundField(formatter = OdometerFormatter.class)
    public Integer getOdometer() {
        // The override only attaches the odometer formatter; the stored value is returned
        // unchanged.
        return super.getOdometer();
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  hasOdometer

    public boolean getHasOdometer() {
        // hasOdometer and hasNoOdometer are always opposites. A reading of 0 counts as present;
        // only null counts as absent.
        return getOdometer() != null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  hasNoOdometer

    public boolean getHasNoOdometer() {
        return getOdometer() == null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  interior shim

    public void setInterior(final Interior inInterior) {
        // A new interior changes what interiorColor and interiorMaterial read, so both are
        // announced with a null old value. A null interior reports null for both.
        super.setInterior(inInterior);

        firePropertyChange("interiorColor", null, inInterior != null ? inInterior.getColor() : null);
        firePropertyChange("interiorMaterial", null, inInterior != null ? inInterior.getMaterial() : null);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  interiorColor shim

    public String getInteriorColor() {
        // Requires an Interior to be set, since getInterior() is dereferenced without a check; the
        // same holds for both setters below.
        return getInterior().getColor();
    }

    public void setInteriorColor(final String inInteriorColor) {
        final String oldValue = getInterior().getColor();
        // ObjectUtils.equals treats two nulls as equal, so setting the current value, including
        // null over null, writes nothing and fires no event.
        if (!ObjectUtils.equals(oldValue, inInteriorColor)) {
            getInterior().setColor(inInteriorColor);
            // The write lands on the Interior object, so Vehicle announces interiorColor itself
            // with the old and new values.
            firePropertyChange("interiorColor", oldValue, inInteriorColor);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  interiorMaterial shim

    public String getInteriorMaterial() {
        return getInterior().getMaterial();
    }

    public void setInteriorMaterial(final String inInteriorMaterial) {
        final String oldValue = getInterior().getMaterial();
        // Same rule as interiorColor: an unchanged value, including null over null, fires nothing.
        if (!ObjectUtils.equals(oldValue, inInteriorMaterial)) {
            getInterior().setMaterial(inInteriorMaterial);
            firePropertyChange("interiorMaterial", oldValue, inInteriorMaterial);
        }
    }

    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        public Vehicle createFromParcel(Parcel in) {
            // Goes through the Parcel constructor so init runs and the restored vehicle gets its
            // event links.
            return new Vehicle(in);
        }

        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

}

/*
 * Gathers a per-item set of answers about a vehicle: twelve nullable Boolean flags covering
 * identity (year, make, model, trim), mechanics, odometer, color, high-value options and history,
 * plus one nested TireFeedback for the tires. Every field follows the same setter pattern, storing
 * a value and firing a property change only when ObjectUtils.equals sees a difference. equals and
 * hashCode walk all thirteen fields in declaration order. The Parcel constructor and writeToParcel
 * share one fixed order, with the nested tires object twelfth, so the stream stays aligned only
 * while both sides list the fields identically.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.TireFeedback;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleFeedbackDC extends ObservableBean implements Parcelable {

    /**
     * Each Boolean flag is a boxed value, so it can be true, false or unset (null) when the JSON
     * omits the key.
     */
    @SerializedName("ModelYear")
    private Boolean modelYear;
    @SerializedName("Make")
    private Boolean make;
    @SerializedName("Model")
    private Boolean model;
    @SerializedName("Trim")
    private Boolean trim;
    @SerializedName("Engine")
    private Boolean engine;
    @SerializedName("Odometer")
    private Boolean odometer;
    @SerializedName("FuelType")
    private Boolean fuelType;
    @SerializedName("Transmission")
    private Boolean transmission;
    @SerializedName("Drivetrain")
    private Boolean drivetrain;
    @SerializedName("Color")
    private Boolean color;
    @SerializedName("HighValueOptions")
    private Boolean highValueOptions;
    /**
     * The only non-Boolean field. It holds the model-package TireFeedback type, not the
     * TireFeedbackDC in this package, so Gson and the Parcel both build that type.
     */
    @SerializedName("Tires")
    private TireFeedback tires;
    @SerializedName("VehicleHistory")
    private Boolean vehicleHistory;

    public VehicleFeedbackDC() {}

    public Boolean getModelYear() {
        return modelYear;
    }

    /**
     * Same pattern as every setter here: compare with ObjectUtils.equals, assign, then fire with
     * the property name spelled as the field.
     */
    public void setModelYear(Boolean modelYear) {
        Boolean oldValue = this.modelYear;
        // Null to false counts as a change and fires, while null to null does not.
        if (!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    public Boolean getMake() {
        return make;
    }

    public void setMake(Boolean make) {
        Boolean oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, make)) {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    public Boolean getModel() {
        return model;
    }

    public void setModel(Boolean model) {
        Boolean oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, model)) {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    public Boolean getTrim() {
        return trim;
    }

    public void setTrim(Boolean trim) {
        Boolean oldValue = this.trim;
        if (!ObjectUtils.equals(oldValue, trim)) {
            this.trim = trim;
            firePropertyChange("trim", oldValue, trim);
        }
    }

    public Boolean getEngine() {
        return engine;
    }

    public void setEngine(Boolean engine) {
        Boolean oldValue = this.engine;
        if (!ObjectUtils.equals(oldValue, engine)) {
            this.engine = engine;
            firePropertyChange("engine", oldValue, engine);
        }
    }

    public Boolean getOdometer() {
        return odometer;
    }

    public void setOdometer(Boolean odometer) {
        Boolean oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    public Boolean getFuelType() {
        return fuelType;
    }

    public void setFuelType(Boolean fuelType) {
        Boolean oldValue = this.fuelType;
        if (!ObjectUtils.equals(oldValue, fuelType)) {
            this.fuelType = fuelType;
            firePropertyChange("fuelType", oldValue, fuelType);
        }
    }

    public Boolean getTransmission() {
        return transmission;
    }

    public void setTransmission(Boolean transmission) {
        Boolean oldValue = this.transmission;
        if (!ObjectUtils.equals(oldValue, transmission)) {
            this.transmission = transmission;
            firePropertyChange("transmission", oldValue, transmission);
        }
    }

    public Boolean getDrivetrain() {
        return drivetrain;
    }

    public void setDrivetrain(Boolean drivetrain) {
        Boolean oldValue = this.drivetrain;
        if (!ObjectUtils.equals(oldValue, drivetrain)) {
            this.drivetrain = drivetrain;
            firePropertyChange("drivetrain", oldValue, drivetrain);
        }
    }

    public Boolean getColor() {
        return color;
    }

    public void setColor(Boolean color) {
        Boolean oldValue = this.color;
        if (!ObjectUtils.equals(oldValue, color)) {
            this.color = color;
            firePropertyChange("color", oldValue, color);
        }
    }

    public Boolean getHighValueOptions() {
        return highValueOptions;
    }

    public void setHighValueOptions(Boolean highValueOptions) {
        Boolean oldValue = this.highValueOptions;
        if (!ObjectUtils.equals(oldValue, highValueOptions)) {
            this.highValueOptions = highValueOptions;
            firePropertyChange("highValueOptions", oldValue, highValueOptions);
        }
    }

    public TireFeedback getTires() {
        return tires;
    }

    public void setTires(TireFeedback tires) {
        TireFeedback oldValue = this.tires;
        // Relies on TireFeedback's own equals, so whether an equal-looking new instance replaces
        // the stored one depends on that type.
        if (!ObjectUtils.equals(oldValue, tires)) {
            this.tires = tires;
            // Passes the nested object itself as the old and new values, not a copy of its
            // contents.
            firePropertyChange("tires", oldValue, tires);
        }
    }

    public Boolean getVehicleHistory() {
        return vehicleHistory;
    }

    public void setVehicleHistory(Boolean vehicleHistory) {
        Boolean oldValue = this.vehicleHistory;
        if (!ObjectUtils.equals(oldValue, vehicleHistory)) {
            this.vehicleHistory = vehicleHistory;
            firePropertyChange("vehicleHistory", oldValue, vehicleHistory);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof VehicleFeedbackDC))
            return false;

        // The cast is safe after the instanceof check, which also lets a subclass instance compare
        // equal when its fields match.
        VehicleFeedbackDC other = (VehicleFeedbackDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // Every append must agree for isEquals to return true. Boolean fields compare with equals,
        // null only matching null.
        builder.append(this.modelYear, other.modelYear);
        builder.append(this.make, other.make);
        builder.append(this.model, other.model);
        builder.append(this.trim, other.trim);
        builder.append(this.engine, other.engine);
        builder.append(this.odometer, other.odometer);
        builder.append(this.fuelType, other.fuelType);
        builder.append(this.transmission, other.transmission);
        builder.append(this.drivetrain, other.drivetrain);
        builder.append(this.color, other.color);
        builder.append(this.highValueOptions, other.highValueOptions);
        // The tires comparison delegates to TireFeedback.equals after the builder's null check.
        builder.append(this.tires, other.tires);
        builder.append(this.vehicleHistory, other.vehicleHistory);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Starting from 1651, each of the thirteen appends multiplies the running total by 741 and
        // adds the field's hash (0 for null, Boolean.hashCode otherwise). Because earlier fields
        // are multiplied more times, the same TRUE in modelYear and in make yields different
        // hashes.
        final HashCodeBuilder builder = new HashCodeBuilder(1651, 741);
        builder.append(this.modelYear);
        builder.append(this.make);
        builder.append(this.model);
        builder.append(this.trim);
        builder.append(this.engine);
        builder.append(this.odometer);
        builder.append(this.fuelType);
        builder.append(this.transmission);
        builder.append(this.drivetrain);
        builder.append(this.color);
        builder.append(this.highValueOptions);
        // The nested TireFeedback contributes its own hashCode here, so the two types' hashing
        // stays linked.
        builder.append(this.tires);
        builder.append(this.vehicleHistory);
        return builder.toHashCode();
    }

    /**
     * Each setter call fires a change event for every non-null value read, so anything watching
     * during construction sees up to thirteen events.
     */
    protected VehicleFeedbackDC(Parcel in) {
        this.setModelYear(ParcelableHelper.readBoolean(in));
        this.setMake(ParcelableHelper.readBoolean(in));
        this.setModel(ParcelableHelper.readBoolean(in));
        this.setTrim(ParcelableHelper.readBoolean(in));
        this.setEngine(ParcelableHelper.readBoolean(in));
        this.setOdometer(ParcelableHelper.readBoolean(in));
        this.setFuelType(ParcelableHelper.readBoolean(in));
        this.setTransmission(ParcelableHelper.readBoolean(in));
        this.setDrivetrain(ParcelableHelper.readBoolean(in));
        this.setColor(ParcelableHelper.readBoolean(in));
        this.setHighValueOptions(ParcelableHelper.readBoolean(in));
        // The tires object sits between highValueOptions and vehicleHistory in the stream, and is
        // rebuilt with this class's class loader.
        this.setTires(in.<TireFeedback>readParcelable(getClass().getClassLoader()));
        this.setVehicleHistory(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must mirror the constructor's read order one for one; an insertion or swap on
        // either side shifts every later value.
        ParcelableHelper.writeBoolean(dest, this.getModelYear());
        ParcelableHelper.writeBoolean(dest, this.getMake());
        ParcelableHelper.writeBoolean(dest, this.getModel());
        ParcelableHelper.writeBoolean(dest, this.getTrim());
        ParcelableHelper.writeBoolean(dest, this.getEngine());
        ParcelableHelper.writeBoolean(dest, this.getOdometer());
        ParcelableHelper.writeBoolean(dest, this.getFuelType());
        ParcelableHelper.writeBoolean(dest, this.getTransmission());
        ParcelableHelper.writeBoolean(dest, this.getDrivetrain());
        ParcelableHelper.writeBoolean(dest, this.getColor());
        ParcelableHelper.writeBoolean(dest, this.getHighValueOptions());
        // A null tires value is written as a null marker, which readParcelable turns back into
        // null.
        dest.writeParcelable(this.getTires(), flags);
        ParcelableHelper.writeBoolean(dest, this.getVehicleHistory());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

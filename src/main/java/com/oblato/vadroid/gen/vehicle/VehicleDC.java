/*
 * Models one vehicle record: identifying strings, model year, an odometer reading with its unit,
 * and six nested parts (body, engine, transmission, drive train, exterior, interior) held as their
 * own model types. Gson maps each field from the JSON key in its annotation, and the Parcelable
 * methods flatten and restore all sixteen fields in one fixed order. Every setter compares old and
 * new with ObjectUtils.equals and calls firePropertyChange only on a real change. equals and
 * hashCode cover the same sixteen fields, so their results for the nested parts depend on those
 * types' own equals and hashCode.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.Body;
import com.oblato.vadroid.model.vehicle.DriveTrain;
import com.oblato.vadroid.model.vehicle.Engine;
import com.oblato.vadroid.model.vehicle.Exterior;
import com.oblato.vadroid.model.vehicle.Interior;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.model.vehicle.Transmission;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleDC extends ObservableBean implements Parcelable {
    /**
     * Gson sets annotated fields directly by reflection rather than through the setters, so
     * parsing JSON into this object fires no property changes.
     */
    @SerializedName("Vin")
    private String vin;
    @SerializedName("StockNumber")
    private String stockNumber;
    @SerializedName("ModelYear")
    private Integer modelYear;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Series")
    private String series;
    @SerializedName("SeriesDetail")
    private String seriesDetail;
    @SerializedName("YMMSSD")
    private String ymmssd;
    /**
     * The reading is a nullable Integer with no unit of its own; its unit lives in odometerUom.
     * Each has its own setter, so changing both fires two separate events.
     */
    @SerializedName("Odometer")
    private Integer odometer;
    @SerializedName("OdometerUom")
    private MileageUnit odometerUom;
    @SerializedName("Body")
    private Body body;
    @SerializedName("Engine")
    private Engine engine;
    @SerializedName("Transmission")
    private Transmission transmission;
    @SerializedName("DriveTrain")
    private DriveTrain driveTrain;
    @SerializedName("Exterior")
    private Exterior exterior;
    @SerializedName("Interior")
    private Interior interior;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        String oldValue = this.vin;
        if (!ObjectUtils.equals(oldValue, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        String oldValue = this.stockNumber;
        if (!ObjectUtils.equals(oldValue, stockNumber)) {
            this.stockNumber = stockNumber;
            firePropertyChange("stockNumber", oldValue, stockNumber);
        }
    }

    public Integer getModelYear() {
        return modelYear;
    }

    public void setModelYear(Integer modelYear) {
        Integer oldValue = this.modelYear;
        if (!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        String oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, make)) {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        String oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, model)) {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        String oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, series)) {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    public String getSeriesDetail() {
        return seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail) {
        String oldValue = this.seriesDetail;
        if (!ObjectUtils.equals(oldValue, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldValue, seriesDetail);
        }
    }

    public String getYMMSSD() {
        return ymmssd;
    }

    /**
     * The property name fired is "ymmssd", all lowercase, even though the accessors are getYMMSSD
     * and setYMMSSD. Listeners that filter by name must use that spelling.
     */
    public void setYMMSSD(String ymmssd) {
        String oldValue = this.ymmssd;
        if (!ObjectUtils.equals(oldValue, ymmssd)) {
            this.ymmssd = ymmssd;
            firePropertyChange("ymmssd", oldValue, ymmssd);
        }
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    public MileageUnit getOdometerUom() {
        return odometerUom;
    }

    public void setOdometerUom(MileageUnit odometerUom) {
        MileageUnit oldValue = this.odometerUom;
        if (!ObjectUtils.equals(oldValue, odometerUom)) {
            this.odometerUom = odometerUom;
            firePropertyChange("odometerUom", oldValue, odometerUom);
        }
    }

    public Body getBody() {
        return body;
    }

    /**
     * Change detection relies on Body's own equals: a new object that compares equal to the
     * current one is not stored, so the field keeps the old instance. The same holds for the other
     * nested-part setters below.
     */
    public void setBody(Body body) {
        Body oldValue = this.body;
        if (!ObjectUtils.equals(oldValue, body)) {
            this.body = body;
            firePropertyChange("body", oldValue, body);
        }
    }

    public Engine getEngine() {
        return engine;
    }

    public void setEngine(Engine engine) {
        Engine oldValue = this.engine;
        if (!ObjectUtils.equals(oldValue, engine)) {
            this.engine = engine;
            firePropertyChange("engine", oldValue, engine);
        }
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public void setTransmission(Transmission transmission) {
        Transmission oldValue = this.transmission;
        if (!ObjectUtils.equals(oldValue, transmission)) {
            this.transmission = transmission;
            firePropertyChange("transmission", oldValue, transmission);
        }
    }

    public DriveTrain getDriveTrain() {
        return driveTrain;
    }

    public void setDriveTrain(DriveTrain driveTrain) {
        DriveTrain oldValue = this.driveTrain;
        if (!ObjectUtils.equals(oldValue, driveTrain)) {
            this.driveTrain = driveTrain;
            firePropertyChange("driveTrain", oldValue, driveTrain);
        }
    }

    public Exterior getExterior() {
        return exterior;
    }

    public void setExterior(Exterior exterior) {
        Exterior oldValue = this.exterior;
        if (!ObjectUtils.equals(oldValue, exterior)) {
            this.exterior = exterior;
            firePropertyChange("exterior", oldValue, exterior);
        }
    }

    public Interior getInterior() {
        return interior;
    }

    public void setInterior(Interior interior) {
        Interior oldValue = this.interior;
        if (!ObjectUtils.equals(oldValue, interior)) {
            this.interior = interior;
            firePropertyChange("interior", oldValue, interior);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VehicleDC)) return false;
        final VehicleDC that = ((VehicleDC)obj);
        // EqualsBuilder compares fields in the order appended and skips the remaining comparisons
        // once one pair differs.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vin, that.vin);
        builder.append(this.stockNumber, that.stockNumber);
        builder.append(this.modelYear, that.modelYear);
        builder.append(this.make, that.make);
        builder.append(this.model, that.model);
        builder.append(this.series, that.series);
        builder.append(this.seriesDetail, that.seriesDetail);
        builder.append(this.ymmssd, that.ymmssd);
        builder.append(this.odometer, that.odometer);
        builder.append(this.odometerUom, that.odometerUom);
        builder.append(this.body, that.body);
        builder.append(this.engine, that.engine);
        builder.append(this.transmission, that.transmission);
        builder.append(this.driveTrain, that.driveTrain);
        builder.append(this.exterior, that.exterior);
        builder.append(this.interior, that.interior);
        return builder.isEquals();
    }
    @Override
    public int hashCode() {
        // Both HashCodeBuilder seeds must be odd. The sixteen appended fields match those in
        // equals, which keeps equal vehicles at equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder(1791, 227);
        builder.append(this.vin);
        builder.append(this.stockNumber);
        builder.append(this.modelYear);
        builder.append(this.make);
        builder.append(this.model);
        builder.append(this.series);
        builder.append(this.seriesDetail);
        builder.append(this.ymmssd);
        builder.append(this.odometer);
        builder.append(this.odometerUom);
        builder.append(this.body);
        builder.append(this.engine);
        builder.append(this.transmission);
        builder.append(this.driveTrain);
        builder.append(this.exterior);
        builder.append(this.interior);
        return builder.toHashCode();
    }
    
    public VehicleDC() {
    }

    /**
     * Reads follow writeToParcel's order field by field. Strings use readString, the two Integers
     * use readValue so null survives, the unit goes through ParcelableHelper.readEnum, and each
     * nested part uses readParcelable with this class's loader to resolve its class name. Because
     * values pass through the setters, each non-null value differs from the fresh object's null
     * and fires a change.
     */
    protected VehicleDC(Parcel in) {
        setVin(in.readString());
        setStockNumber(in.readString());
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setYMMSSD(in.readString());
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        // Paired with ParcelableHelper.writeEnum at the same position. Inserting a field between
        // the other reads would shift every later read.
        setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));
        // readParcelable returns null where writeParcelable wrote null, so a vehicle without a
        // body comes back with body still null.
        setBody(in.readParcelable(getClass().getClassLoader()));
        setEngine(in.readParcelable(getClass().getClassLoader()));
        setTransmission(in.readParcelable(getClass().getClassLoader()));
        setDriveTrain(in.readParcelable(getClass().getClassLoader()));
        setExterior(in.readParcelable(getClass().getClassLoader()));
        setInterior(in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sixteen writes in the same order the Parcel constructor reads them. A new field has to be
     * added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getVin());
        dest.writeString(getStockNumber());
        // writeValue rather than writeInt, so a null model year is written as null instead of
        // failing on unboxing.
        dest.writeValue(getModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
        dest.writeString(getSeriesDetail());
        dest.writeString(getYMMSSD());
        dest.writeValue(getOdometer());
        ParcelableHelper.writeEnum(dest, getOdometerUom());
        // writeParcelable records the nested object's class name before its contents, which is why
        // the reading side needs a class loader.
        dest.writeParcelable(getBody(), flags);
        dest.writeParcelable(getEngine(), flags);
        dest.writeParcelable(getTransmission(), flags);
        dest.writeParcelable(getDriveTrain(), flags);
        dest.writeParcelable(getExterior(), flags);
        dest.writeParcelable(getInterior(), flags);
    }
}

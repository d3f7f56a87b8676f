/*
 * Holds one vehicle row from an auction quick search as a Gson-mapped bean: each field takes its
 * JSON key from @SerializedName, and each setter stores a value and fires a property change only
 * when the new value differs from the old one. equals and hashCode cover the same fifteen fields,
 * so two instances match exactly when every field matches. The class also travels through Android
 * Parcels: writeToParcel writes the fields in a fixed order and the Parcel constructor reads them
 * back in that same order through the setters, so the two lists must always be edited together.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QuickSearchAuctionVehicleDC extends ObservableBean implements Parcelable {

    /**
     * Identifiers, the auction date, run number and lane are kept as strings exactly as the JSON
     * carries them; nothing here parses them.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("AuctionSiteId")
    private String auctionSiteId;

    @SerializedName("AuctionDate")
    private String auctionDate;

    @SerializedName("RunNumber")
    private String runNumber;

    @SerializedName("Lane")
    private String lane;

    /**
     * Boxed so that a missing or null year stays null instead of turning into 0; the Parcel code
     * uses writeValue and readValue so that null survives there too.
     */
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
     * Boxed for the same reason as modelYear, so an unknown reading stays null rather than 0.
     */
    @SerializedName("Odometer")
    private Integer odometer;

    @SerializedName("OdometerUom")
    private MileageUnit odometerUom;

    /**
     * A primitive, so an absent JSON key leaves it false and it can never be null.
     */
    @SerializedName("HasImage")
    private boolean hasImage;

    @SerializedName("Vin")
    private String vin;
    
    /**
     * Leaves every field at its default of null or false; the Parcel path uses the protected
     * constructor instead.
     */
    public QuickSearchAuctionVehicleDC() {
    }

    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        String old = this.id;
        // ObjectUtils.equals treats two nulls as equal and calls equals otherwise, so setting the
        // same value again, or null over null, fires nothing; every setter below repeats this
        // guard.
        if (!ObjectUtils.equals(old, id)) {
            // The field is assigned before firing, and the change carries the property name with
            // the old and new values.
            this.id = id;
            firePropertyChange("id", old, id);
        }
    }
    
    public String getAuctionSiteId() {
        return auctionSiteId;
    }
    
    public void setAuctionSiteId(String auctionSiteId) {
        String old = this.auctionSiteId;
        if (!ObjectUtils.equals(old, auctionSiteId)) {
            this.auctionSiteId = auctionSiteId;
            firePropertyChange("auctionSiteId", old, auctionSiteId);
        }
    }
    
    public String getAuctionDate() {
        return auctionDate;
    }
    
    public void setAuctionDate(String auctionDate) {
        String old = this.auctionDate;
        if (!ObjectUtils.equals(old, auctionDate)) {
            this.auctionDate = auctionDate;
            firePropertyChange("auctionDate", old, auctionDate);
        }
    }
    
    public String getRunNumber() {
        return runNumber;
    }
    
    public void setRunNumber(String runNumber) {
        String old = this.runNumber;
        if (!ObjectUtils.equals(old, runNumber)) {
            this.runNumber = runNumber;
            firePropertyChange("runNumber", old, runNumber);
        }
    }
    
    public String getLane() {
        return lane;
    }
    
    public void setLane(String lane) {
        String old = this.lane;
        if (!ObjectUtils.equals(old, lane)) {
            this.lane = lane;
            firePropertyChange("lane", old, lane);
        }
    }
    
    public Integer getModelYear() {
        return modelYear;
    }
    
    public void setModelYear(Integer modelYear) {
        Integer old = this.modelYear;
        if (!ObjectUtils.equals(old, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", old, modelYear);
        }
    }
    
    public String getMake() {
        return make;
    }
    
    public void setMake(String make) {
        String old = this.make;
        if (!ObjectUtils.equals(old, make)) {
            this.make = make;
            firePropertyChange("make", old, make);
        }
    }
    
    public String getModel() {
        return model;
    }
    
    public void setModel(String model) {
        String old = this.model;
        if (!ObjectUtils.equals(old, model)) {
            this.model = model;
            firePropertyChange("model", old, model);
        }
    }
    
    public String getSeries() {
        return series;
    }
    
    public void setSeries(String series) {
        String old = this.series;
        if (!ObjectUtils.equals(old, series)) {
            this.series = series;
            firePropertyChange("series", old, series);
        }
    }
    
    public String getSeriesDetail() {
        return seriesDetail;
    }
    
    public void setSeriesDetail(String seriesDetail) {
        String old = this.seriesDetail;
        if (!ObjectUtils.equals(old, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", old, seriesDetail);
        }
    }
    
    public String getYMMSSD() {
        return ymmssd;
    }
    
    public void setYMMSSD(String ymmssd) {
        String old = this.ymmssd;
        if (!ObjectUtils.equals(old, ymmssd)) {
            this.ymmssd = ymmssd;
            firePropertyChange("ymmssd", old, ymmssd);
        }
    }
    
    public Integer getOdometer() {
        return odometer;
    }
    
    public void setOdometer(Integer odometer) {
        Integer old = this.odometer;
        if (!ObjectUtils.equals(old, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", old, odometer);
        }
    }
    
    public MileageUnit getOdometerUom() {
        return odometerUom;
    }
    
    public void setOdometerUom(MileageUnit odometerUom) {
        MileageUnit old = this.odometerUom;
        if (!ObjectUtils.equals(old, odometerUom)) {
            this.odometerUom = odometerUom;
            firePropertyChange("odometerUom", old, odometerUom);
        }
    }
    
    public boolean getHasImage() {
        return hasImage;
    }
    
    public void setHasImage(boolean hasImage) {
        boolean old = this.hasImage;
        // Both booleans are autoboxed for the comparison, so this is a plain value check: false
        // then false fires nothing, while false then true fires with old false and new true.
        if (!ObjectUtils.equals(old, hasImage)) {
            this.hasImage = hasImage;
            firePropertyChange("hasImage", old, hasImage);
        }
    }
    
    public String getVin() {
        return vin;
    }
    
    public void setVin(String vin) {
        String old = this.vin;
        if (!ObjectUtils.equals(old, vin)) {
            this.vin = vin;
            firePropertyChange("vin", old, vin);
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
           return true;
        }
        // instanceof is false for null, so equals(null) returns false here without touching any
        // field.
        if (!(obj instanceof QuickSearchAuctionVehicleDC)) {
            return false;
        }
        
        QuickSearchAuctionVehicleDC that = (QuickSearchAuctionVehicleDC)obj;
        // Each append compares one field pair in a null-safe way, and isEquals is true only if
        // every pair matched.
        EqualsBuilder ebuilder = new EqualsBuilder();
        
        ebuilder.append(id, that.id);
        ebuilder.append(auctionSiteId, that.auctionSiteId);
        ebuilder.append(auctionDate, that.auctionDate);
        ebuilder.append(runNumber, that.runNumber);
        ebuilder.append(lane, that.lane);
        ebuilder.append(modelYear, that.modelYear);
        ebuilder.append(make, that.make);
        ebuilder.append(model, that.model);
        ebuilder.append(series, that.series);
        ebuilder.append(seriesDetail, that.seriesDetail);
        ebuilder.append(ymmssd, that.ymmssd);
        ebuilder.append(odometer, that.odometer);
        ebuilder.append(odometerUom, that.odometerUom);
        ebuilder.append(hasImage, that.hasImage);
        ebuilder.append(vin, that.vin);
        
        return ebuilder.isEquals();
    }
   
    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero, which 693 and 1847 are. The
        // fields appended are exactly those compared in equals, so equal objects give equal
        // hashes.
        HashCodeBuilder builder = new HashCodeBuilder(693, 1847);
        
        builder.append(id);
        builder.append(auctionSiteId);
        builder.append(auctionDate);
        builder.append(runNumber);
        builder.append(lane);
        builder.append(modelYear);
        builder.append(make);
        builder.append(model);
        builder.append(series);
        builder.append(seriesDetail);
        builder.append(ymmssd);
        builder.append(odometer);
        builder.append(odometerUom);
        builder.append(hasImage);
        builder.append(vin);
        
        return builder.toHashCode();
    } 

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a mismatch would shift
     * every later value onto the wrong field. Values go through the setters, so each one is
     * compared with the field's initial null or false, and a change fires only where it differs.
     */
    protected QuickSearchAuctionVehicleDC(Parcel in) {
        setId(in.readString());
        setAuctionSiteId(in.readString());
        setAuctionDate(in.readString());
        setRunNumber(in.readString());
        setLane(in.readString());
        // readValue returns the boxed Integer that writeValue wrote, or null, so a missing model
        // year survives the round trip.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setYMMSSD(in.readString());
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        // The enum and the boolean go through ParcelableHelper, whose write methods sit at the
        // matching positions in writeToParcel.
        setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));
        setHasImage(ParcelableHelper.readBoolean(in));
        setVin(in.readString());
    }

    @Override
    public int describeContents() {
        // 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset string fields
        // survive the round trip.
        dest.writeString(getId());
        dest.writeString(getAuctionSiteId());
        dest.writeString(getAuctionDate());
        dest.writeString(getRunNumber());
        dest.writeString(getLane());
        // writeValue adds a type tag and accepts null, which writeInt could not do for a boxed
        // field.
        dest.writeValue(getModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
        dest.writeString(getSeriesDetail());
        dest.writeString(getYMMSSD());
        dest.writeValue(getOdometer());
        ParcelableHelper.writeEnum(dest, getOdometerUom());
        ParcelableHelper.writeBoolean(dest, getHasImage());
        dest.writeString(getVin());
    }

}

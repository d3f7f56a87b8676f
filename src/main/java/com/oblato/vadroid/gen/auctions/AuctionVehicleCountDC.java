/*
 * Holds one row of vehicle counts keyed by model year, make, model and series, filled from JSON by
 * Gson and carried between Android components in a Parcel. Each setter changes its field only when
 * the new value differs under ObjectUtils.equals, and then passes the old and new values to the
 * inherited firePropertyChange. equals and hashCode use the same five fields. The Parcel
 * constructor rebuilds an instance by reading the values in the order that writeToParcel writes
 * them.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionVehicleCountDC extends ObservableBean implements Parcelable {

    public AuctionVehicleCountDC() {}

    /**
     * The JSON keys ModelYear, Make, Model, Series and Count map onto these fields by their
     * annotation strings, not by the Java field names.
     */
    @SerializedName("ModelYear")
    private Integer modelYear;
    
    @SerializedName("Make")
    private String make;
    
    @SerializedName("Model")
    private String model;
    
    @SerializedName("Series")
    private String series;
    
    /**
     * Both numeric fields are boxed, so a key missing from the JSON leaves null rather than 0.
     */
    @SerializedName("Count")
    private Integer count;
    


    /**
     * The Model Year
     */
    public Integer getModelYear() {
        return modelYear;
    }

    /**
     * The Model Year
     */
    public void setModelYear(Integer modelYear) {
        final Integer oldModelYear = this.modelYear;
        // For example, calling setCount(5) when count is already 5 returns without firing an
        // event, while going from null to 5 fires one with old value null.
        if(!ObjectUtils.equals(oldModelYear, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldModelYear, modelYear);
        }
    }




    /**
     * The Make
     */
    public String getMake() {
        return make;
    }

    /**
     * The Make
     */
    public void setMake(String make) {
        final String oldMake = this.make;
        if(!ObjectUtils.equals(oldMake, make)) {
            this.make = make;
            firePropertyChange("make", oldMake, make);
        }
    }




    /**
     * The Model
     */
    public String getModel() {
        return model;
    }

    /**
     * The Model
     */
    public void setModel(String model) {
        final String oldModel = this.model;
        if(!ObjectUtils.equals(oldModel, model)) {
            this.model = model;
            firePropertyChange("model", oldModel, model);
        }
    }




    /**
     * The Series
     */
    public String getSeries() {
        return series;
    }

    /**
     * The Series
     */
    public void setSeries(String series) {
        final String oldSeries = this.series;
        if(!ObjectUtils.equals(oldSeries, series)) {
            this.series = series;
            firePropertyChange("series", oldSeries, series);
        }
    }




    /**
     * The Count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * The Count
     */
    public void setCount(Integer count) {
        final Integer oldCount = this.count;
        if(!ObjectUtils.equals(oldCount, count)) {
            this.count = count;
            firePropertyChange("count", oldCount, count);
        }
    }




    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AuctionVehicleCountDC)) {
            return false;
        }
        final AuctionVehicleCountDC that = (AuctionVehicleCountDC) obj;
        // All five fields are compared with EqualsBuilder, which counts two nulls as equal. Any
        // field added to the class must be appended here and in hashCode.
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.modelYear, that.modelYear);
        eb.append(this.make, that.make);
        eb.append(this.model, that.model);
        eb.append(this.series, that.series);
        eb.append(this.count, that.count);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // The seed and multiplier are the odd, nonzero pair that HashCodeBuilder requires, and the
        // appended fields match those compared in equals.
        HashCodeBuilder hb = new HashCodeBuilder(1489, 465);
        hb.append(this.modelYear);
        hb.append(this.make);
        hb.append(this.model);
        hb.append(this.series);
        hb.append(this.count);
        return hb.toHashCode();
    }




    // Parcelable Support START

    protected AuctionVehicleCountDC(Parcel in) {                    
        // The order of reads must match writeToParcel exactly: modelYear, make, model, series,
        // count. Going through the setters means a change event fires for each value that is not
        // null.
        this.setModelYear((Integer) in.readValue(getClass().getClassLoader()));        
        this.setMake(in.readString());        
        this.setModel(in.readString());        
        this.setSeries(in.readString());        
        this.setCount((Integer) in.readValue(getClass().getClassLoader()));    
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {                    
        // writeValue handles a null Integer, which pairs with the readValue call and Integer cast
        // in the Parcel constructor.
        dest.writeValue(this.getModelYear());        
        dest.writeString(this.getMake());        
        dest.writeString(this.getModel());        
        dest.writeString(this.getSeries());        
        // count is written last, so any new field must be added after it on both the write side
        // and the read side.
        dest.writeValue(this.getCount());    
    }

    // Parcelable Support END
}

/*
 * Holds a year, make, model and series for one vehicle selection, mapped by Gson from JSON and
 * flattened for Android parcels. The year is a primitive int that defaults to 0, while the three
 * strings default to null. Setters call firePropertyChange only when the value changes. Equality,
 * hashing and parceling all cover the same four fields.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class YearMakeModelDC extends ObservableBean implements Parcelable {
    @SerializedName("Year")
    private int year;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Series")
    private String series;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        int oldValue = this.year;
        // Both ints are boxed to Integer for ObjectUtils.equals. Setting the year to 0 on a fresh
        // object fires nothing, because 0 is already the default.
        if (!ObjectUtils.equals(oldValue, year)) {
            this.year = year;
            firePropertyChange("year", oldValue, year);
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof YearMakeModelDC)) return false;
        final YearMakeModelDC that = ((YearMakeModelDC)obj);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.year, that.year);
        builder.append(this.make, that.make);
        builder.append(this.model, that.model);
        builder.append(this.series, that.series);
        return builder.isEquals();
    }
    @Override
    public int hashCode() {
        // Both HashCodeBuilder seeds must be odd. Appending the four fields that equals compares
        // keeps equal objects at equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder(1999, 31);
        builder.append(this.year);
        builder.append(this.make);
        builder.append(this.model);
        builder.append(this.series);
        return builder.toHashCode();
    }
    
    public YearMakeModelDC() {
    }

    protected YearMakeModelDC(Parcel in) {
        // writeValue boxes the int as an Integer, so readValue yields an Integer that unboxes into
        // setYear. This must remain the first read, since the year is written first.
        setYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The year goes first, then the three strings, the same sequence the Parcel constructor
        // reads.
        dest.writeValue(getYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
    }
}

/*
 * Holds the filters of a counts request as a bean that Gson maps to capitalized JSON keys and that
 * Android can send in a Parcel: an optional minimum and maximum price, a minimum year, a make and
 * an optional vehicle segment. Setters fire a property change only on a real difference. equals
 * and hashCode use all five fields, and the Parcel constructor reads them back in writeToParcel's
 * order.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StrategyCountsRequestDC extends ObservableBean implements Parcelable {

    /**
     * The prices and the segment are boxed and may be null; minYear is a primitive and starts at
     * 0.
     */
    @SerializedName("MinPrice")
    private Integer minPrice;
    @SerializedName("MaxPrice")
    private Integer maxPrice;
    @SerializedName("MinYear")
    private int minYear;
    @SerializedName("Make")
    private String make;
    @SerializedName("VehicleSegment")
    private Integer vehicleSegment;

    public StrategyCountsRequestDC() {
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        Integer oldMinPrice = this.minPrice;
        if (!ObjectUtils.equals(oldMinPrice, minPrice)) {
            this.minPrice = minPrice;
            firePropertyChange("minPrice", oldMinPrice, minPrice);
        }
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        Integer oldMaxPrice = this.maxPrice;
        if (!ObjectUtils.equals(oldMaxPrice, maxPrice)) {
            this.maxPrice = maxPrice;
            firePropertyChange("maxPrice", oldMaxPrice, maxPrice);
        }
    }

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int minYear) {
        int oldMinYear = this.minYear;
        // minYear is boxed on both sides for the comparison, which reduces to an int == test.
        if (!ObjectUtils.equals(oldMinYear, minYear)) {
            this.minYear = minYear;
            firePropertyChange("minYear", oldMinYear, minYear);
        }
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        String oldMake = this.make;
        // make is compared with String.equals, so a make that differs only in letter case counts
        // as a change and fires.
        if (!ObjectUtils.equals(oldMake, make)) {
            this.make = make;
            firePropertyChange("make", oldMake, make);
        }
    }

    public Integer getVehicleSegment() {
        return vehicleSegment;
    }

    public void setVehicleSegment(Integer vehicleSegment) {
        Integer oldVehicleSegment = this.vehicleSegment;
        if (!ObjectUtils.equals(oldVehicleSegment, vehicleSegment)) {
            this.vehicleSegment = vehicleSegment;
            firePropertyChange("vehicleSegment", oldVehicleSegment, vehicleSegment);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StrategyCountsRequestDC)) {
            return false;
        }
        StrategyCountsRequestDC other = (StrategyCountsRequestDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(minPrice, other.minPrice);
        builder.append(maxPrice, other.maxPrice);
        // The int minYear is compared by value, while the boxed fields and make go through
        // null-safe equals.
        builder.append(minYear, other.minYear);
        builder.append(make, other.make);
        builder.append(vehicleSegment, other.vehicleSegment);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 953 and multiplies by 989 per field, adding 0 for each null price, make or
        // segment.
        HashCodeBuilder builder = new HashCodeBuilder(953, 989);
        builder.append(minPrice);
        builder.append(maxPrice);
        builder.append(minYear);
        builder.append(make);
        builder.append(vehicleSegment);
        return builder.toHashCode();
    }


    // Parcelable implementation

    protected StrategyCountsRequestDC(Parcel in) {
        // Reads follow writeToParcel: two tagged Integers, a tagged minYear, a string and a tagged
        // segment; changing the order on one side only shifts every later field.
        setMinPrice((Integer)in.readValue(getClass().getClassLoader()));
        setMaxPrice((Integer)in.readValue(getClass().getClassLoader()));
        // minYear was written by writeValue as a boxed Integer, so the cast succeeds and the value
        // unboxes into the int setter.
        setMinYear((Integer)in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setVehicleSegment((Integer)in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getMinPrice());
        dest.writeValue(getMaxPrice());
        // The int from getMinYear is autoboxed here, which is what lets the constructor read it
        // back with readValue.
        dest.writeValue(getMinYear());
        dest.writeString(getMake());
        dest.writeValue(getVehicleSegment());
    }

}

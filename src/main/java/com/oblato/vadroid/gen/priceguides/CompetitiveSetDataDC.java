/*
 * Carries one competitive-set result: a subject vehicle, the list of comparable vehicles, summary
 * figures about price, odometer and supply, ranking buckets and a market-size flag. All fields are
 * nullable wrappers, so a missing JSON key stays null rather than becoming zero or false. Setters
 * fire a property change only when the value really changes. Parcel reading and writing walk the
 * fields in one shared order, mixing plain Parcelable writes, boxed value writes and
 * ParcelableHelper calls, and each read must use the call that matches its write.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.RankingBucket;
import com.oblato.vadroid.model.priceguides.CompetitiveVehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveSetDataDC extends ObservableBean implements Parcelable {

    @SerializedName("Vehicle")
    private CompetitiveVehicle vehicle;

    public CompetitiveVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(CompetitiveVehicle vehicle) {
        CompetitiveVehicle old = this.vehicle;
        if (!ObjectUtils.equals(old, vehicle)) {
            this.vehicle = vehicle;
            firePropertyChange("vehicle", old, vehicle);
        }
    }

    /**
     * The getter hands out the stored list itself, so changing its elements in place fires no
     * property change; only passing a different list to the setter does.
     */
    @SerializedName("Vehicles")
    private List<CompetitiveVehicle> vehicles;

    public List<CompetitiveVehicle> getVehicles() {
        return vehicles;
    }

    /**
     * List equality is element by element, so replacing [a, b] with a new list holding equal a and
     * b counts as no change: the old list object stays and no event fires.
     */
    public void setVehicles(List<CompetitiveVehicle> vehicles) {
        List<CompetitiveVehicle> old = this.vehicles;
        if (!ObjectUtils.equals(old, vehicles)) {
            this.vehicles = vehicles;
            firePropertyChange("vehicles", old, vehicles);
        }
    }

    /**
     * Kept as a boxed Double so a null average, meaning none sent, stays distinct from 0.0.
     */
    @SerializedName("Average")
    private Double average;

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        Double old = this.average;
        if (!ObjectUtils.equals(old, average)) {
            this.average = average;
            firePropertyChange("average", old, average);
        }
    }

    @SerializedName("EffectiveAverage")
    private Double effectiveAverage;

    public Double getEffectiveAverage() {
        return effectiveAverage;
    }

    public void setEffectiveAverage(Double effectiveAverage) {
        Double old = this.effectiveAverage;
        if (!ObjectUtils.equals(old, effectiveAverage)) {
            this.effectiveAverage = effectiveAverage;
            firePropertyChange("effectiveAverage", old, effectiveAverage);
        }
    }

    @SerializedName("AverageOdometer")
    private Double averageOdometer;

    public Double getAverageOdometer() {
        return averageOdometer;
    }

    public void setAverageOdometer(Double averageOdometer) {
        Double old = this.averageOdometer;
        if (!ObjectUtils.equals(old, averageOdometer)) {
            this.averageOdometer = averageOdometer;
            firePropertyChange("averageOdometer", old, averageOdometer);
        }
    }

    @SerializedName("Buckets")
    private List<RankingBucket> buckets;

    public List<RankingBucket> getBuckets() {
        return buckets;
    }

    public void setBuckets(List<RankingBucket> buckets) {
        List<RankingBucket> old = this.buckets;
        if (!ObjectUtils.equals(old, buckets)) {
            this.buckets = buckets;
            firePropertyChange("buckets", old, buckets);
        }
    }

    /**
     * Three states, null, true and false; it goes through ParcelableHelper rather than writeValue,
     * so its read and write must stay paired.
     */
    @SerializedName("IsMarketTooSmall")
    private Boolean isMarketTooSmall;

    public Boolean getIsMarketTooSmall() {
        return isMarketTooSmall;
    }

    public void setIsMarketTooSmall(Boolean isMarketTooSmall) {
        Boolean old = this.isMarketTooSmall;
        if (!ObjectUtils.equals(old, isMarketTooSmall)) {
            this.isMarketTooSmall = isMarketTooSmall;
            firePropertyChange("isMarketTooSmall", old, isMarketTooSmall);
        }
    }

    /**
     * Integer rather than int, so a day supply that was not sent stays null instead of reading as
     * 0.
     */
    @SerializedName("ExactDaySupply")
    private Integer exactDaySupply;

    public Integer getExactDaySupply() {
        return exactDaySupply;
    }

    public void setExactDaySupply(Integer exactDaySupply) {
        Integer old = this.exactDaySupply;
        if (!ObjectUtils.equals(old, exactDaySupply)) {
            this.exactDaySupply = exactDaySupply;
            firePropertyChange("exactDaySupply", old, exactDaySupply);
        }
    }

    @SerializedName("YearMakeModelDaySupply")
    private Integer yearMakeModelDaySupply;

    public Integer getYearMakeModelDaySupply() {
        return yearMakeModelDaySupply;
    }

    public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) {
        Integer old = this.yearMakeModelDaySupply;
        if (!ObjectUtils.equals(old, yearMakeModelDaySupply)) {
            this.yearMakeModelDaySupply = yearMakeModelDaySupply;
            firePropertyChange("yearMakeModelDaySupply", old, yearMakeModelDaySupply);
        }
    }

    @SerializedName("EffectiveStandardDeviation")
    private Double effectiveStandardDeviation;

    public Double getEffectiveStandardDeviation() {
        return effectiveStandardDeviation;
    }

    public void setEffectiveStandardDeviation(Double effectiveStandardDeviation) {
        Double old = this.effectiveStandardDeviation;
        if (!ObjectUtils.equals(old, effectiveStandardDeviation)) {
            this.effectiveStandardDeviation = effectiveStandardDeviation;
            firePropertyChange("effectiveStandardDeviation", old, effectiveStandardDeviation);
        }
    }

    /**
     * Double fields compare with Double.equals, so NaN equals NaN while 0.0 and -0.0 differ; lists
     * compare element by element, so the elements' own equals decide.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CompetitiveSetDataDC))
            return false;
        CompetitiveSetDataDC rhs = (CompetitiveSetDataDC)obj;
        return new EqualsBuilder()
            .append(vehicle, rhs.vehicle)
            .append(vehicles, rhs.vehicles)
            .append(average, rhs.average)
            .append(effectiveAverage, rhs.effectiveAverage)
            .append(averageOdometer, rhs.averageOdometer)
            .append(buckets, rhs.buckets)
            .append(isMarketTooSmall, rhs.isMarketTooSmall)
            .append(exactDaySupply, rhs.exactDaySupply)
            .append(yearMakeModelDaySupply, rhs.yearMakeModelDaySupply)
            .append(effectiveStandardDeviation, rhs.effectiveStandardDeviation)
            .isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires; any field added to equals must also be
        // appended here, or equal objects could hash differently.
        return new HashCodeBuilder(155, 1131)
            .append(vehicle)
            .append(vehicles)
            .append(average)
            .append(effectiveAverage)
            .append(averageOdometer)
            .append(buckets)
            .append(isMarketTooSmall)
            .append(exactDaySupply)
            .append(yearMakeModelDaySupply)
            .append(effectiveStandardDeviation)
            .toHashCode();
    }

    public CompetitiveSetDataDC() {
    }

    /**
     * Each read mirrors the write at the same position; the casts hold only because writeValue
     * stored a Double or Integer there, so changing a field's type needs both methods updated.
     */
    protected CompetitiveSetDataDC(Parcel in) {
        this.setVehicle((CompetitiveVehicle)in.readParcelable(getClass().getClassLoader()));
        // The element class tells the helper what type of list to rebuild; the vehicles and
        // buckets lists use different element types and must not be swapped.
        this.setVehicles(ParcelableHelper.readList(getClass().getClassLoader(), in, CompetitiveVehicle.class));
        this.setAverage((Double)in.readValue(getClass().getClassLoader()));
        this.setEffectiveAverage((Double)in.readValue(getClass().getClassLoader()));
        this.setAverageOdometer((Double)in.readValue(getClass().getClassLoader()));
        this.setBuckets(ParcelableHelper.readList(getClass().getClassLoader(), in, RankingBucket.class));
        // Pairs with the helper's writeBoolean in writeToParcel, which keeps the null case for
        // this flag.
        this.setIsMarketTooSmall(ParcelableHelper.readBoolean(in));
        this.setExactDaySupply((Integer)in.readValue(getClass().getClassLoader()));
        this.setYearMakeModelDaySupply((Integer)in.readValue(getClass().getClassLoader()));
        this.setEffectiveStandardDeviation((Double)in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order here defines the Parcel layout: vehicle, vehicles, three averages, buckets, flag,
        // two day supplies, deviation.
        out.writeParcelable(this.getVehicle(), flags);
        ParcelableHelper.writeList(out, this.getVehicles());
        out.writeValue(this.getAverage());
        out.writeValue(this.getEffectiveAverage());
        out.writeValue(this.getAverageOdometer());
        ParcelableHelper.writeList(out, this.getBuckets());
        ParcelableHelper.writeBoolean(out, this.getIsMarketTooSmall());
        out.writeValue(this.getExactDaySupply());
        out.writeValue(this.getYearMakeModelDaySupply());
        out.writeValue(this.getEffectiveStandardDeviation());
    }

    /**
     * Zero tells Android the flattened content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds nine calculation inputs: an odometer, two price figures, a day supply, a cost to market, a
 * sold count, a unit cost and two condition flags, each mapped by Gson from the capitalised JSON
 * key on its field. Every field is a boxed type, so any of them stays null when the JSON omits it.
 * Each setter stores a value and calls firePropertyChange only when it differs from the current
 * one. writeToParcel writes the nine values in a fixed order, and the Parcel constructor reads
 * them back in that order through the setters, using ParcelableHelper for the two Boolean flags.
 * equals and hashCode cover all nine fields.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeCalculationRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("Odometer")
    private Integer odometer;
    public Integer getOdometer() { return odometer; }
    public void setOdometer(Integer odometer) {
        Integer oldOdometer = this.odometer;
        // ObjectUtils.equals compares boxed values with equals and treats two nulls as equal, so a
        // repeated value or a second null fires nothing.
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldOdometer, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldOdometer, odometer);
        }
    }

    @SerializedName("EffectiveAverageListPrice")
    private Double effectiveAverageListPrice;
    public Double getEffectiveAverageListPrice() { return effectiveAverageListPrice; }
    public void setEffectiveAverageListPrice(Double effectiveAverageListPrice) {
        Double oldEffectiveAverageListPrice = this.effectiveAverageListPrice;
        // Double.equals compares bit patterns, so setting 0.0 over -0.0 counts as a change and
        // fires an event, while setting NaN over NaN does not.
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldEffectiveAverageListPrice, effectiveAverageListPrice)) {
            this.effectiveAverageListPrice = effectiveAverageListPrice;
            firePropertyChange("effectiveAverageListPrice", oldEffectiveAverageListPrice, effectiveAverageListPrice);
        }
    }

    @SerializedName("EffectiveStandardDeviation")
    private Double effectiveStandardDeviation;
    public Double getEffectiveStandardDeviation() { return effectiveStandardDeviation; }
    public void setEffectiveStandardDeviation(Double effectiveStandardDeviation) {
        Double oldEffectiveStandardDeviation = this.effectiveStandardDeviation;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldEffectiveStandardDeviation, effectiveStandardDeviation)) {
            this.effectiveStandardDeviation = effectiveStandardDeviation;
            firePropertyChange("effectiveStandardDeviation", oldEffectiveStandardDeviation, effectiveStandardDeviation);
        }
    }

    @SerializedName("ExactMarketDaySupply")
    private Integer exactMarketDaySupply;
    public Integer getExactMarketDaySupply() { return exactMarketDaySupply; }
    public void setExactMarketDaySupply(Integer exactMarketDaySupply) {
        Integer oldExactMarketDaySupply = this.exactMarketDaySupply;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldExactMarketDaySupply, exactMarketDaySupply)) {
            this.exactMarketDaySupply = exactMarketDaySupply;
            firePropertyChange("exactMarketDaySupply", oldExactMarketDaySupply, exactMarketDaySupply);
        }
    }

    @SerializedName("EffectiveCostToMarket")
    private Double effectiveCostToMarket;
    public Double getEffectiveCostToMarket() { return effectiveCostToMarket; }
    public void setEffectiveCostToMarket(Double effectiveCostToMarket) {
        Double oldEffectiveCostToMarket = this.effectiveCostToMarket;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldEffectiveCostToMarket, effectiveCostToMarket)) {
            this.effectiveCostToMarket = effectiveCostToMarket;
            firePropertyChange("effectiveCostToMarket", oldEffectiveCostToMarket, effectiveCostToMarket);
        }
    }

    @SerializedName("LikeMineSoldCount")
    private Integer likeMineSoldCount;
    public Integer getLikeMineSoldCount() { return likeMineSoldCount; }
    public void setLikeMineSoldCount(Integer likeMineSoldCount) {
        Integer oldLikeMineSoldCount = this.likeMineSoldCount;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldLikeMineSoldCount, likeMineSoldCount)) {
            this.likeMineSoldCount = likeMineSoldCount;
            firePropertyChange("likeMineSoldCount", oldLikeMineSoldCount, likeMineSoldCount);
        }
    }

    @SerializedName("UnitCost")
    private Double unitCost;
    public Double getUnitCost() { return unitCost; }
    public void setUnitCost(Double unitCost) {
        Double oldUnitCost = this.unitCost;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldUnitCost, unitCost)) {
            this.unitCost = unitCost;
            firePropertyChange("unitCost", oldUnitCost, unitCost);
        }
    }

    /**
     * The flag is boxed, so null is a third state beside true and false, and equals and hashCode
     * treat null as different from false.
     */
    @SerializedName("HasMajorProblems")
    private Boolean hasMajorProblems;
    public Boolean getHasMajorProblems() { return hasMajorProblems; }
    public void setHasMajorProblems(Boolean hasMajorProblems) {
        Boolean oldHasMajorProblems = this.hasMajorProblems;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldHasMajorProblems, hasMajorProblems)) {
            this.hasMajorProblems = hasMajorProblems;
            firePropertyChange("hasMajorProblems", oldHasMajorProblems, hasMajorProblems);
        }
    }

    @SerializedName("HasCleanTitle")
    private Boolean hasCleanTitle;
    public Boolean getHasCleanTitle() { return hasCleanTitle; }
    public void setHasCleanTitle(Boolean hasCleanTitle) {
        Boolean oldHasCleanTitle = this.hasCleanTitle;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldHasCleanTitle, hasCleanTitle)) {
            this.hasCleanTitle = hasCleanTitle;
            firePropertyChange("hasCleanTitle", oldHasCleanTitle, hasCleanTitle);
        }
    }

    /**
     * Gson can build an instance through this no-argument constructor, which leaves every field
     * null until values are set.
     */
    public ProfitTimeCalculationRequestDC() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfitTimeCalculationRequestDC)) return false;
        ProfitTimeCalculationRequestDC rhs = ((ProfitTimeCalculationRequestDC) o);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.odometer, rhs.odometer);
        // EqualsBuilder appends each boxed field as an Object and so uses its equals; two
        // instances are equal only when all nine fields match, with a null matching only a null.
        equalsBuilder.append(this.effectiveAverageListPrice, rhs.effectiveAverageListPrice);
        equalsBuilder.append(this.effectiveStandardDeviation, rhs.effectiveStandardDeviation);
        equalsBuilder.append(this.exactMarketDaySupply, rhs.exactMarketDaySupply);
        equalsBuilder.append(this.effectiveCostToMarket, rhs.effectiveCostToMarket);
        equalsBuilder.append(this.likeMineSoldCount, rhs.likeMineSoldCount);
        equalsBuilder.append(this.unitCost, rhs.unitCost);
        equalsBuilder.append(this.hasMajorProblems, rhs.hasMajorProblems);
        equalsBuilder.append(this.hasCleanTitle, rhs.hasCleanTitle);
return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Each field multiplies the running total by 735 and adds its own hash, with a null adding
        // nothing; a field added to equals must be appended here too.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(707, 735);
        hashCodeBuilder.append(this.odometer);
        hashCodeBuilder.append(this.effectiveAverageListPrice);
        hashCodeBuilder.append(this.effectiveStandardDeviation);
        hashCodeBuilder.append(this.exactMarketDaySupply);
        hashCodeBuilder.append(this.effectiveCostToMarket);
        hashCodeBuilder.append(this.likeMineSoldCount);
        hashCodeBuilder.append(this.unitCost);
        hashCodeBuilder.append(this.hasMajorProblems);
        hashCodeBuilder.append(this.hasCleanTitle);
return hashCodeBuilder.toHashCode();
    }

    // Parcelable...
    protected ProfitTimeCalculationRequestDC(Parcel in) {
        // The writeValue calls in writeToParcel tag each value with its type, so these casts
        // recover the Integer or Double, and a null written for a missing field reads back as
        // null.
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setEffectiveAverageListPrice((Double) in.readValue(getClass().getClassLoader()));
        setEffectiveStandardDeviation((Double) in.readValue(getClass().getClassLoader()));
        setExactMarketDaySupply((Integer) in.readValue(getClass().getClassLoader()));
        setEffectiveCostToMarket((Double) in.readValue(getClass().getClassLoader()));
        setLikeMineSoldCount((Integer) in.readValue(getClass().getClassLoader()));
        setUnitCost((Double) in.readValue(getClass().getClassLoader()));
        // The flags go through ParcelableHelper rather than writeValue, so they must be read with
        // the matching ParcelableHelper.readBoolean, after all seven numeric values.
        setHasMajorProblems(ParcelableHelper.readBoolean(in));
        setHasCleanTitle(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the Parcel layout that the Parcel constructor reads back.
        // Changing, adding or removing a field here needs the same change there, or values reach
        // the wrong setter or a cast such as Integer to Double fails.
        dest.writeValue(getOdometer());
        dest.writeValue(getEffectiveAverageListPrice());
        dest.writeValue(getEffectiveStandardDeviation());
        dest.writeValue(getExactMarketDaySupply());
        dest.writeValue(getEffectiveCostToMarket());
        dest.writeValue(getLikeMineSoldCount());
        dest.writeValue(getUnitCost());
        ParcelableHelper.writeBoolean(dest, getHasMajorProblems());
        ParcelableHelper.writeBoolean(dest, getHasCleanTitle());
    }

    @Override
    public int describeContents() {
        // The method returns 0 because no field holds a file descriptor, which is the only content
        // flag Parcelable defines.
        return 0;
    }
}

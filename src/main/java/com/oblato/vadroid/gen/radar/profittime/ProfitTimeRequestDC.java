/*
 * Carries the inputs for one request: list price, standard deviation, cost to market, day supply,
 * sold count, odometer, unit cost and two yes/no flags. Every field is a boxed type, so any of
 * them may be null. Fields map to JSON names through @SerializedName and travel across Android
 * parcels. Each setter stores only a changed value, by null-safe comparison, and fires a property
 * change with the old and new value. Parcel reading follows the order of writeToParcel, not the
 * order in which the fields are declared.
 */
package com.oblato.vadroid.gen.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeRequestDC extends ObservableBean implements Parcelable {
    @SerializedName("EffectiveAverageListPrice")
    private Double effectiveAverageListPrice;
    @SerializedName("EffectiveCostToMarket")
    private Double effectiveCostToMarket;
    @SerializedName("EffectiveStandardDeviation")
    private Double effectiveStandardDeviation;
    /**
     * Integer rather than int, so when the JSON omits this key Gson leaves the field null instead
     * of zero.
     */
    @SerializedName("ExactMarketDaySupply")
    private Integer exactMarketDaySupply;
    @SerializedName("HasCleanTitle")
    private Boolean hasCleanTitle;
    @SerializedName("HasMajorProblems")
    private Boolean hasMajorProblems;
    @SerializedName("LikeMineSoldCount")
    private Integer likeMineSoldCount;
    @SerializedName("Odometer")
    private Integer odometer;
    @SerializedName("UnitCost")
    private Double unitCost;

    public ProfitTimeRequestDC() {
    }

    public Integer getOdometer() {
        return odometer;
    }

    /**
     * Integer values are compared with equals, so setting a different Integer object that holds
     * the same number fires no event.
     */
    public void setOdometer(Integer value) {
        Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.odometer = value;
            this.firePropertyChange("odometer", oldValue, value);
        }
    }

    public Double getEffectiveAverageListPrice() {
        return effectiveAverageListPrice;
    }

    /**
     * Double.equals treats two NaN values as equal but 0.0 and -0.0 as different. Storing NaN over
     * NaN therefore fires nothing, while switching from 0.0 to -0.0 fires a change.
     */
    public void setEffectiveAverageListPrice(Double value) {
        Double oldValue = this.effectiveAverageListPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.effectiveAverageListPrice = value;
            this.firePropertyChange("effectiveAverageListPrice", oldValue, value);
        }
    }

    public Double getEffectiveStandardDeviation() {
        return effectiveStandardDeviation;
    }

    public void setEffectiveStandardDeviation(Double value) {
        Double oldValue = this.effectiveStandardDeviation;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.effectiveStandardDeviation = value;
            this.firePropertyChange("effectiveStandardDeviation", oldValue, value);
        }
    }

    public Integer getExactMarketDaySupply() {
        return exactMarketDaySupply;
    }

    public void setExactMarketDaySupply(Integer value) {
        Integer oldValue = this.exactMarketDaySupply;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.exactMarketDaySupply = value;
            this.firePropertyChange("exactMarketDaySupply", oldValue, value);
        }
    }

    public Double getEffectiveCostToMarket() {
        return effectiveCostToMarket;
    }

    public void setEffectiveCostToMarket(Double value) {
        Double oldValue = this.effectiveCostToMarket;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.effectiveCostToMarket = value;
            this.firePropertyChange("effectiveCostToMarket", oldValue, value);
        }
    }

    public Integer getLikeMineSoldCount() {
        return likeMineSoldCount;
    }

    public void setLikeMineSoldCount(Integer value) {
        Integer oldValue = this.likeMineSoldCount;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.likeMineSoldCount = value;
            this.firePropertyChange("likeMineSoldCount", oldValue, value);
        }
    }

    public Double getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(Double value) {
        Double oldValue = this.unitCost;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.unitCost = value;
            this.firePropertyChange("unitCost", oldValue, value);
        }
    }

    public Boolean getHasMajorProblems() {
        return hasMajorProblems;
    }

    public void setHasMajorProblems(Boolean value) {
        Boolean oldValue = this.hasMajorProblems;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasMajorProblems = value;
            this.firePropertyChange("hasMajorProblems", oldValue, value);
        }
    }

    public Boolean getHasCleanTitle() {
        return hasCleanTitle;
    }

    public void setHasCleanTitle(Boolean value) {
        Boolean oldValue = this.hasCleanTitle;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasCleanTitle = value;
            this.firePropertyChange("hasCleanTitle", oldValue, value);
        }
    }

    /**
     * Compares all nine fields. The Double fields go through Double.equals, so the NaN and
     * signed-zero cases described at setEffectiveAverageListPrice apply here too.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfitTimeRequestDC)) {
            return false;
        }
        final ProfitTimeRequestDC rhs = (ProfitTimeRequestDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.odometer, rhs.odometer);
        builder.append(this.effectiveAverageListPrice, rhs.effectiveAverageListPrice);
        builder.append(this.effectiveStandardDeviation, rhs.effectiveStandardDeviation);
        builder.append(this.exactMarketDaySupply, rhs.exactMarketDaySupply);
        builder.append(this.effectiveCostToMarket, rhs.effectiveCostToMarket);
        builder.append(this.likeMineSoldCount, rhs.likeMineSoldCount);
        builder.append(this.unitCost, rhs.unitCost);
        builder.append(this.hasMajorProblems, rhs.hasMajorProblems);
        builder.append(this.hasCleanTitle, rhs.hasCleanTitle);
        return builder.isEquals();
    }

    public int hashCode() {
        // Appends the fields in the same order as equals. Both seeds are odd, as HashCodeBuilder
        // requires, and for each field the total is multiplied by 863 before the field's hash is
        // added; a null field adds zero.
        final HashCodeBuilder builder = new HashCodeBuilder(561, 863);
        builder.append(this.odometer);
        builder.append(this.effectiveAverageListPrice);
        builder.append(this.effectiveStandardDeviation);
        builder.append(this.exactMarketDaySupply);
        builder.append(this.effectiveCostToMarket);
        builder.append(this.likeMineSoldCount);
        builder.append(this.unitCost);
        builder.append(this.hasMajorProblems);
        builder.append(this.hasCleanTitle);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each readValue must match the writeValue at the same position in writeToParcel. Reading out
     * of order would, for example, cast a Double to Integer and throw ClassCastException.
     */
    protected ProfitTimeRequestDC(Parcel in) {
        this.setOdometer((Integer) in.readValue(this.getClass().getClassLoader()));

        this.setEffectiveAverageListPrice((Double) in.readValue(this.getClass().getClassLoader()));

        this.setEffectiveStandardDeviation((Double) in.readValue(this.getClass().getClassLoader()));

        this.setExactMarketDaySupply((Integer) in.readValue(this.getClass().getClassLoader()));

        this.setEffectiveCostToMarket((Double) in.readValue(this.getClass().getClassLoader()));

        this.setLikeMineSoldCount((Integer) in.readValue(this.getClass().getClassLoader()));

        this.setUnitCost((Double) in.readValue(this.getClass().getClassLoader()));

        // The two flags are read through ParcelableHelper rather than readValue, matching the
        // ParcelableHelper.writeBoolean calls at the end of writeToParcel.
        this.setHasMajorProblems(ParcelableHelper.readBoolean(in));

        this.setHasCleanTitle(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value and accepts null, and readValue later
        // returns that null, so absent numbers survive the round trip.
        dest.writeValue(this.getOdometer());

        dest.writeValue(this.getEffectiveAverageListPrice());

        dest.writeValue(this.getEffectiveStandardDeviation());

        dest.writeValue(this.getExactMarketDaySupply());

        dest.writeValue(this.getEffectiveCostToMarket());

        dest.writeValue(this.getLikeMineSoldCount());

        dest.writeValue(this.getUnitCost());

        // Written last, after the seven numeric values, in the same order in which the parcel
        // constructor reads them.
        ParcelableHelper.writeBoolean(dest, this.getHasMajorProblems());

        ParcelableHelper.writeBoolean(dest, this.getHasCleanTitle());

    }
}

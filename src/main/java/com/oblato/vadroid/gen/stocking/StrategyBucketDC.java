/*
 * Holds one bucket of stocking-strategy figures as a bean that Gson fills from JSON and that
 * Android can pass in a Parcel: inventory, sale and market-sold counts, a market percentage, a
 * target day supply, an action code, an include flag and a recommendation id. Each setter compares
 * the old and new values. Only when they differ does it store the value and pass the name, old
 * value and new value to the inherited firePropertyChange. equals and hashCode cover the same
 * eight fields, and the Parcel constructor reads them back in exactly the order writeToParcel
 * writes them.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StrategyBucketDC extends ObservableBean implements Parcelable {

    /**
     * The JSON keys are capitalized while the Java fields are not, so Gson relies on these
     * annotations; renaming a field keeps the mapping, but changing a key string breaks it.
     */
    @SerializedName("InventoryCount")
    private Integer inventoryCount;
    /**
     * Boxed types let a key missing from the JSON stay null instead of becoming 0.
     */
    @SerializedName("SaleCount")
    private Integer saleCount;
    @SerializedName("MarketSoldCount")
    private Integer marketSoldCount;
    @SerializedName("PercentOfMarket")
    private Double percentOfMarket;
    @SerializedName("TargetDaySupply")
    private Integer targetDaySupply;
    @SerializedName("Action")
    private Integer action;
    /**
     * include is a primitive, so a missing key leaves it false rather than null.
     */
    @SerializedName("Include")
    private boolean include;
    @SerializedName("RecommendationId")
    private String recommendationId;

    /**
     * Leaves every boxed field and recommendationId null and include false; Gson can build
     * instances through it.
     */
    public StrategyBucketDC() {
    }

    public Integer getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(Integer inventoryCount) {
        Integer oldInventoryCount = this.inventoryCount;
        // ObjectUtils.equals treats two nulls as equal and null against a value as different, so
        // null over null fires nothing while null over 5 fires with old value 5 and new value
        // null.
        if (!ObjectUtils.equals(oldInventoryCount, inventoryCount)) {
            this.inventoryCount = inventoryCount;
            // The field is assigned before firing, so anything reading the getter during the event
            // sees the new value.
            firePropertyChange("inventoryCount", oldInventoryCount, inventoryCount);
        }
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        Integer oldSaleCount = this.saleCount;
        if (!ObjectUtils.equals(oldSaleCount, saleCount)) {
            this.saleCount = saleCount;
            firePropertyChange("saleCount", oldSaleCount, saleCount);
        }
    }

    public Integer getMarketSoldCount() {
        return marketSoldCount;
    }

    public void setMarketSoldCount(Integer marketSoldCount) {
        Integer oldMarketSoldCount = this.marketSoldCount;
        if (!ObjectUtils.equals(oldMarketSoldCount, marketSoldCount)) {
            this.marketSoldCount = marketSoldCount;
            firePropertyChange("marketSoldCount", oldMarketSoldCount, marketSoldCount);
        }
    }

    public Double getPercentOfMarket() {
        return percentOfMarket;
    }

    public void setPercentOfMarket(Double percentOfMarket) {
        Double oldPercentOfMarket = this.percentOfMarket;
        // The comparison uses Double.equals, so 0.0 and -0.0 count as different values.
        if (!ObjectUtils.equals(oldPercentOfMarket, percentOfMarket)) {
            this.percentOfMarket = percentOfMarket;
            firePropertyChange("percentOfMarket", oldPercentOfMarket, percentOfMarket);
        }
    }

    public Integer getTargetDaySupply() {
        return targetDaySupply;
    }

    public void setTargetDaySupply(Integer targetDaySupply) {
        Integer oldTargetDaySupply = this.targetDaySupply;
        if (!ObjectUtils.equals(oldTargetDaySupply, targetDaySupply)) {
            this.targetDaySupply = targetDaySupply;
            firePropertyChange("targetDaySupply", oldTargetDaySupply, targetDaySupply);
        }
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        Integer oldAction = this.action;
        if (!ObjectUtils.equals(oldAction, action)) {
            this.action = action;
            firePropertyChange("action", oldAction, action);
        }
    }

    public boolean getInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        boolean oldInclude = this.include;
        // Both primitives are boxed to Boolean for the comparison, which then acts as a plain ==
        // test.
        if (!ObjectUtils.equals(oldInclude, include)) {
            this.include = include;
            firePropertyChange("include", oldInclude, include);
        }
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public void setRecommendationId(String recommendationId) {
        String oldRecommendationId = this.recommendationId;
        if (!ObjectUtils.equals(oldRecommendationId, recommendationId)) {
            this.recommendationId = recommendationId;
            firePropertyChange("recommendationId", oldRecommendationId, recommendationId);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof StrategyBucketDC)) {
            return false;
        }
        StrategyBucketDC other = (StrategyBucketDC) obj;

        // EqualsBuilder compares each pair null-safely with equals and skips later comparisons
        // once one pair differs.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(inventoryCount, other.inventoryCount);
        builder.append(saleCount, other.saleCount);
        builder.append(marketSoldCount, other.marketSoldCount);
        builder.append(percentOfMarket, other.percentOfMarket);
        builder.append(targetDaySupply, other.targetDaySupply);
        builder.append(action, other.action);
        builder.append(include, other.include);
        builder.append(recommendationId, other.recommendationId);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs both numbers odd and non-zero; it starts from 229 and, for each
        // field, multiplies the running total by 1091 and adds that field's hash, with null adding
        // 0.
        HashCodeBuilder builder = new HashCodeBuilder(229, 1091);
        builder.append(inventoryCount);
        builder.append(saleCount);
        builder.append(marketSoldCount);
        builder.append(percentOfMarket);
        builder.append(targetDaySupply);
        builder.append(action);
        // A boolean adds 0 for true and 1 for false.
        builder.append(include);
        builder.append(recommendationId);
        return builder.toHashCode();
    }


    // Parcelable implementation

    protected StrategyBucketDC(Parcel in) {
        // Reads must match writeToParcel one for one in order and type; swapping two reads would
        // put one count into another field or fail on a cast. Going through the setters fires a
        // change for every value read that is not null, and for include when it is true.
        setInventoryCount((Integer)in.readValue(getClass().getClassLoader()));
        setSaleCount((Integer)in.readValue(getClass().getClassLoader()));
        setMarketSoldCount((Integer)in.readValue(getClass().getClassLoader()));
        setPercentOfMarket((Double)in.readValue(getClass().getClassLoader()));
        setTargetDaySupply((Integer)in.readValue(getClass().getClassLoader()));
        setAction((Integer)in.readValue(getClass().getClassLoader()));
        // include uses ParcelableHelper's boolean read, paired with its writeBoolean in
        // writeToParcel, instead of readValue.
        setInclude(ParcelableHelper.readBoolean(in));
        setRecommendationId(in.readString());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null Integer or Double is written
        // and read back as null.
        dest.writeValue(getInventoryCount());
        dest.writeValue(getSaleCount());
        dest.writeValue(getMarketSoldCount());
        dest.writeValue(getPercentOfMarket());
        dest.writeValue(getTargetDaySupply());
        dest.writeValue(getAction());
        ParcelableHelper.writeBoolean(dest, getInclude());
        // writeString also accepts null, which readString returns as null.
        dest.writeString(getRecommendationId());
    }

}

/*
 * Holds one set of market radar results as JSON-mapped fields, with Gson matching them by their
 * @SerializedName keys, and carries them between Android components as a Parcel. Each setter
 * compares the incoming value with the stored one null-safely and calls firePropertyChange with
 * the property name, old value and new value only when the two differ. equals and hashCode cover
 * all ten fields. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back by position and holds no field names.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.MarketSeenMode;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RadarVendorDataDC extends ObservableBean implements Parcelable {

    /**
     * Keyed lists of strings sent under "Fields". The setter stores the reference it is given, and
     * the getter returns that same map.
     */
    @SerializedName("Fields")
    private Map<String, List<String>> fields;

    @SerializedName("MarketVehicleCount")
    private Integer marketVehicleCount;

    @SerializedName("CompetitiveVehicleCount")
    private Integer competitiveVehicleCount;

    @SerializedName("AdjustedCompetitiveVehicleCount")
    private Integer adjustedCompetitiveVehicleCount;

    @SerializedName("MarketAvgOdometer")
    private Double marketAvgOdometer;

    @SerializedName("Distance")
    private Double distance;

    @SerializedName("IsAutoDistance")
    private boolean isAutoDistance;

    @SerializedName("MarketMode")
    private MarketSeenMode marketMode;

    @SerializedName("MinOdometer")
    private Integer minOdometer;

    @SerializedName("MaxOdometer")
    private Integer maxOdometer;

    public Map<String, List<String>> getFields() {
        return fields;
    }

    /**
     * Map.equals compares entries, so passing a different map with the same keys and lists fires
     * nothing. Edits made to the map returned by getFields skip this setter and fire nothing
     * either.
     */
    public void setFields(Map<String, List<String>> fields) {
        if (!ObjectUtils.equals(this.fields, fields)) {
            Map<String, List<String>> oldFields = this.fields;
            this.fields = fields;
            firePropertyChange("fields", oldFields, fields);
        }
    }

    public Integer getMarketVehicleCount() {
        return marketVehicleCount;
    }

    /**
     * Integers are compared by value, not identity, so setting 5 when 5 is stored returns without
     * an event. Going from null to 5 fires with an old value of null.
     */
    public void setMarketVehicleCount(Integer marketVehicleCount) {
        if (!ObjectUtils.equals(this.marketVehicleCount, marketVehicleCount)) {
            Integer oldMarketVehicleCount = this.marketVehicleCount;
            this.marketVehicleCount = marketVehicleCount;
            firePropertyChange("marketVehicleCount", oldMarketVehicleCount, marketVehicleCount);
        }
    }

    public Integer getCompetitiveVehicleCount() {
        return competitiveVehicleCount;
    }

    public void setCompetitiveVehicleCount(Integer competitiveVehicleCount) {
        if (!ObjectUtils.equals(this.competitiveVehicleCount, competitiveVehicleCount)) {
            Integer oldCompetitiveVehicleCount = this.competitiveVehicleCount;
            this.competitiveVehicleCount = competitiveVehicleCount;
            firePropertyChange("competitiveVehicleCount", oldCompetitiveVehicleCount, competitiveVehicleCount);
        }
    }

    public Integer getAdjustedCompetitiveVehicleCount() {
        return adjustedCompetitiveVehicleCount;
    }

    public void setAdjustedCompetitiveVehicleCount(Integer adjustedCompetitiveVehicleCount) {
        if (!ObjectUtils.equals(this.adjustedCompetitiveVehicleCount, adjustedCompetitiveVehicleCount)) {
            Integer oldAdjustedCompetitiveVehicleCount = this.adjustedCompetitiveVehicleCount;
            this.adjustedCompetitiveVehicleCount = adjustedCompetitiveVehicleCount;
            firePropertyChange("adjustedCompetitiveVehicleCount", oldAdjustedCompetitiveVehicleCount, adjustedCompetitiveVehicleCount);
        }
    }

    public Double getMarketAvgOdometer() {
        return marketAvgOdometer;
    }

    /**
     * ObjectUtils.equals falls back to Double.equals, which compares bit patterns. Replacing 0.0
     * with -0.0 therefore fires a change, while storing NaN over NaN does not.
     */
    public void setMarketAvgOdometer(Double marketAvgOdometer) {
        if (!ObjectUtils.equals(this.marketAvgOdometer, marketAvgOdometer)) {
            Double oldMarketAvgOdometer = this.marketAvgOdometer;
            this.marketAvgOdometer = marketAvgOdometer;
            firePropertyChange("marketAvgOdometer", oldMarketAvgOdometer, marketAvgOdometer);
        }
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        if (!ObjectUtils.equals(this.distance, distance)) {
            Double oldDistance = this.distance;
            this.distance = distance;
            firePropertyChange("distance", oldDistance, distance);
        }
    }

    public boolean getIsAutoDistance() {
        return isAutoDistance;
    }

    /**
     * Both booleans are autoboxed for the null-safe check, so true over true is a no-op. A new
     * instance starts at false, so setting false there fires nothing.
     */
    public void setIsAutoDistance(boolean isAutoDistance) {
        if (!ObjectUtils.equals(this.isAutoDistance, isAutoDistance)) {
            boolean oldIsAutoDistance = this.isAutoDistance;
            this.isAutoDistance = isAutoDistance;
            firePropertyChange("isAutoDistance", oldIsAutoDistance, isAutoDistance);
        }
    }

    public MarketSeenMode getMarketMode() {
        return marketMode;
    }

    /**
     * Enum constants are singletons, so this check amounts to an identity test. Null is accepted
     * and clears the mode.
     */
    public void setMarketMode(MarketSeenMode marketMode) {
        if (!ObjectUtils.equals(this.marketMode, marketMode)) {
            MarketSeenMode oldMarketMode = this.marketMode;
            this.marketMode = marketMode;
            firePropertyChange("marketMode", oldMarketMode, marketMode);
        }
    }

    public Integer getMinOdometer() {
        return minOdometer;
    }

    /**
     * minOdometer and maxOdometer are set independently, and no ordering between them is enforced
     * here.
     */
    public void setMinOdometer(Integer minOdometer) {
        if (!ObjectUtils.equals(this.minOdometer, minOdometer)) {
            Integer oldMinOdometer = this.minOdometer;
            this.minOdometer = minOdometer;
            firePropertyChange("minOdometer", oldMinOdometer, minOdometer);
        }
    }

    public Integer getMaxOdometer() {
        return maxOdometer;
    }

    public void setMaxOdometer(Integer maxOdometer) {
        if (!ObjectUtils.equals(this.maxOdometer, maxOdometer)) {
            Integer oldMaxOdometer = this.maxOdometer;
            this.maxOdometer = maxOdometer;
            firePropertyChange("maxOdometer", oldMaxOdometer, maxOdometer);
        }
    }

    /**
     * Accepts this class or any subclass and compares the ten fields pairwise with equals
     * semantics, where a null matches only a null. State held by the superclass is not compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof RadarVendorDataDC) {
            RadarVendorDataDC rhs = (RadarVendorDataDC) other;
            return new EqualsBuilder()
                    .append(fields, rhs.fields)
                    .append(marketVehicleCount, rhs.marketVehicleCount)
                    .append(competitiveVehicleCount, rhs.competitiveVehicleCount)
                    .append(adjustedCompetitiveVehicleCount, rhs.adjustedCompetitiveVehicleCount)
                    .append(marketAvgOdometer, rhs.marketAvgOdometer)
                    .append(distance, rhs.distance)
                    .append(isAutoDistance, rhs.isAutoDistance)
                    .append(marketMode, rhs.marketMode)
                    .append(minOdometer, rhs.minOdometer)
                    .append(maxOdometer, rhs.maxOdometer)
                         .isEquals();
        }

        return false;
    }

    /**
     * HashCodeBuilder requires both seeds to be odd and throws IllegalArgumentException otherwise.
     * It uses the same fields as equals, so equal objects hash alike. Every field is mutable, so
     * changing one after the object is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(481, 1249)
                .append(fields)
                .append(marketVehicleCount)
                .append(competitiveVehicleCount)
                .append(adjustedCompetitiveVehicleCount)
                .append(marketAvgOdometer)
                .append(distance)
                .append(isAutoDistance)
                .append(marketMode)
                .append(minOdometer)
                .append(maxOdometer)
                .toHashCode();
    }

    /**
     * Leaves the boxed fields and marketMode null and isAutoDistance false. Gson sets fields by
     * reflection rather than through the setters, so it fires no change events when it fills them.
     */
    public RadarVendorDataDC() {
        super();
    }

    // Parcelable implementation

    protected RadarVendorDataDC(Parcel in) {
        // Restoring goes through the setters, so each value that differs from its default fires a
        // change event during construction. readValue restores the type that writeValue tagged,
        // and a null comes back as null.
        setFields((Map) in.readValue(getClass().getClassLoader()));
        setMarketVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
        setCompetitiveVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
        setAdjustedCompetitiveVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
        setMarketAvgOdometer((Double) in.readValue(getClass().getClassLoader()));
        setDistance((Double) in.readValue(getClass().getClassLoader()));
        // The boolean and the enum use the ParcelableHelper counterparts of the calls at the same
        // positions in writeToParcel.
        setIsAutoDistance(ParcelableHelper.readBoolean(in));
        setMarketMode(ParcelableHelper.readEnum(in, MarketSeenMode.class));
        setMinOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setMaxOdometer((Integer) in.readValue(getClass().getClassLoader()));
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the exact order the Parcel constructor reads. Adding, removing or reordering a
     * field here without the same change there shifts every later read onto the wrong value. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(getFields());
        parcel.writeValue(getMarketVehicleCount());
        parcel.writeValue(getCompetitiveVehicleCount());
        parcel.writeValue(getAdjustedCompetitiveVehicleCount());
        parcel.writeValue(getMarketAvgOdometer());
        parcel.writeValue(getDistance());
        ParcelableHelper.writeBoolean(parcel, getIsAutoDistance());
        ParcelableHelper.writeEnum(parcel, getMarketMode());
        parcel.writeValue(getMinOdometer());
        parcel.writeValue(getMaxOdometer());
    }

}

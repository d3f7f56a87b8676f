/*
 * Holds the filter and sort criteria for a recommendation list, each bound to a JSON key for Gson:
 * a free-text quick search, a numeric vehicle segment, a single-character vehicle type, a
 * configuration id and an ordered list of sort columns. Setters replace a value and fire the
 * inherited change event only when the new value differs by equals, so observers can react to
 * filter edits. The Parcel constructor reads back the five fields in the order writeToParcel
 * writes them, with the sort list handled by ParcelableHelper. equals and hashCode cover all five
 * fields.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.RecommendationSortColumn;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationFiltersDC extends ObservableBean implements Parcelable {

    @SerializedName("QuickSearch")
    private String quickSearch;

    @SerializedName("VehicleSegment")
    private Integer vehicleSegment;

    /**
     * vehicleType is a boxed Character, so it can be null. It is parcelled with writeValue, which
     * keeps the null.
     */
    @SerializedName("VehicleType")
    private Character vehicleType;

    @SerializedName("ConfigurationId")
    private String configurationId;

    /**
     * Position in this list matters to equality: List equality compares elements position by
     * position, so the same columns in another order count as a change.
     */
    @SerializedName("SortBy")
    private List<RecommendationSortColumn> sortBy;

    public RecommendationFiltersDC() {
    }

    public String getQuickSearch() {
        return this.quickSearch;
    }

    public void setQuickSearch(String quickSearch) {
        String tempVar = this.quickSearch;
        if (!ObjectUtils.equals(tempVar, quickSearch)) {
            this.quickSearch = quickSearch;

            firePropertyChange("quickSearch", tempVar, quickSearch);
        }
    }

    public Integer getVehicleSegment() {
        return this.vehicleSegment;
    }

    public void setVehicleSegment(Integer vehicleSegment) {
        Integer tempVar = this.vehicleSegment;
        if (!ObjectUtils.equals(tempVar, vehicleSegment)) {
            this.vehicleSegment = vehicleSegment;

            firePropertyChange("vehicleSegment", tempVar, vehicleSegment);
        }
    }

    public Character getVehicleType() {
        return this.vehicleType;
    }

    public void setVehicleType(Character vehicleType) {
        Character tempVar = this.vehicleType;
        if (!ObjectUtils.equals(tempVar, vehicleType)) {
            this.vehicleType = vehicleType;

            firePropertyChange("vehicleType", tempVar, vehicleType);
        }
    }

    public String getConfigurationId() {
        return this.configurationId;
    }

    public void setConfigurationId(String configurationId) {
        String tempVar = this.configurationId;
        if (!ObjectUtils.equals(tempVar, configurationId)) {
            this.configurationId = configurationId;

            firePropertyChange("configurationId", tempVar, configurationId);
        }
    }

    public List<RecommendationSortColumn> getSortBy() {
        return this.sortBy;
    }

    public void setSortBy(List<RecommendationSortColumn> sortBy) {
        List<RecommendationSortColumn> tempVar = this.sortBy;
        // A new list with equal elements in the same order is not stored and fires nothing. Edits
        // made to the list returned by getSortBy bypass this setter entirely.
        if (!ObjectUtils.equals(tempVar, sortBy)) {
            this.sortBy = sortBy;

            firePropertyChange("sortBy", tempVar, sortBy);
        }
    }

    @Override
    public boolean equals(Object obj) {
        RecommendationFiltersDC rhs;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationFiltersDC)) {
            return false;
        }
        rhs = (RecommendationFiltersDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(quickSearch, rhs.quickSearch);
        eb.append(vehicleSegment, rhs.vehicleSegment);
        eb.append(vehicleType, rhs.vehicleType);
        eb.append(configurationId, rhs.configurationId);
        eb.append(sortBy, rhs.sortBy);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constants are odd, as HashCodeBuilder requires. With the first four fields null and
        // an empty sortBy, the result is 933 multiplied by 1473 five times, plus 1 for the empty
        // list's hash, all in wrapping int arithmetic.
        int initialNonZeroOddNumber = 933;
        int multiplierNonZeroOddNumber = 1473;
        HashCodeBuilder hc = new HashCodeBuilder(initialNonZeroOddNumber, multiplierNonZeroOddNumber);

        hc.append(quickSearch);
        hc.append(vehicleSegment);
        hc.append(vehicleType);
        hc.append(configurationId);
        hc.append(sortBy);
        return hc.toHashCode();
    }

    protected RecommendationFiltersDC(Parcel in) {
        super();
        setQuickSearch(in.readString());
        setVehicleSegment((Integer) in.readValue(getClass().getClassLoader()));
        // The cast matches the boxed Character that writeValue wrote. A null written there reads
        // back as null.
        setVehicleType((Character) in.readValue(getClass().getClassLoader()));
        setConfigurationId(in.readString());
        // The element class is passed so the helper can rebuild RecommendationSortColumn items.
        // This read must stay last, matching the position of writeList in writeToParcel.
        setSortBy(ParcelableHelper.readList(getClass().getClassLoader(), in, RecommendationSortColumn.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for the Parcel constructor: search, segment, type,
        // configuration id, then the sort list.
        dest.writeString(this.getQuickSearch());
        dest.writeValue(this.getVehicleSegment());
        dest.writeValue(this.getVehicleType());
        dest.writeString(this.getConfigurationId());
        ParcelableHelper.writeList(dest, this.getSortBy());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

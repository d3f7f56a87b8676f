/*
 * Holds a set of auction vehicle filter and sort settings as an observable bean that moves three
 * ways. Gson maps each field to a PascalCase JSON key through its SerializedName annotation, an
 * Android Parcel carries it between components, and ObservableBean's firePropertyChange reports
 * edits. Each setter compares the old and new value null-safely, and stores and notifies only on a
 * real change, so writing an equal value again does nothing. The Parcel constructor rebuilds an
 * instance by calling those setters in the exact order writeToParcel writes the fields, so the two
 * must stay aligned field for field. equals and hashCode cover all 38 fields, and
 * setConditionFiltersResetValue notifies without storing.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionProviderType;
import com.oblato.vadroid.model.auctions.AuctionVehicleSortColumn;
import com.oblato.vadroid.model.auctions.CarfaxV2PillarDetailItems;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Most fields are boxed types (Integer, Boolean, Double, lists and model types), so null can mean
 * "not set". The four primitive booleans always hold true or false and start as false. Under
 * Gson's default settings, null fields are left out of the JSON, while the primitive booleans are
 * always written.
 */
public class AuctionVehicleFiltersDC extends ObservableBean implements Parcelable
{
    /**
     * The JSON key comes from the annotation, not the Java name. Renaming this or any field below
     * leaves the wire format alone, but editing the string changes it. The list is kept by
     * reference, not copied.
     */
    @SerializedName("SortBy")
    private List<AuctionVehicleSortColumn> sortBy;
    @SerializedName("ProviderId")
    private Integer providerId;
    @SerializedName("AuctionSiteId")
    private String auctionSiteId;
    @SerializedName("AuctionDate")
    private String auctionDate;
    @SerializedName("AuctionProviderType")
    private AuctionProviderType auctionProviderType;
    @SerializedName("PhysicalAuctionsUseDistance")
    private Boolean physicalAuctionsUseDistance;
    /**
     * The lane goes through writeParcelable and readParcelable, so AuctionLane must itself be
     * Parcelable; the two enum-read fields use ParcelableHelper instead.
     */
    @SerializedName("Lane")
    private AuctionLane lane;
    @SerializedName("OnlyRecommended")
    private Boolean onlyRecommended;
    @SerializedName("OnlyFavorites")
    private Boolean onlyFavorites;
    @SerializedName("OnlyMyFavorites")
    private Boolean onlyMyFavorites;
    @SerializedName("OnlyLikeMine")
    private Boolean onlyLikeMine;
    @SerializedName("QuickSearch")
    private String quickSearch;
    @SerializedName("SuppressDislike")
    private Boolean suppressDislike;
    @SerializedName("RecommendationId")
    private String recommendationId;
    /**
     * This min/max pair, and the pairs for model year and bid limit, are independent fields. No
     * setter compares the two ends, so each end is stored exactly as given.
     */
    @SerializedName("MinAvgPrice")
    private Integer minAvgPrice;
    @SerializedName("MaxAvgPrice")
    private Integer maxAvgPrice;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Series")
    private String series;
    @SerializedName("MinModelYear")
    private Integer minModelYear;
    @SerializedName("MaxModelYear")
    private Integer maxModelYear;
    @SerializedName("VehSegment")
    private Integer vehSegment;
    @SerializedName("MaxDistance")
    private Integer maxDistance;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("DriveTrain")
    private String driveTrain;
    /**
     * Being primitive, this flag cannot be null. JSON without a HideExpiredFavorites key leaves it
     * false, because Gson starts from the no-argument constructor.
     */
    @SerializedName("HideExpiredFavorites")
    private boolean hideExpiredFavorites;
    @SerializedName("MinBidLimit")
    private Integer minBidLimit;
    @SerializedName("MaxBidLimit")
    private Integer maxBidLimit;
    @SerializedName("BidHigherThanLimit")
    private boolean bidHigherThanLimit;
    @SerializedName("ExcludeHighMiles")
    private boolean excludeHighMiles;
    @SerializedName("MilesPerYear")
    private Integer milesPerYear;
    @SerializedName("MaxOdometer")
    private Integer maxOdometer;
    @SerializedName("MinStockingGrade")
    private ProvisionGrade minStockingGrade;
    /**
     * Setters and equals compare this through Double.equals. So NaN matches NaN, 3.0 matches 3.00,
     * and 0.0 differs from -0.0.
     */
    @SerializedName("MinEcrGrade")
    private Double minEcrGrade;
    @SerializedName("NoEcrGrade")
    private Boolean noEcrGrade;
    @SerializedName("OnlyPositiveAction")
    private boolean onlyPositiveAction;
    /**
     * Both list fields are compared element by element and in order. In the Parcel this one uses
     * the plain list helpers, while carfaxFilters uses the enum-list pair, and each side must use
     * the same pair.
     */
    @SerializedName("ConditionFilters")
    private List<Integer> conditionFilters;
    @SerializedName("CarfaxFilters")
    private List<CarfaxV2PillarDetailItems> carfaxFilters;

    /**
     * Returns the stored list itself. Editing it in place changes this bean without any property
     * change event.
     */
    public List<AuctionVehicleSortColumn> getSortBy()
    {
        return this.sortBy;
    }

    /**
     * ObjectUtils.equals is null-safe and compares lists by their elements. A new list with the
     * same columns in the same order fires nothing. Passing back the same list after editing it in
     * place also fires nothing, because both sides are one object.
     */
    public void setSortBy(List<AuctionVehicleSortColumn> value)
    {
        List<AuctionVehicleSortColumn> oldValue = this.sortBy;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.sortBy = value;
            // The property name is a literal copy of the field name; renaming the field does not
            // update it.
            this.firePropertyChange("sortBy", oldValue, this.sortBy);
        }
    }

    public Integer getProviderId()
    {
        return this.providerId;
    }

    /**
     * Example: with providerId null, setProviderId(7) stores 7 and fires ("providerId", null, 7).
     * A second setProviderId(7) finds Integer.equals true and does nothing. setProviderId(null)
     * then fires ("providerId", 7, null).
     */
    public void setProviderId(Integer value)
    {
        Integer oldValue = this.providerId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.providerId = value;
            this.firePropertyChange("providerId", oldValue, this.providerId);
        }
    }

    public String getAuctionSiteId()
    {
        return this.auctionSiteId;
    }

    /**
     * Strings compare by content, so an equal but distinct String is not stored, and the field
     * keeps its current instance.
     */
    public void setAuctionSiteId(String value)
    {
        String oldValue = this.auctionSiteId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.auctionSiteId = value;
            this.firePropertyChange("auctionSiteId", oldValue, this.auctionSiteId);
        }
    }

    public String getAuctionDate()
    {
        return this.auctionDate;
    }

    /**
     * The date is kept as whatever string is passed; nothing in this class parses or checks its
     * format.
     */
    public void setAuctionDate(String value)
    {
        String oldValue = this.auctionDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.auctionDate = value;
            this.firePropertyChange("auctionDate", oldValue, this.auctionDate);
        }
    }

    public AuctionProviderType getAuctionProviderType()
    {
        return this.auctionProviderType;
    }

    public void setAuctionProviderType(AuctionProviderType value)
    {
        AuctionProviderType oldValue = this.auctionProviderType;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.auctionProviderType = value;
            this.firePropertyChange("auctionProviderType", oldValue, this.auctionProviderType);
        }
    }

    public Boolean getPhysicalAuctionsUseDistance()
    {
        return this.physicalAuctionsUseDistance;
    }

    /**
     * Boolean.TRUE, Boolean.FALSE and null are three distinct states here. Moving from null to
     * FALSE counts as a change and fires an event.
     */
    public void setPhysicalAuctionsUseDistance(Boolean value)
    {
        Boolean oldValue = this.physicalAuctionsUseDistance;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.physicalAuctionsUseDistance = value;
            this.firePropertyChange("physicalAuctionsUseDistance", oldValue, this.physicalAuctionsUseDistance);
        }
    }

    public AuctionLane getLane()
    {
        return this.lane;
    }

    public void setLane(AuctionLane value)
    {
        AuctionLane oldValue = this.lane;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.lane = value;
            this.firePropertyChange("lane", oldValue, this.lane);
        }
    }

    public Boolean getOnlyRecommended()
    {
        return this.onlyRecommended;
    }

    public void setOnlyRecommended(Boolean value)
    {
        Boolean oldValue = this.onlyRecommended;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.onlyRecommended = value;
            this.firePropertyChange("onlyRecommended", oldValue, this.onlyRecommended);
        }
    }

    public Boolean getOnlyFavorites()
    {
        return this.onlyFavorites;
    }

    public void setOnlyFavorites(Boolean value)
    {
        Boolean oldValue = this.onlyFavorites;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.onlyFavorites = value;
            this.firePropertyChange("onlyFavorites", oldValue, this.onlyFavorites);
        }
    }

    public Boolean getOnlyMyFavorites()
    {
        return this.onlyMyFavorites;
    }

    public void setOnlyMyFavorites(Boolean value)
    {
        Boolean oldValue = this.onlyMyFavorites;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.onlyMyFavorites = value;
            this.firePropertyChange("onlyMyFavorites", oldValue, this.onlyMyFavorites);
        }
    }

    public Boolean getOnlyLikeMine()
    {
        return this.onlyLikeMine;
    }

    public void setOnlyLikeMine(Boolean value)
    {
        Boolean oldValue = this.onlyLikeMine;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.onlyLikeMine = value;
            this.firePropertyChange("onlyLikeMine", oldValue, this.onlyLikeMine);
        }
    }

    public String getQuickSearch()
    {
        return this.quickSearch;
    }

    public void setQuickSearch(String value)
    {
        String oldValue = this.quickSearch;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.quickSearch = value;
            this.firePropertyChange("quickSearch", oldValue, this.quickSearch);
        }
    }

    public Boolean getSuppressDislike()
    {
        return this.suppressDislike;
    }

    public void setSuppressDislike(Boolean value)
    {
        Boolean oldValue = this.suppressDislike;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.suppressDislike = value;
            this.firePropertyChange("suppressDislike", oldValue, this.suppressDislike);
        }
    }

    public String getRecommendationId()
    {
        return this.recommendationId;
    }

    public void setRecommendationId(String value)
    {
        String oldValue = this.recommendationId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.recommendationId = value;
            this.firePropertyChange("recommendationId", oldValue, this.recommendationId);
        }
    }

    public Integer getMinAvgPrice()
    {
        return this.minAvgPrice;
    }

    public void setMinAvgPrice(Integer value)
    {
        Integer oldValue = this.minAvgPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minAvgPrice = value;
            this.firePropertyChange("minAvgPrice", oldValue, this.minAvgPrice);
        }
    }

    public Integer getMaxAvgPrice()
    {
        return this.maxAvgPrice;
    }

    public void setMaxAvgPrice(Integer value)
    {
        Integer oldValue = this.maxAvgPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxAvgPrice = value;
            this.firePropertyChange("maxAvgPrice", oldValue, this.maxAvgPrice);
        }
    }

    public String getMake()
    {
        return this.make;
    }

    public void setMake(String value)
    {
        String oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.make = value;
            this.firePropertyChange("make", oldValue, this.make);
        }
    }

    public String getModel()
    {
        return this.model;
    }

    public void setModel(String value)
    {
        String oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.model = value;
            this.firePropertyChange("model", oldValue, this.model);
        }
    }

    public String getSeries()
    {
        return this.series;
    }

    public void setSeries(String value)
    {
        String oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.series = value;
            this.firePropertyChange("series", oldValue, this.series);
        }
    }

    public Integer getMinModelYear()
    {
        return this.minModelYear;
    }

    public void setMinModelYear(Integer value)
    {
        Integer oldValue = this.minModelYear;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minModelYear = value;
            this.firePropertyChange("minModelYear", oldValue, this.minModelYear);
        }
    }

    public Integer getMaxModelYear()
    {
        return this.maxModelYear;
    }

    /**
     * Nothing checks this against minModelYear, so a maximum below the minimum is stored as given.
     */
    public void setMaxModelYear(Integer value)
    {
        Integer oldValue = this.maxModelYear;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxModelYear = value;
            this.firePropertyChange("maxModelYear", oldValue, this.maxModelYear);
        }
    }

    public Integer getVehSegment()
    {
        return this.vehSegment;
    }

    public void setVehSegment(Integer value)
    {
        Integer oldValue = this.vehSegment;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.vehSegment = value;
            this.firePropertyChange("vehSegment", oldValue, this.vehSegment);
        }
    }

    public Integer getMaxDistance()
    {
        return this.maxDistance;
    }

    public void setMaxDistance(Integer value)
    {
        Integer oldValue = this.maxDistance;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxDistance = value;
            this.firePropertyChange("maxDistance", oldValue, this.maxDistance);
        }
    }

    public String getPostalCode()
    {
        return this.postalCode;
    }

    public void setPostalCode(String value)
    {
        String oldValue = this.postalCode;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.postalCode = value;
            this.firePropertyChange("postalCode", oldValue, this.postalCode);
        }
    }

    public String getDriveTrain()
    {
        return this.driveTrain;
    }

    public void setDriveTrain(String value)
    {
        String oldValue = this.driveTrain;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.driveTrain = value;
            this.firePropertyChange("driveTrain", oldValue, this.driveTrain);
        }
    }

    public boolean getHideExpiredFavorites()
    {
        return this.hideExpiredFavorites;
    }

    /**
     * The primitives are autoboxed for ObjectUtils.equals, so this is plain true/false equality,
     * and the event fires only when the flag flips.
     */
    public void setHideExpiredFavorites(boolean value)
    {
        boolean oldValue = this.hideExpiredFavorites;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hideExpiredFavorites = value;
            this.firePropertyChange("hideExpiredFavorites", oldValue, this.hideExpiredFavorites);
        }
    }

    public Integer getMinBidLimit()
    {
        return this.minBidLimit;
    }

    public void setMinBidLimit(Integer value)
    {
        Integer oldValue = this.minBidLimit;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minBidLimit = value;
            this.firePropertyChange("minBidLimit", oldValue, this.minBidLimit);
        }
    }

    public Integer getMaxBidLimit()
    {
        return this.maxBidLimit;
    }

    public void setMaxBidLimit(Integer value)
    {
        Integer oldValue = this.maxBidLimit;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxBidLimit = value;
            this.firePropertyChange("maxBidLimit", oldValue, this.maxBidLimit);
        }
    }

    public boolean getBidHigherThanLimit()
    {
        return this.bidHigherThanLimit;
    }

    public void setBidHigherThanLimit(boolean value)
    {
        boolean oldValue = this.bidHigherThanLimit;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.bidHigherThanLimit = value;
            this.firePropertyChange("bidHigherThanLimit", oldValue, this.bidHigherThanLimit);
        }
    }

    public boolean getExcludeHighMiles()
    {
        return this.excludeHighMiles;
    }

    public void setExcludeHighMiles(boolean value)
    {
        boolean oldValue = this.excludeHighMiles;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.excludeHighMiles = value;
            this.firePropertyChange("excludeHighMiles", oldValue, this.excludeHighMiles);
        }
    }

    public Integer getMilesPerYear()
    {
        return this.milesPerYear;
    }

    public void setMilesPerYear(Integer value)
    {
        Integer oldValue = this.milesPerYear;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.milesPerYear = value;
            this.firePropertyChange("milesPerYear", oldValue, this.milesPerYear);
        }
    }

    public Integer getMaxOdometer()
    {
        return this.maxOdometer;
    }

    /**
     * Stored apart from milesPerYear and excludeHighMiles; no setter in this class derives one of
     * these from another.
     */
    public void setMaxOdometer(Integer value)
    {
        Integer oldValue = this.maxOdometer;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxOdometer = value;
            this.firePropertyChange("maxOdometer", oldValue, this.maxOdometer);
        }
    }

    public ProvisionGrade getMinStockingGrade()
    {
        return this.minStockingGrade;
    }

    public void setMinStockingGrade(ProvisionGrade value)
    {
        ProvisionGrade oldValue = this.minStockingGrade;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minStockingGrade = value;
            this.firePropertyChange("minStockingGrade", oldValue, this.minStockingGrade);
        }
    }

    public Double getMinEcrGrade()
    {
        return this.minEcrGrade;
    }

    /**
     * Example: with the field null, setMinEcrGrade(0.0) fires; a later setMinEcrGrade(0.0) is
     * equal and silent.
     */
    public void setMinEcrGrade(Double value)
    {
        Double oldValue = this.minEcrGrade;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minEcrGrade = value;
            this.firePropertyChange("minEcrGrade", oldValue, this.minEcrGrade);
        }
    }

    public Boolean getNoEcrGrade()
    {
        return this.noEcrGrade;
    }

    /**
     * Independent of minEcrGrade: setting either one leaves the other untouched.
     */
    public void setNoEcrGrade(Boolean value)
    {
        Boolean oldValue = this.noEcrGrade;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.noEcrGrade = value;
            this.firePropertyChange("noEcrGrade", oldValue, this.noEcrGrade);
        }
    }

    public boolean getOnlyPositiveAction()
    {
        return this.onlyPositiveAction;
    }

    public void setOnlyPositiveAction(boolean value)
    {
        boolean oldValue = this.onlyPositiveAction;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.onlyPositiveAction = value;
            this.firePropertyChange("onlyPositiveAction", oldValue, this.onlyPositiveAction);
        }
    }

    public List<Integer> getConditionFilters()
    {
        return this.conditionFilters;
    }

    /**
     * Order matters in the comparison. [1, 2] replacing [2, 1] fires an event even though the same
     * values are chosen.
     */
    public void setConditionFilters(List<Integer> value)
    {
        List<Integer> oldValue = this.conditionFilters;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.conditionFilters = value;
            this.firePropertyChange("conditionFilters", oldValue, this.conditionFilters);
        }
    }

    public List<CarfaxV2PillarDetailItems> getCarfaxFilters()
    {
        return this.carfaxFilters;
    }

    public void setCarfaxFilters(List<CarfaxV2PillarDetailItems> value)
    {
        List<CarfaxV2PillarDetailItems> oldValue = this.carfaxFilters;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.carfaxFilters = value;
            this.firePropertyChange("carfaxFilters", oldValue, this.carfaxFilters);
        }
    }

    /**
     * Uses instanceof rather than a class check, so a subclass instance can compare equal to this
     * class. super.equals is not called, so only the fields declared here count.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuctionVehicleFiltersDC)) {
            return false;
        }

        AuctionVehicleFiltersDC rhs = (AuctionVehicleFiltersDC) obj;
        // For objects, EqualsBuilder treats two nulls as equal and one null as unequal, and
        // otherwise calls equals. The primitive booleans use its boolean overload. After the first
        // mismatch, each later append returns at once.
        EqualsBuilder builder = new EqualsBuilder();
        // All 38 fields are compared, in declaration order. hashCode must cover the same set so
        // that equal objects hash alike.
        builder.append(sortBy, rhs.sortBy);
        builder.append(providerId, rhs.providerId);
        builder.append(auctionSiteId, rhs.auctionSiteId);
        builder.append(auctionDate, rhs.auctionDate);
        builder.append(auctionProviderType, rhs.auctionProviderType);
        builder.append(physicalAuctionsUseDistance, rhs.physicalAuctionsUseDistance);
        builder.append(lane, rhs.lane);
        builder.append(onlyRecommended, rhs.onlyRecommended);
        builder.append(onlyFavorites, rhs.onlyFavorites);
        builder.append(onlyMyFavorites, rhs.onlyMyFavorites);
        builder.append(onlyLikeMine, rhs.onlyLikeMine);
        builder.append(quickSearch, rhs.quickSearch);
        builder.append(suppressDislike, rhs.suppressDislike);
        builder.append(recommendationId, rhs.recommendationId);
        builder.append(minAvgPrice, rhs.minAvgPrice);
        builder.append(maxAvgPrice, rhs.maxAvgPrice);
        builder.append(make, rhs.make);
        builder.append(model, rhs.model);
        builder.append(series, rhs.series);
        builder.append(minModelYear, rhs.minModelYear);
        builder.append(maxModelYear, rhs.maxModelYear);
        builder.append(vehSegment, rhs.vehSegment);
        builder.append(maxDistance, rhs.maxDistance);
        builder.append(postalCode, rhs.postalCode);
        builder.append(driveTrain, rhs.driveTrain);
        builder.append(hideExpiredFavorites, rhs.hideExpiredFavorites);
        builder.append(minBidLimit, rhs.minBidLimit);
        builder.append(maxBidLimit, rhs.maxBidLimit);
        builder.append(bidHigherThanLimit, rhs.bidHigherThanLimit);
        builder.append(excludeHighMiles, rhs.excludeHighMiles);
        builder.append(milesPerYear, rhs.milesPerYear);
        builder.append(maxOdometer, rhs.maxOdometer);
        builder.append(minStockingGrade, rhs.minStockingGrade);
        builder.append(minEcrGrade, rhs.minEcrGrade);
        builder.append(noEcrGrade, rhs.noEcrGrade);
        builder.append(onlyPositiveAction, rhs.onlyPositiveAction);
        builder.append(conditionFilters, rhs.conditionFilters);
        builder.append(carfaxFilters, rhs.carfaxFilters);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires both numbers to be odd and throws IllegalArgumentException
        // otherwise; 777 and 63 are odd. Each append computes total = total * 63 + hash of the
        // value: null adds 0, true adds 0 and false adds 1, with int overflow wrapping. Example:
        // with sortBy null the total goes from 777 to 48951, and with providerId 7 it becomes
        // 48951 * 63 + 7 = 3083920.
        HashCodeBuilder builder = new HashCodeBuilder(777, 63);
        builder.append(sortBy);
        builder.append(providerId);
        builder.append(auctionSiteId);
        builder.append(auctionDate);
        builder.append(auctionProviderType);
        builder.append(physicalAuctionsUseDistance);
        builder.append(lane);
        builder.append(onlyRecommended);
        builder.append(onlyFavorites);
        builder.append(onlyMyFavorites);
        builder.append(onlyLikeMine);
        builder.append(quickSearch);
        builder.append(suppressDislike);
        builder.append(recommendationId);
        builder.append(minAvgPrice);
        builder.append(maxAvgPrice);
        builder.append(make);
        builder.append(model);
        builder.append(series);
        builder.append(minModelYear);
        builder.append(maxModelYear);
        builder.append(vehSegment);
        builder.append(maxDistance);
        builder.append(postalCode);
        builder.append(driveTrain);
        builder.append(hideExpiredFavorites);
        builder.append(minBidLimit);
        builder.append(maxBidLimit);
        builder.append(bidHigherThanLimit);
        builder.append(excludeHighMiles);
        builder.append(milesPerYear);
        builder.append(maxOdometer);
        builder.append(minStockingGrade);
        builder.append(minEcrGrade);
        builder.append(noEcrGrade);
        builder.append(onlyPositiveAction);
        builder.append(conditionFilters);
        builder.append(carfaxFilters);
        return builder.toHashCode();
    }

    // Notifies listeners of the given value while the stored filters stay unchanged.
    public void setConditionFiltersResetValue(List<Integer> value)
    {
        List<Integer> oldValue = this.conditionFilters;
        // With an equal list no event is sent, the same as setConditionFilters.
        if (!ObjectUtils.equals(oldValue, value)) {
            // Reassigns the reference already held. A listener that calls getConditionFilters()
            // while handling the event sees the old list, although the event's new value is the
            // argument.
            this.conditionFilters = oldValue;
            this.firePropertyChange("conditionFilters", oldValue, value);
        }
    }

    /**
     * Gson can build instances through this no-argument constructor, so the field defaults (null
     * for boxed types, false for primitive booleans) remain for any key missing from the JSON.
     */
    public AuctionVehicleFiltersDC()
    {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. A Parcel carries no field names,
     * so one read out of order shifts every later value and can make a cast such as (Integer)
     * fail. Because the setters are used, each value that differs from the field default also
     * fires a property change while the object is still being built.
     */
    protected AuctionVehicleFiltersDC(Parcel in)
    {
        // This class's loader is passed so the list element classes can be resolved while
        // unparceling.
        this.setSortBy(ParcelableHelper.<AuctionVehicleSortColumn>readList(this.getClass().getClassLoader(), in, AuctionVehicleSortColumn.class));
        // readValue returns Object, and the cast matches the Integer that writeValue wrote. A null
        // written by writeValue reads back as null.
        this.setProviderId((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setAuctionSiteId(in.readString());
        this.setAuctionDate(in.readString());
        this.setAuctionProviderType(ParcelableHelper.readEnum(in, AuctionProviderType.class));
        this.setPhysicalAuctionsUseDistance(ParcelableHelper.readBoolean(in));
        // readParcelable needs a class loader to find the concrete class named in the Parcel; a
        // null lane written by writeParcelable reads back as null.
        this.setLane((AuctionLane) in.readParcelable(this.getClass().getClassLoader()));
        this.setOnlyRecommended(ParcelableHelper.readBoolean(in));
        this.setOnlyFavorites(ParcelableHelper.readBoolean(in));
        this.setOnlyMyFavorites(ParcelableHelper.readBoolean(in));
        this.setOnlyLikeMine(ParcelableHelper.readBoolean(in));
        this.setQuickSearch(in.readString());
        this.setSuppressDislike(ParcelableHelper.readBoolean(in));
        this.setRecommendationId(in.readString());
        this.setMinAvgPrice((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMaxAvgPrice((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMake(in.readString());
        this.setModel(in.readString());
        this.setSeries(in.readString());
        this.setMinModelYear((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMaxModelYear((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setVehSegment((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMaxDistance((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setPostalCode(in.readString());
        this.setDriveTrain(in.readString());
        this.setHideExpiredFavorites(ParcelableHelper.readBoolean(in));
        this.setMinBidLimit((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMaxBidLimit((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setBidHigherThanLimit(ParcelableHelper.readBoolean(in));
        this.setExcludeHighMiles(ParcelableHelper.readBoolean(in));
        this.setMilesPerYear((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMaxOdometer((Integer) in.readValue(this.getClass().getClassLoader()));
        this.setMinStockingGrade(ParcelableHelper.readEnum(in, ProvisionGrade.class));
        // Read as Double to match the Double passed to writeValue; changing the field's type means
        // changing both sides together.
        this.setMinEcrGrade((Double) in.readValue(this.getClass().getClassLoader()));
        this.setNoEcrGrade(ParcelableHelper.readBoolean(in));
        this.setOnlyPositiveAction(ParcelableHelper.readBoolean(in));
        this.setConditionFilters(ParcelableHelper.readList(this.getClass().getClassLoader(), in, Integer.class));
        // The last read, pairing with the last write in writeToParcel.
        this.setCarfaxFilters(ParcelableHelper.<CarfaxV2PillarDetailItems>readEnumList(this.getClass().getClassLoader(), in, CarfaxV2PillarDetailItems.class));
    }

    /**
     * Zero declares no special objects, such as file descriptors, in the flattened form.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The field order here is the Parcel format that the Parcel constructor reads back, so reorder
     * both or neither. writeString and writeValue accept null, so unset strings and numbers come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelableHelper.writeList(dest, this.getSortBy());
        dest.writeValue(this.getProviderId());
        dest.writeString(this.getAuctionSiteId());
        dest.writeString(this.getAuctionDate());
        ParcelableHelper.writeEnum(dest, this.getAuctionProviderType());
        ParcelableHelper.writeBoolean(dest, this.getPhysicalAuctionsUseDistance());
        // The flags are passed on, so AuctionLane's own writeToParcel receives the same write
        // flags.
        dest.writeParcelable(this.getLane(), flags);
        ParcelableHelper.writeBoolean(dest, this.getOnlyRecommended());
        ParcelableHelper.writeBoolean(dest, this.getOnlyFavorites());
        ParcelableHelper.writeBoolean(dest, this.getOnlyMyFavorites());
        ParcelableHelper.writeBoolean(dest, this.getOnlyLikeMine());
        dest.writeString(this.getQuickSearch());
        ParcelableHelper.writeBoolean(dest, this.getSuppressDislike());
        dest.writeString(this.getRecommendationId());
        dest.writeValue(this.getMinAvgPrice());
        dest.writeValue(this.getMaxAvgPrice());
        dest.writeString(this.getMake());
        dest.writeString(this.getModel());
        dest.writeString(this.getSeries());
        dest.writeValue(this.getMinModelYear());
        dest.writeValue(this.getMaxModelYear());
        dest.writeValue(this.getVehSegment());
        dest.writeValue(this.getMaxDistance());
        dest.writeString(this.getPostalCode());
        dest.writeString(this.getDriveTrain());
        ParcelableHelper.writeBoolean(dest, this.getHideExpiredFavorites());
        dest.writeValue(this.getMinBidLimit());
        dest.writeValue(this.getMaxBidLimit());
        ParcelableHelper.writeBoolean(dest, this.getBidHigherThanLimit());
        ParcelableHelper.writeBoolean(dest, this.getExcludeHighMiles());
        dest.writeValue(this.getMilesPerYear());
        dest.writeValue(this.getMaxOdometer());
        ParcelableHelper.writeEnum(dest, this.getMinStockingGrade());
        // writeValue records the value's type along with it, so the value reads back as a Double.
        dest.writeValue(this.getMinEcrGrade());
        ParcelableHelper.writeBoolean(dest, this.getNoEcrGrade());
        ParcelableHelper.writeBoolean(dest, this.getOnlyPositiveAction());
        ParcelableHelper.writeList(dest, this.getConditionFilters());
        // Pairs with readEnumList at the end of the Parcel constructor.
        ParcelableHelper.writeEnumList(dest, this.getCarfaxFilters());
    }
}

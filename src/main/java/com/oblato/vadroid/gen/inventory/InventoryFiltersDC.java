/*
 * Holds one set of inventory search filters and sort columns as a mutable bean of ninety-two
 * nullable fields, each with a getter and a setter that reports changes. Gson maps the fields to
 * and from the PascalCase JSON keys named in the annotations. equals and hashCode compare and hash
 * the whole set field by field. The Parcelable pair copies a filter across Android process
 * boundaries or into saved state, and the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Each setter hands the old and new value to firePropertyChange,
 * inherited from ObservableBean, only when the value really differs.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.AuctionFilter;
import com.oblato.vadroid.model.inventory.AutoVisorFilter;
import com.oblato.vadroid.model.inventory.CarfaxFilter;
import com.oblato.vadroid.model.inventory.EbayFilter;
import com.oblato.vadroid.model.inventory.EnterpriseRanking;
import com.oblato.vadroid.model.inventory.EnterpriseTrade;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventorySortColumn;
import com.oblato.vadroid.model.inventory.InventoryStatusFilter;
import com.oblato.vadroid.model.inventory.KbbFairPurchasePriceFilter;
import com.oblato.vadroid.model.inventory.OveFilter;
import com.oblato.vadroid.model.inventory.PrintableFilterType;
import com.oblato.vadroid.model.inventory.RealDealFilter;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.inventory.RedBlack;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Fields are read and written without any lock in every method shown. Only the fields declared in
 * this class take part in equality, hashing and parceling; anything ObservableBean holds is left
 * out of all three.
 */
public class InventoryFiltersDC extends ObservableBean implements Parcelable {

    /**
     * Gson reads and writes each field under the JSON key in its SerializedName, here Search. It
     * sets fields directly by reflection, so decoding fills them without calling the setters and
     * fires no property changes. Renaming a Java field leaves the JSON unchanged, but editing an
     * annotation value changes the key sent and expected on the wire.
     */
    @SerializedName("Search")
    private String search;
    /**
     * Enum-typed filters such as this one stay null until set. By default Gson writes an enum
     * constant under its name, or under a SerializedName the enum itself declares.
     */
    @SerializedName("Status")
    private InventoryStatusFilter status;
    /**
     * Flags are boxed Boolean, so each has three states: null, true and false. The setters, equals
     * and hashCode treat null as a value of its own, and a Parcel round trip keeps all three
     * states only if the ParcelableHelper boolean pair carries null through.
     */
    @SerializedName("IsHistorical")
    private Boolean isHistorical;
    /**
     * java.util.Date is mutable and is stored as given. A caller that changes the Date object
     * after passing it in also changes this filter, and no property change is fired. Date.equals
     * compares the millisecond instant.
     */
    @SerializedName("HistoricalStartDate")
    private Date historicalStartDate;
    @SerializedName("HistoricalEndDate")
    private Date historicalEndDate;
    /**
     * Counts, prices, years and days are boxed Integer, so null and 0 are different values here.
     * No setter checks a range: a negative span, or a start year after the end year, is stored
     * exactly as given.
     */
    @SerializedName("HistoricalDaySpan")
    private Integer historicalDaySpan;
    @SerializedName("SoldStartDate")
    private Date soldStartDate;
    @SerializedName("SoldEndDate")
    private Date soldEndDate;
    @SerializedName("StartModelYear")
    private Integer startModelYear;
    @SerializedName("EndModelYear")
    private Integer endModelYear;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("BodyDoorCount")
    private Integer bodyDoorCount;
    @SerializedName("BodyBedStyle")
    private String bodyBedStyle;
    @SerializedName("BodyCabStyle")
    private String bodyCabStyle;
    @SerializedName("BodyRoofStyle")
    private String bodyRoofStyle;
    @SerializedName("BodySideStyle")
    private String bodySideStyle;
    @SerializedName("EngineAspiration")
    private String engineAspiration;
    @SerializedName("EngineCylinderCount")
    private Integer engineCylinderCount;
    @SerializedName("EngineFuelType")
    private String engineFuelType;
    @SerializedName("EngineDisplacement")
    private String engineDisplacement;
    @SerializedName("DriveTrainType")
    private String driveTrainType;
    @SerializedName("DriveTrainWheelCount")
    private Integer driveTrainWheelCount;
    /**
     * List fields hold the caller's list object itself, not a copy. Edits made through the list
     * returned by the getter change this filter directly and fire nothing. equals and hashCode use
     * List.equals and List.hashCode, so element order and duplicates count.
     */
    @SerializedName("CategorizedEquipmentIds")
    private List<Integer> categorizedEquipmentIds;
    @SerializedName("HasPendingDescription")
    private Boolean hasPendingDescription;
    @SerializedName("HasPendingPrice")
    private Boolean hasPendingPrice;
    @SerializedName("IsOnTarget")
    private Boolean isOnTarget;
    @SerializedName("PricingTargetRuleSetId")
    private String pricingTargetRuleSetId;
    @SerializedName("IsSlowMoving")
    private Boolean isSlowMoving;
    @SerializedName("ExitStrategyTypes")
    private List<ExitStrategyType> exitStrategyTypes;
    @SerializedName("EnterpriseRanking")
    private EnterpriseRanking enterpriseRanking;
    @SerializedName("RedOrBlack")
    private RedBlack redOrBlack;
    @SerializedName("HasDescription")
    private Boolean hasDescription;
    @SerializedName("IsNew")
    private Boolean isNew;
    @SerializedName("HasMarketingImages")
    private Boolean hasMarketingImages;
    @SerializedName("ChannelId")
    private Integer channelId;
    @SerializedName("ChannelType")
    private String channelType;
    @SerializedName("IncludeTags")
    private List<String> includeTags;
    @SerializedName("ExcludeTags")
    private List<String> excludeTags;
    /**
     * MinListPrice and MaxListPrice are two independent nullable bounds. Either can be set alone,
     * and nothing here keeps the minimum at or below the maximum. The same holds for MinPrice and
     * MaxPrice, and for MinDays and MaxDays.
     */
    @SerializedName("MinListPrice")
    private Integer minListPrice;
    @SerializedName("MaxListPrice")
    private Integer maxListPrice;
    @SerializedName("InventoryWindow")
    private Integer inventoryWindow;
    @SerializedName("TakenInStartDate")
    private Date takenInStartDate;
    @SerializedName("TakenInEndDate")
    private Date takenInEndDate;
    @SerializedName("Appraiser")
    private String appraiser;
    @SerializedName("SalesPerson")
    private String salesPerson;
    @SerializedName("HasSalesperson")
    private Boolean hasSalesperson;
    @SerializedName("ExcludedFromCostStats")
    private Boolean excludedFromCostStats;
    @SerializedName("ExcludedFromInvestmentStats")
    private Boolean excludedFromInvestmentStats;
    @SerializedName("IncludeInExport")
    private Boolean includeInExport;
    @SerializedName("Recall")
    private RecallStatus recall;
    @SerializedName("ExcludeFromCounts")
    private Boolean excludeFromCounts;
    @SerializedName("EnterpriseTrade")
    private EnterpriseTrade enterpriseTrade;
    @SerializedName("HasVideo")
    private Boolean hasVideo;
    @SerializedName("Carfax")
    private CarfaxFilter carfax;
    @SerializedName("IsExactMatch")
    private Boolean isExactMatch;
    @SerializedName("MostRecentOnly")
    private Boolean mostRecentOnly;
    @SerializedName("Ebay")
    private EbayFilter ebay;
    @SerializedName("HasEbayBidders")
    private Boolean hasEbayBidders;
    @SerializedName("Ove")
    private OveFilter ove;
    @SerializedName("IsVNetListed")
    private Boolean isVNetListed;
    @SerializedName("WindowSticker")
    private PrintableFilterType windowSticker;
    @SerializedName("BuyersGuide")
    private PrintableFilterType buyersGuide;
    @SerializedName("MinPrice")
    private Integer minPrice;
    @SerializedName("MaxPrice")
    private Integer maxPrice;
    @SerializedName("KbbFairPurchasePrice")
    private KbbFairPurchasePriceFilter kbbFairPurchasePrice;
    @SerializedName("HasRebateConfigIssue")
    private Boolean hasRebateConfigIssue;
    @SerializedName("HasPrice")
    private Boolean hasPrice;
    @SerializedName("PriceIsMismatched")
    private Boolean priceIsMismatched;
    @SerializedName("RealDeal")
    private RealDealFilter realDeal;
    @SerializedName("AutoVisor")
    private AutoVisorFilter autoVisor;
    /**
     * The field is spelled ymmDaySupply, its accessors getYMMDaySupply and setYMMDaySupply, its
     * JSON key YMMDaySupply, and its property-change name ymmDaySupply. Code keyed on any one of
     * these must use that exact spelling.
     */
    @SerializedName("YMMDaySupply")
    private Boolean ymmDaySupply;
    @SerializedName("ExactDaySupply")
    private Boolean exactDaySupply;
    @SerializedName("IsLastListPriceChangeXDaysAgo")
    private Boolean isLastListPriceChangeXDaysAgo;
    @SerializedName("IsLastDescriptionChangeXDaysAgo")
    private Boolean isLastDescriptionChangeXDaysAgo;
    @SerializedName("HasPriceWithoutDescriptionChange")
    private Boolean hasPriceWithoutDescriptionChange;
    /**
     * The two dealer id lists are separate fields with separate JSON keys and Parcel slots.
     * Setting one never touches the other.
     */
    @SerializedName("DealerLogicalIds")
    private List<String> dealerLogicalIds;
    @SerializedName("DealerIds")
    private List<String> dealerIds;
    @SerializedName("Auction")
    private AuctionFilter auction;
    @SerializedName("IsCoreVehicle")
    private Boolean isCoreVehicle;
    @SerializedName("IsCoreVehicleThirtyDay")
    private Boolean isCoreVehicleThirtyDay;
    @SerializedName("HasImages")
    private Boolean hasImages;
    @SerializedName("IsCertified")
    private Boolean isCertified;
    @SerializedName("IsDescriptionAutoGenerated")
    private Boolean isDescriptionAutoGenerated;
    @SerializedName("ChildEntity")
    private String childEntity;
    @SerializedName("MasterStockingBreakdownId")
    private String masterStockingBreakdownId;
    @SerializedName("MinDays")
    private Integer minDays;
    @SerializedName("MaxDays")
    private Integer maxDays;
    @SerializedName("RankingBucket")
    private Integer rankingBucket;
    @SerializedName("VehicleSegment")
    private Integer vehicleSegment;
    /**
     * This is a single Character, not a String. Gson writes it as a one-character JSON string. The
     * Parcel code moves it with writeValue and readValue rather than writeString.
     */
    @SerializedName("VehicleType")
    private Character vehicleType;
    /**
     * Sort columns are kept as a list, so their order survives both JSON and Parcel. A filter
     * whose columns are the same but in another order is unequal to this one.
     */
    @SerializedName("SortBy")
    private List<InventorySortColumn> sortBy;
    
    
    /**
     * Getters return the stored reference with no copy. For Date and List fields the caller gets
     * the live object held by this filter.
     */
    public String getSearch() {
        return search;
    }

    /**
     * Every setter follows this pattern: keep the old value, compare it with ObjectUtils.equals,
     * and only on a difference store the new value and fire a change named after the field.
     * Setting null over null, or the same text twice, fires nothing. Going from null to "abc"
     * fires once with old value null and new value "abc".
     */
    public void setSearch(String value) {
        String oldValue = search;
        // The field is assigned before the event fires, so a listener that calls getSearch while
        // handling the event already sees the new text.
        if (!ObjectUtils.equals(oldValue, value)) {
            this.search = value;
            firePropertyChange("search", oldValue, value);
        }
    }

    public InventoryStatusFilter getStatus() {
        return status;
    }

    /**
     * Enum constants are equal only to themselves, so picking the constant already held is a no-op
     * and fires no change.
     */
    public void setStatus(InventoryStatusFilter value) {
        InventoryStatusFilter oldValue = status;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.status = value;
            firePropertyChange("status", oldValue, value);
        }
    }

    public Boolean getIsHistorical() {
        return isHistorical;
    }

    /**
     * A move between null and Boolean.FALSE counts as a change and fires, because
     * ObjectUtils.equals(null, false) is false. A listener that unboxes the new value must handle
     * the null side.
     */
    public void setIsHistorical(Boolean value) {
        Boolean oldValue = isHistorical;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isHistorical = value;
            firePropertyChange("isHistorical", oldValue, value);
        }
    }

    public Date getHistoricalStartDate() {
        return historicalStartDate;
    }

    /**
     * A new Date holding the same millisecond as the stored one counts as no change. The old
     * instance stays stored and the caller's Date is not kept, so later edits to the caller's Date
     * do not reach this filter.
     */
    public void setHistoricalStartDate(Date value) {
        Date oldValue = historicalStartDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.historicalStartDate = value;
            firePropertyChange("historicalStartDate", oldValue, value);
        }
    }

    public Date getHistoricalEndDate() {
        return historicalEndDate;
    }

    public void setHistoricalEndDate(Date value) {
        Date oldValue = historicalEndDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.historicalEndDate = value;
            firePropertyChange("historicalEndDate", oldValue, value);
        }
    }

    public Integer getHistoricalDaySpan() {
        return historicalDaySpan;
    }

    /**
     * Integer equality is by value. Setting a box holding 30 when another box holding 30 is stored
     * is a no-op, even though the two boxes are different objects.
     */
    public void setHistoricalDaySpan(Integer value) {
        Integer oldValue = historicalDaySpan;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.historicalDaySpan = value;
            firePropertyChange("historicalDaySpan", oldValue, value);
        }
    }

    public Date getSoldStartDate() {
        return soldStartDate;
    }

    public void setSoldStartDate(Date value) {
        Date oldValue = soldStartDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.soldStartDate = value;
            firePropertyChange("soldStartDate", oldValue, value);
        }
    }

    public Date getSoldEndDate() {
        return soldEndDate;
    }

    public void setSoldEndDate(Date value) {
        Date oldValue = soldEndDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.soldEndDate = value;
            firePropertyChange("soldEndDate", oldValue, value);
        }
    }

    public Integer getStartModelYear() {
        return startModelYear;
    }

    /**
     * The start and end model years are set one at a time, and each fires on its own. A listener
     * reacting to the first setter of the pair still sees the other bound at its previous value.
     */
    public void setStartModelYear(Integer value) {
        Integer oldValue = startModelYear;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.startModelYear = value;
            firePropertyChange("startModelYear", oldValue, value);
        }
    }

    public Integer getEndModelYear() {
        return endModelYear;
    }

    public void setEndModelYear(Integer value) {
        Integer oldValue = endModelYear;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.endModelYear = value;
            firePropertyChange("endModelYear", oldValue, value);
        }
    }

    public String getMake() {
        return make;
    }

    public void setMake(String value) {
        String oldValue = make;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.make = value;
            firePropertyChange("make", oldValue, value);
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String value) {
        String oldValue = model;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.model = value;
            firePropertyChange("model", oldValue, value);
        }
    }

    public Integer getBodyDoorCount() {
        return bodyDoorCount;
    }

    public void setBodyDoorCount(Integer value) {
        Integer oldValue = bodyDoorCount;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.bodyDoorCount = value;
            firePropertyChange("bodyDoorCount", oldValue, value);
        }
    }

    public String getBodyBedStyle() {
        return bodyBedStyle;
    }

    public void setBodyBedStyle(String value) {
        String oldValue = bodyBedStyle;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.bodyBedStyle = value;
            firePropertyChange("bodyBedStyle", oldValue, value);
        }
    }

    public String getBodyCabStyle() {
        return bodyCabStyle;
    }

    public void setBodyCabStyle(String value) {
        String oldValue = bodyCabStyle;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.bodyCabStyle = value;
            firePropertyChange("bodyCabStyle", oldValue, value);
        }
    }

    public String getBodyRoofStyle() {
        return bodyRoofStyle;
    }

    public void setBodyRoofStyle(String value) {
        String oldValue = bodyRoofStyle;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.bodyRoofStyle = value;
            firePropertyChange("bodyRoofStyle", oldValue, value);
        }
    }

    public String getBodySideStyle() {
        return bodySideStyle;
    }

    public void setBodySideStyle(String value) {
        String oldValue = bodySideStyle;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.bodySideStyle = value;
            firePropertyChange("bodySideStyle", oldValue, value);
        }
    }

    public String getEngineAspiration() {
        return engineAspiration;
    }

    public void setEngineAspiration(String value) {
        String oldValue = engineAspiration;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.engineAspiration = value;
            firePropertyChange("engineAspiration", oldValue, value);
        }
    }

    public Integer getEngineCylinderCount() {
        return engineCylinderCount;
    }

    public void setEngineCylinderCount(Integer value) {
        Integer oldValue = engineCylinderCount;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.engineCylinderCount = value;
            firePropertyChange("engineCylinderCount", oldValue, value);
        }
    }

    public String getEngineFuelType() {
        return engineFuelType;
    }

    public void setEngineFuelType(String value) {
        String oldValue = engineFuelType;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.engineFuelType = value;
            firePropertyChange("engineFuelType", oldValue, value);
        }
    }

    public String getEngineDisplacement() {
        return engineDisplacement;
    }

    public void setEngineDisplacement(String value) {
        String oldValue = engineDisplacement;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.engineDisplacement = value;
            firePropertyChange("engineDisplacement", oldValue, value);
        }
    }

    public String getDriveTrainType() {
        return driveTrainType;
    }

    public void setDriveTrainType(String value) {
        String oldValue = driveTrainType;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.driveTrainType = value;
            firePropertyChange("driveTrainType", oldValue, value);
        }
    }

    public Integer getDriveTrainWheelCount() {
        return driveTrainWheelCount;
    }

    public void setDriveTrainWheelCount(Integer value) {
        Integer oldValue = driveTrainWheelCount;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.driveTrainWheelCount = value;
            firePropertyChange("driveTrainWheelCount", oldValue, value);
        }
    }

    public List<Integer> getCategorizedEquipmentIds() {
        return categorizedEquipmentIds;
    }

    /**
     * When the new list equals the old one element by element, the old list object is kept and the
     * caller's list is dropped. When it differs, the caller's list itself becomes the stored one,
     * and any later edits to it show up here.
     */
    public void setCategorizedEquipmentIds(List<Integer> value) {
        List<Integer> oldValue = categorizedEquipmentIds;
        // Changing the stored list in place and then passing that same list back fires nothing,
        // because old and new are one object and compare equal. A listener hears of a list change
        // only when a different, unequal list is passed in.
        if (!ObjectUtils.equals(oldValue, value)) {
            this.categorizedEquipmentIds = value;
            firePropertyChange("categorizedEquipmentIds", oldValue, value);
        }
    }

    public Boolean getHasPendingDescription() {
        return hasPendingDescription;
    }

    public void setHasPendingDescription(Boolean value) {
        Boolean oldValue = hasPendingDescription;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasPendingDescription = value;
            firePropertyChange("hasPendingDescription", oldValue, value);
        }
    }

    public Boolean getHasPendingPrice() {
        return hasPendingPrice;
    }

    public void setHasPendingPrice(Boolean value) {
        Boolean oldValue = hasPendingPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasPendingPrice = value;
            firePropertyChange("hasPendingPrice", oldValue, value);
        }
    }

    public Boolean getIsOnTarget() {
        return isOnTarget;
    }

    public void setIsOnTarget(Boolean value) {
        Boolean oldValue = isOnTarget;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isOnTarget = value;
            firePropertyChange("isOnTarget", oldValue, value);
        }
    }

    public String getPricingTargetRuleSetId() {
        return pricingTargetRuleSetId;
    }

    public void setPricingTargetRuleSetId(String value) {
        String oldValue = pricingTargetRuleSetId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.pricingTargetRuleSetId = value;
            firePropertyChange("pricingTargetRuleSetId", oldValue, value);
        }
    }

    public Boolean getIsSlowMoving() {
        return isSlowMoving;
    }

    public void setIsSlowMoving(Boolean value) {
        Boolean oldValue = isSlowMoving;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isSlowMoving = value;
            firePropertyChange("isSlowMoving", oldValue, value);
        }
    }

    public List<ExitStrategyType> getExitStrategyTypes() {
        return exitStrategyTypes;
    }

    /**
     * Order counts in this comparison. Replacing a two-element list with the same two constants in
     * swapped order fires a change.
     */
    public void setExitStrategyTypes(List<ExitStrategyType> value) {
        List<ExitStrategyType> oldValue = exitStrategyTypes;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.exitStrategyTypes = value;
            firePropertyChange("exitStrategyTypes", oldValue, value);
        }
    }

    public EnterpriseRanking getEnterpriseRanking() {
        return enterpriseRanking;
    }

    public void setEnterpriseRanking(EnterpriseRanking value) {
        EnterpriseRanking oldValue = enterpriseRanking;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.enterpriseRanking = value;
            firePropertyChange("enterpriseRanking", oldValue, value);
        }
    }

    public RedBlack getRedOrBlack() {
        return redOrBlack;
    }

    public void setRedOrBlack(RedBlack value) {
        RedBlack oldValue = redOrBlack;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.redOrBlack = value;
            firePropertyChange("redOrBlack", oldValue, value);
        }
    }

    public Boolean getHasDescription() {
        return hasDescription;
    }

    public void setHasDescription(Boolean value) {
        Boolean oldValue = hasDescription;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasDescription = value;
            firePropertyChange("hasDescription", oldValue, value);
        }
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean value) {
        Boolean oldValue = isNew;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isNew = value;
            firePropertyChange("isNew", oldValue, value);
        }
    }

    public Boolean getHasMarketingImages() {
        return hasMarketingImages;
    }

    public void setHasMarketingImages(Boolean value) {
        Boolean oldValue = hasMarketingImages;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasMarketingImages = value;
            firePropertyChange("hasMarketingImages", oldValue, value);
        }
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer value) {
        Integer oldValue = channelId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.channelId = value;
            firePropertyChange("channelId", oldValue, value);
        }
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String value) {
        String oldValue = channelType;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.channelType = value;
            firePropertyChange("channelType", oldValue, value);
        }
    }

    public List<String> getIncludeTags() {
        return includeTags;
    }

    /**
     * The include and exclude tag lists are set independently. The same tag may sit in both, and
     * nothing here removes it from the other list.
     */
    public void setIncludeTags(List<String> value) {
        List<String> oldValue = includeTags;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.includeTags = value;
            firePropertyChange("includeTags", oldValue, value);
        }
    }

    public List<String> getExcludeTags() {
        return excludeTags;
    }

    public void setExcludeTags(List<String> value) {
        List<String> oldValue = excludeTags;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.excludeTags = value;
            firePropertyChange("excludeTags", oldValue, value);
        }
    }

    public Integer getMinListPrice() {
        return minListPrice;
    }

    public void setMinListPrice(Integer value) {
        Integer oldValue = minListPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minListPrice = value;
            firePropertyChange("minListPrice", oldValue, value);
        }
    }

    public Integer getMaxListPrice() {
        return maxListPrice;
    }

    public void setMaxListPrice(Integer value) {
        Integer oldValue = maxListPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxListPrice = value;
            firePropertyChange("maxListPrice", oldValue, value);
        }
    }

    public Integer getInventoryWindow() {
        return inventoryWindow;
    }

    public void setInventoryWindow(Integer value) {
        Integer oldValue = inventoryWindow;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.inventoryWindow = value;
            firePropertyChange("inventoryWindow", oldValue, value);
        }
    }

    public Date getTakenInStartDate() {
        return takenInStartDate;
    }

    public void setTakenInStartDate(Date value) {
        Date oldValue = takenInStartDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.takenInStartDate = value;
            firePropertyChange("takenInStartDate", oldValue, value);
        }
    }

    public Date getTakenInEndDate() {
        return takenInEndDate;
    }

    public void setTakenInEndDate(Date value) {
        Date oldValue = takenInEndDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.takenInEndDate = value;
            firePropertyChange("takenInEndDate", oldValue, value);
        }
    }

    public String getAppraiser() {
        return appraiser;
    }

    public void setAppraiser(String value) {
        String oldValue = appraiser;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.appraiser = value;
            firePropertyChange("appraiser", oldValue, value);
        }
    }

    public String getSalesPerson() {
        return salesPerson;
    }

    public void setSalesPerson(String value) {
        String oldValue = salesPerson;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.salesPerson = value;
            firePropertyChange("salesPerson", oldValue, value);
        }
    }

    public Boolean getHasSalesperson() {
        return hasSalesperson;
    }

    public void setHasSalesperson(Boolean value) {
        Boolean oldValue = hasSalesperson;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasSalesperson = value;
            firePropertyChange("hasSalesperson", oldValue, value);
        }
    }

    public Boolean getExcludedFromCostStats() {
        return excludedFromCostStats;
    }

    public void setExcludedFromCostStats(Boolean value) {
        Boolean oldValue = excludedFromCostStats;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.excludedFromCostStats = value;
            firePropertyChange("excludedFromCostStats", oldValue, value);
        }
    }

    public Boolean getExcludedFromInvestmentStats() {
        return excludedFromInvestmentStats;
    }

    public void setExcludedFromInvestmentStats(Boolean value) {
        Boolean oldValue = excludedFromInvestmentStats;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.excludedFromInvestmentStats = value;
            firePropertyChange("excludedFromInvestmentStats", oldValue, value);
        }
    }

    public Boolean getIncludeInExport() {
        return includeInExport;
    }

    public void setIncludeInExport(Boolean value) {
        Boolean oldValue = includeInExport;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.includeInExport = value;
            firePropertyChange("includeInExport", oldValue, value);
        }
    }

    public RecallStatus getRecall() {
        return recall;
    }

    public void setRecall(RecallStatus value) {
        RecallStatus oldValue = recall;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.recall = value;
            firePropertyChange("recall", oldValue, value);
        }
    }

    public Boolean getExcludeFromCounts() {
        return excludeFromCounts;
    }

    public void setExcludeFromCounts(Boolean value) {
        Boolean oldValue = excludeFromCounts;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.excludeFromCounts = value;
            firePropertyChange("excludeFromCounts", oldValue, value);
        }
    }

    public EnterpriseTrade getEnterpriseTrade() {
        return enterpriseTrade;
    }

    public void setEnterpriseTrade(EnterpriseTrade value) {
        EnterpriseTrade oldValue = enterpriseTrade;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.enterpriseTrade = value;
            firePropertyChange("enterpriseTrade", oldValue, value);
        }
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean value) {
        Boolean oldValue = hasVideo;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasVideo = value;
            firePropertyChange("hasVideo", oldValue, value);
        }
    }

    public CarfaxFilter getCarfax() {
        return carfax;
    }

    public void setCarfax(CarfaxFilter value) {
        CarfaxFilter oldValue = carfax;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.carfax = value;
            firePropertyChange("carfax", oldValue, value);
        }
    }

    public Boolean getIsExactMatch() {
        return isExactMatch;
    }

    public void setIsExactMatch(Boolean value) {
        Boolean oldValue = isExactMatch;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isExactMatch = value;
            firePropertyChange("isExactMatch", oldValue, value);
        }
    }

    public Boolean getMostRecentOnly() {
        return mostRecentOnly;
    }

    public void setMostRecentOnly(Boolean value) {
        Boolean oldValue = mostRecentOnly;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.mostRecentOnly = value;
            firePropertyChange("mostRecentOnly", oldValue, value);
        }
    }

    public EbayFilter getEbay() {
        return ebay;
    }

    public void setEbay(EbayFilter value) {
        EbayFilter oldValue = ebay;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.ebay = value;
            firePropertyChange("ebay", oldValue, value);
        }
    }

    public Boolean getHasEbayBidders() {
        return hasEbayBidders;
    }

    public void setHasEbayBidders(Boolean value) {
        Boolean oldValue = hasEbayBidders;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasEbayBidders = value;
            firePropertyChange("hasEbayBidders", oldValue, value);
        }
    }

    public OveFilter getOve() {
        return ove;
    }

    public void setOve(OveFilter value) {
        OveFilter oldValue = ove;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.ove = value;
            firePropertyChange("ove", oldValue, value);
        }
    }

    public Boolean getIsVNetListed() {
        return isVNetListed;
    }

    public void setIsVNetListed(Boolean value) {
        Boolean oldValue = isVNetListed;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isVNetListed = value;
            firePropertyChange("isVNetListed", oldValue, value);
        }
    }

    public PrintableFilterType getWindowSticker() {
        return windowSticker;
    }

    public void setWindowSticker(PrintableFilterType value) {
        PrintableFilterType oldValue = windowSticker;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.windowSticker = value;
            firePropertyChange("windowSticker", oldValue, value);
        }
    }

    public PrintableFilterType getBuyersGuide() {
        return buyersGuide;
    }

    public void setBuyersGuide(PrintableFilterType value) {
        PrintableFilterType oldValue = buyersGuide;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.buyersGuide = value;
            firePropertyChange("buyersGuide", oldValue, value);
        }
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer value) {
        Integer oldValue = minPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minPrice = value;
            firePropertyChange("minPrice", oldValue, value);
        }
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer value) {
        Integer oldValue = maxPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxPrice = value;
            firePropertyChange("maxPrice", oldValue, value);
        }
    }

    public KbbFairPurchasePriceFilter getKbbFairPurchasePrice() {
        return kbbFairPurchasePrice;
    }

    public void setKbbFairPurchasePrice(KbbFairPurchasePriceFilter value) {
        KbbFairPurchasePriceFilter oldValue = kbbFairPurchasePrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.kbbFairPurchasePrice = value;
            firePropertyChange("kbbFairPurchasePrice", oldValue, value);
        }
    }

    public Boolean getHasRebateConfigIssue() {
        return hasRebateConfigIssue;
    }

    public void setHasRebateConfigIssue(Boolean value) {
        Boolean oldValue = hasRebateConfigIssue;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasRebateConfigIssue = value;
            firePropertyChange("hasRebateConfigIssue", oldValue, value);
        }
    }

    public Boolean getHasPrice() {
        return hasPrice;
    }

    public void setHasPrice(Boolean value) {
        Boolean oldValue = hasPrice;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasPrice = value;
            firePropertyChange("hasPrice", oldValue, value);
        }
    }

    public Boolean getPriceIsMismatched() {
        return priceIsMismatched;
    }

    public void setPriceIsMismatched(Boolean value) {
        Boolean oldValue = priceIsMismatched;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.priceIsMismatched = value;
            firePropertyChange("priceIsMismatched", oldValue, value);
        }
    }

    public RealDealFilter getRealDeal() {
        return realDeal;
    }

    public void setRealDeal(RealDealFilter value) {
        RealDealFilter oldValue = realDeal;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.realDeal = value;
            firePropertyChange("realDeal", oldValue, value);
        }
    }

    public AutoVisorFilter getAutoVisor() {
        return autoVisor;
    }

    public void setAutoVisor(AutoVisorFilter value) {
        AutoVisorFilter oldValue = autoVisor;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.autoVisor = value;
            firePropertyChange("autoVisor", oldValue, value);
        }
    }

    public Boolean getYMMDaySupply() {
        return ymmDaySupply;
    }

    public void setYMMDaySupply(Boolean value) {
        Boolean oldValue = ymmDaySupply;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.ymmDaySupply = value;
            firePropertyChange("ymmDaySupply", oldValue, value);
        }
    }

    public Boolean getExactDaySupply() {
        return exactDaySupply;
    }

    public void setExactDaySupply(Boolean value) {
        Boolean oldValue = exactDaySupply;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.exactDaySupply = value;
            firePropertyChange("exactDaySupply", oldValue, value);
        }
    }

    public Boolean getIsLastListPriceChangeXDaysAgo() {
        return isLastListPriceChangeXDaysAgo;
    }

    public void setIsLastListPriceChangeXDaysAgo(Boolean value) {
        Boolean oldValue = isLastListPriceChangeXDaysAgo;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isLastListPriceChangeXDaysAgo = value;
            firePropertyChange("isLastListPriceChangeXDaysAgo", oldValue, value);
        }
    }

    public Boolean getIsLastDescriptionChangeXDaysAgo() {
        return isLastDescriptionChangeXDaysAgo;
    }

    public void setIsLastDescriptionChangeXDaysAgo(Boolean value) {
        Boolean oldValue = isLastDescriptionChangeXDaysAgo;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isLastDescriptionChangeXDaysAgo = value;
            firePropertyChange("isLastDescriptionChangeXDaysAgo", oldValue, value);
        }
    }

    public Boolean getHasPriceWithoutDescriptionChange() {
        return hasPriceWithoutDescriptionChange;
    }

    public void setHasPriceWithoutDescriptionChange(Boolean value) {
        Boolean oldValue = hasPriceWithoutDescriptionChange;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasPriceWithoutDescriptionChange = value;
            firePropertyChange("hasPriceWithoutDescriptionChange", oldValue, value);
        }
    }

    public List<String> getDealerLogicalIds() {
        return dealerLogicalIds;
    }

    public void setDealerLogicalIds(List<String> value) {
        List<String> oldValue = dealerLogicalIds;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.dealerLogicalIds = value;
            firePropertyChange("dealerLogicalIds", oldValue, value);
        }
    }

    public List<String> getDealerIds() {
        return dealerIds;
    }

    public void setDealerIds(List<String> value) {
        List<String> oldValue = dealerIds;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.dealerIds = value;
            firePropertyChange("dealerIds", oldValue, value);
        }
    }

    public AuctionFilter getAuction() {
        return auction;
    }

    /**
     * Like every enum setter, this accepts null, which clears the filter value and fires a change
     * if a constant was set before.
     */
    public void setAuction(AuctionFilter value) {
        AuctionFilter oldValue = auction;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.auction = value;
            firePropertyChange("auction", oldValue, value);
        }
    }

    public Boolean getIsCoreVehicle() {
        return isCoreVehicle;
    }

    public void setIsCoreVehicle(Boolean value) {
        Boolean oldValue = isCoreVehicle;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isCoreVehicle = value;
            firePropertyChange("isCoreVehicle", oldValue, value);
        }
    }

    public Boolean getIsCoreVehicleThirtyDay() {
        return isCoreVehicleThirtyDay;
    }

    public void setIsCoreVehicleThirtyDay(Boolean value) {
        Boolean oldValue = isCoreVehicleThirtyDay;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isCoreVehicleThirtyDay = value;
            firePropertyChange("isCoreVehicleThirtyDay", oldValue, value);
        }
    }

    public Boolean getHasImages() {
        return hasImages;
    }

    public void setHasImages(Boolean value) {
        Boolean oldValue = hasImages;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.hasImages = value;
            firePropertyChange("hasImages", oldValue, value);
        }
    }

    public Boolean getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(Boolean value) {
        Boolean oldValue = isCertified;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isCertified = value;
            firePropertyChange("isCertified", oldValue, value);
        }
    }

    public Boolean getIsDescriptionAutoGenerated() {
        return isDescriptionAutoGenerated;
    }

    public void setIsDescriptionAutoGenerated(Boolean value) {
        Boolean oldValue = isDescriptionAutoGenerated;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.isDescriptionAutoGenerated = value;
            firePropertyChange("isDescriptionAutoGenerated", oldValue, value);
        }
    }

    public String getChildEntity() {
        return childEntity;
    }

    public void setChildEntity(String value) {
        String oldValue = childEntity;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.childEntity = value;
            firePropertyChange("childEntity", oldValue, value);
        }
    }

    public String getMasterStockingBreakdownId() {
        return masterStockingBreakdownId;
    }

    public void setMasterStockingBreakdownId(String value) {
        String oldValue = masterStockingBreakdownId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.masterStockingBreakdownId = value;
            firePropertyChange("masterStockingBreakdownId", oldValue, value);
        }
    }

    public Integer getMinDays() {
        return minDays;
    }

    public void setMinDays(Integer value) {
        Integer oldValue = minDays;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.minDays = value;
            firePropertyChange("minDays", oldValue, value);
        }
    }

    public Integer getMaxDays() {
        return maxDays;
    }

    public void setMaxDays(Integer value) {
        Integer oldValue = maxDays;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.maxDays = value;
            firePropertyChange("maxDays", oldValue, value);
        }
    }

    public Integer getRankingBucket() {
        return rankingBucket;
    }

    public void setRankingBucket(Integer value) {
        Integer oldValue = rankingBucket;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.rankingBucket = value;
            firePropertyChange("rankingBucket", oldValue, value);
        }
    }

    public Integer getVehicleSegment() {
        return vehicleSegment;
    }

    public void setVehicleSegment(Integer value) {
        Integer oldValue = vehicleSegment;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.vehicleSegment = value;
            firePropertyChange("vehicleSegment", oldValue, value);
        }
    }

    public Character getVehicleType() {
        return vehicleType;
    }

    /**
     * Character equality is by char value. Setting a Character equal to the one stored fires
     * nothing, whether or not it is the same box.
     */
    public void setVehicleType(Character value) {
        Character oldValue = vehicleType;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.vehicleType = value;
            firePropertyChange("vehicleType", oldValue, value);
        }
    }

    public List<InventorySortColumn> getSortBy() {
        return sortBy;
    }

    /**
     * A new, equal list of sort columns is ignored and the old list object stays stored. Only a
     * list that differs in contents or order replaces it and fires.
     */
    public void setSortBy(List<InventorySortColumn> value) {
        List<InventorySortColumn> oldValue = sortBy;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.sortBy = value;
            firePropertyChange("sortBy", oldValue, value);
        }
    }


    /**
     * Runs ObservableBean's no-argument constructor and sets no field, so a new filter starts with
     * all ninety-two fields null. Gson, when it builds an instance through this constructor, then
     * fills the fields by reflection.
     */
    public InventoryFiltersDC() {

        super();;
    }

    @Override
    public boolean equals(Object obj) {
        // When the argument is this very object, the method returns true without walking any
        // fields.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. It is true for
        // subclass instances, which are then compared on these fields only.
        if (!(obj instanceof InventoryFiltersDC)) {
            return false;
        }
        // After the instanceof check above, this cast cannot fail.
        InventoryFiltersDC rhs = ((InventoryFiltersDC) obj);
        // EqualsBuilder compares each appended pair with a null-aware equals and stops comparing
        // once one pair differs. All ninety-two fields are appended, the same set hashCode uses,
        // so filters that are equal here also hash alike.
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(search, rhs.search);
        eb.append(status, rhs.status);
        eb.append(isHistorical, rhs.isHistorical);
        eb.append(historicalStartDate, rhs.historicalStartDate);
        eb.append(historicalEndDate, rhs.historicalEndDate);
        eb.append(historicalDaySpan, rhs.historicalDaySpan);
        eb.append(soldStartDate, rhs.soldStartDate);
        eb.append(soldEndDate, rhs.soldEndDate);
        eb.append(startModelYear, rhs.startModelYear);
        eb.append(endModelYear, rhs.endModelYear);
        eb.append(make, rhs.make);
        eb.append(model, rhs.model);
        eb.append(bodyDoorCount, rhs.bodyDoorCount);
        eb.append(bodyBedStyle, rhs.bodyBedStyle);
        eb.append(bodyCabStyle, rhs.bodyCabStyle);
        eb.append(bodyRoofStyle, rhs.bodyRoofStyle);
        eb.append(bodySideStyle, rhs.bodySideStyle);
        eb.append(engineAspiration, rhs.engineAspiration);
        eb.append(engineCylinderCount, rhs.engineCylinderCount);
        eb.append(engineFuelType, rhs.engineFuelType);
        eb.append(engineDisplacement, rhs.engineDisplacement);
        eb.append(driveTrainType, rhs.driveTrainType);
        eb.append(driveTrainWheelCount, rhs.driveTrainWheelCount);
        // Lists compare through List.equals, so order and duplicates count, and Date fields
        // compare by millisecond instant.
        eb.append(categorizedEquipmentIds, rhs.categorizedEquipmentIds);
        eb.append(hasPendingDescription, rhs.hasPendingDescription);
        eb.append(hasPendingPrice, rhs.hasPendingPrice);
        eb.append(isOnTarget, rhs.isOnTarget);
        eb.append(pricingTargetRuleSetId, rhs.pricingTargetRuleSetId);
        eb.append(isSlowMoving, rhs.isSlowMoving);
        eb.append(exitStrategyTypes, rhs.exitStrategyTypes);
        eb.append(enterpriseRanking, rhs.enterpriseRanking);
        eb.append(redOrBlack, rhs.redOrBlack);
        eb.append(hasDescription, rhs.hasDescription);
        eb.append(isNew, rhs.isNew);
        eb.append(hasMarketingImages, rhs.hasMarketingImages);
        eb.append(channelId, rhs.channelId);
        eb.append(channelType, rhs.channelType);
        eb.append(includeTags, rhs.includeTags);
        eb.append(excludeTags, rhs.excludeTags);
        eb.append(minListPrice, rhs.minListPrice);
        eb.append(maxListPrice, rhs.maxListPrice);
        eb.append(inventoryWindow, rhs.inventoryWindow);
        eb.append(takenInStartDate, rhs.takenInStartDate);
        eb.append(takenInEndDate, rhs.takenInEndDate);
        eb.append(appraiser, rhs.appraiser);
        eb.append(salesPerson, rhs.salesPerson);
        eb.append(hasSalesperson, rhs.hasSalesperson);
        eb.append(excludedFromCostStats, rhs.excludedFromCostStats);
        eb.append(excludedFromInvestmentStats, rhs.excludedFromInvestmentStats);
        eb.append(includeInExport, rhs.includeInExport);
        eb.append(recall, rhs.recall);
        eb.append(excludeFromCounts, rhs.excludeFromCounts);
        eb.append(enterpriseTrade, rhs.enterpriseTrade);
        eb.append(hasVideo, rhs.hasVideo);
        eb.append(carfax, rhs.carfax);
        eb.append(isExactMatch, rhs.isExactMatch);
        eb.append(mostRecentOnly, rhs.mostRecentOnly);
        eb.append(ebay, rhs.ebay);
        eb.append(hasEbayBidders, rhs.hasEbayBidders);
        eb.append(ove, rhs.ove);
        eb.append(isVNetListed, rhs.isVNetListed);
        eb.append(windowSticker, rhs.windowSticker);
        eb.append(buyersGuide, rhs.buyersGuide);
        eb.append(minPrice, rhs.minPrice);
        eb.append(maxPrice, rhs.maxPrice);
        eb.append(kbbFairPurchasePrice, rhs.kbbFairPurchasePrice);
        eb.append(hasRebateConfigIssue, rhs.hasRebateConfigIssue);
        eb.append(hasPrice, rhs.hasPrice);
        eb.append(priceIsMismatched, rhs.priceIsMismatched);
        eb.append(realDeal, rhs.realDeal);
        eb.append(autoVisor, rhs.autoVisor);
        eb.append(ymmDaySupply, rhs.ymmDaySupply);
        eb.append(exactDaySupply, rhs.exactDaySupply);
        eb.append(isLastListPriceChangeXDaysAgo, rhs.isLastListPriceChangeXDaysAgo);
        eb.append(isLastDescriptionChangeXDaysAgo, rhs.isLastDescriptionChangeXDaysAgo);
        eb.append(hasPriceWithoutDescriptionChange, rhs.hasPriceWithoutDescriptionChange);
        eb.append(dealerLogicalIds, rhs.dealerLogicalIds);
        eb.append(dealerIds, rhs.dealerIds);
        eb.append(auction, rhs.auction);
        eb.append(isCoreVehicle, rhs.isCoreVehicle);
        eb.append(isCoreVehicleThirtyDay, rhs.isCoreVehicleThirtyDay);
        eb.append(hasImages, rhs.hasImages);
        eb.append(isCertified, rhs.isCertified);
        eb.append(isDescriptionAutoGenerated, rhs.isDescriptionAutoGenerated);
        eb.append(childEntity, rhs.childEntity);
        eb.append(masterStockingBreakdownId, rhs.masterStockingBreakdownId);
        eb.append(minDays, rhs.minDays);
        eb.append(maxDays, rhs.maxDays);
        eb.append(rankingBucket, rhs.rankingBucket);
        eb.append(vehicleSegment, rhs.vehicleSegment);
        eb.append(vehicleType, rhs.vehicleType);
        eb.append(sortBy, rhs.sortBy);
        // isEquals is true only if every appended pair matched.
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 765. For each appended value it multiplies the running total
        // by 1697 and adds the value's hashCode, and a null adds nothing. Both numbers must be odd
        // or the builder throws. With search "a" (hashCode 97) and every other field null, the
        // first step gives 765 × 1697 + 97 = 1,298,302. Each of the remaining 91 null fields then
        // multiplies that by 1697 with int overflow.
        HashCodeBuilder hcb = new HashCodeBuilder(765, 1697);
        // Fields are appended in the same order as in equals. Order changes the hash value itself,
        // but equal filters still agree as long as both methods cover the same fields.
        hcb.append(search);
        hcb.append(status);
        hcb.append(isHistorical);
        hcb.append(historicalStartDate);
        hcb.append(historicalEndDate);
        hcb.append(historicalDaySpan);
        hcb.append(soldStartDate);
        hcb.append(soldEndDate);
        hcb.append(startModelYear);
        hcb.append(endModelYear);
        hcb.append(make);
        hcb.append(model);
        hcb.append(bodyDoorCount);
        hcb.append(bodyBedStyle);
        hcb.append(bodyCabStyle);
        hcb.append(bodyRoofStyle);
        hcb.append(bodySideStyle);
        hcb.append(engineAspiration);
        hcb.append(engineCylinderCount);
        hcb.append(engineFuelType);
        hcb.append(engineDisplacement);
        hcb.append(driveTrainType);
        hcb.append(driveTrainWheelCount);
        // List and Date fields hash their current contents. Changing one in place while the filter
        // is a HashMap key or sits in a HashSet leaves it filed under its old hash.
        hcb.append(categorizedEquipmentIds);
        hcb.append(hasPendingDescription);
        hcb.append(hasPendingPrice);
        hcb.append(isOnTarget);
        hcb.append(pricingTargetRuleSetId);
        hcb.append(isSlowMoving);
        hcb.append(exitStrategyTypes);
        hcb.append(enterpriseRanking);
        hcb.append(redOrBlack);
        hcb.append(hasDescription);
        hcb.append(isNew);
        hcb.append(hasMarketingImages);
        hcb.append(channelId);
        hcb.append(channelType);
        hcb.append(includeTags);
        hcb.append(excludeTags);
        hcb.append(minListPrice);
        hcb.append(maxListPrice);
        hcb.append(inventoryWindow);
        hcb.append(takenInStartDate);
        hcb.append(takenInEndDate);
        hcb.append(appraiser);
        hcb.append(salesPerson);
        hcb.append(hasSalesperson);
        hcb.append(excludedFromCostStats);
        hcb.append(excludedFromInvestmentStats);
        hcb.append(includeInExport);
        hcb.append(recall);
        hcb.append(excludeFromCounts);
        hcb.append(enterpriseTrade);
        hcb.append(hasVideo);
        hcb.append(carfax);
        hcb.append(isExactMatch);
        hcb.append(mostRecentOnly);
        hcb.append(ebay);
        hcb.append(hasEbayBidders);
        hcb.append(ove);
        hcb.append(isVNetListed);
        hcb.append(windowSticker);
        hcb.append(buyersGuide);
        hcb.append(minPrice);
        hcb.append(maxPrice);
        hcb.append(kbbFairPurchasePrice);
        hcb.append(hasRebateConfigIssue);
        hcb.append(hasPrice);
        hcb.append(priceIsMismatched);
        hcb.append(realDeal);
        hcb.append(autoVisor);
        hcb.append(ymmDaySupply);
        hcb.append(exactDaySupply);
        hcb.append(isLastListPriceChangeXDaysAgo);
        hcb.append(isLastDescriptionChangeXDaysAgo);
        hcb.append(hasPriceWithoutDescriptionChange);
        hcb.append(dealerLogicalIds);
        hcb.append(dealerIds);
        hcb.append(auction);
        hcb.append(isCoreVehicle);
        hcb.append(isCoreVehicleThirtyDay);
        hcb.append(hasImages);
        hcb.append(isCertified);
        hcb.append(isDescriptionAutoGenerated);
        hcb.append(childEntity);
        hcb.append(masterStockingBreakdownId);
        hcb.append(minDays);
        hcb.append(maxDays);
        hcb.append(rankingBucket);
        hcb.append(vehicleSegment);
        hcb.append(vehicleType);
        hcb.append(sortBy);
        // The result depends only on field values, so two filters built independently with the
        // same settings give the same number.
        return hcb.toHashCode();
    }

    /**
     * Rebuilds a filter from a Parcel written by writeToParcel. A Parcel is read strictly in
     * sequence, so this list must match writeToParcel step for step, in both order and encoding.
     * Adding, removing or moving a field on one side alone shifts every later read onto the wrong
     * data.
     */
    protected InventoryFiltersDC(Parcel in) {

        // Values go through the setters, so each non-null value read fires a property change from
        // null while the object is still being built. Nulls fire nothing, since every field starts
        // out null. readString gives back null for a string that was written as null.
        setSearch(((String) in.readString()));
        // Each readEnum call pairs with a writeEnum call at the same position, with the enum class
        // passed here naming which type to rebuild.
        setStatus(ParcelableHelper.readEnum(in, InventoryStatusFilter.class));
        setIsHistorical(ParcelableHelper.readBoolean(in));
        setHistoricalStartDate(ParcelableHelper.readDate(in));
        setHistoricalEndDate(ParcelableHelper.readDate(in));
        // getClass().getClassLoader() is the loader readValue uses for any type it must look up by
        // class. For a boxed Integer, the type tag written by writeValue is enough, and a null
        // written there comes back as null.
        setHistoricalDaySpan(((Integer) in.readValue((getClass().getClassLoader()))));
        setSoldStartDate(ParcelableHelper.readDate(in));
        setSoldEndDate(ParcelableHelper.readDate(in));
        setStartModelYear(((Integer) in.readValue((getClass().getClassLoader()))));
        setEndModelYear(((Integer) in.readValue((getClass().getClassLoader()))));
        setMake(((String) in.readString()));
        setModel(((String) in.readString()));
        setBodyDoorCount(((Integer) in.readValue((getClass().getClassLoader()))));
        setBodyBedStyle(((String) in.readString()));
        setBodyCabStyle(((String) in.readString()));
        setBodyRoofStyle(((String) in.readString()));
        setBodySideStyle(((String) in.readString()));
        setEngineAspiration(((String) in.readString()));
        setEngineCylinderCount(((Integer) in.readValue((getClass().getClassLoader()))));
        setEngineFuelType(((String) in.readString()));
        setEngineDisplacement(((String) in.readString()));
        setDriveTrainType(((String) in.readString()));
        setDriveTrainWheelCount(((Integer) in.readValue((getClass().getClassLoader()))));
        // readList pairs with writeList. The element class passed here must match the type of the
        // elements that were written in this slot.
        setCategorizedEquipmentIds(ParcelableHelper.readList((getClass().getClassLoader()), in, Integer.class));
        setHasPendingDescription(ParcelableHelper.readBoolean(in));
        setHasPendingPrice(ParcelableHelper.readBoolean(in));
        setIsOnTarget(ParcelableHelper.readBoolean(in));
        setPricingTargetRuleSetId(((String) in.readString()));
        setIsSlowMoving(ParcelableHelper.readBoolean(in));
        // Enum lists use readEnumList, pairing with writeEnumList, not with the plain list pair
        // used for Integer and String lists.
        setExitStrategyTypes(ParcelableHelper.readEnumList((getClass().getClassLoader()), in, ExitStrategyType.class));
        setEnterpriseRanking(ParcelableHelper.readEnum(in, EnterpriseRanking.class));
        setRedOrBlack(ParcelableHelper.readEnum(in, RedBlack.class));
        setHasDescription(ParcelableHelper.readBoolean(in));
        setIsNew(ParcelableHelper.readBoolean(in));
        setHasMarketingImages(ParcelableHelper.readBoolean(in));
        setChannelId(((Integer) in.readValue((getClass().getClassLoader()))));
        setChannelType(((String) in.readString()));
        setIncludeTags(ParcelableHelper.readList((getClass().getClassLoader()), in, String.class));
        setExcludeTags(ParcelableHelper.readList((getClass().getClassLoader()), in, String.class));
        setMinListPrice(((Integer) in.readValue((getClass().getClassLoader()))));
        setMaxListPrice(((Integer) in.readValue((getClass().getClassLoader()))));
        setInventoryWindow(((Integer) in.readValue((getClass().getClassLoader()))));
        setTakenInStartDate(ParcelableHelper.readDate(in));
        setTakenInEndDate(ParcelableHelper.readDate(in));
        setAppraiser(((String) in.readString()));
        setSalesPerson(((String) in.readString()));
        setHasSalesperson(ParcelableHelper.readBoolean(in));
        setExcludedFromCostStats(ParcelableHelper.readBoolean(in));
        setExcludedFromInvestmentStats(ParcelableHelper.readBoolean(in));
        setIncludeInExport(ParcelableHelper.readBoolean(in));
        setRecall(ParcelableHelper.readEnum(in, RecallStatus.class));
        setExcludeFromCounts(ParcelableHelper.readBoolean(in));
        setEnterpriseTrade(ParcelableHelper.readEnum(in, EnterpriseTrade.class));
        setHasVideo(ParcelableHelper.readBoolean(in));
        setCarfax(ParcelableHelper.readEnum(in, CarfaxFilter.class));
        setIsExactMatch(ParcelableHelper.readBoolean(in));
        setMostRecentOnly(ParcelableHelper.readBoolean(in));
        setEbay(ParcelableHelper.readEnum(in, EbayFilter.class));
        setHasEbayBidders(ParcelableHelper.readBoolean(in));
        setOve(ParcelableHelper.readEnum(in, OveFilter.class));
        setIsVNetListed(ParcelableHelper.readBoolean(in));
        setWindowSticker(ParcelableHelper.readEnum(in, PrintableFilterType.class));
        // windowSticker and buyersGuide share the PrintableFilterType enum and differ only by
        // position in the Parcel. Swapping these two reads, or their writes, would swap their
        // values with no error.
        setBuyersGuide(ParcelableHelper.readEnum(in, PrintableFilterType.class));
        setMinPrice(((Integer) in.readValue((getClass().getClassLoader()))));
        setMaxPrice(((Integer) in.readValue((getClass().getClassLoader()))));
        setKbbFairPurchasePrice(ParcelableHelper.readEnum(in, KbbFairPurchasePriceFilter.class));
        setHasRebateConfigIssue(ParcelableHelper.readBoolean(in));
        setHasPrice(ParcelableHelper.readBoolean(in));
        setPriceIsMismatched(ParcelableHelper.readBoolean(in));
        setRealDeal(ParcelableHelper.readEnum(in, RealDealFilter.class));
        setAutoVisor(ParcelableHelper.readEnum(in, AutoVisorFilter.class));
        setYMMDaySupply(ParcelableHelper.readBoolean(in));
        setExactDaySupply(ParcelableHelper.readBoolean(in));
        setIsLastListPriceChangeXDaysAgo(ParcelableHelper.readBoolean(in));
        setIsLastDescriptionChangeXDaysAgo(ParcelableHelper.readBoolean(in));
        setHasPriceWithoutDescriptionChange(ParcelableHelper.readBoolean(in));
        setDealerLogicalIds(ParcelableHelper.readList((getClass().getClassLoader()), in, String.class));
        setDealerIds(ParcelableHelper.readList((getClass().getClassLoader()), in, String.class));
        setAuction(ParcelableHelper.readEnum(in, AuctionFilter.class));
        setIsCoreVehicle(ParcelableHelper.readBoolean(in));
        setIsCoreVehicleThirtyDay(ParcelableHelper.readBoolean(in));
        setHasImages(ParcelableHelper.readBoolean(in));
        setIsCertified(ParcelableHelper.readBoolean(in));
        setIsDescriptionAutoGenerated(ParcelableHelper.readBoolean(in));
        setChildEntity(((String) in.readString()));
        setMasterStockingBreakdownId(((String) in.readString()));
        setMinDays(((Integer) in.readValue((getClass().getClassLoader()))));
        setMaxDays(((Integer) in.readValue((getClass().getClassLoader()))));
        setRankingBucket(((Integer) in.readValue((getClass().getClassLoader()))));
        setVehicleSegment(((Integer) in.readValue((getClass().getClassLoader()))));
        // vehicleType comes back through readValue and a cast to Character, matching the
        // writeValue call. A value of another type in this slot would throw ClassCastException
        // here.
        setVehicleType(((Character) in.readValue((getClass().getClassLoader()))));
        // sortBy is the last field read and must stay the last one written. A new field goes in at
        // the same position on both sides.
        setSortBy(ParcelableHelper.readList((getClass().getClassLoader()), in, InventorySortColumn.class));
    }

    /**
     * Returns 0, meaning none of the flattened contents are special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all ninety-two fields in declaration order, reading each through its getter. The
     * flags argument is not consulted. Each write has a matching read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and marks it, so the reader's readString returns null for that
        // slot.
        dest.writeString(getSearch());
        ParcelableHelper.writeEnum(dest, getStatus());
        ParcelableHelper.writeBoolean(dest, getIsHistorical());
        ParcelableHelper.writeDate(dest, getHistoricalStartDate());
        ParcelableHelper.writeDate(dest, getHistoricalEndDate());
        // writeValue writes a type tag before the value. That tag is how a null Integer survives
        // the trip and how readValue on the other side knows what to build.
        dest.writeValue(getHistoricalDaySpan());
        ParcelableHelper.writeDate(dest, getSoldStartDate());
        ParcelableHelper.writeDate(dest, getSoldEndDate());
        dest.writeValue(getStartModelYear());
        dest.writeValue(getEndModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeValue(getBodyDoorCount());
        dest.writeString(getBodyBedStyle());
        dest.writeString(getBodyCabStyle());
        dest.writeString(getBodyRoofStyle());
        dest.writeString(getBodySideStyle());
        dest.writeString(getEngineAspiration());
        dest.writeValue(getEngineCylinderCount());
        dest.writeString(getEngineFuelType());
        dest.writeString(getEngineDisplacement());
        dest.writeString(getDriveTrainType());
        dest.writeValue(getDriveTrainWheelCount());
        // Plain lists go through writeList and enum lists through writeEnumList. The reader calls
        // readList and readEnumList in the same slots.
        ParcelableHelper.writeList(dest, getCategorizedEquipmentIds());
        ParcelableHelper.writeBoolean(dest, getHasPendingDescription());
        ParcelableHelper.writeBoolean(dest, getHasPendingPrice());
        ParcelableHelper.writeBoolean(dest, getIsOnTarget());
        dest.writeString(getPricingTargetRuleSetId());
        ParcelableHelper.writeBoolean(dest, getIsSlowMoving());
        ParcelableHelper.writeEnumList(dest, getExitStrategyTypes());
        ParcelableHelper.writeEnum(dest, getEnterpriseRanking());
        ParcelableHelper.writeEnum(dest, getRedOrBlack());
        ParcelableHelper.writeBoolean(dest, getHasDescription());
        ParcelableHelper.writeBoolean(dest, getIsNew());
        ParcelableHelper.writeBoolean(dest, getHasMarketingImages());
        dest.writeValue(getChannelId());
        dest.writeString(getChannelType());
        ParcelableHelper.writeList(dest, getIncludeTags());
        ParcelableHelper.writeList(dest, getExcludeTags());
        dest.writeValue(getMinListPrice());
        dest.writeValue(getMaxListPrice());
        dest.writeValue(getInventoryWindow());
        ParcelableHelper.writeDate(dest, getTakenInStartDate());
        ParcelableHelper.writeDate(dest, getTakenInEndDate());
        dest.writeString(getAppraiser());
        dest.writeString(getSalesPerson());
        ParcelableHelper.writeBoolean(dest, getHasSalesperson());
        ParcelableHelper.writeBoolean(dest, getExcludedFromCostStats());
        ParcelableHelper.writeBoolean(dest, getExcludedFromInvestmentStats());
        ParcelableHelper.writeBoolean(dest, getIncludeInExport());
        ParcelableHelper.writeEnum(dest, getRecall());
        ParcelableHelper.writeBoolean(dest, getExcludeFromCounts());
        ParcelableHelper.writeEnum(dest, getEnterpriseTrade());
        ParcelableHelper.writeBoolean(dest, getHasVideo());
        ParcelableHelper.writeEnum(dest, getCarfax());
        ParcelableHelper.writeBoolean(dest, getIsExactMatch());
        ParcelableHelper.writeBoolean(dest, getMostRecentOnly());
        ParcelableHelper.writeEnum(dest, getEbay());
        ParcelableHelper.writeBoolean(dest, getHasEbayBidders());
        ParcelableHelper.writeEnum(dest, getOve());
        ParcelableHelper.writeBoolean(dest, getIsVNetListed());
        // These two writes of the same enum type must stay in this order to match the reads of
        // windowSticker and then buyersGuide.
        ParcelableHelper.writeEnum(dest, getWindowSticker());
        ParcelableHelper.writeEnum(dest, getBuyersGuide());
        dest.writeValue(getMinPrice());
        dest.writeValue(getMaxPrice());
        ParcelableHelper.writeEnum(dest, getKbbFairPurchasePrice());
        ParcelableHelper.writeBoolean(dest, getHasRebateConfigIssue());
        ParcelableHelper.writeBoolean(dest, getHasPrice());
        ParcelableHelper.writeBoolean(dest, getPriceIsMismatched());
        ParcelableHelper.writeEnum(dest, getRealDeal());
        ParcelableHelper.writeEnum(dest, getAutoVisor());
        ParcelableHelper.writeBoolean(dest, getYMMDaySupply());
        ParcelableHelper.writeBoolean(dest, getExactDaySupply());
        ParcelableHelper.writeBoolean(dest, getIsLastListPriceChangeXDaysAgo());
        ParcelableHelper.writeBoolean(dest, getIsLastDescriptionChangeXDaysAgo());
        ParcelableHelper.writeBoolean(dest, getHasPriceWithoutDescriptionChange());
        ParcelableHelper.writeList(dest, getDealerLogicalIds());
        ParcelableHelper.writeList(dest, getDealerIds());
        ParcelableHelper.writeEnum(dest, getAuction());
        ParcelableHelper.writeBoolean(dest, getIsCoreVehicle());
        ParcelableHelper.writeBoolean(dest, getIsCoreVehicleThirtyDay());
        ParcelableHelper.writeBoolean(dest, getHasImages());
        ParcelableHelper.writeBoolean(dest, getIsCertified());
        ParcelableHelper.writeBoolean(dest, getIsDescriptionAutoGenerated());
        dest.writeString(getChildEntity());
        dest.writeString(getMasterStockingBreakdownId());
        dest.writeValue(getMinDays());
        dest.writeValue(getMaxDays());
        dest.writeValue(getRankingBucket());
        dest.writeValue(getVehicleSegment());
        // Besides the Integer fields, this Character is the only value written with writeValue
        // here, and it is read back with readValue in the same slot.
        dest.writeValue(getVehicleType());
        // As the final write, this marks the end of the layout. A field appended after it must
        // also be read after sortBy in the Parcel constructor.
        ParcelableHelper.writeList(dest, getSortBy());
    }

}

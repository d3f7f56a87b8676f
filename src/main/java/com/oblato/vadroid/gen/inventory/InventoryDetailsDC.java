/*
 * Holds one inventory vehicle's details as an observable bean that can be filled three ways: Gson
 * writes the annotated fields straight from short JSON keys, callers use the setters, and the
 * Parcel constructor replays the setters in the order writeToParcel wrote the values. Every setter
 * compares the old and new value null-safely, and only when they differ does it store the new
 * value and pass the property name, old value and new value to the firePropertyChange method
 * inherited from ObservableBean. equals and hashCode both cover each field in declaration order.
 * writeToParcel and the Parcel constructor share one fixed positional sequence, and that sequence
 * is all that ties a written parcel to its reader.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryStatus;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.radar.RankingType;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Contains the details of the inventory.
 */
public class InventoryDetailsDC extends ObservableBean implements Parcelable {
    /**
     * The string in each SerializedName is the JSON key Gson reads and writes for the field below
     * it. Gson sets fields by reflection, so deserializing JSON never goes through the setters and
     * fires no property change.
     */
    @SerializedName("I")
    private String id;
    /**
     * For enum fields like this one, Gson maps the JSON value to a constant and leaves the field
     * null when the value matches no constant, so an unknown status arrives as null rather than as
     * an error.
     */
    @SerializedName("S")
    private InventoryStatus status;
    @SerializedName("D")
    private String dealerId;
    @SerializedName("DN")
    private String dealerName;
    @SerializedName("V")
    private String vin;
    @SerializedName("SN")
    private String stockNumber;
    /**
     * Numbers declared as wrapper types, such as this Integer, stay null when the JSON lacks the
     * key or holds null, so callers of getModelYear and the other boxed getters must handle null.
     * The primitive fields further down fall back to 0 or false instead.
     */
    @SerializedName("MY")
    private Integer modelYear;
    @SerializedName("M")
    private String make;
    @SerializedName("Mo")
    private String model;
    @SerializedName("Se")
    private String series;
    @SerializedName("SD")
    private String seriesDetail;
    @SerializedName("DI")
    private Integer daysInInventory;
    /**
     * The accessors for this field are spelled getYMMSSD and setYMMSSD, but the property name sent
     * on change is the lowercase string "ymmssd", so a listener has to match that exact string.
     */
    @SerializedName("YMMSSD")
    private String ymmssd;
    /**
     * Prices are Double, so setter comparisons use Double.equals. Under that rule NaN counts as
     * equal to NaN, and 0.0 differs from -0.0, so storing -0.0 over 0.0 fires a change.
     */
    @SerializedName("L")
    private Double listPrice;
    @SerializedName("P")
    private Double pendingPrice;
    @SerializedName("U")
    private Double unitCost;
    @SerializedName("CP")
    private Double compareToPrice;
    @SerializedName("Ex")
    private ExitStrategyType exitStrategyType;
    @SerializedName("O")
    private Integer odometer;
    @SerializedName("OU")
    private MileageUnit odometerUom;
    @SerializedName("Y")
    private Integer yearMakeModelDaySupply;
    @SerializedName("E")
    private Integer exactDaySupply;
    @SerializedName("DP")
    private Double defaultPercentOfMarket;
    /**
     * This field and costToMarketRankingType share the RankingType enum, and the parcel code reads
     * both with RankingType.class. Swapping their order on one side only would silently exchange
     * the two values rather than fail.
     */
    @SerializedName("PMR")
    private RankingType priceToMarketRankingType;
    @SerializedName("DC")
    private Double defaultCostToMarket;
    @SerializedName("CMR")
    private RankingType costToMarketRankingType;
    /**
     * Unlike the flags that follow, this flag is a nullable Boolean, so it has three states: true,
     * false, and null when the key was absent.
     */
    @SerializedName("OT")
    private Boolean onTarget;
    @SerializedName("LPD")
    private Integer listPriceTransferDelta;
    @SerializedName("DSD")
    private Integer daySupplyTransferDelta;
    /**
     * This and the other primitive boolean fields default to false when their key is absent, so a
     * stored false cannot be told apart from an absent key.
     */
    @SerializedName("HA")
    private boolean hasAppraisal;
    @SerializedName("IN")
    private boolean isNew;
    @SerializedName("HD")
    private boolean hasDescription;
    @SerializedName("RB")
    private Integer rankingBucketId;
    @SerializedName("ERB")
    private Integer effectiveRankingBucketId;
    /**
     * A primitive int, so it holds 0 when its key is absent. writeToParcel boxes it through
     * writeValue, and the Parcel constructor unboxes it again.
     */
    @SerializedName("IC")
    private int imageCount;
    @SerializedName("PT")
    private String pricingTargetRuleSetId;
    @SerializedName("SP")
    private Double sourceListPrice;
    @SerializedName("IE")
    private boolean includeInExport;
    @SerializedName("RC")
    private RecallStatus recall;
    @SerializedName("EFC")
    private boolean excludeFromCounts;
    @SerializedName("IsC")
    private boolean isCertified;
    @SerializedName("BD")
    private String bodyDescription;
    @SerializedName("ED")
    private String engineDescription;
    @SerializedName("TD")
    private String transmissionDescription;
    @SerializedName("DTD")
    private String driveTrainDescription;
    @SerializedName("EC")
    private String exteriorColor;
    @SerializedName("ID")
    private String interiorDescription;
    @SerializedName("InC")
    private String interiorColor;
    @SerializedName("InM")
    private String interiorMaterial;
    @SerializedName("CM")
    private Integer cityMpg;
    @SerializedName("HM")
    private Integer highwayMpg;
    @SerializedName("Ce")
    private String certification;
    /**
     * Gson reads a Character only from a JSON string of exactly one character and throws a syntax
     * exception for longer or empty strings. This key must therefore hold a single character or
     * null.
     */
    @SerializedName("VT")
    private Character vehTypeId;
    @SerializedName("VS")
    private Integer vehSegmentId;
    @SerializedName("R")
    private Integer rank;
    @SerializedName("ER")
    private Integer effectiveRank;
    @SerializedName("CS")
    private Integer competitiveSetSize;
    @SerializedName("PG")
    private ProvisionGrade provisionGrade;
    @SerializedName("T")
    private String tags;
    /**
     * Like imageCount, this primitive int defaults to 0 and goes through the parcel as a boxed
     * Integer.
     */
    @SerializedName("TaC")
    private int taskCount;
    @SerializedName("ISH")
    private String imageSetHash;

    /**
     * Leaves every field at its Java default: null for references and wrappers, false for boolean
     * and 0 for int. When a no-argument constructor exists, Gson uses it to create the instance
     * before writing fields, so these defaults stay for any key the JSON lacks. No property change
     * fires here.
     */
    public InventoryDetailsDC() {
        // Nothing needed
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        // ObjectUtils.equals treats two nulls as equal and a null and a non-null as different. So
        // setId(null) on a fresh instance does nothing, while setId("A1") moves the field from
        // null to "A1" and reports old value null. The old value is captured first because the
        // field is overwritten before the change is reported.
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            // This call comes after the field is updated, so if it reaches a listener at once,
            // that listener reading getId sees the new value.
            firePropertyChange("id", oldValue, id);
        }
    }

    /**
     * @return the status
     */
    public InventoryStatus getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(InventoryStatus status) {
        // Enum constants compare by identity through equals, so assigning the constant already
        // stored fires nothing.
        InventoryStatus oldValue = this.status;
        if (!ObjectUtils.equals(oldValue, status)) {
            this.status = status;
            firePropertyChange("status", oldValue, status);
        }
    }

    /**
     * @return the dealerId
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * @param dealerId the dealerId to set
     */
    public void setDealerId(String dealerId) {
        // Strings compare by content, not by reference. A different String object with the same
        // characters is neither stored nor reported, and the field keeps its existing instance.
        String oldValue = this.dealerId;
        if (!ObjectUtils.equals(oldValue, dealerId)) {
            this.dealerId = dealerId;
            firePropertyChange("dealerId", oldValue, dealerId);
        }
    }

    /**
     * @return the dealerName
     */
    public String getDealerName() {
        return dealerName;
    }

    /**
     * @param dealerName the dealerName to set
     */
    public void setDealerName(String dealerName) {
        String oldValue = this.dealerName;
        if (!ObjectUtils.equals(oldValue, dealerName)) {
            this.dealerName = dealerName;
            firePropertyChange("dealerName", oldValue, dealerName);
        }
    }

    /**
     * @return the vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * @param vin the vin to set
     */
    public void setVin(String vin) {
        String oldValue = this.vin;
        if (!ObjectUtils.equals(oldValue, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    /**
     * @return the stockNumber
     */
    public String getStockNumber() {
        return stockNumber;
    }

    /**
     * @param stockNumber the stockNumber to set
     */
    public void setStockNumber(String stockNumber) {
        String oldValue = this.stockNumber;
        if (!ObjectUtils.equals(oldValue, stockNumber)) {
            this.stockNumber = stockNumber;
            firePropertyChange("stockNumber", oldValue, stockNumber);
        }
    }

    /**
     * @return the modelYear
     */
    public Integer getModelYear() {
        return modelYear;
    }

    /**
     * @param modelYear the modelYear to set
     */
    public void setModelYear(Integer modelYear) {
        // Boxed Integers compare by value here, not by identity. Calling setModelYear(2015) twice
        // fires one change even though the two Integer objects can differ, since 2015 lies outside
        // the small-value cache.
        Integer oldValue = this.modelYear;
        if (!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    /**
     * @return the make
     */
    public String getMake() {
        return make;
    }

    /**
     * @param make the make to set
     */
    public void setMake(String make) {
        String oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, make)) {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    /**
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        String oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, model)) {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    /**
     * @return the series
     */
    public String getSeries() {
        return series;
    }

    /**
     * @param series the series to set
     */
    public void setSeries(String series) {
        String oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, series)) {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    /**
     * @return the seriesDetail
     */
    public String getSeriesDetail() {
        return seriesDetail;
    }

    /**
     * @param seriesDetail the seriesDetail to set
     */
    public void setSeriesDetail(String seriesDetail) {
        String oldValue = this.seriesDetail;
        if (!ObjectUtils.equals(oldValue, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldValue, seriesDetail);
        }
    }

    /**
     * @return the daysInInventory
     */
    public Integer getDaysInInventory() {
        return daysInInventory;
    }

    /**
     * @param daysInInventory the daysInInventory to set
     */
    public void setDaysInInventory(Integer daysInInventory) {
        // No setter applies a range check, so negative or zero values are stored and reported like
        // any other.
        Integer oldValue = this.daysInInventory;
        if (!ObjectUtils.equals(oldValue, daysInInventory)) {
            this.daysInInventory = daysInInventory;
            firePropertyChange("daysInInventory", oldValue, daysInInventory);
        }
    }

    /**
     * @return the ymmssd
     */
    public String getYMMSSD() {
        return ymmssd;
    }

    /**
     * @param ymmssd the ymmssd to set
     */
    public void setYMMSSD(String ymmssd) {
        String oldValue = this.ymmssd;
        if (!ObjectUtils.equals(oldValue, ymmssd)) {
            this.ymmssd = ymmssd;
            firePropertyChange("ymmssd", oldValue, ymmssd);
        }
    }

    /**
     * @return the listPrice
     */
    public Double getListPrice() {
        return listPrice;
    }

    /**
     * @param listPrice the listPrice to set
     */
    public void setListPrice(Double listPrice) {
        // With listPrice null, setListPrice(19995.0) stores the value and reports null to 19995.0.
        // A second call with 19995.0 finds Double.equals true and returns without an event.
        // setListPrice(null) then reports 19995.0 to null.
        Double oldValue = this.listPrice;
        if (!ObjectUtils.equals(oldValue, listPrice)) {
            this.listPrice = listPrice;
            firePropertyChange("listPrice", oldValue, listPrice);
        }
    }

    /**
     * @return the pendingPrice
     */
    public Double getPendingPrice() {
        return pendingPrice;
    }

    /**
     * @param pendingPrice the pendingPrice to set
     */
    public void setPendingPrice(Double pendingPrice) {
        // Each setter is independent, so updating listPrice and pendingPrice together fires two
        // separate changes, one per call, with no combined event.
        Double oldValue = this.pendingPrice;
        if (!ObjectUtils.equals(oldValue, pendingPrice)) {
            this.pendingPrice = pendingPrice;
            firePropertyChange("pendingPrice", oldValue, pendingPrice);
        }
    }

    /**
     * @return the unitCost
     */
    public Double getUnitCost() {
        return unitCost;
    }

    /**
     * @param unitCost the unitCost to set
     */
    public void setUnitCost(Double unitCost) {
        Double oldValue = this.unitCost;
        if (!ObjectUtils.equals(oldValue, unitCost)) {
            this.unitCost = unitCost;
            firePropertyChange("unitCost", oldValue, unitCost);
        }
    }

    /**
     * @return the compareToPrice
     */
    public Double getCompareToPrice() {
        return compareToPrice;
    }

    /**
     * @param compareToPrice the compareToPrice to set
     */
    public void setCompareToPrice(Double compareToPrice) {
        Double oldValue = this.compareToPrice;
        if (!ObjectUtils.equals(oldValue, compareToPrice)) {
            this.compareToPrice = compareToPrice;
            firePropertyChange("compareToPrice", oldValue, compareToPrice);
        }
    }

    /**
     * @return the exitStrategyType
     */
    public ExitStrategyType getExitStrategyType() {
        return exitStrategyType;
    }

    /**
     * @param exitStrategyType the exitStrategyType to set
     */
    public void setExitStrategyType(ExitStrategyType exitStrategyType) {
        ExitStrategyType oldValue = this.exitStrategyType;
        if (!ObjectUtils.equals(oldValue, exitStrategyType)) {
            this.exitStrategyType = exitStrategyType;
            firePropertyChange("exitStrategyType", oldValue, exitStrategyType);
        }
    }

    /**
     * @return the odometer
     */
    public Integer getOdometer() {
        return odometer;
    }

    /**
     * @param odometer the odometer to set
     */
    public void setOdometer(Integer odometer) {
        // The odometer reading and its unit are separate properties. Changing the unit does not
        // convert the stored number, and each setter fires its own change.
        Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    /**
     * @return the odometerUom
     */
    public MileageUnit getOdometerUom() {
        return odometerUom;
    }

    /**
     * @param odometerUom the odometerUom to set
     */
    public void setOdometerUom(MileageUnit odometerUom) {
        MileageUnit oldValue = this.odometerUom;
        if (!ObjectUtils.equals(oldValue, odometerUom)) {
            this.odometerUom = odometerUom;
            firePropertyChange("odometerUom", oldValue, odometerUom);
        }
    }

    /**
     * @return the yearMakeModelDaySupply
     */
    public Integer getYearMakeModelDaySupply() {
        return yearMakeModelDaySupply;
    }

    /**
     * @param yearMakeModelDaySupply the yearMakeModelDaySupply to set
     */
    public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) {
        Integer oldValue = this.yearMakeModelDaySupply;
        if (!ObjectUtils.equals(oldValue, yearMakeModelDaySupply)) {
            this.yearMakeModelDaySupply = yearMakeModelDaySupply;
            firePropertyChange("yearMakeModelDaySupply", oldValue, yearMakeModelDaySupply);
        }
    }

    /**
     * @return the exactDaySupply
     */
    public Integer getExactDaySupply() {
        return exactDaySupply;
    }

    /**
     * @param exactDaySupply the exactDaySupply to set
     */
    public void setExactDaySupply(Integer exactDaySupply) {
        Integer oldValue = this.exactDaySupply;
        if (!ObjectUtils.equals(oldValue, exactDaySupply)) {
            this.exactDaySupply = exactDaySupply;
            firePropertyChange("exactDaySupply", oldValue, exactDaySupply);
        }
    }

    /**
     * @return the defaultPercentOfMarket
     */
    public Double getDefaultPercentOfMarket() {
        return defaultPercentOfMarket;
    }

    /**
     * @param defaultPercentOfMarket the defaultPercentOfMarket to set
     */
    public void setDefaultPercentOfMarket(Double defaultPercentOfMarket) {
        Double oldValue = this.defaultPercentOfMarket;
        if (!ObjectUtils.equals(oldValue, defaultPercentOfMarket)) {
            this.defaultPercentOfMarket = defaultPercentOfMarket;
            firePropertyChange("defaultPercentOfMarket", oldValue, defaultPercentOfMarket);
        }
    }

    /**
     * @return the priceToMarketRankingType
     */
    public RankingType getPriceToMarketRankingType() {
        return priceToMarketRankingType;
    }

    /**
     * @param priceToMarketRankingType the priceToMarketRankingType to set
     */
    public void setPriceToMarketRankingType(RankingType priceToMarketRankingType) {
        RankingType oldValue = this.priceToMarketRankingType;
        if (!ObjectUtils.equals(oldValue, priceToMarketRankingType)) {
            this.priceToMarketRankingType = priceToMarketRankingType;
            firePropertyChange("priceToMarketRankingType", oldValue, priceToMarketRankingType);
        }
    }

    /**
     * @return the defaultCostToMarket
     */
    public Double getDefaultCostToMarket() {
        return defaultCostToMarket;
    }

    /**
     * @param defaultCostToMarket the defaultCostToMarket to set
     */
    public void setDefaultCostToMarket(Double defaultCostToMarket) {
        Double oldValue = this.defaultCostToMarket;
        if (!ObjectUtils.equals(oldValue, defaultCostToMarket)) {
            this.defaultCostToMarket = defaultCostToMarket;
            firePropertyChange("defaultCostToMarket", oldValue, defaultCostToMarket);
        }
    }

    /**
     * @return the costToMarketRankingType
     */
    public RankingType getCostToMarketRankingType() {
        return costToMarketRankingType;
    }

    /**
     * @param costToMarketRankingType the costToMarketRankingType to set
     */
    public void setCostToMarketRankingType(RankingType costToMarketRankingType) {
        RankingType oldValue = this.costToMarketRankingType;
        if (!ObjectUtils.equals(oldValue, costToMarketRankingType)) {
            this.costToMarketRankingType = costToMarketRankingType;
            firePropertyChange("costToMarketRankingType", oldValue, costToMarketRankingType);
        }
    }

    /**
     * @return the onTarget
     */
    public Boolean getOnTarget() {
        return onTarget;
    }

    /**
     * @param onTarget the onTarget to set
     */
    public void setOnTarget(Boolean onTarget) {
        // Moving between any two of true, false and null counts as a change, because
        // ObjectUtils.equals separates null from every value. So null to false fires an event.
        Boolean oldValue = this.onTarget;
        if (!ObjectUtils.equals(oldValue, onTarget)) {
            this.onTarget = onTarget;
            firePropertyChange("onTarget", oldValue, onTarget);
        }
    }

    /**
     * @return the listPriceTransferDelta
     */
    public Integer getListPriceTransferDelta() {
        return listPriceTransferDelta;
    }

    /**
     * @param listPriceTransferDelta the listPriceTransferDelta to set
     */
    public void setListPriceTransferDelta(Integer listPriceTransferDelta) {
        Integer oldValue = this.listPriceTransferDelta;
        if (!ObjectUtils.equals(oldValue, listPriceTransferDelta)) {
            this.listPriceTransferDelta = listPriceTransferDelta;
            firePropertyChange("listPriceTransferDelta", oldValue, listPriceTransferDelta);
        }
    }

    /**
     * @return the daySupplyTransferDelta
     */
    public Integer getDaySupplyTransferDelta() {
        return daySupplyTransferDelta;
    }

    /**
     * @param daySupplyTransferDelta the daySupplyTransferDelta to set
     */
    public void setDaySupplyTransferDelta(Integer daySupplyTransferDelta) {
        Integer oldValue = this.daySupplyTransferDelta;
        if (!ObjectUtils.equals(oldValue, daySupplyTransferDelta)) {
            this.daySupplyTransferDelta = daySupplyTransferDelta;
            firePropertyChange("daySupplyTransferDelta", oldValue, daySupplyTransferDelta);
        }
    }

    /**
     * @return the hasAppraisal
     */
    public boolean getHasAppraisal() {
        return hasAppraisal;
    }

    /**
     * @param hasAppraisal the hasAppraisal to set
     */
    public void setHasAppraisal(boolean hasAppraisal) {
        // The primitive values are autoboxed to Boolean for ObjectUtils.equals, which then
        // compares them by value, so false to false fires nothing.
        boolean oldValue = this.hasAppraisal;
        if (!ObjectUtils.equals(oldValue, hasAppraisal)) {
            this.hasAppraisal = hasAppraisal;
            firePropertyChange("hasAppraisal", oldValue, hasAppraisal);
        }
    }

    /**
     * @return the isNew
     */
    public boolean getIsNew() {
        return isNew;
    }

    /**
     * @param isNew the isNew to set
     */
    public void setIsNew(boolean isNew) {
        boolean oldValue = this.isNew;
        if (!ObjectUtils.equals(oldValue, isNew)) {
            this.isNew = isNew;
            firePropertyChange("isNew", oldValue, isNew);
        }
    }

    /**
     * @return the hasDescription
     */
    public boolean getHasDescription() {
        return hasDescription;
    }

    /**
     * @param hasDescription the hasDescription to set
     */
    public void setHasDescription(boolean hasDescription) {
        boolean oldValue = this.hasDescription;
        if (!ObjectUtils.equals(oldValue, hasDescription)) {
            this.hasDescription = hasDescription;
            firePropertyChange("hasDescription", oldValue, hasDescription);
        }
    }

    /**
     * @return the rankingBucketId
     */
    public Integer getRankingBucketId() {
        return rankingBucketId;
    }

    /**
     * @param rankingBucketId the rankingBucketId to set
     */
    public void setRankingBucketId(Integer rankingBucketId) {
        Integer oldValue = this.rankingBucketId;
        if (!ObjectUtils.equals(oldValue, rankingBucketId)) {
            this.rankingBucketId = rankingBucketId;
            firePropertyChange("rankingBucketId", oldValue, rankingBucketId);
        }
    }

    /**
     * @return the effectiveRankingBucketId
     */
    public Integer getEffectiveRankingBucketId() {
        return effectiveRankingBucketId;
    }

    /**
     * @param effectiveRankingBucketId the effectiveRankingBucketId to set
     */
    public void setEffectiveRankingBucketId(Integer effectiveRankingBucketId) {
        Integer oldValue = this.effectiveRankingBucketId;
        if (!ObjectUtils.equals(oldValue, effectiveRankingBucketId)) {
            this.effectiveRankingBucketId = effectiveRankingBucketId;
            firePropertyChange("effectiveRankingBucketId", oldValue, effectiveRankingBucketId);
        }
    }

    /**
     * @return the imageCount
     */
    public int getImageCount() {
        return imageCount;
    }

    /**
     * @param imageCount the imageCount to set
     */
    public void setImageCount(int imageCount) {
        // The ints are boxed only for the comparison. Setting the same count twice, such as 3 then
        // 3, fires a single change.
        int oldValue = this.imageCount;
        if (!ObjectUtils.equals(oldValue, imageCount)) {
            this.imageCount = imageCount;
            firePropertyChange("imageCount", oldValue, imageCount);
        }
    }

    /**
     * @return the pricingTargetRuleSetId
     */
    public String getPricingTargetRuleSetId() {
        return pricingTargetRuleSetId;
    }

    /**
     * @param pricingTargetRuleSetId the pricingTargetRuleSetId to set
     */
    public void setPricingTargetRuleSetId(String pricingTargetRuleSetId) {
        String oldValue = this.pricingTargetRuleSetId;
        if (!ObjectUtils.equals(oldValue, pricingTargetRuleSetId)) {
            this.pricingTargetRuleSetId = pricingTargetRuleSetId;
            firePropertyChange("pricingTargetRuleSetId", oldValue, pricingTargetRuleSetId);
        }
    }

    /**
     * @return the sourceListPrice
     */
    public Double getSourceListPrice() {
        return sourceListPrice;
    }

    /**
     * @param sourceListPrice the sourceListPrice to set
     */
    public void setSourceListPrice(Double sourceListPrice) {
        Double oldValue = this.sourceListPrice;
        if (!ObjectUtils.equals(oldValue, sourceListPrice)) {
            this.sourceListPrice = sourceListPrice;
            firePropertyChange("sourceListPrice", oldValue, sourceListPrice);
        }
    }

    /**
     * @return the includeInExport
     */
    public boolean getIncludeInExport() {
        return includeInExport;
    }

    /**
     * @param includeInExport the includeInExport to set
     */
    public void setIncludeInExport(boolean includeInExport) {
        boolean oldValue = this.includeInExport;
        if (!ObjectUtils.equals(oldValue, includeInExport)) {
            this.includeInExport = includeInExport;
            firePropertyChange("includeInExport", oldValue, includeInExport);
        }
    }

    /**
     * @return the recall
     */
    public RecallStatus getRecall() {
        return recall;
    }

    /**
     * @param recall the recall to set
     */
    public void setRecall(RecallStatus recall) {
        RecallStatus oldValue = this.recall;
        if (!ObjectUtils.equals(oldValue, recall)) {
            this.recall = recall;
            firePropertyChange("recall", oldValue, recall);
        }
    }

    /**
     * @return the excludeFromCounts
     */
    public boolean getExcludeFromCounts() {
        return excludeFromCounts;
    }

    /**
     * @param excludeFromCounts the excludeFromCounts to set
     */
    public void setExcludeFromCounts(boolean excludeFromCounts) {
        boolean oldValue = this.excludeFromCounts;
        if (!ObjectUtils.equals(oldValue, excludeFromCounts)) {
            this.excludeFromCounts = excludeFromCounts;
            firePropertyChange("excludeFromCounts", oldValue, excludeFromCounts);
        }
    }

    /**
     * @return the isCertified
     */
    public boolean getIsCertified() {
        return isCertified;
    }

    /**
     * @param isCertified the isCertified to set
     */
    public void setIsCertified(boolean isCertified) {
        boolean oldValue = this.isCertified;
        if (!ObjectUtils.equals(oldValue, isCertified)) {
            this.isCertified = isCertified;
            firePropertyChange("isCertified", oldValue, isCertified);
        }
    }

    /**
     * @return the bodyDescription
     */
    public String getBodyDescription() {
        return bodyDescription;
    }

    /**
     * @param bodyDescription the bodyDescription to set
     */
    public void setBodyDescription(String bodyDescription) {
        String oldValue = this.bodyDescription;
        if (!ObjectUtils.equals(oldValue, bodyDescription)) {
            this.bodyDescription = bodyDescription;
            firePropertyChange("bodyDescription", oldValue, bodyDescription);
        }
    }

    /**
     * @return the engineDescription
     */
    public String getEngineDescription() {
        return engineDescription;
    }

    /**
     * @param engineDescription the engineDescription to set
     */
    public void setEngineDescription(String engineDescription) {
        String oldValue = this.engineDescription;
        if (!ObjectUtils.equals(oldValue, engineDescription)) {
            this.engineDescription = engineDescription;
            firePropertyChange("engineDescription", oldValue, engineDescription);
        }
    }

    /**
     * @return the transmissionDescription
     */
    public String getTransmissionDescription() {
        return transmissionDescription;
    }

    /**
     * @param transmissionDescription the transmissionDescription to set
     */
    public void setTransmissionDescription(String transmissionDescription) {
        String oldValue = this.transmissionDescription;
        if (!ObjectUtils.equals(oldValue, transmissionDescription)) {
            this.transmissionDescription = transmissionDescription;
            firePropertyChange("transmissionDescription", oldValue, transmissionDescription);
        }
    }

    /**
     * @return the driveTrainDescription
     */
    public String getDriveTrainDescription() {
        return driveTrainDescription;
    }

    /**
     * @param driveTrainDescription the driveTrainDescription to set
     */
    public void setDriveTrainDescription(String driveTrainDescription) {
        String oldValue = this.driveTrainDescription;
        if (!ObjectUtils.equals(oldValue, driveTrainDescription)) {
            this.driveTrainDescription = driveTrainDescription;
            firePropertyChange("driveTrainDescription", oldValue, driveTrainDescription);
        }
    }

    /**
     * @return the exteriorColor
     */
    public String getExteriorColor() {
        return exteriorColor;
    }

    /**
     * @param exteriorColor the exteriorColor to set
     */
    public void setExteriorColor(String exteriorColor) {
        String oldValue = this.exteriorColor;
        if (!ObjectUtils.equals(oldValue, exteriorColor)) {
            this.exteriorColor = exteriorColor;
            firePropertyChange("exteriorColor", oldValue, exteriorColor);
        }
    }

    /**
     * @return the interiorDescription
     */
    public String getInteriorDescription() {
        return interiorDescription;
    }

    /**
     * @param interiorDescription the interiorDescription to set
     */
    public void setInteriorDescription(String interiorDescription) {
        String oldValue = this.interiorDescription;
        if (!ObjectUtils.equals(oldValue, interiorDescription)) {
            this.interiorDescription = interiorDescription;
            firePropertyChange("interiorDescription", oldValue, interiorDescription);
        }
    }

    /**
     * @return the interiorColor
     */
    public String getInteriorColor() {
        return interiorColor;
    }

    /**
     * @param interiorColor the interiorColor to set
     */
    public void setInteriorColor(String interiorColor) {
        String oldValue = this.interiorColor;
        if (!ObjectUtils.equals(oldValue, interiorColor)) {
            this.interiorColor = interiorColor;
            firePropertyChange("interiorColor", oldValue, interiorColor);
        }
    }

    /**
     * @return the interiorMaterial
     */
    public String getInteriorMaterial() {
        return interiorMaterial;
    }

    /**
     * @param interiorMaterial the interiorMaterial to set
     */
    public void setInteriorMaterial(String interiorMaterial) {
        String oldValue = this.interiorMaterial;
        if (!ObjectUtils.equals(oldValue, interiorMaterial)) {
            this.interiorMaterial = interiorMaterial;
            firePropertyChange("interiorMaterial", oldValue, interiorMaterial);
        }
    }

    /**
     * @return the cityMpg
     */
    public Integer getCityMpg() {
        return cityMpg;
    }

    /**
     * @param cityMpg the cityMpg to set
     */
    public void setCityMpg(Integer cityMpg) {
        Integer oldValue = this.cityMpg;
        if (!ObjectUtils.equals(oldValue, cityMpg)) {
            this.cityMpg = cityMpg;
            firePropertyChange("cityMpg", oldValue, cityMpg);
        }
    }

    /**
     * @return the highwayMpg
     */
    public Integer getHighwayMpg() {
        return highwayMpg;
    }

    /**
     * @param highwayMpg the highwayMpg to set
     */
    public void setHighwayMpg(Integer highwayMpg) {
        Integer oldValue = this.highwayMpg;
        if (!ObjectUtils.equals(oldValue, highwayMpg)) {
            this.highwayMpg = highwayMpg;
            firePropertyChange("highwayMpg", oldValue, highwayMpg);
        }
    }

    /**
     * @return the certification
     */
    public String getCertification() {
        return certification;
    }

    /**
     * @param certification the certification to set
     */
    public void setCertification(String certification) {
        String oldValue = this.certification;
        if (!ObjectUtils.equals(oldValue, certification)) {
            this.certification = certification;
            firePropertyChange("certification", oldValue, certification);
        }
    }

    /**
     * @return the vehTypeId
     */
    public Character getVehTypeId() {
        return vehTypeId;
    }

    /**
     * @param vehTypeId the vehTypeId to set
     */
    public void setVehTypeId(Character vehTypeId) {
        // Character values compare by the char they hold, so 'A' and a separately boxed 'A' count
        // as the same.
        Character oldValue = this.vehTypeId;
        if (!ObjectUtils.equals(oldValue, vehTypeId)) {
            this.vehTypeId = vehTypeId;
            firePropertyChange("vehTypeId", oldValue, vehTypeId);
        }
    }

    /**
     * @return the vehSegmentId
     */
    public Integer getVehSegmentId() {
        return vehSegmentId;
    }

    /**
     * @param vehSegmentId the vehSegmentId to set
     */
    public void setVehSegmentId(Integer vehSegmentId) {
        Integer oldValue = this.vehSegmentId;
        if (!ObjectUtils.equals(oldValue, vehSegmentId)) {
            this.vehSegmentId = vehSegmentId;
            firePropertyChange("vehSegmentId", oldValue, vehSegmentId);
        }
    }

    /**
     * @return the rank
     */
    public Integer getRank() {
        return rank;
    }

    /**
     * @param rank the rank to set
     */
    public void setRank(Integer rank) {
        // rank and effectiveRank, like rankingBucketId and effectiveRankingBucketId, are stored
        // independently. No setter keeps one in step with the other.
        Integer oldValue = this.rank;
        if (!ObjectUtils.equals(oldValue, rank)) {
            this.rank = rank;
            firePropertyChange("rank", oldValue, rank);
        }
    }

    /**
     * @return the effectiveRank
     */
    public Integer getEffectiveRank() {
        return effectiveRank;
    }

    /**
     * @param effectiveRank the effectiveRank to set
     */
    public void setEffectiveRank(Integer effectiveRank) {
        Integer oldValue = this.effectiveRank;
        if (!ObjectUtils.equals(oldValue, effectiveRank)) {
            this.effectiveRank = effectiveRank;
            firePropertyChange("effectiveRank", oldValue, effectiveRank);
        }
    }

    /**
     * @return the competitiveSetSize
     */
    public Integer getCompetitiveSetSize() {
        return competitiveSetSize;
    }

    /**
     * @param competitiveSetSize the competitiveSetSize to set
     */
    public void setCompetitiveSetSize(Integer competitiveSetSize) {
        Integer oldValue = this.competitiveSetSize;
        if (!ObjectUtils.equals(oldValue, competitiveSetSize)) {
            this.competitiveSetSize = competitiveSetSize;
            firePropertyChange("competitiveSetSize", oldValue, competitiveSetSize);
        }
    }

    /**
     * @return the provisionGrade
     */
    public ProvisionGrade getProvisionGrade() {
        return provisionGrade;
    }

    /**
     * @param provisionGrade the provisionGrade to set
     */
    public void setProvisionGrade(ProvisionGrade provisionGrade) {
        ProvisionGrade oldValue = this.provisionGrade;
        if (!ObjectUtils.equals(oldValue, provisionGrade)) {
            this.provisionGrade = provisionGrade;
            firePropertyChange("provisionGrade", oldValue, provisionGrade);
        }
    }

    /**
     * @return the tags
     */
    public String getTags() {
        return tags;
    }

    /**
     * @param tags the tags to set
     */
    public void setTags(String tags) {
        // The tags value is held as one string, so any difference in its content, including order
        // or spacing, counts as a change.
        String oldValue = this.tags;
        if (!ObjectUtils.equals(oldValue, tags)) {
            this.tags = tags;
            firePropertyChange("tags", oldValue, tags);
        }
    }

    /**
     * @return the taskCount
     */
    public int getTaskCount() {
        return taskCount;
    }

    /**
     * @param taskCount the taskCount to set
     */
    public void setTaskCount(int taskCount) {
        int oldValue = this.taskCount;
        if (!ObjectUtils.equals(oldValue, taskCount)) {
            this.taskCount = taskCount;
            firePropertyChange("taskCount", oldValue, taskCount);
        }
    }

    /**
     * @return the imageSetHash
     */
    public String getImageSetHash() {
        return imageSetHash;
    }

    /**
     * @param imageSetHash the imageSetHash to set
     */
    public void setImageSetHash(String imageSetHash) {
        String oldValue = this.imageSetHash;
        if (!ObjectUtils.equals(oldValue, imageSetHash)) {
            this.imageSetHash = imageSetHash;
            firePropertyChange("imageSetHash", oldValue, imageSetHash);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        // A same-reference check returns true at once without walking the fields.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false. It accepts subclasses too, so a
        // subclass instance can equal a base instance when all these fields match.
        if (!(obj instanceof InventoryDetailsDC)) {
            return false;
        }
        InventoryDetailsDC other = (InventoryDetailsDC) obj;

        // EqualsBuilder records the first mismatch and skips later comparisons, so isEquals is
        // true only when every pair matched. Object pairs are compared null-safely, with Double
        // pairs using Double.equals.
        EqualsBuilder eb = new EqualsBuilder();

        eb.append(id, other.id);
        eb.append(status, other.status);
        eb.append(dealerId, other.dealerId);
        eb.append(dealerName, other.dealerName);
        eb.append(vin, other.vin);
        eb.append(stockNumber, other.stockNumber);
        eb.append(modelYear, other.modelYear);
        eb.append(make, other.make);
        eb.append(model, other.model);
        eb.append(series, other.series);
        eb.append(seriesDetail, other.seriesDetail);
        eb.append(daysInInventory, other.daysInInventory);
        eb.append(ymmssd, other.ymmssd);
        eb.append(listPrice, other.listPrice);
        eb.append(pendingPrice, other.pendingPrice);
        eb.append(unitCost, other.unitCost);
        eb.append(compareToPrice, other.compareToPrice);
        eb.append(exitStrategyType, other.exitStrategyType);
        eb.append(odometer, other.odometer);
        eb.append(odometerUom, other.odometerUom);
        eb.append(yearMakeModelDaySupply, other.yearMakeModelDaySupply);
        eb.append(exactDaySupply, other.exactDaySupply);
        eb.append(defaultPercentOfMarket, other.defaultPercentOfMarket);
        eb.append(priceToMarketRankingType, other.priceToMarketRankingType);
        eb.append(defaultCostToMarket, other.defaultCostToMarket);
        eb.append(costToMarketRankingType, other.costToMarketRankingType);
        eb.append(onTarget, other.onTarget);
        eb.append(listPriceTransferDelta, other.listPriceTransferDelta);
        eb.append(daySupplyTransferDelta, other.daySupplyTransferDelta);
        // The primitive booleans and ints use EqualsBuilder's primitive overloads, which compare
        // with ==.
        eb.append(hasAppraisal, other.hasAppraisal);
        eb.append(isNew, other.isNew);
        eb.append(hasDescription, other.hasDescription);
        eb.append(rankingBucketId, other.rankingBucketId);
        eb.append(effectiveRankingBucketId, other.effectiveRankingBucketId);
        eb.append(imageCount, other.imageCount);
        eb.append(pricingTargetRuleSetId, other.pricingTargetRuleSetId);
        eb.append(sourceListPrice, other.sourceListPrice);
        eb.append(includeInExport, other.includeInExport);
        eb.append(recall, other.recall);
        eb.append(excludeFromCounts, other.excludeFromCounts);
        eb.append(isCertified, other.isCertified);
        eb.append(bodyDescription, other.bodyDescription);
        eb.append(engineDescription, other.engineDescription);
        eb.append(transmissionDescription, other.transmissionDescription);
        eb.append(driveTrainDescription, other.driveTrainDescription);
        eb.append(exteriorColor, other.exteriorColor);
        eb.append(interiorDescription, other.interiorDescription);
        eb.append(interiorColor, other.interiorColor);
        eb.append(interiorMaterial, other.interiorMaterial);
        eb.append(cityMpg, other.cityMpg);
        eb.append(highwayMpg, other.highwayMpg);
        eb.append(certification, other.certification);
        eb.append(vehTypeId, other.vehTypeId);
        eb.append(vehSegmentId, other.vehSegmentId);
        eb.append(rank, other.rank);
        eb.append(effectiveRank, other.effectiveRank);
        eb.append(competitiveSetSize, other.competitiveSetSize);
        eb.append(provisionGrade, other.provisionGrade);
        eb.append(tags, other.tags);
        eb.append(taskCount, other.taskCount);
        eb.append(imageSetHash, other.imageSetHash);

        // A field added to hashCode but not here would let equal instances hash differently, so
        // the two lists must change together.
        return eb.isEquals();
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and nonzero and throws
        // IllegalArgumentException otherwise; 171 and 561 meet that rule. The total starts at 171,
        // and each append multiplies it by 561 before adding the field's hash, with null adding 0.
        // The first step with id null therefore gives 171 × 561 = 95931.
        HashCodeBuilder hcb = new HashCodeBuilder(171, 561);

        hcb.append(id);
        hcb.append(status);
        hcb.append(dealerId);
        hcb.append(dealerName);
        hcb.append(vin);
        hcb.append(stockNumber);
        hcb.append(modelYear);
        hcb.append(make);
        hcb.append(model);
        hcb.append(series);
        hcb.append(seriesDetail);
        hcb.append(daysInInventory);
        hcb.append(ymmssd);
        hcb.append(listPrice);
        hcb.append(pendingPrice);
        hcb.append(unitCost);
        hcb.append(compareToPrice);
        hcb.append(exitStrategyType);
        hcb.append(odometer);
        hcb.append(odometerUom);
        hcb.append(yearMakeModelDaySupply);
        hcb.append(exactDaySupply);
        hcb.append(defaultPercentOfMarket);
        hcb.append(priceToMarketRankingType);
        hcb.append(defaultCostToMarket);
        hcb.append(costToMarketRankingType);
        hcb.append(onTarget);
        hcb.append(listPriceTransferDelta);
        hcb.append(daySupplyTransferDelta);
        // Primitive booleans use the boolean overload, which adds 0 for true and 1 for false
        // rather than Boolean.hashCode.
        hcb.append(hasAppraisal);
        hcb.append(isNew);
        hcb.append(hasDescription);
        hcb.append(rankingBucketId);
        hcb.append(effectiveRankingBucketId);
        hcb.append(imageCount);
        hcb.append(pricingTargetRuleSetId);
        hcb.append(sourceListPrice);
        hcb.append(includeInExport);
        hcb.append(recall);
        hcb.append(excludeFromCounts);
        hcb.append(isCertified);
        hcb.append(bodyDescription);
        hcb.append(engineDescription);
        hcb.append(transmissionDescription);
        hcb.append(driveTrainDescription);
        hcb.append(exteriorColor);
        hcb.append(interiorDescription);
        hcb.append(interiorColor);
        hcb.append(interiorMaterial);
        hcb.append(cityMpg);
        hcb.append(highwayMpg);
        hcb.append(certification);
        hcb.append(vehTypeId);
        hcb.append(vehSegmentId);
        hcb.append(rank);
        hcb.append(effectiveRank);
        hcb.append(competitiveSetSize);
        hcb.append(provisionGrade);
        hcb.append(tags);
        hcb.append(taskCount);
        hcb.append(imageSetHash);

        // Every setter can change this value. An instance kept in a HashSet or used as a HashMap
        // key must not be modified while it is there, or lookups will miss it.
        return hcb.toHashCode();
    }

    /**
     * Returning 0 declares that the parcel written below holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written by position with no field names, so this order and the reads in the
     * Parcel constructor must match one for one. Inserting or moving a line on one side only
     * shifts every later read. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString returns it as null.
        dest.writeString(getId());
        // Enums are written through ParcelableHelper.writeEnum and read back through readEnum with
        // the enum class, so both sides must use the helper at the same position.
        ParcelableHelper.writeEnum(dest, getStatus());
        dest.writeString(getDealerId());
        dest.writeString(getDealerName());
        dest.writeString(getVin());
        dest.writeString(getStockNumber());
        // writeValue writes a type tag before the value. That tag lets null Integers and Doubles
        // round-trip and lets readValue rebuild the matching boxed type.
        dest.writeValue(getModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
        dest.writeString(getSeriesDetail());
        dest.writeValue(getDaysInInventory());
        dest.writeString(getYMMSSD());
        dest.writeValue(getListPrice());
        dest.writeValue(getPendingPrice());
        dest.writeValue(getUnitCost());
        dest.writeValue(getCompareToPrice());
        ParcelableHelper.writeEnum(dest, getExitStrategyType());
        dest.writeValue(getOdometer());
        ParcelableHelper.writeEnum(dest, getOdometerUom());
        dest.writeValue(getYearMakeModelDaySupply());
        dest.writeValue(getExactDaySupply());
        dest.writeValue(getDefaultPercentOfMarket());
        ParcelableHelper.writeEnum(dest, getPriceToMarketRankingType());
        dest.writeValue(getDefaultCostToMarket());
        ParcelableHelper.writeEnum(dest, getCostToMarketRankingType());
        // onTarget is a nullable Boolean while the later flags are primitives, yet all of them go
        // through ParcelableHelper.writeBoolean here and readBoolean on the way back.
        ParcelableHelper.writeBoolean(dest, getOnTarget());
        dest.writeValue(getListPriceTransferDelta());
        dest.writeValue(getDaySupplyTransferDelta());
        ParcelableHelper.writeBoolean(dest, getHasAppraisal());
        ParcelableHelper.writeBoolean(dest, getIsNew());
        ParcelableHelper.writeBoolean(dest, getHasDescription());
        dest.writeValue(getRankingBucketId());
        dest.writeValue(getEffectiveRankingBucketId());
        // imageCount is a primitive, so writeValue receives an autoboxed Integer that is never
        // null.
        dest.writeValue(getImageCount());
        dest.writeString(getPricingTargetRuleSetId());
        dest.writeValue(getSourceListPrice());
        ParcelableHelper.writeBoolean(dest, getIncludeInExport());
        ParcelableHelper.writeEnum(dest, getRecall());
        ParcelableHelper.writeBoolean(dest, getExcludeFromCounts());
        ParcelableHelper.writeBoolean(dest, getIsCertified());
        dest.writeString(getBodyDescription());
        dest.writeString(getEngineDescription());
        dest.writeString(getTransmissionDescription());
        dest.writeString(getDriveTrainDescription());
        dest.writeString(getExteriorColor());
        dest.writeString(getInteriorDescription());
        dest.writeString(getInteriorColor());
        dest.writeString(getInteriorMaterial());
        dest.writeValue(getCityMpg());
        dest.writeValue(getHighwayMpg());
        dest.writeString(getCertification());
        // vehTypeId is the only Character and is read back with a cast to Character, so its write
        // and read must stay paired at this position.
        dest.writeValue(getVehTypeId());
        dest.writeValue(getVehSegmentId());
        dest.writeValue(getRank());
        dest.writeValue(getEffectiveRank());
        dest.writeValue(getCompetitiveSetSize());
        ParcelableHelper.writeEnum(dest, getProvisionGrade());
        dest.writeString(getTags());
        dest.writeValue(getTaskCount());
        dest.writeString(getImageSetHash());
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them and
     * passing each to its setter. Since the fields start at their defaults, every read value that
     * differs from null, false or 0 fires a property change during construction. The setters are
     * public and not final, so a subclass override would run here before that subclass's own field
     * initializers.
     */
    protected InventoryDetailsDC(Parcel in) {
        setId(in.readString());
        setStatus(ParcelableHelper.readEnum(in, InventoryStatus.class));
        setDealerId(in.readString());
        setDealerName(in.readString());
        setVin(in.readString());
        setStockNumber(in.readString());
        // readValue needs a class loader to rebuild tagged values, and getClass() is the runtime
        // class, so a subclass supplies its own loader. The cast must name the boxed type written
        // at this position, or a ClassCastException follows.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setDaysInInventory((Integer) in.readValue(getClass().getClassLoader()));
        setYMMSSD(in.readString());
        setListPrice((Double) in.readValue(getClass().getClassLoader()));
        setPendingPrice((Double) in.readValue(getClass().getClassLoader()));
        setUnitCost((Double) in.readValue(getClass().getClassLoader()));
        setCompareToPrice((Double) in.readValue(getClass().getClassLoader()));
        setExitStrategyType(ParcelableHelper.readEnum(in, ExitStrategyType.class));
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));
        setYearMakeModelDaySupply((Integer) in.readValue(getClass().getClassLoader()));
        setExactDaySupply((Integer) in.readValue(getClass().getClassLoader()));
        setDefaultPercentOfMarket((Double) in.readValue(getClass().getClassLoader()));
        setPriceToMarketRankingType(ParcelableHelper.readEnum(in, RankingType.class));
        setDefaultCostToMarket((Double) in.readValue(getClass().getClassLoader()));
        // Reads the second RankingType. It pairs with the writeEnum of costToMarketRankingType
        // purely by position.
        setCostToMarketRankingType(ParcelableHelper.readEnum(in, RankingType.class));
        setOnTarget(ParcelableHelper.readBoolean(in));
        setListPriceTransferDelta((Integer) in.readValue(getClass().getClassLoader()));
        setDaySupplyTransferDelta((Integer) in.readValue(getClass().getClassLoader()));
        setHasAppraisal(ParcelableHelper.readBoolean(in));
        setIsNew(ParcelableHelper.readBoolean(in));
        setHasDescription(ParcelableHelper.readBoolean(in));
        setRankingBucketId((Integer) in.readValue(getClass().getClassLoader()));
        setEffectiveRankingBucketId((Integer) in.readValue(getClass().getClassLoader()));
        // The cast yields an Integer that is then unboxed into setImageCount's int parameter. This
        // works because writeToParcel wrote a boxed primitive, which is never null.
        setImageCount((Integer) in.readValue(getClass().getClassLoader()));
        setPricingTargetRuleSetId(in.readString());
        setSourceListPrice((Double) in.readValue(getClass().getClassLoader()));
        setIncludeInExport(ParcelableHelper.readBoolean(in));
        setRecall(ParcelableHelper.readEnum(in, RecallStatus.class));
        setExcludeFromCounts(ParcelableHelper.readBoolean(in));
        setIsCertified(ParcelableHelper.readBoolean(in));
        setBodyDescription(in.readString());
        setEngineDescription(in.readString());
        setTransmissionDescription(in.readString());
        setDriveTrainDescription(in.readString());
        setExteriorColor(in.readString());
        setInteriorDescription(in.readString());
        setInteriorColor(in.readString());
        setInteriorMaterial(in.readString());
        setCityMpg((Integer) in.readValue(getClass().getClassLoader()));
        setHighwayMpg((Integer) in.readValue(getClass().getClassLoader()));
        setCertification(in.readString());
        setVehTypeId((Character) in.readValue(getClass().getClassLoader()));
        setVehSegmentId((Integer) in.readValue(getClass().getClassLoader()));
        setRank((Integer) in.readValue(getClass().getClassLoader()));
        setEffectiveRank((Integer) in.readValue(getClass().getClassLoader()));
        setCompetitiveSetSize((Integer) in.readValue(getClass().getClassLoader()));
        setProvisionGrade(ParcelableHelper.readEnum(in, ProvisionGrade.class));
        setTags(in.readString());
        // Same unboxing as imageCount: the Integer came from a primitive int and is never null.
        setTaskCount((Integer) in.readValue(getClass().getClassLoader()));
        // This is the last read. A new field has to be added at the same position at the end of
        // both writeToParcel and this constructor to keep the two sequences aligned.
        setImageSetHash(in.readString());
    }

}

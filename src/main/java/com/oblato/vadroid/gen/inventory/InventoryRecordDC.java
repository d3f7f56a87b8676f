/*
 * Holds one inventory record as a bean. Its 35 properties map to short JSON keys through Gson's
 * SerializedName annotations, report changes through ObservableBean's firePropertyChange and
 * travel between Android components as a Parcelable. Every setter compares the old and new value
 * with ObjectUtils.equals and only assigns and fires when they differ, so setting an identical
 * value is silent. equals and hashCode run all 35 fields through commons-lang builders, which
 * keeps the two consistent. The Parcel constructor reads fields back through the setters in
 * exactly the order writeToParcel writes them, so the two lists must always change together.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.inventory.AdditionalInventoryCosts;
import com.oblato.vadroid.model.inventory.DescriptionConfig;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryStatus;
import com.oblato.vadroid.model.inventory.NewUsed;
import com.oblato.vadroid.model.inventory.PriceSource;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The Gson keys are case-sensitive and several differ only by case: "u" is newUsed and "U" is
 * unitCost, "c" is certification and "C" is compareToPrice, "v" is rowVersion and "V" is vehicle.
 * Renaming one of them silently moves data to another field. Gson writes the fields directly by
 * reflection and bypasses the setters, so deserialising a record fires no property changes.
 * Building one from a Parcel goes through the setters and does fire them.
 */
public class InventoryRecordDC
    extends ObservableBean 
    implements Parcelable {

    /**
     * Id
     * 
     */
    @SerializedName("I")
    private String id;
    
    /**
     * Vehicle
     * 
     */
    @SerializedName("V")
    private Vehicle vehicle;
    
    /**
     * AppraisalId
     * 
     */
    @SerializedName("AI")
    private String appraisalId;
    
    /**
     * Status
     * 
     */
    @SerializedName("S")
    private InventoryStatus status;
    
    /**
     * IncludeInExport
     * 
     */
    @SerializedName("E")
    private boolean includeInExport;
    
    /**
     * Recall
     * 
     */
    @SerializedName("RC")
    private RecallStatus recall;
    
    /**
     * ExcludeFromCounts
     * 
     */
    @SerializedName("EFC")
    private Boolean excludeFromCounts;
    
    /**
     * ListPrice
     * 
     */
    @SerializedName("P")
    private Double listPrice;
    
    /**
     * CompareToPrice
     * 
     */
    @SerializedName("C")
    private Integer compareToPrice;
    
    /**
     * InspectionChecklistNumber
     * 
     */
    @SerializedName("CL")
    private Integer inspectionChecklistNumber;
    
    /**
     * DealerId
     * 
     */
    @SerializedName("D")
    private String dealerId;
    
    /**
     * InventoryDate
     * 
     */
    @SerializedName("IDa")
    private Date inventoryDate;
    
    /**
     * UnitCost
     * 
     */
    @SerializedName("U")
    private Double unitCost;
    
    /**
     * PendingPrice
     * 
     */
    @SerializedName("PP")
    private Double pendingPrice;
    
    /**
     * ListPriceSource
     * 
     */
    @SerializedName("PS")
    private PriceSource listPriceSource;
    
    /**
     * SourceListPrice
     * 
     */
    @SerializedName("SL")
    private Double sourceListPrice;
    
    /**
     * PricingTargetRuleSetId
     * 
     */
    @SerializedName("RS")
    private String pricingTargetRuleSetId;
    
    /**
     * Deleted
     * 
     */
    @SerializedName("Dl")
    private boolean deleted;
    
    /**
     * MarketingDescription
     * 
     */
    @SerializedName("MD")
    private String marketingDescription;
    
    /**
     * DescriptionConfig
     * 
     */
    @SerializedName("dc")
    private DescriptionConfig descriptionConfig;
    
    /**
     * VehicleCategorizedEquipmentIds
     * 
     */
    @SerializedName("vce")
    private String vehicleCategorizedEquipmentIds;
    
    /**
     * FeatureCategorizedEquipmentIds
     * 
     */
    @SerializedName("fce")
    private String featureCategorizedEquipmentIds;
    
    /**
     * CityMpg
     * 
     */
    @SerializedName("cm")
    private Integer cityMpg;
    
    /**
     * HwyMpg
     * 
     */
    @SerializedName("hm")
    private Integer hwyMpg;
    
    /**
     * SalePrice
     * 
     */
    @SerializedName("sp")
    private Double salePrice;
    
    /**
     * SalespersonId
     * 
     */
    @SerializedName("spi")
    private String salespersonId;
    
    /**
     * AdditionalCosts
     * 
     */
    @SerializedName("ac")
    private AdditionalInventoryCosts additionalCosts;
    
    /**
     * NewUsed
     * 
     */
    @SerializedName("u")
    private NewUsed newUsed;
    
    /**
     * ExitStrategyType
     * 
     */
    @SerializedName("Ex")
    private ExitStrategyType exitStrategyType;
    
    /**
     * Certification
     * 
     */
    @SerializedName("c")
    private String certification;
    
    /**
     * ProvisionGrade
     * 
     */
    @SerializedName("pg")
    private ProvisionGrade provisionGrade;
    
    /**
     * Recommended
     * 
     */
    @SerializedName("Re")
    private Boolean recommended;
    
    /**
     * buySellAction
     * 
     */
    @SerializedName("BS")
    private Integer buySellAction;
    
    /**
     * Tags
     * 
     */
    @SerializedName("T")
    private String tags;
    
    /**
     * RowVersion
     * 
     */
    @SerializedName("v")
    private String rowVersion;
    
    /**
     * Creates an empty InventoryRecordDC.
     * 
     */
    public InventoryRecordDC() {
    }
    
    /**
     * Id
     * 
     * @return       the Id value for this InventoryRecordDC.
     * 
     */
    public String getId() {
        // Returns the stored value as is. It is null until setId, the Parcel constructor or Gson
        // supplies one.
        return this.id;
    }
    
    /**
     * Id
     * 
     * @param id the Id value for this InventoryRecordDC
     */
    public void setId(String id) {
        // The previous value is captured before the assignment so the change notification can
        // carry both the old and the new side.
        String oldValue = this.id;
        // ObjectUtils.equals is null-safe. Null against null counts as equal and does nothing,
        // while null against "X" counts as a change, so clearing a set id also fires.
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            // The field already holds the new value when firePropertyChange is called, and the
            // property name passed is the Java field name, not the JSON key "I".
            firePropertyChange("id", oldValue, id);        
        }
    }
    
    /**
     * Vehicle
     * 
     * @return       the Vehicle value for this InventoryRecordDC.
     * 
     */
    public Vehicle getVehicle() {
        // Returns the same Vehicle reference held in the field, not a copy. Changes made through
        // that reference bypass setVehicle and fire no property change.
        return this.vehicle;
    }
    
    /**
     * Vehicle
     * 
     * @param vehicle the Vehicle value for this InventoryRecordDC
     */
    public void setVehicle(Vehicle vehicle) {
        Vehicle oldValue = this.vehicle;
        // The comparison goes through Vehicle's own equals. When a distinct instance that equals
        // the current one is passed, nothing is stored, and the field keeps pointing at the old
        // instance.
        if (!ObjectUtils.equals(oldValue, vehicle)) {
            this.vehicle = vehicle;
            firePropertyChange("vehicle", oldValue, vehicle);        
        }
    }
    
    /**
     * AppraisalId
     * 
     * @return       the AppraisalId value for this InventoryRecordDC.
     * 
     */
    public String getAppraisalId() {
        return this.appraisalId;
    }
    
    /**
     * AppraisalId
     * 
     * @param appraisalId the AppraisalId value for this InventoryRecordDC
     */
    public void setAppraisalId(String appraisalId) {
        String oldValue = this.appraisalId;
        if (!ObjectUtils.equals(oldValue, appraisalId)) {
            // Assigns and fires only when the id text differs by content. Two separate String
            // objects holding the same characters count as unchanged.
            this.appraisalId = appraisalId;
            firePropertyChange("appraisalId", oldValue, appraisalId);        
        }
    }
    
    /**
     * Status
     * 
     * @return       the Status value for this InventoryRecordDC.
     * 
     */
    public InventoryStatus getStatus() {
        // May be null, because the field has no default and the Parcel or JSON data may carry no
        // status.
        return this.status;
    }
    
    /**
     * Status
     * 
     * @param status the Status value for this InventoryRecordDC
     */
    public void setStatus(InventoryStatus status) {
        InventoryStatus oldValue = this.status;
        // For an enum, equals is identity, so this fires exactly when the constant changes or
        // moves between null and a constant.
        if (!ObjectUtils.equals(oldValue, status)) {
            this.status = status;
            firePropertyChange("status", oldValue, status);        
        }
    }
    
    /**
     * IncludeInExport
     * 
     * @return       the IncludeInExport value for this InventoryRecordDC.
     * 
     */
    public boolean getIncludeInExport() {
        // Returns a primitive. A record that was never given this flag, or whose JSON lacked key
        // "E", reports false.
        return this.includeInExport;
    }
    
    /**
     * IncludeInExport
     * 
     * @param includeInExport the IncludeInExport value for this InventoryRecordDC
     */
    public void setIncludeInExport(boolean includeInExport) {
        boolean oldValue = this.includeInExport;
        // Both primitive booleans are boxed to Boolean for ObjectUtils.equals, so true against
        // true is equal, and firePropertyChange receives boxed values.
        if (!ObjectUtils.equals(oldValue, includeInExport)) {
            this.includeInExport = includeInExport;
            firePropertyChange("includeInExport", oldValue, includeInExport);        
        }
    }
    
    /**
     * Recall
     * 
     * @return       the Recall value for this InventoryRecordDC.
     * 
     */
    public RecallStatus getRecall() {
        return this.recall;
    }
    
    /**
     * Recall
     * 
     * @param recall the Recall value for this InventoryRecordDC
     */
    public void setRecall(RecallStatus recall) {
        RecallStatus oldValue = this.recall;
        // Same enum identity rule as status. A null-to-constant or constant-to-null transition
        // also counts as a change.
        if (!ObjectUtils.equals(oldValue, recall)) {
            this.recall = recall;
            firePropertyChange("recall", oldValue, recall);        
        }
    }
    
    /**
     * ExcludeFromCounts
     * 
     * @return       the ExcludeFromCounts value for this InventoryRecordDC.
     * 
     */
    public Boolean getExcludeFromCounts() {
        // Returns a Boolean that is null when unset. Unboxing it straight into a boolean at a call
        // site throws NullPointerException in that case.
        return this.excludeFromCounts;
    }
    
    /**
     * ExcludeFromCounts
     * 
     * @param excludeFromCounts the ExcludeFromCounts value for this InventoryRecordDC
     */
    public void setExcludeFromCounts(Boolean excludeFromCounts) {
        Boolean oldValue = this.excludeFromCounts;
        // The field has three states: null, TRUE and FALSE. Moving from null to FALSE counts as a
        // change and fires, even though both read as "not true".
        if (!ObjectUtils.equals(oldValue, excludeFromCounts)) {
            this.excludeFromCounts = excludeFromCounts;
            firePropertyChange("excludeFromCounts", oldValue, excludeFromCounts);        
        }
    }
    
    /**
     * ListPrice
     * 
     * @return       the ListPrice value for this InventoryRecordDC.
     * 
     */
    public Double getListPrice() {
        // Nullable, so an unknown list price stays distinct from a price of zero.
        return this.listPrice;
    }
    
    /**
     * ListPrice
     * 
     * @param listPrice the ListPrice value for this InventoryRecordDC
     */
    public void setListPrice(Double listPrice) {
        Double oldValue = this.listPrice;
        // Double.equals compares bit patterns. Setting -0.0 over 0.0 fires a change, while setting
        // NaN over NaN is treated as equal and stays silent.
        if (!ObjectUtils.equals(oldValue, listPrice)) {
            this.listPrice = listPrice;
            firePropertyChange("listPrice", oldValue, listPrice);        
        }
    }
    
    /**
     * CompareToPrice
     * 
     * @return       the CompareToPrice value for this InventoryRecordDC.
     * 
     */
    public Integer getCompareToPrice() {
        return this.compareToPrice;
    }
    
    /**
     * CompareToPrice
     * 
     * @param compareToPrice the CompareToPrice value for this InventoryRecordDC
     */
    public void setCompareToPrice(Integer compareToPrice) {
        Integer oldValue = this.compareToPrice;
        // Integer.equals compares the numeric value, so two distinct Integer objects holding 1000
        // count as unchanged even though == on them could be false.
        if (!ObjectUtils.equals(oldValue, compareToPrice)) {
            this.compareToPrice = compareToPrice;
            firePropertyChange("compareToPrice", oldValue, compareToPrice);        
        }
    }
    
    /**
     * InspectionChecklistNumber
     * 
     * @return       the InspectionChecklistNumber value for this InventoryRecordDC.
     * 
     */
    public Integer getInspectionChecklistNumber() {
        return this.inspectionChecklistNumber;
    }
    
    /**
     * InspectionChecklistNumber
     * 
     * @param inspectionChecklistNumber the InspectionChecklistNumber value for this InventoryRecordDC
     */
    public void setInspectionChecklistNumber(Integer inspectionChecklistNumber) {
        // Follows the same null-safe value comparison. Replacing null with 0 is a change.
        Integer oldValue = this.inspectionChecklistNumber;
        if (!ObjectUtils.equals(oldValue, inspectionChecklistNumber)) {
            this.inspectionChecklistNumber = inspectionChecklistNumber;
            firePropertyChange("inspectionChecklistNumber", oldValue, inspectionChecklistNumber);        
        }
    }
    
    /**
     * DealerId
     * 
     * @return       the DealerId value for this InventoryRecordDC.
     * 
     */
    public String getDealerId() {
        return this.dealerId;
    }
    
    /**
     * DealerId
     * 
     * @param dealerId the DealerId value for this InventoryRecordDC
     */
    public void setDealerId(String dealerId) {
        String oldValue = this.dealerId;
        if (!ObjectUtils.equals(oldValue, dealerId)) {
            this.dealerId = dealerId;
            firePropertyChange("dealerId", oldValue, dealerId);        
        }
    }
    
    /**
     * InventoryDate
     * 
     * @return       the InventoryDate value for this InventoryRecordDC.
     * 
     */
    public Date getInventoryDate() {
        // Returns the stored Date object itself, so a caller that mutates it alters this record
        // without any notification.
        return this.inventoryDate;
    }
    
    /**
     * InventoryDate
     * 
     * @param inventoryDate the InventoryDate value for this InventoryRecordDC
     */
    public void setInventoryDate(Date inventoryDate) {
        Date oldValue = this.inventoryDate;
        // Date.equals compares the millisecond instants, so a different Date object for the same
        // instant does nothing. The Date passed in is stored by reference in the next line, not
        // copied.
        if (!ObjectUtils.equals(oldValue, inventoryDate)) {
            this.inventoryDate = inventoryDate;
            firePropertyChange("inventoryDate", oldValue, inventoryDate);        
        }
    }
    
    /**
     * UnitCost
     * 
     * @return       the UnitCost value for this InventoryRecordDC.
     * 
     */
    public Double getUnitCost() {
        return this.unitCost;
    }
    
    /**
     * UnitCost
     * 
     * @param unitCost the UnitCost value for this InventoryRecordDC
     */
    public void setUnitCost(Double unitCost) {
        // Same Double rule as listPrice: comparison by bit pattern, with null allowed and treated
        // as distinct from 0.0.
        Double oldValue = this.unitCost;
        if (!ObjectUtils.equals(oldValue, unitCost)) {
            this.unitCost = unitCost;
            firePropertyChange("unitCost", oldValue, unitCost);        
        }
    }
    
    /**
     * PendingPrice
     * 
     * @return       the PendingPrice value for this InventoryRecordDC.
     * 
     */
    public Double getPendingPrice() {
        return this.pendingPrice;
    }
    
    /**
     * PendingPrice
     * 
     * @param pendingPrice the PendingPrice value for this InventoryRecordDC
     */
    public void setPendingPrice(Double pendingPrice) {
        // Nullable like the other prices. Setting it to null clears it and fires when a value was
        // present.
        Double oldValue = this.pendingPrice;
        if (!ObjectUtils.equals(oldValue, pendingPrice)) {
            this.pendingPrice = pendingPrice;
            firePropertyChange("pendingPrice", oldValue, pendingPrice);        
        }
    }
    
    /**
     * ListPriceSource
     * 
     * @return       the ListPriceSource value for this InventoryRecordDC.
     * 
     */
    public PriceSource getListPriceSource() {
        return this.listPriceSource;
    }
    
    /**
     * ListPriceSource
     * 
     * @param listPriceSource the ListPriceSource value for this InventoryRecordDC
     */
    public void setListPriceSource(PriceSource listPriceSource) {
        // Enum identity comparison, so only switching to another constant or to or from null
        // fires.
        PriceSource oldValue = this.listPriceSource;
        if (!ObjectUtils.equals(oldValue, listPriceSource)) {
            this.listPriceSource = listPriceSource;
            firePropertyChange("listPriceSource", oldValue, listPriceSource);        
        }
    }
    
    /**
     * SourceListPrice
     * 
     * @return       the SourceListPrice value for this InventoryRecordDC.
     * 
     */
    public Double getSourceListPrice() {
        return this.sourceListPrice;
    }
    
    /**
     * SourceListPrice
     * 
     * @param sourceListPrice the SourceListPrice value for this InventoryRecordDC
     */
    public void setSourceListPrice(Double sourceListPrice) {
        // Same Double comparison as the other prices.
        Double oldValue = this.sourceListPrice;
        if (!ObjectUtils.equals(oldValue, sourceListPrice)) {
            this.sourceListPrice = sourceListPrice;
            firePropertyChange("sourceListPrice", oldValue, sourceListPrice);        
        }
    }
    
    /**
     * PricingTargetRuleSetId
     * 
     * @return       the PricingTargetRuleSetId value for this InventoryRecordDC.
     * 
     */
    public String getPricingTargetRuleSetId() {
        return this.pricingTargetRuleSetId;
    }
    
    /**
     * PricingTargetRuleSetId
     * 
     * @param pricingTargetRuleSetId the PricingTargetRuleSetId value for this InventoryRecordDC
     */
    public void setPricingTargetRuleSetId(String pricingTargetRuleSetId) {
        // Compared by string content, so whitespace or case differences in the id count as a
        // change.
        String oldValue = this.pricingTargetRuleSetId;
        if (!ObjectUtils.equals(oldValue, pricingTargetRuleSetId)) {
            this.pricingTargetRuleSetId = pricingTargetRuleSetId;
            firePropertyChange("pricingTargetRuleSetId", oldValue, pricingTargetRuleSetId);        
        }
    }
    
    /**
     * Deleted
     * 
     * @return       the Deleted value for this InventoryRecordDC.
     * 
     */
    public boolean getDeleted() {
        // Primitive, so a record whose JSON omitted key "Dl" reports false.
        return this.deleted;
    }
    
    /**
     * Deleted
     * 
     * @param deleted the Deleted value for this InventoryRecordDC
     */
    public void setDeleted(boolean deleted) {
        boolean oldValue = this.deleted;
        // Boxed for ObjectUtils.equals just like includeInExport. Flipping false to true fires
        // with boxed old and new values.
        if (!ObjectUtils.equals(oldValue, deleted)) {
            this.deleted = deleted;
            firePropertyChange("deleted", oldValue, deleted);        
        }
    }
    
    /**
     * MarketingDescription
     * 
     * @return       the MarketingDescription value for this InventoryRecordDC.
     * 
     */
    public String getMarketingDescription() {
        return this.marketingDescription;
    }
    
    /**
     * MarketingDescription
     * 
     * @param marketingDescription the MarketingDescription value for this InventoryRecordDC
     */
    public void setMarketingDescription(String marketingDescription) {
        String oldValue = this.marketingDescription;
        // An empty string and null are different values here, so replacing null with "" fires a
        // change.
        if (!ObjectUtils.equals(oldValue, marketingDescription)) {
            this.marketingDescription = marketingDescription;
            firePropertyChange("marketingDescription", oldValue, marketingDescription);        
        }
    }
    
    /**
     * DescriptionConfig
     * 
     * @return       the DescriptionConfig value for this InventoryRecordDC.
     * 
     */
    public DescriptionConfig getDescriptionConfig() {
        return this.descriptionConfig;
    }
    
    /**
     * DescriptionConfig
     * 
     * @param descriptionConfig the DescriptionConfig value for this InventoryRecordDC
     */
    public void setDescriptionConfig(DescriptionConfig descriptionConfig) {
        DescriptionConfig oldValue = this.descriptionConfig;
        // Compared through DescriptionConfig's equals. If that class does not override equals,
        // this falls back to identity and any new instance counts as a change.
        if (!ObjectUtils.equals(oldValue, descriptionConfig)) {
            this.descriptionConfig = descriptionConfig;
            firePropertyChange("descriptionConfig", oldValue, descriptionConfig);        
        }
    }
    
    /**
     * VehicleCategorizedEquipmentIds
     * 
     * @return       the VehicleCategorizedEquipmentIds value for this InventoryRecordDC.
     * 
     */
    public String getVehicleCategorizedEquipmentIds() {
        return this.vehicleCategorizedEquipmentIds;
    }
    
    /**
     * VehicleCategorizedEquipmentIds
     * 
     * @param vehicleCategorizedEquipmentIds the VehicleCategorizedEquipmentIds value for this InventoryRecordDC
     */
    public void setVehicleCategorizedEquipmentIds(String vehicleCategorizedEquipmentIds) {
        String oldValue = this.vehicleCategorizedEquipmentIds;
        // The whole id list is held as one string and compared as one, so any difference in the
        // text, even ordering or separators, counts as a change.
        if (!ObjectUtils.equals(oldValue, vehicleCategorizedEquipmentIds)) {
            this.vehicleCategorizedEquipmentIds = vehicleCategorizedEquipmentIds;
            firePropertyChange("vehicleCategorizedEquipmentIds", oldValue, vehicleCategorizedEquipmentIds);        
        }
    }
    
    /**
     * FeatureCategorizedEquipmentIds
     * 
     * @return       the FeatureCategorizedEquipmentIds value for this InventoryRecordDC.
     * 
     */
    public String getFeatureCategorizedEquipmentIds() {
        return this.featureCategorizedEquipmentIds;
    }
    
    /**
     * FeatureCategorizedEquipmentIds
     * 
     * @param featureCategorizedEquipmentIds the FeatureCategorizedEquipmentIds value for this InventoryRecordDC
     */
    public void setFeatureCategorizedEquipmentIds(String featureCategorizedEquipmentIds) {
        String oldValue = this.featureCategorizedEquipmentIds;
        // Same whole-string comparison as vehicleCategorizedEquipmentIds.
        if (!ObjectUtils.equals(oldValue, featureCategorizedEquipmentIds)) {
            this.featureCategorizedEquipmentIds = featureCategorizedEquipmentIds;
            firePropertyChange("featureCategorizedEquipmentIds", oldValue, featureCategorizedEquipmentIds);        
        }
    }
    
    /**
     * CityMpg
     * 
     * @return       the CityMpg value for this InventoryRecordDC.
     * 
     */
    public Integer getCityMpg() {
        return this.cityMpg;
    }
    
    /**
     * CityMpg
     * 
     * @param cityMpg the CityMpg value for this InventoryRecordDC
     */
    public void setCityMpg(Integer cityMpg) {
        Integer oldValue = this.cityMpg;
        // Integer value comparison with null allowed. An unknown figure stays null rather than
        // zero.
        if (!ObjectUtils.equals(oldValue, cityMpg)) {
            this.cityMpg = cityMpg;
            firePropertyChange("cityMpg", oldValue, cityMpg);        
        }
    }
    
    /**
     * HwyMpg
     * 
     * @return       the HwyMpg value for this InventoryRecordDC.
     * 
     */
    public Integer getHwyMpg() {
        return this.hwyMpg;
    }
    
    /**
     * HwyMpg
     * 
     * @param hwyMpg the HwyMpg value for this InventoryRecordDC
     */
    public void setHwyMpg(Integer hwyMpg) {
        Integer oldValue = this.hwyMpg;
        // Same Integer rule as cityMpg.
        if (!ObjectUtils.equals(oldValue, hwyMpg)) {
            this.hwyMpg = hwyMpg;
            firePropertyChange("hwyMpg", oldValue, hwyMpg);        
        }
    }
    
    /**
     * SalePrice
     * 
     * @return       the SalePrice value for this InventoryRecordDC.
     * 
     */
    public Double getSalePrice() {
        return this.salePrice;
    }
    
    /**
     * SalePrice
     * 
     * @param salePrice the SalePrice value for this InventoryRecordDC
     */
    public void setSalePrice(Double salePrice) {
        Double oldValue = this.salePrice;
        // Same Double comparison as the other prices. Null means no sale price is recorded.
        if (!ObjectUtils.equals(oldValue, salePrice)) {
            this.salePrice = salePrice;
            firePropertyChange("salePrice", oldValue, salePrice);        
        }
    }
    
    /**
     * SalespersonId
     * 
     * @return       the SalespersonId value for this InventoryRecordDC.
     * 
     */
    public String getSalespersonId() {
        return this.salespersonId;
    }
    
    /**
     * SalespersonId
     * 
     * @param salespersonId the SalespersonId value for this InventoryRecordDC
     */
    public void setSalespersonId(String salespersonId) {
        String oldValue = this.salespersonId;
        // Compared by string content. Clearing it to null fires when it held a value.
        if (!ObjectUtils.equals(oldValue, salespersonId)) {
            this.salespersonId = salespersonId;
            firePropertyChange("salespersonId", oldValue, salespersonId);        
        }
    }
    
    /**
     * AdditionalCosts
     * 
     * @return       the AdditionalCosts value for this InventoryRecordDC.
     * 
     */
    public AdditionalInventoryCosts getAdditionalCosts() {
        return this.additionalCosts;
    }
    
    /**
     * AdditionalCosts
     * 
     * @param additionalCosts the AdditionalCosts value for this InventoryRecordDC
     */
    public void setAdditionalCosts(AdditionalInventoryCosts additionalCosts) {
        AdditionalInventoryCosts oldValue = this.additionalCosts;
        // Compared through AdditionalInventoryCosts' equals. The object is stored by reference, so
        // later edits made through it fire nothing here.
        if (!ObjectUtils.equals(oldValue, additionalCosts)) {
            this.additionalCosts = additionalCosts;
            firePropertyChange("additionalCosts", oldValue, additionalCosts);        
        }
    }
    
    /**
     * NewUsed
     * 
     * @return       the NewUsed value for this InventoryRecordDC.
     * 
     */
    public NewUsed getNewUsed() {
        return this.newUsed;
    }
    
    /**
     * NewUsed
     * 
     * @param newUsed the NewUsed value for this InventoryRecordDC
     */
    public void setNewUsed(NewUsed newUsed) {
        NewUsed oldValue = this.newUsed;
        // Enum identity comparison, fired on any change of constant or nullness.
        if (!ObjectUtils.equals(oldValue, newUsed)) {
            this.newUsed = newUsed;
            firePropertyChange("newUsed", oldValue, newUsed);        
        }
    }
    
    /**
     * ExitStrategyType
     * 
     * @return       the ExitStrategyType value for this InventoryRecordDC.
     * 
     */
    public ExitStrategyType getExitStrategyType() {
        return this.exitStrategyType;
    }
    
    /**
     * ExitStrategyType
     * 
     * @param exitStrategyType the ExitStrategyType value for this InventoryRecordDC
     */
    public void setExitStrategyType(ExitStrategyType exitStrategyType) {
        ExitStrategyType oldValue = this.exitStrategyType;
        // Same enum rule as newUsed.
        if (!ObjectUtils.equals(oldValue, exitStrategyType)) {
            this.exitStrategyType = exitStrategyType;
            firePropertyChange("exitStrategyType", oldValue, exitStrategyType);        
        }
    }
    
    /**
     * Certification
     * 
     * @return       the Certification value for this InventoryRecordDC.
     * 
     */
    public String getCertification() {
        return this.certification;
    }
    
    /**
     * Certification
     * 
     * @param certification the Certification value for this InventoryRecordDC
     */
    public void setCertification(String certification) {
        String oldValue = this.certification;
        // Free text compared by content.
        if (!ObjectUtils.equals(oldValue, certification)) {
            this.certification = certification;
            firePropertyChange("certification", oldValue, certification);        
        }
    }
    
    /**
     * ProvisionGrade
     * 
     * @return       the ProvisionGrade value for this InventoryRecordDC.
     * 
     */
    public ProvisionGrade getProvisionGrade() {
        return this.provisionGrade;
    }
    
    /**
     * ProvisionGrade
     * 
     * @param provisionGrade the ProvisionGrade value for this InventoryRecordDC
     */
    public void setProvisionGrade(ProvisionGrade provisionGrade) {
        ProvisionGrade oldValue = this.provisionGrade;
        // Enum identity comparison, like the other enum-typed properties.
        if (!ObjectUtils.equals(oldValue, provisionGrade)) {
            this.provisionGrade = provisionGrade;
            firePropertyChange("provisionGrade", oldValue, provisionGrade);        
        }
    }
    
    /**
     * Recommended
     * 
     * @return       the Recommended value for this InventoryRecordDC.
     * 
     */
    public Boolean getRecommended() {
        return this.recommended;
    }
    
    /**
     * Recommended
     * 
     * @param recommended the Recommended value for this InventoryRecordDC
     */
    public void setRecommended(Boolean recommended) {
        Boolean oldValue = this.recommended;
        // Tri-state Boolean like excludeFromCounts: null, TRUE and FALSE are three distinct values
        // for change detection.
        if (!ObjectUtils.equals(oldValue, recommended)) {
            this.recommended = recommended;
            firePropertyChange("recommended", oldValue, recommended);        
        }
    }
    
    /**
     * buySellAction
     * 
     * @return       the buySellAction value for this InventoryRecordDC.
     * 
     */
    public Integer getBuySellAction() {
        return this.buySellAction;
    }
    
    /**
     * buySellAction
     * 
     * @param buySellAction the buySellAction value for this InventoryRecordDC
     */
    public void setBuySellAction(Integer buySellAction) {
        Integer oldValue = this.buySellAction;
        // Integer value comparison, so setting the same number again is silent.
        if (!ObjectUtils.equals(oldValue, buySellAction)) {
            this.buySellAction = buySellAction;
            firePropertyChange("buySellAction", oldValue, buySellAction);        
        }
    }
    
    /**
     * Tags
     * 
     * @return       the Tags value for this InventoryRecordDC.
     * 
     */
    public String getTags() {
        return this.tags;
    }
    
    /**
     * Tags
     * 
     * @param tags the Tags value for this InventoryRecordDC
     */
    public void setTags(String tags) {
        String oldValue = this.tags;
        // The tags are held as one string, so any textual difference counts as a change.
        if (!ObjectUtils.equals(oldValue, tags)) {
            this.tags = tags;
            firePropertyChange("tags", oldValue, tags);        
        }
    }
    
    /**
     * RowVersion
     * 
     * @return       the RowVersion value for this InventoryRecordDC.
     * 
     */
    public String getRowVersion() {
        return this.rowVersion;
    }
    
    /**
     * RowVersion
     * 
     * @param rowVersion the RowVersion value for this InventoryRecordDC
     */
    public void setRowVersion(String rowVersion) {
        String oldValue = this.rowVersion;
        // Compared by content like the other strings. The value also takes part in equals and
        // hashCode.
        if (!ObjectUtils.equals(oldValue, rowVersion)) {
            this.rowVersion = rowVersion;
            firePropertyChange("rowVersion", oldValue, rowVersion);        
        }
    }
    
    /**
     * Equals
     * 
     * @param other object to compare to.
     */
    public boolean equals(Object other) {
        // The identity shortcut returns true without walking the 35 fields.
        if (this == other) {
            return true;
        }
        // instanceof rejects null as well as other types, and it lets a subclass instance be
        // compared as if it were this type.
        if (!(other instanceof InventoryRecordDC)) {
            return false;
        }
        InventoryRecordDC rhs = ((InventoryRecordDC) other);
        // EqualsBuilder starts as equal, and each append ANDs in one comparison. Once a pair
        // differs, later appends skip their work, so the field order affects only speed, not the
        // result.
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // Object fields go through append(Object, Object), which is null-safe and otherwise uses
        // the field type's own equals. The Double, Date and enum rules described at the setters
        // therefore apply here too.
        equalsBuilder.append(id, rhs.id);
        equalsBuilder.append(vehicle, rhs.vehicle);
        equalsBuilder.append(appraisalId, rhs.appraisalId);
        equalsBuilder.append(status, rhs.status);
        // Primitive booleans use the primitive overload and compare directly.
        equalsBuilder.append(includeInExport, rhs.includeInExport);
        equalsBuilder.append(recall, rhs.recall);
        equalsBuilder.append(excludeFromCounts, rhs.excludeFromCounts);
        equalsBuilder.append(listPrice, rhs.listPrice);
        equalsBuilder.append(compareToPrice, rhs.compareToPrice);
        equalsBuilder.append(inspectionChecklistNumber, rhs.inspectionChecklistNumber);
        equalsBuilder.append(dealerId, rhs.dealerId);
        equalsBuilder.append(inventoryDate, rhs.inventoryDate);
        equalsBuilder.append(unitCost, rhs.unitCost);
        equalsBuilder.append(pendingPrice, rhs.pendingPrice);
        equalsBuilder.append(listPriceSource, rhs.listPriceSource);
        equalsBuilder.append(sourceListPrice, rhs.sourceListPrice);
        equalsBuilder.append(pricingTargetRuleSetId, rhs.pricingTargetRuleSetId);
        // The deleted flag is part of equality, so a record and its deleted copy are never equal.
        equalsBuilder.append(deleted, rhs.deleted);
        equalsBuilder.append(marketingDescription, rhs.marketingDescription);
        equalsBuilder.append(descriptionConfig, rhs.descriptionConfig);
        equalsBuilder.append(vehicleCategorizedEquipmentIds, rhs.vehicleCategorizedEquipmentIds);
        equalsBuilder.append(featureCategorizedEquipmentIds, rhs.featureCategorizedEquipmentIds);
        equalsBuilder.append(cityMpg, rhs.cityMpg);
        equalsBuilder.append(hwyMpg, rhs.hwyMpg);
        equalsBuilder.append(salePrice, rhs.salePrice);
        equalsBuilder.append(salespersonId, rhs.salespersonId);
        equalsBuilder.append(additionalCosts, rhs.additionalCosts);
        equalsBuilder.append(newUsed, rhs.newUsed);
        equalsBuilder.append(exitStrategyType, rhs.exitStrategyType);
        equalsBuilder.append(certification, rhs.certification);
        equalsBuilder.append(provisionGrade, rhs.provisionGrade);
        equalsBuilder.append(recommended, rhs.recommended);
        equalsBuilder.append(buySellAction, rhs.buySellAction);
        equalsBuilder.append(tags, rhs.tags);
        // rowVersion is compared too, so two records with identical data but different versions
        // are unequal.
        equalsBuilder.append(rowVersion, rhs.rowVersion);
        return equalsBuilder.isEquals();
    }
    
    /**
     * hashCode
     * 
     */
    public int hashCode() {
        // HashCodeBuilder requires odd seed and multiplier values and throws
        // IllegalArgumentException otherwise, so 1593 and 1035 must stay odd. Each append computes
        // total = total * 1035 + fieldHash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1593, 1035);
        // A null field contributes zero, so only the multiply happens. With id null, the total
        // becomes 1593 * 1035 = 1,648,755. With id "A", whose hash is 65, it becomes 1,648,820.
        // Later appends overflow int and wrap, which is expected.
        hashCodeBuilder.append(id);
        hashCodeBuilder.append(vehicle);
        hashCodeBuilder.append(appraisalId);
        hashCodeBuilder.append(status);
        // HashCodeBuilder adds 0 for true and 1 for false on primitive booleans.
        hashCodeBuilder.append(includeInExport);
        hashCodeBuilder.append(recall);
        hashCodeBuilder.append(excludeFromCounts);
        hashCodeBuilder.append(listPrice);
        hashCodeBuilder.append(compareToPrice);
        hashCodeBuilder.append(inspectionChecklistNumber);
        hashCodeBuilder.append(dealerId);
        hashCodeBuilder.append(inventoryDate);
        hashCodeBuilder.append(unitCost);
        hashCodeBuilder.append(pendingPrice);
        hashCodeBuilder.append(listPriceSource);
        hashCodeBuilder.append(sourceListPrice);
        hashCodeBuilder.append(pricingTargetRuleSetId);
        hashCodeBuilder.append(deleted);
        hashCodeBuilder.append(marketingDescription);
        hashCodeBuilder.append(descriptionConfig);
        hashCodeBuilder.append(vehicleCategorizedEquipmentIds);
        hashCodeBuilder.append(featureCategorizedEquipmentIds);
        hashCodeBuilder.append(cityMpg);
        hashCodeBuilder.append(hwyMpg);
        hashCodeBuilder.append(salePrice);
        hashCodeBuilder.append(salespersonId);
        hashCodeBuilder.append(additionalCosts);
        hashCodeBuilder.append(newUsed);
        hashCodeBuilder.append(exitStrategyType);
        hashCodeBuilder.append(certification);
        hashCodeBuilder.append(provisionGrade);
        hashCodeBuilder.append(recommended);
        hashCodeBuilder.append(buySellAction);
        hashCodeBuilder.append(tags);
        // The field list here matches equals one for one. Since every field has a public setter,
        // changing a property on a record already stored in a hash-based collection changes its
        // hash and can make it unfindable there.
        hashCodeBuilder.append(rowVersion);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each read must line up, position for position and type for type, with the matching write in
     * writeToParcel, because a Parcel has no field names. One misplaced read shifts every later
     * value. The values go through the setters, and the fields start as null or false, so every
     * non-null, non-false value read here fires firePropertyChange.
     */
    protected InventoryRecordDC(Parcel in) {
        setId(in.readString());
        // readParcelable needs a class loader to resolve the nested class by name. The runtime
        // class's loader is used, and a null written by writeParcelable reads back as null.
        setVehicle(((Vehicle) in.readParcelable(getClass().getClassLoader())));
        setAppraisalId(in.readString());
        // Enums go through ParcelableHelper.readEnum, which must stay paired with
        // ParcelableHelper.writeEnum at the same position.
        setStatus(ParcelableHelper.readEnum(in, InventoryStatus.class));
        setIncludeInExport(ParcelableHelper.readBoolean(in));
        setRecall(ParcelableHelper.readEnum(in, RecallStatus.class));
        setExcludeFromCounts(ParcelableHelper.readBoolean(in));
        // readValue returns an Object whose type comes from the tag that writeValue stored, so a
        // written null comes back as null. The cast must match the type written at this slot, or a
        // ClassCastException follows.
        setListPrice(((Double) in.readValue(getClass().getClassLoader())));
        setCompareToPrice(((Integer) in.readValue(getClass().getClassLoader())));
        setInspectionChecklistNumber(((Integer) in.readValue(getClass().getClassLoader())));
        setDealerId(in.readString());
        // The date is read through ParcelableHelper.readDate, the counterpart of the writeDate
        // call at the same position.
        setInventoryDate(ParcelableHelper.readDate(in));
        setUnitCost(((Double) in.readValue(getClass().getClassLoader())));
        setPendingPrice(((Double) in.readValue(getClass().getClassLoader())));
        setListPriceSource(ParcelableHelper.readEnum(in, PriceSource.class));
        setSourceListPrice(((Double) in.readValue(getClass().getClassLoader())));
        setPricingTargetRuleSetId(in.readString());
        setDeleted(ParcelableHelper.readBoolean(in));
        setMarketingDescription(in.readString());
        // Nested Parcelable, read with the same class loader rule as the vehicle.
        setDescriptionConfig(((DescriptionConfig) in.readParcelable(getClass().getClassLoader())));
        setVehicleCategorizedEquipmentIds(in.readString());
        setFeatureCategorizedEquipmentIds(in.readString());
        setCityMpg(((Integer) in.readValue(getClass().getClassLoader())));
        setHwyMpg(((Integer) in.readValue(getClass().getClassLoader())));
        setSalePrice(((Double) in.readValue(getClass().getClassLoader())));
        setSalespersonId(in.readString());
        setAdditionalCosts(((AdditionalInventoryCosts) in.readParcelable(getClass().getClassLoader())));
        setNewUsed(ParcelableHelper.readEnum(in, NewUsed.class));
        setExitStrategyType(ParcelableHelper.readEnum(in, ExitStrategyType.class));
        setCertification(in.readString());
        setProvisionGrade(ParcelableHelper.readEnum(in, ProvisionGrade.class));
        // Read with the same helper as the primitive flags, but stored in the nullable Boolean
        // field.
        setRecommended(ParcelableHelper.readBoolean(in));
        setBuySellAction(((Integer) in.readValue(getClass().getClassLoader())));
        setTags(in.readString());
        // The last value read. A new field added at the end of writeToParcel needs its read added
        // after this line.
        setRowVersion(in.readString());
    }

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads them back. Getters
     * are used, so the values written are exactly the stored ones.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getId());
        // The caller's flags are passed on to nested Parcelables.
        parcel.writeParcelable(getVehicle(), flags);
        parcel.writeString(getAppraisalId());
        ParcelableHelper.writeEnum(parcel, getStatus());
        ParcelableHelper.writeBoolean(parcel, getIncludeInExport());
        ParcelableHelper.writeEnum(parcel, getRecall());
        ParcelableHelper.writeBoolean(parcel, getExcludeFromCounts());
        // writeValue is used rather than writeDouble so that a null price survives the round trip
        // instead of failing to unbox.
        parcel.writeValue(getListPrice());
        parcel.writeValue(getCompareToPrice());
        parcel.writeValue(getInspectionChecklistNumber());
        parcel.writeString(getDealerId());
        // Paired with ParcelableHelper.readDate in the constructor.
        ParcelableHelper.writeDate(parcel, getInventoryDate());
        parcel.writeValue(getUnitCost());
        parcel.writeValue(getPendingPrice());
        ParcelableHelper.writeEnum(parcel, getListPriceSource());
        parcel.writeValue(getSourceListPrice());
        parcel.writeString(getPricingTargetRuleSetId());
        ParcelableHelper.writeBoolean(parcel, getDeleted());
        parcel.writeString(getMarketingDescription());
        parcel.writeParcelable(getDescriptionConfig(), flags);
        parcel.writeString(getVehicleCategorizedEquipmentIds());
        parcel.writeString(getFeatureCategorizedEquipmentIds());
        parcel.writeValue(getCityMpg());
        parcel.writeValue(getHwyMpg());
        parcel.writeValue(getSalePrice());
        parcel.writeString(getSalespersonId());
        // Nested Parcelable, paired with the readParcelable call at the same position.
        parcel.writeParcelable(getAdditionalCosts(), flags);
        ParcelableHelper.writeEnum(parcel, getNewUsed());
        ParcelableHelper.writeEnum(parcel, getExitStrategyType());
        parcel.writeString(getCertification());
        ParcelableHelper.writeEnum(parcel, getProvisionGrade());
        ParcelableHelper.writeBoolean(parcel, getRecommended());
        parcel.writeValue(getBuySellAction());
        parcel.writeString(getTags());
        // The last value written. Its position must stay matched with the final read in the Parcel
        // constructor.
        parcel.writeString(getRowVersion());
    }

}

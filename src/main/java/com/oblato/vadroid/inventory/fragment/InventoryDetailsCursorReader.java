/*
 * Exposes one row of an Android Cursor as an InventoryDetails by overriding each getter to look up
 * a fixed column name in the cursor's current row when it is called. Nothing is cached, so moving
 * or swapping the cursor changes every value returned. Private readers turn an absent column or
 * SQL NULL into null, map integers to booleans, take the first character of a string, and match
 * enum constants by name. Every setter throws UnsupportedOperationException, so createConcreteCopy
 * is the way to get a mutable instance: it calls each getter once and pushes the results into a
 * caller-supplied InventoryDetails.
 */
package com.oblato.vadroid.inventory.fragment;

import android.database.Cursor;

import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.model.inventory.InventoryStatus;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.radar.RankingType;
import com.oblato.vadroid.model.vehicle.MileageUnit;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Reads the properties of {@link InventoryDetails} from a {@link Cursor}.
 * All setters are unsupported.
 */
public class InventoryDetailsCursorReader extends InventoryDetails implements HasOdometer {

    /**
     * The only state, shared by all readers; getters read whichever row it is positioned on at
     * call time, so it must sit on a valid row before any getter runs.
     */
    private Cursor cursor;

    /**
     * Keeps the cursor as given and reads nothing yet, so the cursor can still be moved to the
     * wanted row after construction.
     */
    public InventoryDetailsCursorReader(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Points this reader at another cursor, so one instance can serve a new result set without
     * being rebuilt; later getter calls read from the new cursor's current row.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Looks the column up by name on every call. getColumnIndex gives -1 when the result set has
     * no such column, and that case and SQL NULL both yield null, which keeps a missing value
     * apart from a stored 0.
     */
    private Integer readInteger(String columnName) {
        int column = cursor.getColumnIndex(columnName);
        Integer val = null;
        if (column >= 0 && !cursor.isNull(column)) val = cursor.getInt(column);
        return val;
    }

    /**
     * Same lookup as readInteger; an absent column or NULL gives null, otherwise the stored
     * number, so a NULL price never shows up as 0.0.
     */
    private Double readDouble(String columnName) {
        int column = cursor.getColumnIndex(columnName);
        Double val = null;
        if (column >= 0 && !cursor.isNull(column)) val = cursor.getDouble(column);
        return val;
    }

    /**
     * Returns the column text, or null when the column is absent or NULL; an empty string is
     * returned as an empty string, not null.
     */
    private String readString(String columnName) {
        int column = cursor.getColumnIndex(columnName);
        String val = null;
        if (column >= 0 && !cursor.isNull(column)) val = cursor.getString(column);
        return val;
    }

    /**
     * Builds on readString and keeps only the first character: a stored "ABC" gives 'A', while an
     * empty string, a NULL or an absent column gives null.
     */
    private Character readCharacter(String columnName) {
        String val = readString(columnName);
        Character ch = null;
        if(val != null && val.length() > 0) ch = val.charAt(0);
        return ch;
    }

    /**
     * Reads the column as an integer and treats any nonzero value as true: 0 gives false, 1 or -1
     * gives true, and an absent column or NULL gives null.
     */
    private Boolean readBoolean(String columnName) {
        int column = cursor.getColumnIndex(columnName);
        Boolean val = null;
        if (column >= 0 && !cursor.isNull(column)) val = cursor.getInt(column) != 0;
        return val;
    }

    /**
     * Matches the stored text against the constant names of clazz with Enum.valueOf, which is
     * exact and case-sensitive, so the text must equal a constant name exactly as declared.
     */
    private <T extends Enum<T>> T readEnum(Class<T> clazz, String columnName) {
        int column = cursor.getColumnIndex(columnName);
        T val = null;
        if (column >= 0 && !cursor.isNull(column)) {
            try {
                // The NULL check above is needed here, because Enum.valueOf throws
                // NullPointerException for a null name and the catch below handles only
                // IllegalArgumentException.
                val = Enum.valueOf(clazz, cursor.getString(column));
            } catch (IllegalArgumentException e) {
                // unknown enum value reads as null
            }
        }
        return val;
    }

    /**
     * Each getter maps one property to one column name and reads it fresh on each call, so two
     * calls with the cursor moved in between can return different values.
     */
    @Override public String getId() { return readString("id"); }
    /**
     * A value cannot be written back through the cursor; to change anything, copy into a concrete
     * instance with createConcreteCopy first.
     */
    @Override public void setId(String id) { throw new UnsupportedOperationException(); }

    /**
     * Text that names no InventoryStatus constant reads as null, the same as a missing or NULL
     * column.
     */
    @Override public InventoryStatus getStatus() { return readEnum(InventoryStatus.class, "status"); }
    @Override public void setStatus(InventoryStatus status) { throw new UnsupportedOperationException(); }

    @Override public String getDealerId() { return readString("dealerid"); }
    @Override public void setDealerId(String dealerId) { throw new UnsupportedOperationException(); }

    @Override public String getVin() { return readString("vin"); }
    @Override public void setVin(String vin) { throw new UnsupportedOperationException(); }

    @Override public String getStockNumber() { return readString("stocknumber"); }
    @Override public void setStockNumber(String stockNumber) { throw new UnsupportedOperationException(); }

    @Override public Integer getModelYear() { return readInteger("modelyear"); }
    @Override public void setModelYear(Integer modelYear) { throw new UnsupportedOperationException(); }

    @Override public String getMake() { return readString("make"); }
    @Override public void setMake(String make) { throw new UnsupportedOperationException(); }

    @Override public String getModel() { return readString("model"); }
    @Override public void setModel(String model) { throw new UnsupportedOperationException(); }

    @Override public String getSeries() { return readString("series"); }
    @Override public void setSeries(String series) { throw new UnsupportedOperationException(); }

    @Override public String getSeriesDetail() { return readString("seriesdetail"); }
    @Override public void setSeriesDetail(String seriesDetail) { throw new UnsupportedOperationException(); }

    @Override public Integer getDaysInInventory() { return readInteger("daysininventory"); }
    @Override public void setDaysInInventory(Integer daysInInventory) { throw new UnsupportedOperationException(); }

    @Override public void setYMMSSD(String ymmssd) { throw new UnsupportedOperationException(); }
    @Override public String getYMMSSD() { return readString("ymmssd"); }

    /**
     * Prices come back as boxed Double, so callers must handle null when a price column is NULL or
     * absent.
     */
    @Override public Double getListPrice() { return readDouble("listprice"); }
    @Override public void setListPrice(Double listPrice) { throw new UnsupportedOperationException(); }

    @Override public Double getPendingPrice() { return readDouble("pendingprice"); }
    @Override public void setPendingPrice(Double pendingPrice) { throw new UnsupportedOperationException(); }

    @Override public Double getUnitCost() { return readDouble("unitcost"); }
    @Override public void setUnitCost(Double unitCost) { throw new UnsupportedOperationException(); }

    @Override public Double getCompareToPrice() { return readDouble("comparetoprice"); }
    @Override public void setCompareToPrice(Double compareToPrice) { throw new UnsupportedOperationException(); }

    @Override public ExitStrategyType getExitStrategyType() { return readEnum(ExitStrategyType.class, "exitstrategytype"); }
    @Override public void setExitStrategyType(ExitStrategyType exitStrategyType) { throw new UnsupportedOperationException(); }

    @Override public String getTags() { return readString("tags"); }
    @Override public void setTags(String tags) { throw new UnsupportedOperationException(); }

    /**
     * The reading and its unit come from separate columns, so either can be null on its own, for
     * example a reading whose unit text matches no MileageUnit constant.
     */
    @Override public Integer getOdometer() { return readInteger("odometer"); }
    @Override public void setOdometer(Integer odometer) { throw new UnsupportedOperationException(); }

    @Override public MileageUnit getOdometerUom() { return readEnum(MileageUnit.class, "odometeruom"); }
    @Override public void setOdometerUom(MileageUnit odometerUom) { throw new UnsupportedOperationException(); }

    @Override public Integer getYearMakeModelDaySupply() { return readInteger("yearmakemodeldaysupply"); }
    @Override public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) { throw new UnsupportedOperationException(); }

    /**
     * Day-supply values are boxed Integers, so a NULL supply stays distinguishable from a stored
     * 0.
     */
    @Override public Integer getExactDaySupply() { return readInteger("exactdaysupply"); }
    @Override public void setExactDaySupply(Integer exactDaySupply) { throw new UnsupportedOperationException(); }

    /**
     * Returned exactly as stored in the column, with no scaling or rounding applied here.
     */
    @Override public Double getDefaultPercentOfMarket() { return readDouble("defaultpercentofmarket"); }
    @Override public void setDefaultPercentOfMarket(Double defaultPercentOfMarket) { throw new UnsupportedOperationException(); }

    @Override public RankingType getPriceToMarketRankingType() { return readEnum(RankingType.class, "pricetomarketrankingtype"); }
    @Override public void setPriceToMarketRankingType(RankingType priceToMarketRankingType) { throw new UnsupportedOperationException(); }

    @Override public Double getDefaultCostToMarket() { return readDouble("defaultcosttomarket"); }
    @Override public void setDefaultCostToMarket(Double defaultCostToMarket) { throw new UnsupportedOperationException(); }

    @Override public RankingType getCostToMarketRankingType() { return readEnum(RankingType.class, "costtomarketrankingtype"); }
    @Override public void setCostToMarketRankingType(RankingType costToMarketRankingType) { throw new UnsupportedOperationException(); }

    /**
     * Boxed Boolean, so a NULL or missing column stays null rather than becoming false.
     */
    @Override public Boolean getOnTarget() { return readBoolean("ontarget"); }
    @Override public void setOnTarget(Boolean onTarget) { throw new UnsupportedOperationException(); }

    @Override public Integer getListPriceTransferDelta() { return readInteger("listpricetransferdelta"); }
    @Override public void setListPriceTransferDelta(Integer listPriceTransferDelta) { throw new UnsupportedOperationException(); }

    @Override public Integer getDaySupplyTransferDelta() { return readInteger("daysupplytransferdelta"); }
    @Override public void setDaySupplyTransferDelta(Integer daySupplyTransferDelta) { throw new UnsupportedOperationException(); }

    /**
     * Returns a primitive, so the Boolean from readBoolean is unboxed: the column must be present
     * and non-null in the current row, or the call throws NullPointerException. The same
     * precondition holds for each other primitive boolean getter below.
     */
    @Override public boolean getHasAppraisal() { return readBoolean("hasappraisal"); }
    @Override public void setHasAppraisal(boolean hasAppraisal) { throw new UnsupportedOperationException(); }

    @Override public boolean getIsNew() { return readBoolean("isnew"); }
    @Override public void setIsNew(boolean isNew) { throw new UnsupportedOperationException(); }

    @Override public boolean getHasDescription() { return readBoolean("hasdescription"); }
    @Override public void setHasDescription(boolean hasDescription) { throw new UnsupportedOperationException(); }

    @Override public Integer getRankingBucketId() { return readInteger("rankingbucketid"); }
    @Override public void setRankingBucketId(Integer rankingBucketId) { throw new UnsupportedOperationException(); }

    @Override public Integer getEffectiveRankingBucketId() { return readInteger("effectiverankingbucketid"); }
    @Override public void setEffectiveRankingBucketId(Integer effectiveRankingBucketId) { throw new UnsupportedOperationException(); }

    /**
     * Unboxes readInteger's result into int, so the imagecount column must be present and non-null
     * in the current row or the call throws NullPointerException.
     */
    @Override public int getImageCount() { return readInteger("imagecount"); }
    @Override public void setImageCount(int imageCount) { throw new UnsupportedOperationException(); }

    @Override public String getPricingTargetRuleSetId() { return readString("pricingtargetrulesetid"); }
    @Override public void setPricingTargetRuleSetId(String pricingTargetRuleSetId) { throw new UnsupportedOperationException(); }

    @Override public Double getSourceListPrice() { return readDouble("sourcelistprice"); }
    @Override public void setSourceListPrice(Double sourceListPrice) { throw new UnsupportedOperationException(); }

    @Override public boolean getIncludeInExport() { return readBoolean("includeinexport"); }
    @Override public void setIncludeInExport(boolean includeInExport) { throw new UnsupportedOperationException(); }

    @Override public boolean getIsCertified() { return readBoolean("iscertified"); }
    @Override public void setIsCertified(boolean isCertified) { throw new UnsupportedOperationException(); }

    @Override public String getBodyDescription() { return readString("bodydescription"); }
    @Override public void setBodyDescription(String bodyDescription) { throw new UnsupportedOperationException(); }

    @Override public String getEngineDescription() { return readString("enginedescription"); }
    @Override public void setEngineDescription(String engineDescription) { throw new UnsupportedOperationException(); }

    @Override public String getTransmissionDescription() { return readString("transmissiondescription"); }
    @Override public void setTransmissionDescription(String transmissionDescription) { throw new UnsupportedOperationException(); }

    @Override public String getDriveTrainDescription() { return readString("drivetraindescription"); }
    @Override public void setDriveTrainDescription(String driveTrainDescription) { throw new UnsupportedOperationException(); }

    @Override public String getExteriorColor() { return readString("exteriorcolor"); }
    @Override public void setExteriorColor(String exteriorColor) { throw new UnsupportedOperationException(); }

    @Override public String getInteriorDescription() { return readString("interiordescription"); }
    @Override public void setInteriorDescription(String interiorDescription) { throw new UnsupportedOperationException(); }

    @Override public String getInteriorColor() { return readString("interiorcolor"); }
    @Override public void setInteriorColor(String interiorColor) { throw new UnsupportedOperationException(); }

    @Override public String getInteriorMaterial() { return readString("interiormaterial"); }
    @Override public void setInteriorMaterial(String interiorMaterial) { throw new UnsupportedOperationException(); }

    @Override public Integer getCityMpg() { return readInteger("citympg"); }
    @Override public void setCityMpg(Integer cityMpg) { throw new UnsupportedOperationException(); }

    @Override public Integer getHighwayMpg() { return readInteger("highwaympg"); }
    @Override public void setHighwayMpg(Integer highwayMpg) { throw new UnsupportedOperationException(); }

    @Override public String getCertification() { return readString("certification"); }
    @Override public void setCertification(String certification) { throw new UnsupportedOperationException(); }

    /**
     * Takes only the first character of the stored text through readCharacter, dropping any
     * further characters; empty text reads as null.
     */
    @Override public Character getVehTypeId() { return readCharacter("vehtypeid"); }

    @Override
    public void setVehTypeId(Character vehTypeId) {
        throw new UnsupportedOperationException();
    }

    @Override public Integer getVehSegmentId() { return readInteger("vehsegmentid"); }
    @Override public void setVehSegmentId(Integer vehSegmentId) { throw new UnsupportedOperationException(); }

    /**
     * Unlike every other column here, this name is mixed-case, and it is passed to getColumnIndex
     * exactly as written.
     */
    @Override public String getImageSetHash() { return readString("imageSetHash"); }
    @Override public void setImageSetHash(String imageSetHash) { throw new UnsupportedOperationException(); }

    @Override public Integer getRank() { return readInteger("rank"); }
    @Override public void setRank(Integer rank) { throw new UnsupportedOperationException(); }

    @Override public Integer getEffectiveRank() { return readInteger("effectiverank"); }
    @Override public void setEffectiveRank(Integer effectiveRank) { throw new UnsupportedOperationException(); }

    @Override public Integer getCompetitiveSetSize() { return readInteger("competitivesetsize"); }
    @Override public void setCompetitiveSetSize(Integer competitiveSetSize) { throw new UnsupportedOperationException(); }

    @Override public ProvisionGrade getProvisionGrade() { return readEnum(ProvisionGrade.class, "provisiongrade"); }
    @Override public void setProvisionGrade(ProvisionGrade provisionGrade) { throw new UnsupportedOperationException(); }

    @Override public RecallStatus getRecall() { return readEnum(RecallStatus.class, "recall"); }
    @Override public void setRecall(RecallStatus recall) { throw new UnsupportedOperationException(); }

    @Override public boolean getExcludeFromCounts() { return readBoolean("excludefromcounts"); }
    @Override public void setExcludeFromCounts(boolean excludeFromCounts) { throw new UnsupportedOperationException(); }

    /**
     * Like getImageCount, this unboxes into int, so taskcount must be present and non-null.
     */
    @Override public int getTaskCount() { return readInteger("taskcount"); }
    @Override public void setTaskCount(int taskCount) { throw new UnsupportedOperationException(); }

    /**
     * Fills newInstance by calling each getter once, so the cursor must stay on the same row for
     * the whole copy, or values from two rows get mixed. newInstance needs working setters:
     * passing another cursor reader throws on the first setter. Returns the same object it was
     * given, now filled.
     */
    public InventoryDetails createConcreteCopy(InventoryDetails newInstance) {
        newInstance.setId(getId());
        newInstance.setStatus(getStatus());
        newInstance.setDealerId(getDealerId());
        newInstance.setVin(getVin());
        newInstance.setStockNumber(getStockNumber());
        newInstance.setModelYear(getModelYear());
        newInstance.setMake(getMake());
        newInstance.setModel(getModel());
        newInstance.setSeries(getSeries());
        newInstance.setSeriesDetail(getSeriesDetail());
        newInstance.setYMMSSD(getYMMSSD());
        newInstance.setDaysInInventory(getDaysInInventory());
        newInstance.setListPrice(getListPrice());
        newInstance.setPendingPrice(getPendingPrice());
        newInstance.setUnitCost(getUnitCost());
        newInstance.setCompareToPrice(getCompareToPrice());
        newInstance.setExitStrategyType(getExitStrategyType());
        newInstance.setOdometer(getOdometer());
        newInstance.setOdometerUom(getOdometerUom());
        newInstance.setYearMakeModelDaySupply(getYearMakeModelDaySupply());
        newInstance.setExactDaySupply(getExactDaySupply());
        newInstance.setDefaultPercentOfMarket(getDefaultPercentOfMarket());
        newInstance.setPriceToMarketRankingType(getPriceToMarketRankingType());
        newInstance.setDefaultCostToMarket(getDefaultCostToMarket());
        newInstance.setCostToMarketRankingType(getCostToMarketRankingType());
        newInstance.setOnTarget(getOnTarget());
        newInstance.setListPriceTransferDelta(getListPriceTransferDelta());
        newInstance.setDaySupplyTransferDelta(getDaySupplyTransferDelta());
        newInstance.setHasAppraisal(BooleanUtils.isTrue(getHasAppraisal()));
        newInstance.setIsNew(BooleanUtils.isTrue(getIsNew()));
        newInstance.setHasDescription(BooleanUtils.isTrue(getHasDescription()));
        newInstance.setRankingBucketId(getRankingBucketId());
        newInstance.setEffectiveRankingBucketId(getEffectiveRankingBucketId());
        // getImageCount unboxes, so a NULL or absent imagecount throws here and leaves newInstance
        // only partly filled.
        newInstance.setImageCount(getImageCount());
        newInstance.setImageSetHash(getImageSetHash());
        newInstance.setPricingTargetRuleSetId(getPricingTargetRuleSetId());
        newInstance.setSourceListPrice(getSourceListPrice());
        newInstance.setIncludeInExport(getIncludeInExport());
        newInstance.setIsCertified(getIsCertified());
        newInstance.setBodyDescription(getBodyDescription());
        newInstance.setEngineDescription(getEngineDescription());
        newInstance.setTransmissionDescription(getTransmissionDescription());
        newInstance.setDriveTrainDescription(getDriveTrainDescription());
        newInstance.setExteriorColor(getExteriorColor());
        newInstance.setInteriorDescription(getInteriorDescription());
        newInstance.setInteriorColor(getInteriorColor());
        newInstance.setInteriorMaterial(getInteriorMaterial());
        newInstance.setCityMpg(getCityMpg());
        newInstance.setHighwayMpg(getHighwayMpg());
        newInstance.setCertification(getCertification());
        newInstance.setVehTypeId(getVehTypeId());
        newInstance.setVehSegmentId(getVehSegmentId());
        newInstance.setRank(getRank());
        newInstance.setEffectiveRank(getEffectiveRank());
        newInstance.setCompetitiveSetSize(getCompetitiveSetSize());
        newInstance.setProvisionGrade(getProvisionGrade());
        newInstance.setTaskCount(getTaskCount());
        newInstance.setTags(getTags());
        newInstance.setRecall(getRecall());
        // Last property copied; a property with no line here keeps whatever value newInstance
        // already had.
        newInstance.setExcludeFromCounts(getExcludeFromCounts());
        return newInstance;
    }

}

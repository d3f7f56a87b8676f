/*
 * Read-only view of an inventory vehicle that also counts as Parcelable, HasOdometer and
 * IsVehicle, so one object can be parceled and passed to code written against either parent. It
 * declares identity, odometer, pricing, ranking, day-supply, dealer, image and
 * equipment-description getters but no setters. Wrapper return types (Integer, Double, Boolean)
 * may be null, while the primitive getters always return a value.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcelable;

import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.radar.RankingType;
import com.oblato.vadroid.model.vehicle.MileageUnit;

public interface InventoryVehicle extends HasOdometer, Parcelable, IsVehicle {

    public String getId();

    @Override
    public String getVin();

    @Override
    public Integer getModelYear();

    @Override
    public String getMake();

    @Override
    public String getModel();

    @Override
    public String getSeries();

    @Override
    public String getSeriesDetail();

    @Override
    public Integer getOdometer();

    @Override
    public MileageUnit getOdometerUom();

    public Double getDefaultCostToMarket();

    public boolean getIsCertified();

    public String getStockNumber();

    public Double getUnitCost();

    /**
     * The list price sits beside getPendingPrice below, and code working with the price must
     * decide which of the two it reads.
     */
    public Double getListPrice();

    public Double getCompareToPrice();

    public String getDealerName();

    public Integer getDaysInInventory();

    public Integer getDaySupplyTransferDelta();

    public Integer getListPriceTransferDelta();

    public String getInteriorColor();

    public String getExteriorColor();

    public String getInteriorMaterial();

    public RecallStatus getRecall();

    public ProvisionGrade getProvisionGrade();

    public boolean getIsNew();

    public Double getSourceListPrice();

    public String getMakeModelSeries();

    public String getDealerId();

    public int getImageCount();

    public String getImageSetHash();

    public InventoryStatus getStatus();

    public int getTagCount();

    public Double getPendingPrice();

    public Integer getRank();

    public Integer getCompetitiveSetSize();

    public Integer getExactDaySupply();

    public Integer getYearMakeModelDaySupply();

    public String getPricingTargetRuleSetId();

    public ExitStrategyType getExitStrategyType();

    public Double getDefaultPercentOfMarket();

    public RankingType getCostToMarketRankingType();

    public RankingType getPriceToMarketRankingType();

    public Integer getRankingBucketId();

    public Integer getEffectiveRankingBucketId();

    public Integer getEffectiveRank();

    public boolean getExcludeFromCounts();

    /**
     * Declared as Boolean rather than boolean, so null is a possible third answer beside true and
     * false.
     */
    public Boolean getOnTarget();

    public boolean getIncludeInExport();

    /**
     * The description getters here match those on InventoryRecord, which return "" rather than
     * null when vehicle data is missing.
     */
    public String getBodyDescription();

    public String getDriveTrainDescription();

    public String getEngineDescription();

    public String getInteriorDescription();

    public String getTransmissionDescription();
}

/*
 * Builds an inventory summary from a full InventoryRecord, its images and optional ranking
 * metrics, and adds display helpers for title, make-model-series and tag count. The record
 * constructor calls update, which copies identity, vehicle description, pricing and ranking
 * values, and other record details into the generated fields. Calling update again refreshes the
 * same instance. Ranking values are picked per the enrollment in the authentication context,
 * choosing either standard or effective metrics. The empty and Parcel constructors skip update
 * entirely.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.appraisal.priceguides.RankingContext;
import com.oblato.vadroid.gen.inventory.InventoryDetailsDC;
import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.IsInventory;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.util.VehicleHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class InventoryDetails extends InventoryDetailsDC implements IsInventory, HasOdometer, InventoryVehicle {

    public InventoryDetails() {

    }

    public InventoryDetails(Parcel in) {
        super(in);
    }

    /**
     * Delegates to update, so record must be non-null, and authContext must be non-null whenever
     * rankingMetrics is given.
     */
    public InventoryDetails(AuthenticationContext authContext, InventoryRecord record, ImageSet images, RankingContext rankingMetrics) {
        update(authContext, record, images, rankingMetrics);
    }

    /**
     * Updates summary data from actual record details
     *
     * @param authContext the Authentication Context
     * @param record      the Inventory Record
     * @param images      Images that are related to the Inventory Record
     * @param rankingMetrics  Pricing and Ranking Metrics
     */
    public void update(AuthenticationContext authContext, InventoryRecord record, ImageSet images,
                       RankingContext rankingMetrics) {

        // The record is dereferenced first, so a null record throws NullPointerException before
        // any field is written.
        setId(record.getId());
        // Status is binary: deleted records become USER_DELETED and every other record becomes
        // USER_ADDED.
        setStatus(record.isActuallyDeleted() ? InventoryStatus.USER_DELETED : InventoryStatus.USER_ADDED);
        setDealerId(record.getDealerId());

        setProvisionGrade(record.getProvisionGrade());

        // Vehicle fields are copied only when a vehicle exists. On a repeat update with a null
        // vehicle, values from the earlier call stay in place.
        if (record.getVehicle() != null) {
            Vehicle v = record.getVehicle();
            setVin(v.getVin());
            setStockNumber(v.getStockNumber());
            setModelYear(v.getModelYear());
            setMake(v.getMake());
            setModel(v.getModel());
            setSeries(v.getSeries());
            setSeriesDetail(v.getSeriesDetail());
            setOdometer(v.getOdometer());
            setOdometerUom(v.getOdometerUom());
            setYMMSSD(v.getYMMSSD());
            // Each sub-object (body, engine, transmission, drive train, exterior, interior) may be
            // null, in which case its description, color or material is set to null instead of
            // throwing.
            setBodyDescription(v.getBody() != null ? v.getBody().getDescription() : null);
            setEngineDescription(v.getEngine() != null ? v.getEngine().getDescription() : null);
            setTransmissionDescription(v.getTransmission() != null ? v.getTransmission().getDescription() : null);
            setDriveTrainDescription(v.getDriveTrain() != null ? v.getDriveTrain().getDescription() : null);
            setExteriorColor(v.getExterior() != null ? v.getExterior().getColor() : null);
            setInteriorDescription(v.getInterior() != null ? v.getInterior().getDescription() : null);
            setInteriorColor(v.getInterior() != null ? v.getInterior().getColor() : null);
            setInteriorMaterial(v.getInterior() != null ? v.getInterior().getMaterial() : null);
        }

        // Update pricing and ranking metrics
        if (rankingMetrics != null) {
            // Reached only with non-null metrics; otherwise every ranking field keeps its earlier
            // value. authContext is dereferenced only here. Two rank types come from the
            // enrollment: one drives the price-to-market fields, the other drives cost-to-market.
            RankType rankType = RankType.get(authContext.getEnrollment());
            RankType ctmRankType = RankType.getCTM(authContext.getEnrollment());

            // Day supplies are copied whatever the rank types are.
            setYearMakeModelDaySupply(rankingMetrics.getMarketDaySupply());
            setExactDaySupply(rankingMetrics.getLikeMineDaySupply());

            // RANK selects the plain percentage and target flag, and any other rank type selects
            // the effective ones. onTarget is the inverse of the outside flag, so
            // isOutsideTarget() false gives onTarget true.
            if (rankType == RankType.RANK)
            {
                setDefaultPercentOfMarket(rankingMetrics.getPerc());
                setOnTarget(!rankingMetrics.isOutsideTarget());
            }
            else
            {
                setDefaultPercentOfMarket(rankingMetrics.getEffectivePerc());
                setOnTarget(!rankingMetrics.isOutsideEffectiveTarget());
            }

            // Cost to market is chosen by its own rank type, so the price and cost defaults can
            // come from different metric variants.
            if (ctmRankType == RankType.RANK)
            {
                setDefaultCostToMarket(rankingMetrics.getCostToMarket());
            }
            else
            {
                setDefaultCostToMarket(rankingMetrics.getEffectiveCostToMarket());
            }

            // Records which variant filled each default field, converted to ranking types.
            setPriceToMarketRankingType(RankType.toRankingType(rankType));
            setCostToMarketRankingType(RankType.toRankingType(ctmRankType));

            // Bucket ids and ranks are stored in both plain and effective forms, regardless of the
            // rank types.
            setRankingBucketId(rankingMetrics.getBucketId());
            setEffectiveRankingBucketId(rankingMetrics.getEffectiveBucketId());

            setRank(rankingMetrics.getRank());
            setEffectiveRank(rankingMetrics.getEffectiveRank());

            setCompetitiveSetSize(rankingMetrics.getVehicleCount());
        }

        // With a null image set the image count is left as it was, not reset to zero.
        if (images != null) {
            if (images.getImages() != null && images.getImages().size() > 0) {
                images.getImages().get(0);
            }

            // A null image list counts as zero images.
            setImageCount(images.getImages() != null ? images.getImages().size() : 0);
        }

        // Update other details
        setListPrice(record.getListPrice());
        setPendingPrice(record.getPendingPrice());
        setUnitCost(record.getUnitCost());
        // Converted with doubleValue() only when present, so null stays null.
        setCompareToPrice(record.getCompareToPrice() != null ? record.getCompareToPrice().doubleValue() : null);
        setExitStrategyType(record.getExitStrategyType());
        // True only for NEW; a null or USED value gives false.
        setIsNew(record.getNewUsed() == NewUsed.NEW);
        // StringUtils.isBlank treats null, empty and whitespace-only text alike, so "  " means
        // there is no description.
        setHasDescription(!StringUtils.isBlank(record.getMarketingDescription()));
        setPricingTargetRuleSetId(record.getPricingTargetRuleSetId());
        setSourceListPrice(record.getSourceListPrice());
        setIncludeInExport(record.getIncludeInExport());
        // Certified is derived from non-blank certification text, and the raw text is stored
        // separately below.
        setIsCertified(!StringUtils.isBlank(record.getCertification()));
        setCityMpg(record.getCityMpg());
        setHighwayMpg(record.getHwyMpg());
        setCertification(record.getCertification());
        setTags(record.getTags());
        setRecall(record.getRecall());
        setExcludeFromCounts(record.getExcludeFromCounts());
    }

    /**
     * Uses the stored YMMSSD string when it is non-empty. If it is null or empty, VehicleHelper
     * builds the title from this object's fields.
     */
    @Override
    public String getVehicleTitle() {
        if (!TextUtils.isEmpty(this.getYMMSSD())) {
            return this.getYMMSSD();
        } else {
            return VehicleHelper.getVehicleTitle(this);
        }
    }

    /**
     * Cuts the model year and one separator off the title. With year 2015 and title "2015 Ford
     * Focus", the start is 4+1=5, leaving "Ford Focus". A null year gives start 1, and a null
     * title returns null.
     */
    @Override
    public String getMakeModelSeries() {
        return StringUtils.substring(getVehicleTitle(), ObjectUtils.toString(getModelYear(), "").length() + 1);
    }

    /**
     * Counting is delegated to AppraisalHelper on the raw tags value.
     */
    @Override
    public int getTagCount() {
        return AppraisalHelper.getTagCount(getTags());
    }

    /**
     * The Parcelable CREATOR rebuilds the summary through the Parcel constructor, without calling
     * update.
     */
    public static final Parcelable.Creator<InventoryDetails> CREATOR = new Parcelable.Creator<InventoryDetails>() {
        @Override
        public InventoryDetails createFromParcel(Parcel p) {
            return new InventoryDetails (p);
        }

        @Override
        public InventoryDetails[] newArray(int size) {
            return new InventoryDetails[size];
        }
    };

}

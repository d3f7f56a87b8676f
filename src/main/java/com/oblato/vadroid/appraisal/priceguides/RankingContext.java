/*
 * Describes the vehicle-side state that RankingController reads and rewrites. It covers an asking
 * price with its percentage of market average, rank, vmax price and cost-to-market, each in a
 * plain and an effective form. It also carries cost, odometer adjustment and the competitive set
 * data the figures come from. In RankingController the effective forms rest on prices shifted by
 * the odometer adjustment. setContext also requires the implementation to be an ObservableBean, so
 * that changes to price, perc, effectivePerc, rank and effectiveRank reach its listeners.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;

public interface RankingContext extends IsVehicle {

    public Double getVMaxPrice();
    public void setVMaxPrice(Double vMaxPrice);
    public Double getEffectiveVMaxPrice();
    public void setEffectiveVMaxPrice(Double vMaxPrice);

    public Double getPrice();
    public void setPrice(Double price);

    public Double getPerc();
    public void setPerc(Double perc);

    public Double getEffectivePerc();
    public void setEffectivePerc(Double effectivePerc);

    public Double getCost();
    public Double getCostToMarket();
    public void setCostToMarket(Double costToMarket);
    public Double getEffectiveCostToMarket();
    public void setEffectiveCostToMarket(Double effectiveCostToMarket);
    public Double getProfit();
    public void setProfit(Double profit);

    public Double getEffectivePrice();
    public void setEffectivePrice(Double effectivePrice);

    public Double getAveragePrice();
    public void setAveragePrice(Double averagePrice);

    public Integer getRank();
    public void setRank(Integer rank);
    public Integer getEffectiveRank();
    public void setEffectiveRank(Integer rank);

    /**
     * Written by RankingController as effective average minus plain average minus the odometer
     * adjustment, or null when either is unavailable.
     */
    public Integer getRelativeOdometerAdjustment();
    public void setRelativeOdometerAdjustment(Integer adjustment);
    public int getEffectiveBucketId();
    public int getBucketId();

    public Integer getMarketDaySupply();
    public Integer getLikeMineDaySupply();
    public Integer getDaysInInventory();

    public Integer getVehicleCount();
    public String getVehicleCountLabel();


    public boolean isOutsideTarget();
    public String getTargetRange();
    public Double getTargetMin();
    public Double getTargetMax();

    public boolean isOutsideEffectiveTarget();

    public PricingTargetRuleSets getPricingTargetRuleSets();
    public void setPricingTargetRuleSets(PricingTargetRuleSets pricingTargetRuleSets);

    /**
     * Source of the competitor vehicles and of the plain and effective averages that
     * RankingController ranks against.
     */
    public CompetitiveSetData getData();
    public Integer getOdometerAdjustment();
    public String getPricingTargetRuleSetId();

    public void detach();

    public boolean isMarketTooSmall();
}

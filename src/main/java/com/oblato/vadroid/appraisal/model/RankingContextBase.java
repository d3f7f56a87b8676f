/*
 * Derives the ranking results shared by concrete ranking contexts: the price bucket and effective
 * bucket from competitive set data, the pricing target rule and range, and whether percent of
 * market falls outside that target. Subclasses supply price, data, percentages, day supply and
 * rule set id through getters this class does not implement, while this class holds the rule sets
 * itself. An EventPump ties each derived property to the inputs its getter reads, so a change to
 * an input is re-announced as a change of the derived value.
 */
package com.oblato.vadroid.appraisal.model;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.priceguides.RankingContext;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.gen.competitivesets.RankingBucketDC;
import com.oblato.vadroid.gen.inventory.PricingTargetRuleDC;
import com.oblato.vadroid.gen.priceguides.CompetitiveSetDataDC;
import com.oblato.vadroid.model.competitivesets.RankingBucket;
import com.oblato.vadroid.model.inventory.PricingTargetRule;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.util.NumberHelper;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.ObjectUtils;

public abstract class RankingContextBase extends ObservableBean implements RankingContext {

	/**
	 * This bucket id is returned when no bucket matches or the market is too small.
	 */
	private static final int RANKING_BUCKET_DEF_LVL = 7;
	/**
	 * Only getEffectiveBucketId returns this, instead of the default, when the odometer adjustment
	 * is missing.
	 */
	private static final int RANKING_BUCKET_WARN_LVL = 6;

	private EventPump eventPump;
	private PricingTargetRuleSets pricingTargetRuleSets;

	public RankingContextBase() {
		eventPump = new EventPump();
		// Each derived property is listed with the inputs its getter reads: bucketId uses data and
		// price, and effectiveBucketId also uses odometerAdjustment.
		eventPump
			.pumpEvents(this, "pricingTargetRule", this, "pricingTargetRuleSets", 
						 "pricingTargetRuleSetId", "likeMineDaySupply", "daysInInventory")
			.pumpEvents(this, "targetRange", this, "pricingTargetRuleSets",
					 	"pricingTargetRuleSetId", "likeMineDaySupply", "daysInInventory")
			.pumpEvents(this, "outsideTarget", this, "pricingTargetRule", "perc")
			.pumpEvents(this, "outsideEffectiveTarget", this, "pricingTargetRule", "effectivePerc")
			.pumpEvents(this, "bucketId", this, "data", "price")
			.pumpEvents(this, "effectiveBucketId", this, "data", "price", "odometerAdjustment")
			.pumpEvents(this, "vehicleCountLabel", this, "vehicleCount");
	}

	@Override
	public int getBucketId() {
		RankingBucketDC bucket = getRankingBucket();
		return ((bucket == null) || isMarketTooSmall()) ? RANKING_BUCKET_DEF_LVL : bucket.getId();
	}

	@Override
	public int getEffectiveBucketId() {
		RankingBucketDC bucket = getEffectiveRankingBucket();
		Integer odometerAdjustment = getOdometerAdjustment();
		
		if ((bucket == null) || isMarketTooSmall()) {
			// With no bucket, a null adjustment gives 6, but an adjustment of 0 gives 7.
			return (odometerAdjustment == null) ? RANKING_BUCKET_WARN_LVL : RANKING_BUCKET_DEF_LVL;
		}
		else {
			return bucket.getId();
		}
	}

	public PricingTargetRule getPricingTargetRule() {
		return (pricingTargetRuleSets != null)
			? pricingTargetRuleSets.getPricingTargetRule(getPricingTargetRuleSetId(), getLikeMineDaySupply(), getDaysInInventory())
			: null;
	}

	private List<RankingBucket> getRankingBuckets() {
		CompetitiveSetDataDC data = getData();

		return (data != null)
			? data.getBuckets()
			: null;
	}

	private Double getLowerBound(RankingBucket bucket, RankType rankType) {
		return (rankType == RankType.EFFECTIVE_RANK)
			? bucket.getEffectiveLowerBound()
			: bucket.getLowerBound();
	}

	private Double getPrice(RankType rankType) {
		// The effective price adds the odometer adjustment, so a price of 20000 with an adjustment
		// of -500 gives 19500; a missing price or adjustment gives null.
		Double adjust = NumberHelper.toDouble(getOdometerAdjustment());
		Double price = getPrice();
		Double result;

		if (rankType == RankType.EFFECTIVE_RANK) {
			result = ((price == null) || (adjust == null))
				? null
				: price + adjust;
		} else {
			result = price;
		}
		return result;
	}

	private RankingBucket getRankingBucket(RankType rankType) {
		RankingBucket bucket = null;
		List<RankingBucket> rankingBuckets = getRankingBuckets();
		Double p = getPrice(rankType);

		// The first match wins, so list order decides. With buckets (id 1, bound 25000), (id 2,
		// bound 20000) and (id 3, no bound), a price of 22000 skips id 1 and takes id 2. A price
		// of exactly 20000 also skips id 2, because the test is strictly greater, and lands on id
		// 3.
		if (NumberHelper.isReal(p) && (rankingBuckets != null)) {
			for (RankingBucket b : rankingBuckets) {
				Double lowerBound = getLowerBound(b, rankType);
				// a bucket without lower bound matches any price; bucket id 0 is skipped
				if (lowerBound != null && !(p > lowerBound) || b.getId() == 0)
					continue;
                bucket = b;
                break;
		   	}
        }
        return bucket;
	}

	private RankingBucket getRankingBucket() {
		return getRankingBucket(RankType.RANK);
	}

	private RankingBucket getEffectiveRankingBucket() {
		return getRankingBucket(RankType.EFFECTIVE_RANK);
	}

	/** Return pricing target rule sets data contracts. */
	@Override
	public PricingTargetRuleSets getPricingTargetRuleSets() {
		return pricingTargetRuleSets;
	}
	
	/**
	 * Set the pricing target rule sets data contract for this context.
	 */
	@Override
	public void setPricingTargetRuleSets(PricingTargetRuleSets pricingTargetRuleSets) {
		PricingTargetRuleSets oldValue = this.pricingTargetRuleSets;
		if (!ObjectUtils.equals(pricingTargetRuleSets, oldValue)) {
			this.pricingTargetRuleSets = pricingTargetRuleSets;
			firePropertyChange("pricingTargetRuleSets", oldValue, pricingTargetRuleSets);
		}
	}

	@Override
	public Double getTargetMin() {
		// Rule values are percentages, so a minimum of 95 becomes 0.95; the result is null when no
		// rule sets are set.
		return (pricingTargetRuleSets != null)
			? getPricingTargetRuleSets().getTargetMin(getPricingTargetRuleSetId(), getLikeMineDaySupply(), getDaysInInventory()) * 1.0 / 100.0
			: null;
	}

	@Override
	public Double getTargetMax() {
		return (pricingTargetRuleSets != null)
			? getPricingTargetRuleSets().getTargetMax(getPricingTargetRuleSetId(), getLikeMineDaySupply(), getDaysInInventory()) * 1.0 / 100.0
			: null;
	}

	@Override
	public String getTargetRange() {
		return (pricingTargetRuleSets != null)
			? pricingTargetRuleSets.getTargetRange(getPricingTargetRuleSetId(), getLikeMineDaySupply(), getDaysInInventory())
			: null;
	}

	@Override
	public boolean isOutsideEffectiveTarget() {
		PricingTargetRuleDC rule = getPricingTargetRule();
		Double effectivePerc = getEffectivePerc();
		// Unlike isOutsideTarget, a missing effective percentage counts as outside, while a
		// missing rule counts as inside.
		return (effectivePerc == null) || (rule != null) &&
			((effectivePerc < rule.getTargetMin()) || (effectivePerc > rule.getTargetMax()));
	}

	@Override
	public boolean isOutsideTarget() {
		PricingTargetRuleDC rule = getPricingTargetRule();
		Double perc = getPerc();
		// A missing rule or percentage counts as inside the target.
		return (rule != null) && (perc != null) && ((perc < rule.getTargetMin()) || (perc > rule.getTargetMax()));
	}

	@Override
	public boolean isMarketTooSmall() {
		CompetitiveSetDataDC data = getData();
		// Missing data counts as too small, but a null flag does not.
		return (data == null) || BooleanUtils.isTrue(data.getIsMarketTooSmall());
	}

	@Override
	public String getVehicleCountLabel() {
		// Formats the group_label string resource with the vehicle count.
		return VaDroid.get().getString(R.string.group_label, getVehicleCount());
	}

} // class RankingContextBase

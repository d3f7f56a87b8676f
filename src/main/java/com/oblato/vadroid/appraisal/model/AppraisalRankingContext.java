/*
 * Adapts an appraisal and its radar pricing data to the ranking contract of RankingContextBase, so
 * the UI can read and edit price, appraised value, profit and percent of market while ranking
 * values derive from the same data. Price, value and profit reads and writes go through a nested
 * RetailStrategyContext that wraps the appraisal, while percent of market and cost to market go
 * straight to the appraisal object. An EventPump re-raises changes from those sources under this
 * object's property names, and a listener on the radar context re-fires the market counts when
 * pricing data loads. Call detach when finished so these links are released.
 */
package com.oblato.vadroid.appraisal.model;

import com.oblato.vadroid.appraisal.ExitStrategyContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.RadarContext;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.gen.appraisals.AppraisalDC;
import com.oblato.vadroid.gen.priceguides.RadarPricingDataDC;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.NullAsDashFormatter;
import com.oblato.vadroid.view.formatters.PercentageFormatter;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Manage bidirectional data binding between the appraisal data contract object (Appraisal) and the
 * UI.
 * 
 */
public class AppraisalRankingContext extends RankingContextBase {
	/**
	 * Relays property changes from the strategy context and the appraisal under this object's
	 * property names; it is released in detach.
	 */
	private EventPump appraisalEventPump;
	private Appraisal appraisal;
	private RadarContext radarContext;

	private ExitStrategyContext exitStrategyContext;

	/**
	 * These ranking results are held locally, and each setter below fires a change only when the
	 * new value differs under the null-safe ObjectUtils.equals, so setting null over null stays
	 * silent.
	 */
	private Double effectivePrice;
	private Double averagePrice;
	private Integer rank;
	private Integer effectiveRank;
	private Double vMaxPrice;
	private Double effectiveVMaxPrice;
	private Double effectivePercentOfMarket;
	private Integer relativeOdometerAdjustment;

	/**
	 * These are the values last announced by pumpDataEvent; they start null, so the first data
	 * load reports every market field as changed from null.
	 */
	private Integer oldVehicleCount;
	private String oldTargetRange;
	private Integer oldLikeMineDaySupply;
	private Integer oldMarketDaySupply; // year/make/model day supply

	/**
	 * Kept in a field so detach can remove the same instance the constructor registered.
	 */
	private PriceGuideContext.DataListener dataListener;

	public AppraisalRankingContext(Appraisal appraisal, RadarContext radarContext, Enrollment enrollment) {
		this.appraisal = appraisal;
		this.radarContext = radarContext;

		// A null appraisal is treated as single-out here rather than being dereferenced.
		boolean isMultiOut = (appraisal != null) && appraisal.getExitStrategies().size() > 1;

		// entity setting ids for the multi-out and the retail case
		int settingId = isMultiOut ? EntitySettings.APPRAISAL_APPLY_COSTS_TO_EXIT_STRATEGIES : EntitySettings.APPRAISAL_APPLY_COSTS_TO;
		Integer isAppraisalHiddenSetting = enrollment.getEntitySettings().getInteger(settingId);
		// The calculation lock is on when the chosen setting is missing or 0; any other value,
		// such as 1, leaves it off.
		boolean isAppraisalLocked = isAppraisalHiddenSetting == null || isAppraisalHiddenSetting == 0;
		
		exitStrategyContext = new RetailStrategyContext(appraisal, isAppraisalLocked, isMultiOut);

		// Each pumpEvents call pairs a property of this object with source properties its getter
		// depends on: getPrice reads the strategy context's asking price, so "price" is paired
		// with "askingPrice", and getPerc reads the appraisal, so "perc" is paired with
		// "percentOfMarket".
		appraisalEventPump = new EventPump()
		  	.pumpEvents(this, "price", exitStrategyContext, "askingPrice")
			.pumpEvents(this, "askingPrice", this, "price")
			.pumpEvents(this, "price", exitStrategyContext, "profitObjective", "value", "price")
		  	.pumpEvents(this, "profit", exitStrategyContext, "profitObjective")
		  	.pumpEvents(this, "profit", exitStrategyContext, "profit")
		  	.pumpEvents(this, "value", exitStrategyContext, "value")
			.pumpEvents(this, "perc", appraisal, "percentOfMarket")
			.pumpEvents(this, "effectivePerc", appraisal, "effectivePercentOfMarket")
			.pumpEvents(this, "costToMarket", appraisal, "costToMarket")
			.pumpEvents(this, "effectiveCostToMarket", appraisal, "effectiveCostToMarket")
			.pumpEvents(this, "pricingTargetRuleSetId", appraisal, "pricingTargetRuleSetId");

		// Only a completed load matters; loading, cancel and unload events are ignored, so the
		// announced market values stay as they were until the next load.
		dataListener = new PriceGuideContext.DataListener() {
			@Override public void onDataLoaded(PriceGuideContext.DataLoadedEvent event) { pumpDataEvent(event); }
			@Override public void onDataLoading(PriceGuideContext.DataLoadingEvent event) {}
			@Override public void onDataCancelled(PriceGuideContext.DataCancelledEvent event) {}
			@Override public void onDataUnloaded(PriceGuideContext.DataUnloadedEvent event) {}
		};
		// Registering here keeps this object reachable from radarContext until detach removes the
		// listener.
		radarContext.addListener(dataListener);
	}

	/**
	 * Undoes the pump, listener and strategy-context links made in the constructor; without it
	 * radarContext keeps a reference to this object through the listener.
	 */
	@Override
	public void detach() {
		appraisalEventPump.detach();
		radarContext.removeListener(dataListener);
		exitStrategyContext.detach();
	}

	public ExitStrategyContext getContext() {
		return exitStrategyContext;
	}

	/**
	 * Announces the four market-derived properties against the cached values, then refreshes the
	 * cache so the next load compares with what was just reported.
	 */
	private void pumpDataEvent(PriceGuideContext.DataLoadedEvent event) {
		firePropertyChange("vehicleCount", oldVehicleCount, getVehicleCount());
		firePropertyChange("targetRange", oldTargetRange, getTargetRange());
		firePropertyChange("likeMineDaySupply", oldLikeMineDaySupply, getLikeMineDaySupply());
		firePropertyChange("marketDaySupply", oldMarketDaySupply, getMarketDaySupply());
		oldVehicleCount = getVehicleCount();
		oldTargetRange = getTargetRange();
		oldLikeMineDaySupply = getLikeMineDaySupply();
		oldMarketDaySupply = getMarketDaySupply();
	}

	/**
	 * These are the additional costs of the retail strategy, which getCost adds to the appraisal
	 * value.
	 */
	private Double getCosts() {
		return NumberHelper.convertToDouble(getContext().getAdditionalCosts());
	}

	@BoundField(formatter = CurrencyFormatter.class)
	@Override
	public Double getPrice() {
		return NumberHelper.convertToDouble(exitStrategyContext.getAskingPrice());
	}

	@Override
	public void setPrice(Double value) {
		// Rounds to whole units before the strategy context stores an Integer: Math.round turns
		// 15499.5 into 15500 and 15499.4 into 15499, and null is passed through as null.
		Integer newValue = ((value == null)) ? null : (int) Math.round(value);
		exitStrategyContext.setAskingPrice(newValue);
	}

	@BoundField(formatter = CurrencyFormatter.class)
	public Double getValue() {
		return NumberHelper.convertToDouble(exitStrategyContext.getValue());
	}

	public void setValue(Double value) {
		Integer newValue = ((value == null)) ? null : (int) Math.round(value);
		exitStrategyContext.setValue(newValue);
	}

	@Override
	public Double getEffectivePrice() {
		return effectivePrice;
	}

	@Override
	public void setEffectivePrice(Double price) {
		Double oldPrice = effectivePrice;
		if (!ObjectUtils.equals(price, oldPrice)) {
			effectivePrice = price;
			firePropertyChange("effectivePrice", oldPrice, price);
		}
	}

	@Override
	public Double getAveragePrice() {
		return averagePrice;
	}

	@Override
	public void setAveragePrice(Double price) {
		Double oldPrice = averagePrice;
		if (!ObjectUtils.equals(price, oldPrice)) {
			averagePrice = price;
			firePropertyChange("averagePrice", oldPrice, price);
		}
	}

	@BoundField(formatter = CurrencyFormatter.class)
	@Override
	public Double getProfit() {
		// Profit here is the strategy's profit objective, and setProfit rounds it to whole units
		// on write the same way setPrice does.
		return NumberHelper.convertToDouble(exitStrategyContext.getProfitObjective());
	}

	@Override
	public void setProfit(Double value) {
		Integer newValue = ((value == null)) ? null : (int) Math.round(value);
		exitStrategyContext.setProfitObjective(newValue);
	}

	@Override
	public Double getCost() {
		// The cost that matters for ranking is actually the cost to market at
		// appraisal value, not the cost to market at asking price
		return NumberHelper.addIf(appraisal.getValue(), getCosts());
	}

	@BoundField(formatter = PercentageFormatter.class)
	@Override
	public Double getPerc() {
		return appraisal.getPercentOfMarket();
	}

	@Override
	public void setPerc(Double percentage) {
		// Writes only on a real change; the pump then reports the appraisal's percentOfMarket
		// change as "perc".
		if (!ObjectUtils.equals(percentage, getPerc())) {
			appraisal.setPercentOfMarket(percentage);
		}
	}

	@BoundField(formatter = PercentageFormatter.class)
	@Override
	public Double getEffectivePerc() {
		// Held locally, unlike perc, which lives on the appraisal.
		return effectivePercentOfMarket;
	}

	@Override
	public void setEffectivePerc(Double percentage) {
		Double oldPercentage = effectivePercentOfMarket;
		if (!ObjectUtils.equals(percentage, oldPercentage)) {
			effectivePercentOfMarket = percentage;
			firePropertyChange("effectivePerc", oldPercentage, percentage);
		}
	}

	@Override
	public Integer getRank() {
		return rank;
	}

	@Override
	public void setRank(Integer rank) {
		Integer oldRank = this.rank;
		if (!ObjectUtils.equals(rank, oldRank)) {
			this.rank = rank;
			firePropertyChange("rank", oldRank, rank);
		}
	}

	@Override
	public Integer getEffectiveRank() {
		return effectiveRank;
	}

	@Override
	public void setEffectiveRank(Integer rank) {
		Integer oldEffectiveRank = this.effectiveRank;
		if (!ObjectUtils.equals(rank, oldEffectiveRank)) {
			this.effectiveRank = rank;
			firePropertyChange("effectiveRank", oldEffectiveRank, rank);
		}
	}

	@Override
	public Double getVMaxPrice() {
		return vMaxPrice;
	}

	@Override
	public void setVMaxPrice(Double vMaxPrice) {
		Double oldVMaxPrice = this.vMaxPrice;
		if (!ObjectUtils.equals(vMaxPrice, oldVMaxPrice)) {
			this.vMaxPrice = vMaxPrice;
			this.firePropertyChange("vMaxPrice", oldVMaxPrice, vMaxPrice);
		}
	}

	@Override
	public Double getEffectiveVMaxPrice() {
		return effectiveVMaxPrice;
	}

	@Override
	public void setEffectiveVMaxPrice(Double vMaxPrice) {
		Double oldEffectivePrice = this.effectiveVMaxPrice;
		if (!ObjectUtils.equals(vMaxPrice, oldEffectivePrice)) {
			this.effectiveVMaxPrice = vMaxPrice;
			firePropertyChange("effectiveVMaxPrice", oldEffectivePrice, vMaxPrice);
		}
	}

	public RadarPricingData getRadarPricingData() {
		return radarContext.getRadarPricingData();
	}

	@Override
	public CompetitiveSetData getData() {
		// This competitive set data drives bucket lookup and the market-too-small check in
		// RankingContextBase.
		return radarContext.getRadarPricingData().getRankCalculatorData();
	}

	public void setEnableStockwaveRBook(boolean isEnabled) {
		if (radarContext != null)
			radarContext.setEnableStockwaveRBook(isEnabled);
	}

	@Override
	public Integer getOdometerAdjustment() {
		// RankingContextBase adds this adjustment to the price when it looks up the effective
		// bucket.
		return getData().getVehicle().getOdometerAdjustment();
	}
	
	@Override
	public void setRelativeOdometerAdjustment(Integer value) {
		Integer oldValue = this.relativeOdometerAdjustment;
		if (!ObjectUtils.equals(value, oldValue)) {
			this.relativeOdometerAdjustment = value;
			this.firePropertyChange("relativeOdometerAdjustment", oldValue, value);
		}
	}

	@Override
	public Integer getRelativeOdometerAdjustment() {
		return this.relativeOdometerAdjustment;
	}

	@Override
	public Integer getVehicleCount() {
		// Add 1 to the vehicle count to include the user vehicle,
		// which is excluded from competitive set vehicle count.
		return NumberHelper.addIf(radarContext.getRadarPricingData().getAdjustedCompetitiveVehicleCount(), 1);
	}

	@Override
	public Double getCostToMarket() {
		return appraisal.getCostToMarket();
	}

	@Override
	public void setCostToMarket(Double costToMarket) {
		// Pass-through; listeners see the change as "costToMarket" through the pump.
		appraisal.setCostToMarket(costToMarket);
	}

	@Override
	public Double getEffectiveCostToMarket() {
		return appraisal.getEffectiveCostToMarket();
	}

	@Override
	public void setEffectiveCostToMarket(Double effectiveCostToMarket) {
		appraisal.setEffectiveCostToMarket(effectiveCostToMarket);
	}

	@Override
	public String getPricingTargetRuleSetId() {
		// Prefers the appraisal's own rule set id, then the default id of the rule sets, else
		// null; for example, a null appraisal id with rule sets present yields the default id.
		AppraisalDC appraisal = this.appraisal;
		String pricingTargetRuleSetId = (appraisal != null) ?
			appraisal.getPricingTargetRuleSetId() :
			null;
		if (pricingTargetRuleSetId != null)
			return pricingTargetRuleSetId;
		else if (getPricingTargetRuleSets() != null)
			return getPricingTargetRuleSets().getDefaultRuleSetId();
		else
			return null;
	}

	@Override
	public Integer getDaysInInventory() {
		// Fixed at 0, so every rule lookup in RankingContextBase receives zero days in inventory.
		return 0;
	}

	@BoundField(formatter = NullAsDashFormatter.class)
	@Override
	public Integer getLikeMineDaySupply() {
		// Null when no pricing data is loaded; the bound field uses NullAsDashFormatter for that
		// null.
		RadarPricingDataDC data = radarContext.getRadarPricingData();
		return (data != null) ? data.getExactDaySupply() : null;
	}

	@BoundField(formatter = NullAsDashFormatter.class)
	@Override
	public Integer getMarketDaySupply() {
		RadarPricingDataDC data = radarContext.getRadarPricingData();
		return (data != null) ? data.getYearMakeModelDaySupply() : null;
	}

	@Override
	public String getMake() {
		return appraisal.getVehicle().getMake();
	}

	@Override
	public String getModel() {
		return appraisal.getVehicle().getModel();
	}

	@Override
	public Integer getModelYear() {
		return appraisal.getVehicle().getModelYear();
	}

	@Override
	public String getSeries() {
		return appraisal.getVehicle().getSeries();
	}

	@Override
	public String getSeriesDetail() {
		return appraisal.getVehicle().getSeriesDetail();
	}

	@Override
	public String getVin() {
		return null;
	}

	@Override
	public String getVehicleTitle() {
		return appraisal.getVehicle().getVehicleTitle();
	}

	/**
	 * A retail exit strategy over the appraisal that alters the locked field when the appraisal
	 * has several exit strategies, and handles a value given without cost to market.
	 */
	public static class RetailStrategyContext extends ExitStrategyContext {

		private boolean isMultiOut;

		public RetailStrategyContext(Appraisal appraisal, boolean isCalculationLockActive, boolean isMultiOut) {
			super(appraisal, ExitStrategyType.RETAIL, isCalculationLockActive);
			this.isMultiOut = isMultiOut;
		}

		@Override
		public String getCalculationLockedField() {
			String locked;
			// For a multi-out appraisal whose selected exit strategy is not retail, asking price
			// is the locked field when canLockFields allows it, and otherwise nothing is locked;
			// every other case uses the base rule.
			if (isMultiOut && appraisal.getExitStrategyType() != ExitStrategyType.RETAIL) {
				locked = (canLockFields()) ? LockedField.ASKING_PRICE.toString()
					: null;
			}
			else {
				locked = super.getCalculationLockedField();
			}
			return locked;
		}

		@Override
		protected void setValue(Integer appraisalValue, Integer costToMarket) {
			// With a value but no cost to market, only the appraised value is set: (18000, null)
			// goes to setAppraisedValue, while (18000, 1200) or (null, null) take the base
			// two-argument path.
			if (costToMarket == null && appraisalValue != null)
				setAppraisedValue(appraisalValue);
			else
				super.setValue(appraisalValue, costToMarket);
		}

		public void setPrice(Integer value) {
			setAskingPrice(value, false);
		}
	}

} // class AppraisalRankingContext

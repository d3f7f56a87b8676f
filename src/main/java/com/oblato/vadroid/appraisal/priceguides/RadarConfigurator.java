/*
 * Radar-guide configurator. On each data load it makes sure a RankingController exists and wires
 * it to a fresh ranking context from the guide manager. It then runs the base load handling, which
 * recalculates. recalculateBookValue runs the controller and stores its rounded average price as
 * the context value. It also supplies competitive-set table figures from the context's
 * RadarPricingData.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.appraisal.CompetitiveSetTableAdapter;
import com.oblato.vadroid.model.priceguides.RadarBookValue;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.RadarVendorData;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.util.NumberHelper;

public class RadarConfigurator extends PricingConfigurator implements CompetitiveSetTableAdapter.CompetitiveSetCallbacks {
	private RankingController calculator;
	private RankingContext rankingContext;
	/**
	 * The same object passed to super, kept here with its Radar type.
	 */
	private RadarContext context;

	private AuthenticationContext auth;

	public RadarConfigurator(AuthenticationContext auth, RadarContext context) {
		super(context);
		this.context = context;
		this.auth = auth;
	}

	@Override
	public void destroy() {
		super.destroy();
		// Both the ranking context and the controller stay null until the first data load, hence
		// the checks.
		if (rankingContext != null) {
			rankingContext.detach();
		}

		if (calculator != null) {
			calculator.destroy();
		}
	}

	@Subscribe
	@Override
	public void onDataLoaded(PriceGuideContext.DataLoadedEvent event) {
		// The controller is created once and reused across reloads. updateCalculator must run
		// before super.onDataLoaded, because that call recalculates, which needs the controller on
		// the new ranking context.
		if (calculator == null) {
			calculator = new RankingController(auth);
		}

		updateCalculator();
		super.onDataLoaded(event);
	}

	@Override
	protected void recalculateBookValue() throws PriceGuideException {
		if (getContext() == null || !(getContext() instanceof RadarContext)) {
			throw new PriceGuideException("Unable to recalculate radar book value");
		}

		if (calculator == null) {
			throw new PriceGuideException("Unable to recalculate radar book value with missing RankCalculator");
		}

		// A missing book value is replaced by an empty one with empty vendor data before ranking.
		if (getContext().getBookValue() == null){
			RadarBookValue newBookVal = new RadarBookValue();
			newBookVal.setVendorData(new RadarVendorData());
			getContext().setBookValue(newBookVal);
		}

		setValid(true);
		calculator.recalculate();

		context.setValue(NumberHelper.roundIf(calculator.getAveragePrice(), 0));
	}

	private void updateCalculator() {
		// The previous ranking context is detached before a new one replaces it, so the old one is
		// not left attached.
		if (rankingContext != null) {
			rankingContext.detach();
		}

		rankingContext = getContext().getManager().createRankingContext();
		calculator.setContext(rankingContext);
	}

	public RankingController getCalculator() {
		return calculator;
	}

	public RadarContext getRadarContext() {
		return (RadarContext) getContext();
	}

	@Override
	public Integer getNumberOfVehicles() {
		RadarPricingData pricingData = (RadarPricingData) getContext().getPricingData();
		return pricingData.getAdjustedCompetitiveVehicleCount();
	}

	@Override
	public Integer getAverageOdometer() {
		RadarPricingData pricingData = (RadarPricingData) getContext().getPricingData();
		Double d = pricingData.getMarketAvgOdometer();
		// Rounds to the nearest whole number and keeps null as null; for example, 45678.5 becomes
		// 45679.
		return d != null ?  (int) Math.round(d) : null;
	}

	@Override
	public Integer getAverageMarketPrice() {
		RadarPricingData pricingData = (RadarPricingData) getContext().getPricingData();
		Double d = pricingData.getRankCalculatorData().getAverage();
		return d != null ?  (int) Math.round(d) : null;
	}

	@Override
	public Integer getOdometerAdjustment() {
		return getCalculator().getRelativeOdometerAdjustment();
	}

	@Override
	public int getColumnCount(int position) {
		return 2;
	}

	@Override
	public int getRowCount() {
		// The table shows no rows until every required field has a selection.
		return isComplete() ? CompetitiveSetTableAdapter.CompetitiveSetTableRows.values().length : 0;
	}
}

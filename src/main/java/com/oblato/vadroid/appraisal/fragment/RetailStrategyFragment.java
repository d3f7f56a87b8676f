/*
 * Shows the retail exit-strategy tab of an appraisal, with editable appraised value, profit
 * objective, asking price and rank fields bound through a ViewBinder to a small observable holder.
 * A lock picks which field is held fixed, and the tab also has a costs list and a market day
 * supply trend icon. setAppraisalData may run before attach or before the view exists, so steps
 * needing the activity or the view are skipped there and repeated in onAttach and onViewCreated.
 * When the parent reports the RADAR guide loaded, updateVSquare puts the calculator's ranking
 * context into the holder, sets which inputs are enabled and reapplies stored pricing targets.
 * Profit objective changes on that context are copied into the appraisal's retail exit strategy.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.ExitStrategyHelper;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.model.LockedField;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.appraisal.priceguides.AppraisalPriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RadarContext;
import com.oblato.vadroid.appraisal.priceguides.RankingController;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.priceguides.RadarPricingDataDC;
import com.oblato.vadroid.gen.salestrend.SalesTrendInfoDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.model.priceguides.CompetitiveVehicle;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.salestrend.DaySupplyEffect;
import com.oblato.vadroid.model.salestrend.SalesTrendFlags;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.HasValue;
import com.oblato.vadroid.view.LockView;
import com.oblato.vadroid.view.ViewBinder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Implements PriceGuideLoadedListener so the parent fragment, reached through Callbacks, can tell
 * this tab when a price guide or pricing targets finish loading.
 */
public class RetailStrategyFragment extends RadarFragmentBase implements BooksFragment.PriceGuideLoadedListener {

	private Appraisal appraisal;
	/**
	 * Kept so getFocusedLock can compare them by identity with the focused view, and so
	 * onCreateView can tag them for the binder.
	 */
	private View priceRank, vRank, percentOfMarket, adjPercentOfMarket, askingPrice, profitObjective, appraisedValue;
	/**
	 * Stored by onPricingTargetsLoaded and applied only once updateVSquare finds a calculator,
	 * since the targets go onto the ranking context.
	 */
	private PricingTargetRuleSets ruleSets;
	private LockView lock;
	private Permission permissions = AppFactory.get().providePermission();
	private SessionApi sessionApi = AppFactory.get().provideSessionApi();
	/**
	 * Replaced in setAppraisalData with one built from the session context. onCreateView reads it
	 * for the rank types, so row visibility follows whichever enrollment is current when the view
	 * is inflated.
	 */
	private Enrollment enrollment = AppFactory.get().provideEnrollment();
	private ViewBinder<BindingContext> binder;
	/**
	 * Outlives the view: the binder is rebuilt on each onCreateView, but this holder keeps the
	 * appraisal and ranking context.
	 */
	private BindingContext objects = new BindingContext();
	/**
	 * Starts true so every field and the lock stay disabled until setAppraisalData has decided
	 * otherwise.
	 */
	private boolean isReadOnly =  true;
	private SessionContext context;
	private AppraisalPriceGuideManager priceGuides;
	private Callbacks callbacks;
	private Boolean mdsTrendEnabled = FirebaseConfigWrapper.getInstance().getBoolean("mds_trend_enabled");
	private ImageView mdsTrendIcon;
	/**
	 * Zero means no message is known yet; the row's click handler shows a toast only when this is
	 * positive.
	 */
	private int mdsTrendMessageResId;

	/**
	 * Must be implemented by the parent fragment; onAttach casts the parent to it.
	 */
	public interface Callbacks {
		void onShowExitStrategy(AppraisalRankingContext rankingContext);
		void onEditAppraisalCosts(AppraisalExitStrategy exitStrategy, AppraisalCostType costType);
		void onAddPriceGuideListener(BooksFragment.PriceGuideLoadedListener listener);
		void onRemovePriceGuideListener(BooksFragment.PriceGuideLoadedListener listener);
	}

	public static RetailStrategyFragment newInstance() {
		return new RetailStrategyFragment();
	}

	/**
	 * The session context falls back to the active session when the data carries none. Read-only
	 * holds only for a COMPLETED appraisal whose source is LEASE_RETURN or APPRAISAL; a COMPLETED
	 * appraisal from any other source, or one not completed, stays editable.
	 */
	public void setAppraisalData(PriceGuideHelper.PriceGuideData priceGuideData) {
		context = priceGuideData.getSessionContext();
		if (context == null) {
			context = sessionApi.getActiveSession().getContext();
		}
		// Assumes the manager is an AppraisalPriceGuideManager; any other type makes this cast
		// throw.
		priceGuides = (AppraisalPriceGuideManager)priceGuideData.getPriceGuideManager();
		appraisal = priceGuideData.getAppraisalResponse().getAppraisal();
		AppraisalSource source = appraisal.getSource();
		boolean appraisalCompleted = (appraisal.getStatus() == AppraisalStatus.COMPLETED);
		boolean isLeaseReturnOrAppraisal = ((source == AppraisalSource.LEASE_RETURN) || (source == AppraisalSource.APPRAISAL));
		isReadOnly = appraisalCompleted && isLeaseReturnOrAppraisal;
		enrollment = new Enrollment(context);
		objects.setAppraisal(appraisal);
		//Don't do these while the fragment is being inflated because they require context to be available.
		if (getActivity() != null) {
			readPricingTargets();
			updatePricingTargets();
		}
		//And don't run these until the fragment is fully inflated.
		if (getView() != null) {
			applyAppraisal(appraisal);
			updateVSquare();
			// Without RADAR data nothing can be ranked, so the lock is disabled; updateVSquare
			// sets it again once the guide loads.
			if (priceGuides.getPricingData(PriceGuideType.RADAR) == null) {
				lock.setEnabled(false);
			}
		}
	}

	/**
	 * When data arrived before attach, pricing targets are read now that an activity exists. The
	 * cast throws unless the parent fragment implements Callbacks.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (appraisal != null) {
			readPricingTargets();
			updatePricingTargets();
		}
		callbacks = (Callbacks)getParentFragment();
		callbacks.onAddPriceGuideListener(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks.onRemovePriceGuideListener(this);
	}

	/**
	 * Decides in onCreateView whether the plain or the effective percent-of-market rows are shown.
	 */
	public RankType getDefaultRankType() {
		return RankType.get(enrollment);
	}

	public RankType getDefaultCtmType() {
		return RankType.getCTM(enrollment);
	}

	/**
	 * With RANK, the plain percent-of-market field, its label and target flag show; with
	 * EFFECTIVE_RANK, the adjusted ones show instead. The cost-to-market rows follow the separate
	 * CTM type. A type that is neither hides both sets.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exit_strategy_retail_tab, container, false);

		mdsTrendIcon = (ImageView) view.findViewById(R.id.market_day_supply_trend);
		mdsTrendIcon.setVisibility(FirebaseConfigWrapper.getInstance().getBoolean("mds_trend_enabled") ? View.VISIBLE : View.GONE);
		// Shows the market day supply trend description when the row is tapped
		view.findViewById(R.id.market_day_supply_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toast needs the remote flag on and a message chosen by setupMdsTrendIcon;
				// before RADAR data loads, a tap does nothing.
				if (FirebaseConfigWrapper.getInstance().getBoolean("mds_trend_enabled") && mdsTrendMessageResId > 0) {
					Toast toast = Toast.makeText(getContext(), mdsTrendMessageResId, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		RankType defaultRankType = getDefaultRankType();
		RankType defaultCtmType = getDefaultCtmType();

		profitObjective = view.findViewById(R.id.profit_objective);
		appraisedValue = view.findViewById(R.id.appraised_value);
		priceRank = view.findViewById(R.id.price_rank);
		vRank = view.findViewById(R.id.vrank);
		percentOfMarket = view.findViewById(R.id.percent_of_market);
		adjPercentOfMarket = view.findViewById(R.id.adj_percent_of_market);
		askingPrice = view.findViewById(R.id.asking_price);
		View percentOfMarketLabel = view.findViewById(R.id.percent_of_market_label);
		View adjPercentOfMarketLabel = view.findViewById(R.id.adj_percent_of_market_label);
		View ctmRankRow = view.findViewById(R.id.cost_to_market_row);
		View ctmEffRankRow = view.findViewById(R.id.adj_cost_to_market_row);
		View targetFlagView = view.findViewById(R.id.target_flag);
		View targetEffFlagView = view.findViewById(R.id.eff_target_flag);
		percentOfMarket.setVisibility(defaultRankType == RankType.RANK ? View.VISIBLE : View.GONE);
		percentOfMarketLabel.setVisibility(defaultRankType == RankType.RANK ? View.VISIBLE : View.GONE);
		ctmRankRow.setVisibility(defaultCtmType == RankType.RANK ? View.VISIBLE : View.GONE);
		targetFlagView.setVisibility(defaultRankType == RankType.RANK ? View.VISIBLE : View.GONE);
		adjPercentOfMarket.setVisibility(defaultRankType == RankType.EFFECTIVE_RANK ? View.VISIBLE : View.GONE);
		adjPercentOfMarketLabel.setVisibility(defaultRankType == RankType.EFFECTIVE_RANK ? View.VISIBLE : View.GONE);
		ctmEffRankRow.setVisibility(defaultCtmType == RankType.EFFECTIVE_RANK ? View.VISIBLE : View.GONE);
		targetEffFlagView.setVisibility(defaultRankType == RankType.EFFECTIVE_RANK ? View.VISIBLE : View.GONE);


		// Each editable field gets the same value 1 under view_binder_flags, which the binder
		// reads when bind walks the view, so these tags must be set before bind.
		askingPrice.setTag(R.id.view_binder_flags, Integer.valueOf(1));
		percentOfMarket.setTag(R.id.view_binder_flags, Integer.valueOf(1));
		adjPercentOfMarket.setTag(R.id.view_binder_flags, Integer.valueOf(1));
		profitObjective.setTag(R.id.view_binder_flags, Integer.valueOf(1));
		appraisedValue.setTag(R.id.view_binder_flags, Integer.valueOf(1));
		priceRank.setTag(R.id.view_binder_flags, Integer.valueOf(1));
		vRank.setTag(R.id.view_binder_flags, Integer.valueOf(1));

		view.findViewById(R.id.pricing_target_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without permission for this appraisal the tap is ignored with no message.
				if (permissions.canOpenPricingTargetMenu(appraisal)) {
					onPricingTargetMenuClick();
				}
			}
		});
		view.findViewById(R.id.exit_strat_calc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onExitStratCalcClick();
			}
		});


		// Quadrants 0 to 2 carry the names of the lockable fields. The lock reports the chosen
		// name as a string, which the listener turns back into a LockedField.
		lock = (LockView)view.findViewById(R.id.lock);
		lock.trackNorthWest(view.findViewById(R.id.northwest));
		lock.setQuadrantField(0, LockedField.APPRAISAL_VALUE.toString());
		lock.setQuadrantField(1, LockedField.PROFIT_OBJECTIVE.toString());
		lock.setQuadrantField(2, LockedField.ASKING_PRICE.toString());

		lock.addValueChangeListener(new HasValue.ValueChangeListener<String>() {
			@Override public void onValueChange(String oldValue, String newValue) {
			onLockChange(LockedField.fromString(newValue));
			}
		});
		// Created last so it sees every tag and listener set above.
		binder = new ViewBinder<BindingContext>(objects);
		binder.bind(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Covers the case where setAppraisalData ran before the view existed and so skipped these
		// steps.
		if (appraisal != null) {
			applyAppraisal(appraisal);
			updateVSquare();
			if (priceGuides.getPricingData(PriceGuideType.RADAR) == null) {
				lock.setEnabled(false);
			}
		} else {
			// The lock stays disabled until an appraisal is available.
			lock.setEnabled(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulled so applyPricingTargets skips invalidation while no view exists.
		binder.recycle();
		binder = null;
	}

	/**
	 * If the field just locked is the one being edited, focus is cleared so it is no longer being
	 * typed into; the options menu is rebuilt so it shows the locked field.
	 */
	private void onLockChange(LockedField lockedField) {
		if (getView() != null) {
			if (lockedField == getFocusedLock()) {
				getView().clearFocus();
			}
			/* Forcing menu to be updated to make locked field display in options menu */
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * Price rank, vRank, both percent-of-market fields and asking price all map to ASKING_PRICE.
	 * Returns null when focus is elsewhere or absent. Callers must ensure getView() is not null.
	 */
	private LockedField getFocusedLock() {
		View view = getView().findFocus();
		if (view == appraisedValue) {
			return LockedField.APPRAISAL_VALUE;
		} else if (view == profitObjective) {
			return LockedField.PROFIT_OBJECTIVE;
		} else if ((view == priceRank) || (view == vRank) || (view == adjPercentOfMarket) || (view == percentOfMarket) || (view == askingPrice)){
			return LockedField.ASKING_PRICE;
		}
		return null;
	}

	/**
	 * Field enabling follows isReadOnly. The costs list is built only when a retail strategy with
	 * a non-null cost list exists. Tapping a cost sends that strategy and the cost's type to the
	 * parent.
	 */
	private void applyAppraisal(Appraisal appraisal) {
		View view = getView();

		view.findViewById(R.id.appraised_value).setEnabled(!isReadOnly);
		view.findViewById(R.id.profit_objective).setEnabled(!isReadOnly);
		view.findViewById(R.id.price_rank).setEnabled(!isReadOnly);
		view.findViewById(R.id.vrank).setEnabled(!isReadOnly);
		view.findViewById(R.id.adj_percent_of_market).setEnabled(!isReadOnly);
		view.findViewById(R.id.percent_of_market).setEnabled(!isReadOnly);
		view.findViewById(R.id.asking_price).setEnabled(!isReadOnly);

		if (appraisal != null) {
			final AppraisalExitStrategy strategy = appraisal.getExitStrategy(ExitStrategyType.RETAIL);
			List<AppraisalCost> costs = null;
			if (strategy != null) {
				costs = strategy.getCosts();
			}
			if (costs != null) {
				ExitStrategyHelper.createCostsListView(
						(ViewGroup) view.findViewById(R.id.costs_list),
						costs,
						LayoutInflater.from(getActivity()),
						new ExitStrategyHelper.OnCostSelectedListener() {
							@Override
							public void onCostSelected(AppraisalCost cost) {
								callbacks.onEditAppraisalCosts(strategy, cost.getCostType());
							}
						},
						isReadOnly);
			}
		}
	}

	/**
	 * Each lookup is null-guarded, so a missing manager, configurator, context or data leaves
	 * inputs disabled and the loading indicator visible. Example: three comparables but no
	 * odometer adjustment enables price rank but leaves vRank and both percent fields disabled.
	 */
	protected void updateVSquare() {
		RankingController calculator = null;
		RadarConfigurator configurator = priceGuides != null ? (RadarConfigurator)priceGuides.getConfigurator(PriceGuideType.RADAR) : null;

		RadarContext context = configurator != null ? configurator.getRadarContext() : null;

		RadarPricingData radarPricingData = context != null ? context.getRadarPricingData(): null;

		// Once RADAR data exists, its rank calculator data and subject vehicle are read without
		// null checks.
		List<CompetitiveVehicle> comparables = radarPricingData != null? radarPricingData.getRankCalculatorData().getVehicles() : null;
		Integer odometerAdjustment = (radarPricingData != null) ? radarPricingData.getRankCalculatorData().getVehicle().getOdometerAdjustment() : null;
		boolean hasComparables = (comparables != null) && (comparables.size() > 0);
		boolean hasOdometerAdjustment = (odometerAdjustment != null);
		boolean enableInput = (hasComparables && hasOdometerAdjustment && !isReadOnly);

		// Turns the lock on whenever the appraisal is editable, which undoes the disabling done
		// while RADAR data was missing.
		lock.setEnabled(!isReadOnly);
		getView().findViewById(R.id.vrank).setEnabled(enableInput);
		getView().findViewById(R.id.price_rank).setEnabled(hasComparables && !isReadOnly);

		calculator = configurator != null ? configurator.getCalculator() : null;
		if (calculator != null) {

			// The listener is moved from the old context to the new one so only the current
			// context writes the profit objective.
			if (objects.getRankingContext() != null) {
				objects.getRankingContext().removePropertyChangeListener("profitObjective", profitObjectiveListener);
			}
			AppraisalRankingContext rankingContext = (AppraisalRankingContext)calculator.getContext();
			if (rankingContext != null) {
				rankingContext.addPropertyChangeListener("profitObjective", profitObjectiveListener);
			}
			objects.setRankingContext(rankingContext);
			// Copies the model-level and exact day supply from the RADAR data onto the appraisal.
			appraisal.setMarketDaySupply(configurator.getRadarContext().getRadarPricingData().getYearMakeModelDaySupply());
			appraisal.setLikeMineDaySupply(configurator.getRadarContext().getRadarPricingData().getExactDaySupply());

			/* If the market is too small, the percent of market fields stay disabled. */
			getView().findViewById(R.id.adj_percent_of_market).setEnabled(enableInput && !calculator.isMarketTooSmall());
			getView().findViewById(R.id.percent_of_market).setEnabled(enableInput && !calculator.isMarketTooSmall());
			setupMdsTrendIcon(radarPricingData);
			// Targets that arrived before the calculator existed are applied now that there is a
			// ranking context to take them.
			if (ruleSets != null) {
				applyPricingTargets(ruleSets);
			}
		}

		// The loading indicator stays up until RADAR data exists, even when no calculator is
		// available.
		getView().findViewById(R.id.loading_vsquare).setVisibility(
			(radarPricingData != null) ? View.GONE : View.VISIBLE);
	}

	/**
	 * NO_CHANGE sets only a message and keeps whatever image the icon had. With no effect, only
	 * the first flag is checked: MARKET_TOO_SMALL selects the small-market message and any other
	 * flag the low-volume one. An empty or null flag list changes nothing.
	 */
	private void setupMdsTrendIcon(RadarPricingData radarPricingData) {
		if (radarPricingData != null && radarPricingData.getYearMakeModelSalesTrendInfo() != null) {
			SalesTrendInfoDC salesTrendInfo = radarPricingData.getYearMakeModelSalesTrendInfo();
			DaySupplyEffect daySupplyEffect = salesTrendInfo.getDaySupplyEffect();
			if (daySupplyEffect != null) {
				switch (daySupplyEffect) {
					case EXTREME_INCREASE:
						mdsTrendIcon.setImageResource(R.drawable.ic_mds_trend_up_up);
						mdsTrendMessageResId = R.string.mds_trend_extreme_spike_description;
						break;
					case EXTREME_DECREASE:
						mdsTrendIcon.setImageResource(R.drawable.ic_mds_trend_double_dip);
						mdsTrendMessageResId = R.string.mds_trend_extreme_drop_description;
						break;
					case MODERATE_INCREASE:
						mdsTrendIcon.setImageResource(R.drawable.ic_mds_trend_up);
						mdsTrendMessageResId = R.string.mds_trend_spike_description;
						break;
					case MODERATE_DECREASE:
						mdsTrendIcon.setImageResource(R.drawable.ic_mds_trend_dip);
						mdsTrendMessageResId = R.string.mds_trend_moving_down_description;
						break;
					case NO_CHANGE:
						mdsTrendMessageResId = R.string.mds_trend_holding_steady_description;
						break;
				}
			} else {
				// Not enough inventory or sales volume
				List<SalesTrendFlags> flags = salesTrendInfo.getFlags();
				if (flags != null && flags.size() > 0) {
					mdsTrendIcon.setImageResource(R.drawable.ic_mds_trend_unknown);
					if (flags.get(0) == SalesTrendFlags.MARKET_TOO_SMALL) {
						mdsTrendMessageResId = R.string.mds_trend_market_small_description;
					} else {
						mdsTrendMessageResId = R.string.mds_trend_sales_volume_low_description;
					}
				}
			}
		}
	}

	@Override
	public void applyPricingTargets(PricingTargetRuleSets targets) {
		if (objects.getRankingContext() != null) {
			objects.getRankingContext().setPricingTargetRuleSets(targets);
		}
		if (binder != null) {
			binder.invalidate();
		}
	}

	@Override
	public void onPriceGuideLoaded(PriceGuideType priceGuideType) {
		// Other guide types and calls made while no view exists are ignored; onViewCreated runs
		// updateVSquare itself.
		if ((priceGuideType == PriceGuideType.RADAR) && (getView() != null)) {
			updateVSquare();
		}
	}

	@Override
	public void onPricingTargetsLoaded(PricingTargetRuleSets ruleSets) {
		this.ruleSets = ruleSets;
	}

	@Override
	protected void onPricingTargetSelected(String pricingTarget) {
		appraisal.setPricingTargetRuleSetId(pricingTarget);
	}

	/**
	 * Checks run in order and each failure overwrites the last, so only one message shows. A
	 * missing odometer beats a missing value, which beats a small market. Example: small market
	 * and no odometer shows the odometer error. Nothing happens without a ranking context.
	 */
	private void onExitStratCalcClick() {
		AppraisalRankingContext rankingContext = objects.getRankingContext();
		if (rankingContext != null) {
			String errorMsg = null;
			if (rankingContext.isMarketTooSmall()) {
				errorMsg = getString(R.string.appraisal_err_market_too_small);
			}
			if (appraisal.getValue() == null) {
				errorMsg = getString(R.string.appraisal_err_appraised_value);
			}
			if ((appraisal.getVehicle() == null) || (appraisal.getVehicle().getOdometer() == null)) {
				errorMsg = getString(R.string.appraisal_err_odometer);
			}
			if (errorMsg != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.exit_strategy);
				builder.setMessage(errorMsg);
				builder.setPositiveButton(R.string.ok, null);
				builder.create().show();
			}
			else {
				callbacks.onShowExitStrategy(rankingContext);
			}
		}
	}

	@Override
	protected Integer getLikeMineDaySupply() {
		// Reads through priceGuides, so setAppraisalData must have run first.
		RadarPricingDataDC data = getRadarPricingData();
		return data != null? data.getExactDaySupply() : null;
	}

	@Override
	protected Integer getDaysInInventory() {
		// A fixed 0 is given to the base class for this tab.
		return 0;
	}

	@Override
	protected Entity getEntity() {
		return context != null? context.getEntity() : null;
	}

	/**
	 * The cast assumes the manager stores RADAR data as RadarPricingData.
	 */
	private RadarPricingData getRadarPricingData() {
		return (RadarPricingData)priceGuides.getPricingData(PriceGuideType.RADAR);
	}

	@Override
	protected String getPricingTargetRuleSetId() {
		return appraisal != null ? appraisal.getPricingTargetRuleSetId() : null;
	}

	/**
	 * Setters fire a change only when the new value differs by ObjectUtils.equals, so setting the
	 * same value twice, or null over null, fires nothing.
	 */
	private static class BindingContext extends ObservableBean {
		private Appraisal appraisal;
		private AppraisalRankingContext rankingContext;

		@Nullable
		public Appraisal getAppraisal() {
			return appraisal;
		}

		public void setAppraisal(@Nullable Appraisal appraisal) {
			Appraisal oldValue = this.appraisal;
			if (!ObjectUtils.equals(appraisal, oldValue)) {
				this.appraisal = appraisal;
				firePropertyChange("appraisal", oldValue, appraisal);
			}
		}

		@Nullable
		public AppraisalRankingContext getRankingContext() {
			return rankingContext;
		}

		public void setRankingContext(@Nullable AppraisalRankingContext rankingContext) {
			AppraisalRankingContext oldValue = this.rankingContext;
			if (!ObjectUtils.equals(rankingContext, oldValue)) {
				this.rankingContext = rankingContext;
				firePropertyChange("rankingContext", oldValue, rankingContext);
			}
		}
	}

	/**
	 * One shared instance, so updateVSquare can detach the same object it attached to the previous
	 * ranking context.
	 */
	private PropertyChangeListener profitObjectiveListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			onProfitObjectiveChanged();
		}
	};

	/**
	 * This copies the ranking context's profit into the retail exit strategy. When the appraisal
	 * has no retail strategy, nothing is copied.
	 */
	private void onProfitObjectiveChanged() {
		// Needs both the appraisal and the ranking context. The listener is only attached once
		// updateVSquare has a context, so the holder's context is set by the time it runs.
		AppraisalExitStrategy strategy = appraisal.getExitStrategy(ExitStrategyType.RETAIL);
		if (strategy != null) {
			strategy.setProfitObjective(objects.getRankingContext().getProfit());
		}
	}
}

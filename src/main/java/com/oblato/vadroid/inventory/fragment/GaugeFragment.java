/*
 * Drives an inventory pricing gauge page: it shows where a vehicle's price sits against competing
 * vehicles, lets the user change that price, and lists merchandising channel stats for the record.
 * Two asynchronous inputs feed it: setInventoryData delivers the inventory response, and the
 * activity-scoped InventoryViewModel delivers the competitive set. Once both are present,
 * applyCompSet builds the shared InventoryRankingContext that the binder, the gauge, the vMax menu
 * and every analytics call read prices from. Pricing target rule sets and merchandising data
 * arrive on their own and are applied whenever a view exists. Both are kept across recreation
 * through the saved state.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.common.collect.Lists;
import com.oblato.provision.shared.analytics.VaAnalyticsTypes;
import com.oblato.provision.shared.appanalytics.AppAnalytics;
import com.oblato.provision.shared.appanalytics.InventoryAnalytics;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.fragment.RadarFragmentBase;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.appraisal.priceguides.RankingContext;
import com.oblato.vadroid.appraisal.priceguides.RankingController;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.competitivesets.RankingBucketDC;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.gen.enrollment.SessionDC;
import com.oblato.vadroid.gen.inventory.InventoryRecordDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.model.InventoryRankingContext;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.competitivesets.RankingBucket;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.model.merchandising.MerchandisingChannelFlags;
import com.oblato.vadroid.model.merchandising.MerchandisingChannelInfoData;
import com.oblato.vadroid.model.merchandising.MerchandisingVehicleLeadInfo;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.CompetitiveVehicle;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.LDHelper;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.dchelper.CompetitiveRelationUtil;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.HasValue;
import com.oblato.vadroid.view.LinearGauge;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.viewmodel.InventoryViewModel;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;

import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class GaugeFragment extends RadarFragmentBase implements Injectable {

    /**
     * Must be set before onViewCreated, because initViewModels passes it to ViewModelProviders to
     * get the activity-scoped InventoryViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onCreateView and recycled and nulled in onDestroyView, so it exists only while a
     * view does.
     */
    private ViewBinder<BindingContext> binder;
    private InventoryApi api = AppFactory.get().provideInventoryApi();
    private Authenticator authenticator = AppFactory.get().provideAuthenticator();
    private Permission permission = AppFactory.get().providePermission();
    /**
     * Bean the binder observes; its setters fire change events only when the record or ranking
     * context actually changes.
     */
    private BindingContext objects = new BindingContext();
    /**
     * Stays null until a successful competitive set is applied; most price, vMax and analytics
     * paths check it and fall back to 0, false or no-op.
     */
    private InventoryRankingContext rankingContext;
    /**
     * Non-null only while a merchandising fetch is in flight; the response callback clears it.
     */
    private Cancelable merchChannelRequest;
    /**
     * Set when onDestroyView cancels an in-flight fetch, so onViewCreated knows to request the
     * data again for the current record.
     */
    private boolean merchFetchCancelled;
    private FragmentControllerCallbacks fragmentControllerCallbacks;
    private Callbacks callbacks;
    private PricingTargetRuleSets ruleSets;
    private InventoryVehicleResponse response;
    private MerchandisingChannelInfoData merchandisingInfo;
    /**
     * Starts with no context; applyCompSet gives it the ranking context and then triggers
     * recalculate.
     */
    private RankingController rankCalculator = new RankingController(null);
    private boolean hasProfitTime;
    private boolean hasMerchandising;
    private boolean hasVinLeads;
    private boolean mobileProfitTimeRangeFlag;
    /**
     * Sent as the PTMetal analytics value; stays "None" until updateBadge is called.
     */
    private String badge = "None";
    private LinearGauge gauge;
    private ProgressBar gaugeProgress;
    private LinearLayout merchandisingLayout;
    private TextView vMaxView;
    private InventoryViewModel inventoryViewModel;

    private static final String KEY_RULSETS = "vadroid:rulesets";
    private static final String KEY_MERCH_INFO = "vadroid:merchData";

    AppAnalytics.AnalyticsStrings analyticsStrings = AppAnalytics.AnalyticsStrings.INSTANCE;


    public static GaugeFragment newInstance() {
        return new GaugeFragment();
    }

    /**
     * Casts the parent fragment and the host context to the callback interfaces, so a host that
     * does not implement them throws ClassCastException here. If the response arrived before
     * attachment, pricing targets are requested now, because applyInventoryResponse could not do
     * so without an activity.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        fragmentControllerCallbacks = (FragmentControllerCallbacks) getParentFragment();
        callbacks = (Callbacks) context;
        if (canUpdatePricingTargets()) {
            updatePricingTargets();
        }
    }

    /**
     * Restores the rule sets and merchandising data saved in onSaveInstanceState. Either may be
     * null if it never loaded. Also reads the flag that initVMaxView uses to show or hide the vMax
     * dropdown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ruleSets = savedInstanceState.getParcelable(KEY_RULSETS);
            merchandisingInfo = savedInstanceState.getParcelable(KEY_MERCH_INFO);
        }
        mobileProfitTimeRangeFlag = LDHelper.INSTANCE.getProvisionPTVMax(new LDClientWrapper());
    }

    /**
     * Inflates the page and wires its clicks. It tags the six price-entry views before binding and
     * shows the percent-of-market pair that matches the enrollment's rank type. Listener setup and
     * tagging must come before binder.bind, which sees the tree as it is at bind time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gauge_page, container, false);
        gaugeProgress = view.findViewById(R.id.gauge_container_progress);
        gauge = view.findViewById(R.id.gauge);
        gauge.setMax(Integer.MAX_VALUE);
        RankType rankingType = RankType.get(api.getEnrollment());
        // RANK enrollments show the plain percent-of-market views; any other rank type shows the
        // adjusted pair instead, so exactly one pair is visible.
        int percentRankVisibility = rankingType == RankType.RANK ? View.VISIBLE : View.GONE;
        int effectiveRankVisibility = rankingType == RankType.RANK ? View.GONE : View.VISIBLE;
        view.findViewById(R.id.percent_of_market).setVisibility(percentRankVisibility);
        view.findViewById(R.id.percent_of_market_label).setVisibility(percentRankVisibility);
        view.findViewById(R.id.adj_percent_of_market).setVisibility(effectiveRankVisibility);
        view.findViewById(R.id.adj_percent_of_market_label).setVisibility(effectiveRankVisibility);
        view.findViewById(R.id.market_summary_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMarketSummaryClick();
            }
        });
        view.findViewById(R.id.reset_price_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResetPriceClick();
            }
        });
        view.findViewById(R.id.competitive_vehicles_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompetitiveButtonClick();
            }
        });
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Button competitiveButton = view.findViewById(R.id.competitive_vehicles_button);
                // Whenever the button's label starts with "0", for example "0 Vehicles", the
                // button is hidden, so an empty competitive list cannot be opened.
                if (s.toString().startsWith("0")) {
                    competitiveButton.setVisibility(View.GONE);
                } else {
                    competitiveButton.setVisibility(View.VISIBLE);
                }
            }
        };

        Button competitiveVehiclesButton = view.findViewById(R.id.competitive_vehicles_button);
        competitiveVehiclesButton.addTextChangedListener(textWatcher);

        hasProfitTime = ProfitTimeViewModel.showProfitTime(permission, FirebaseConfigWrapper.getInstance(), "profit_time_inventory_enabled");
        // The pricing target menu is shown only when profit time is not enabled for this inventory
        // screen.
        view.findViewById(R.id.pricing_target_menu).setVisibility(hasProfitTime ?
                View.GONE : View.VISIBLE);

        view.findViewById(R.id.pricing_target_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPricingTargetMenuClick();
            }
        });


        vMaxView = view.findViewById(R.id.vMaxDropDown);
        initVMaxView();

        if(gauge != null) {
            gauge.addValueChangeListener(valueChangeListener);
            gauge.setSeekBarChangeListener(onSeekBarChangeListener);
        }

        // These six views get the same flag before binding, and addFocusChangeListener later wraps
        // the focus listener of the same six views.
        view.findViewById(R.id.appraised_value).setTag(R.id.view_binder_flags, 1);
        view.findViewById(R.id.profit).setTag(R.id.view_binder_flags, 1);
        view.findViewById(R.id.price_rank).setTag(R.id.view_binder_flags, 1);
        view.findViewById(R.id.vrank).setTag(R.id.view_binder_flags, 1);
        view.findViewById(R.id.percent_of_market).setTag(R.id.view_binder_flags, 1);
        view.findViewById(R.id.adj_percent_of_market).setTag(R.id.view_binder_flags, 1);


        merchandisingLayout = view.findViewById(R.id.merch_layout_container);
        // hasMerchandising is only set by applyInventoryResponse, so if the view is built before a
        // response the section starts hidden; applyMerchandisingData sets its visibility again
        // once data arrives.
        merchandisingLayout.setVisibility(hasMerchandising ? View.VISIBLE : View.GONE);

        binder = new ViewBinder<>(objects);
        binder.bind(view);

        return view;
    }


    private void onMerchandiseClick(MerchandisingChannelFlags info) {
        callbacks.onViewMerchandisingInfo(info);
    }

    /**
     * Logs a pricing target change only when the chosen id differs from the one currently in
     * effect. That is the record's own id or, if the record has none, the rule sets' default.
     * Example: the record has no id and the default is "A"; choosing "B" logs, choosing "A" does
     * not. Requires response to be set. The gauge targets are refreshed only once rule sets have
     * loaded.
     */
    @Override
    protected void onPricingTargetSelected(String id) {
        InventoryRecordDC record = response.getInventoryRecord();
        if (record != null) {
            if ((record.getPricingTargetRuleSetId() == null && ruleSets != null && !id.equals(ruleSets.getDefaultRuleSetId())) ||
                    (record.getPricingTargetRuleSetId() != null && !id.equals(record.getPricingTargetRuleSetId()))) {
                logPricingTargetsAnalytics();
            }
            record.setPricingTargetRuleSetId(id);
        }
        if (ruleSets != null) {
            applyPricingTargets(ruleSets);
        }
    }

    @Override
    protected String getPricingTargetRuleSetId() {
        InventoryRecordDC record = response.getInventoryRecord();
        return record != null ? record.getPricingTargetRuleSetId() : null;
    }

    /**
     * Pushes the rule sets into the ranking context and copies its resulting target band onto the
     * gauge. This does nothing before the competitive set is applied, and the gauge keeps its
     * previous band if either bound is null.
     */
    @Override
    protected void applyPricingTargets(PricingTargetRuleSets sets) {
        if (rankingContext != null) {
            rankingContext.setPricingTargetRuleSets(sets);
            Double mn = rankingContext.getTargetMin();
            Double mx = rankingContext.getTargetMax();
            if (mn != null && mx != null) {
                gauge.setTargetMin(mn.floatValue());
                gauge.setTargetMax(mx.floatValue());
            }
        }
    }

    @Override
    protected Integer getDaysInInventory() { return response.getDaysInInventory();}

    @Override
    protected Integer getLikeMineDaySupply() {
        return response.getRanking() != null ? response.getRanking().getExactDaySupply() : null;
    }

    @Override
    protected Entity getEntity() {
        SessionDC session = api.getSession();
        SessionContextDC context = session != null ? session.getContext() : null;
        return context != null ? context.getEntity() : null;
    }

    /**
     * Restores view state that outlives the view: the gauge spinner while no competitive set
     * exists, and the merchandising spinner for a fetch still running. It also re-applies
     * merchandising data kept from before and re-fetches if onDestroyView cancelled a request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModels();
        boolean competitiveSetLoaded = rankingContext != null;
        if (!competitiveSetLoaded) {
            gaugeProgress.setVisibility(View.VISIBLE);
        }
        if (hasMerchandising) {
            if (merchChannelRequest != null) {
                View progress = merchandisingLayout.findViewById(R.id.progress_spinner);
                progress.setVisibility(View.VISIBLE);
            }
            if (merchandisingInfo != null) {
                applyMerchandisingData(merchandisingInfo);
            }
            if (merchFetchCancelled && response != null) {
                fetchMerchandisingData(response.getInventoryRecord().getId());
            }
        }
        InventoryRecordDC record = inventoryViewModel.getInventoryRecord();
        // A pending price that is null or exactly 0.0001 counts as no pending price and shows the
        // list price label. Any other value shows the reset title.
        int textResourceId = (record != null &&  record.getPendingPrice() != null) && (record.getPendingPrice().doubleValue() != 0.0001)
            ? R.string.reset_pending_price_title : R.string.list_price;

        TextView priceLabel = view.findViewById(R.id.price_label);
        priceLabel.setText(getString(textResourceId));
    }

    /**
     * The view model is scoped to the activity, so its competitive set outlives this view. The
     * observer is bound to the view lifecycle, so each recreated view registers afresh and
     * LiveData hands it the latest resource. Only SUCCESS is acted on, so loading or error leaves
     * the gauge spinner showing.
     */
    private void initViewModels() {
        inventoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(InventoryViewModel.class);
        inventoryViewModel.getCompetitiveSetResource().observe(getViewLifecycleOwner(), new Observer<Resource<CompetitiveSet>>() {
            @Override
            public void onChanged(Resource<CompetitiveSet> competitiveSetResource) {
                if(competitiveSetResource != null) {
                    switch (competitiveSetResource.getStatus()){
                        case SUCCESS:
                            onCompetitiveSetLoaded(competitiveSetResource.getData());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Hides the gauge spinner even when the set is null. The header, the gauge data and the focus
     * wrappers are applied only while a view exists.
     */
    public void onCompetitiveSetLoaded(CompetitiveSet competitiveSet) {
        gaugeProgress.setVisibility(View.GONE);

        if (getView() != null) {
            TextView headerCaption = getView().findViewById(R.id.gauge_container_header);
            headerCaption.setText(R.string.inventory_gauge);
            headerCaption.setVisibility(View.VISIBLE);

            if (competitiveSet != null) {
                applyCompSet(competitiveSet);
            }
            addFocusChangeListener(); //gauge is visible, now we can add focus listener
        }
    }

    /**
     * Maps competitor prices onto the gauge as ratios of the market average. Mine-relation
     * vehicles are excluded from the min and max, and effective or plain prices are used by rank
     * type. The ratio range is widened outward to a tenth and made symmetric around 1.0 with a
     * half-width of at least 0.2. Bucket lower bounds are then clamped into that band. Afterwards
     * the new ranking context is shared with the parent, the binder and the calculator.
     */
    private void applyCompSet(CompetitiveSet competitiveSet) {

        final boolean effective = RankType.get(api.getEnrollment()) == RankType.EFFECTIVE_RANK;
        Double relativePrice = null; // market average, effective or not depending on the rank type
        Double minRatio = Double.MAX_VALUE; // Computed from competitive vehicles only
        Double maxRatio = Double.MIN_VALUE;

        List<Float> buckets = Lists.newArrayList();
        if (competitiveSet.getData() != null && competitiveSet.getData().getVehicles() != null) {
            CompetitiveSetData data = competitiveSet.getData();
            relativePrice = effective ? data.getEffectiveAverage() : data.getAverage();

            for (CompetitiveVehicle vehicle : competitiveSet.getData().getVehicles()) {
                if (!CompetitiveRelationUtil.isMine(vehicle.getRelation())) {
                    Double price = effective ? vehicle.getEffectivePrice() : vehicle.getPrice();
                    minRatio = NumberHelper.minIf(minRatio, price);
                    maxRatio = NumberHelper.maxIf(maxRatio, price);
                }
            }
        }
        // Example with average 20000 and competitor prices 15000 to 26000: min ratio 0.75 becomes
        // 7.5, is floored to 7, then 0.7; max ratio 1.3 becomes 13, is ceiled to 13, then 1.3.
        // Flooring and ceiling at the tenth only ever widen the range.
        minRatio = NumberHelper.divIf(minRatio, relativePrice);
        minRatio = NumberHelper.mulIf(minRatio, 10D);
        minRatio = NumberHelper.floorIf(minRatio);
        minRatio = NumberHelper.divIf(minRatio, 10D);

        maxRatio = NumberHelper.divIf(maxRatio, relativePrice);
        maxRatio = NumberHelper.mulIf(maxRatio, 10D);
        maxRatio = NumberHelper.ceilIf(maxRatio);
        maxRatio = NumberHelper.divIf(maxRatio, 10D);

        Double onePart = 1D;
        // Half-widths below and above 1.0: 0.3 each in the example. The wider of the two, or 0.2
        // if both are smaller, sets the symmetric band 0.7 to 1.3.
        Double minRange = NumberHelper.subIf(onePart, minRatio);
        Double maxRange = NumberHelper.subIf(maxRatio, onePart);
        Double widest = NumberHelper.maxIf(minRange, maxRange, 0.2D);

        // If no width could be computed, buckets stays empty and the gauge gets an empty boundary
        // list.
        if (widest != null) {
            double minFactor = onePart - widest;
            double maxFactor = onePart + widest;
            if (competitiveSet.getData() != null && competitiveSet.getData().getBuckets() != null) {
                List<RankingBucket> sortedBuckets = Lists.newArrayList(competitiveSet.getData().getBuckets());
                // Orders buckets by the lower bound matching the rank type, with null bounds
                // first. The sign of the difference is used, because casting the raw difference
                // would make gaps below 1 compare as equal.
                Collections.sort(sortedBuckets, new Comparator<RankingBucket>() {
                    @Override
                    public int compare(RankingBucket o1, RankingBucket o2) {
                        Double lhs = effective ? o1.getEffectiveLowerBound() : o1.getLowerBound();
                        Double rhs = effective ? o2.getEffectiveLowerBound() : o2.getLowerBound();
                        if (ObjectUtils.equals(lhs, rhs)) {
                            return 0;
                        } else if (lhs == null) {
                            return -1;
                        } else if (rhs == null) {
                            return 1;
                        }
                        return (int) Math.signum(lhs - rhs);
                    }
                });
                for (RankingBucketDC rankingBucket : sortedBuckets) {
                    Double end = effective ? rankingBucket.getEffectiveLowerBound() : rankingBucket.getLowerBound();
                    // Each bound becomes a ratio of the average clamped into the band. In the
                    // example a bound of 12000 gives 0.6, which is drawn at 0.7. Buckets with a
                    // null bound or no average are skipped.
                    if (end != null && relativePrice != null) {
                        buckets.add(
                                (float) Math.min(Math.max(end / relativePrice, minFactor), maxFactor)
                        );
                    }
                }
            }
        }

        gauge.setBucketBoundaries(buckets);
        // Five fills, symmetric about the middle one: the first and last match, and the second and
        // fourth match.
        gauge.setBucketColors(
                Lists.newArrayList(
                        new ColorDrawable(0xFFB61010),
                        new ColorDrawable(0xFFEED129),
                        new ColorDrawable(0xFF46A648),
                        new ColorDrawable(0xFFEED129),
                        new ColorDrawable(0xFFB61010)
                )
        );

        // A new context is built each time a competitive set arrives. It must be published to the
        // parent, the binder and the calculator before the vMax listener and enable state are set,
        // because those read this field.
        rankingContext = new InventoryRankingContext(api, response, competitiveSet);
        fragmentControllerCallbacks.onUpdateCompetitiveSet(rankingContext);
        objects.setRankingContext(rankingContext);
        rankCalculator.setContext(rankingContext);
        rankCalculator.recalculate();
        addVMaxPropertyChangeListener();
        enableVMaxView();

        if (competitiveSet.getData() != null) {
            List<CompetitiveVehicle> vehicles = competitiveSet.getData().getVehicles();
            Integer odoAdjust = competitiveSet.getData().getVehicle().getOdometerAdjustment();
            // vRank needs competitors and an odometer adjustment, while price rank needs only
            // competitors. The percent views, the pricing menu and the gauge are also disabled
            // when the context reports the market too small.
            boolean vehicleRankValid = vehicles != null && vehicles.size() > 0 && odoAdjust != null;
            getView().findViewById(R.id.vrank).setEnabled(vehicleRankValid);
            getView().findViewById(R.id.price_rank).setEnabled(vehicles != null && vehicles.size() > 0);
            getView().findViewById(R.id.adj_percent_of_market).setEnabled(vehicleRankValid && !rankingContext.isMarketTooSmall());
            getView().findViewById(R.id.percent_of_market).setEnabled(vehicleRankValid && !rankingContext.isMarketTooSmall());
            getView().findViewById(R.id.pricing_target_menu).setEnabled(vehicleRankValid && !rankingContext.isMarketTooSmall());

            gauge.setMarketTooSmall(rankingContext.isMarketTooSmall());
            gauge.setEnabled(!rankingContext.isMarketTooSmall());
        }

        // Rule sets that loaded before the set arrived could not be applied then, because there
        // was no context, so they are applied now.
        if (ruleSets != null) {
            applyPricingTargets(ruleSets);
        }
    }

    private void onMarketSummaryClick(){
        callbacks.onRefineCompetitiveSet();
    }

    /**
     * Asks for confirmation before clearing the pending price. The message quotes the list price
     * when there is one. The price is read through the ranking context before and after clearing,
     * so the analytics event records the change; without a context both reads are 0.
     */
    private void onResetPriceClick(){
        if(response == null || response.getInventoryRecord() == null){
            return;
        }

        InventoryRecord vehicle = response.getInventoryRecord();

        String message = vehicle.getListPrice() != null
                ? getString(R.string.reset_pending_price, vehicle.getListPrice())
                : getString(R.string.reset_pending_price_null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.reset_pending_price_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.reset_pending_price_reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int oldPrice = getListPrice();
                vehicle.setPendingPrice(null);
                logAnalytics("PendingPriceReset");
                int newPrice = getListPrice();
                logListPriceUpdated(analyticsStrings.getPendingPriceReset(), oldPrice, newPrice, null);
            }
        });
        builder.setNegativeButton(R.string.reset_pending_price_keep, null);
        builder.show();
    }

    /**
     * The popup is rebuilt on every click, so it reflects the current deltas. Each option appears
     * only when its delta is positive, and an empty menu can show when neither is. Listeners
     * return false, leaving the click unconsumed for the menu's default handling.
     */
    private void initVMaxView(){
        if (mobileProfitTimeRangeFlag){
            vMaxView.setVisibility(View.VISIBLE);
            vMaxView.setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                Menu menu = popupMenu.getMenu();

                if (rankingContext != null &&
                        rankingContext.getVMaxDelta() != null &&
                        rankingContext.getVMaxDelta() > 0){

                    String priceRankText = menuItemTextBuilder(
                            R.string.radar_price_rank,
                            rankingContext.getRank().intValue(),
                            rankingContext.getVMaxDelta());

                    MenuItem priceRank = menu.add(priceRankText);
                    priceRank.setOnMenuItemClickListener(item -> {
                        logVMaxAnalytics("Price Rank");
                        int oldPrice = getListPrice();
                        onVMaxClick();
                        int newPrice = getListPrice();
                        logListPriceUpdated(analyticsStrings.getVMax(), oldPrice, newPrice, analyticsStrings.getPriceRank());
                        return false;
                    });
                }

                if (rankingContext != null &&
                        rankingContext.getEffectiveVMaxDelta() != null &&
                        rankingContext.getEffectiveVMaxDelta() > 0){

                    String effectivePriceRankText = menuItemTextBuilder(
                            R.string.vrank,
                            rankingContext.getEffectiveRank().intValue(),
                            rankingContext.getEffectiveVMaxDelta());

                    MenuItem vRank = menu.add(effectivePriceRankText);
                    vRank.setOnMenuItemClickListener(item -> {
                        logVMaxAnalytics("vRank");
                        int oldPrice = getListPrice();
                        onEffectiveVMaxClick();
                        int newPrice = getListPrice();
                        logListPriceUpdated(analyticsStrings.getVMax(), oldPrice, newPrice, analyticsStrings.getVRank());
                        return false;
                    });
                }

                popupMenu.show();
            });
        } else {
            vMaxView.setVisibility(View.GONE);
        }
    }

    /**
     * Same event and fields as logAnalytics, plus the vMax option that was picked.
     */
    private void logVMaxAnalytics(String vMaxOption){
        Map<String, String> metaData = new HashMap<>();
        metaData.put("UpdatedBy", "vMax");
        metaData.put("vMax_Option", vMaxOption);
        metaData.put("HasProfitTime", Boolean.toString(hasProfitTime));
        metaData.put("InRange", isInRange().toString());
        metaData.put("PTMetal", badge);
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.InventoryTab, "Price Updated", "ProfitTime", null, metaData);
    }

    /**
     * Builds a menu label from a string resource, the rank, the market vehicle count and the delta
     * added to the record price. Example: rank 3 of 12, delta 250, record price 20000 gives
     * "<label> 3/12 (+$250 = $20250)". The pattern has no grouping and at most one decimal, so
     * 250.0 prints as "250".
     */
    private String menuItemTextBuilder(int textResourceId, double rankAtDealerPrice, double vMaxDelta){
        DecimalFormat df = new DecimalFormat("###.#");
        double vMaxValue = inventoryViewModel.getInventoryRecord().getPrice() + vMaxDelta;
        return getString(textResourceId)+
                " "+
                df.format(rankAtDealerPrice)+
                "/"+
                rankingContext.getVehicleCount()+
                " (+$"+
                df.format(vMaxDelta)+
                " = $"+
                df.format(vMaxValue)+
                ")";
    }

    /**
     * Moves the context price to the plain vMax price, then re-checks whether the dropdown should
     * stay enabled at the new price.
     */
    private void onVMaxClick() {
        if (rankingContext != null){
            rankingContext.setPrice(rankingContext.getVMaxPrice());
        }
        enableVMaxView();
    }

    private void onEffectiveVMaxClick(){
        if (rankingContext != null){
            rankingContext.setPrice(rankingContext.getEffectiveVMaxPrice());
        }
        enableVMaxView();
    }

    /**
     * Enabled when either the plain or the effective vMax delta is non-null and positive, and
     * disabled while there is no ranking context.
     */
    private void enableVMaxView(){
        Boolean enableVMax = rankingContext != null &&
                (((rankingContext.getVMaxDelta() != null &&
                        rankingContext.getVMaxDelta() > 0) ||
                        (rankingContext.getEffectiveVMaxDelta() != null) &&
                                rankingContext.getEffectiveVMaxDelta() > 0));

        if (enableVMax){
            vMaxView.setEnabled(true);
        } else {
            vMaxView.setEnabled(false);
        }
    }

    /**
     * Implemented by the parent fragment, which onAttach casts to this type; it receives each
     * newly built ranking context.
     */
    public interface FragmentControllerCallbacks {
        void onUpdateCompetitiveSet(InventoryRankingContext context);
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type.
     */
    public interface Callbacks {
        void onViewMerchandisingInfo(MerchandisingChannelFlags info);
        void onViewCompetitiveSet(SessionContext context, InventoryRecord record, CompetitiveSet competitiveSet);
        void onRefineCompetitiveSet();
    }

    /**
     * Clearing the response lets the next setInventoryData apply even a response equal to the old
     * one.
     */
    public void reset() {
        response = null;
    }

    /**
     * Null responses and responses equal to the current one are ignored, so repeated deliveries do
     * not refetch merchandising data or pricing targets.
     */
    public void setInventoryData(InventoryVehicleResponse response) {
        if (response != null && !response.equals(this.response)) {
            this.response = response;
            applyInventoryResponse();
        }
    }

    /**
     * The session is replaced first when the response carries a new context, because the
     * enrollment below is built from api's session and its feature checks must see that context.
     * Pricing targets are requested only once an activity is attached; otherwise onAttach does it.
     */
    private void applyInventoryResponse() {
        if (response.getNewSessionContext() != null) {
            api.setSession(new Session(authenticator.getSession(), response.getNewSessionContext()));
        }

        objects.setRecord(response.getInventoryRecord());

        readPricingTargets();
        if (canUpdatePricingTargets()) {
            updatePricingTargets();
        }

        Enrollment enrollment = new Enrollment(api.getSession().getContext());
        hasMerchandising = enrollment.hasAccess(Feature.MERCHANDISING_INVENTORY_VIEW);
        hasVinLeads = enrollment.hasAccess(Feature.INTEGRATION_VIN_SOLUTIONS_LEADS);
        // Merchandising data is fetched for each new inventory response, so the channels match
        // the current record. Data restored in onCreate is shown until the response arrives.
        if (hasMerchandising) {
            fetchMerchandisingData(response.getInventoryRecord().getId());
        }
    }

    private boolean canUpdatePricingTargets() {
        return getActivity() != null && response != null;
    }

    /**
     * Cancels any earlier request so only the latest record's answer is written. The callback
     * stores the data even after the view is gone, so onViewCreated can apply it later. It draws
     * only while the layout exists, and a null result hides the section.
     */
    private void fetchMerchandisingData(String inventoryRecordId) {
        if (merchandisingLayout != null) {
            View progress = merchandisingLayout.findViewById(R.id.progress_spinner);
            progress.setVisibility(View.VISIBLE);
        }
        merchFetchCancelled = false;
        if (merchChannelRequest != null) {
            merchChannelRequest.cancel();
        }
        merchChannelRequest = api.getVehicleMerchandisingInfo(new ApiCallback<MerchandisingChannelInfoData>() {
            @Override
            public void onResponse(RequestStatus status, final MerchandisingChannelInfoData data) {
                merchChannelRequest = null;
                merchandisingInfo = data;
                if (merchandisingLayout != null) {
                    applyMerchandisingData(data);
                }
            }
        }, inventoryRecordId);
    }

    /**
     * Removes the views that earlier data added, which carry the merch_layout_container tag,
     * before adding new ones. Untagged children such as the spinner stay. Removal walks from the
     * end so the remaining indices stay valid.
     */
    private void applyMerchandisingData(MerchandisingChannelInfoData data) {
        View progress = merchandisingLayout.findViewById(R.id.progress_spinner);
        progress.setVisibility(View.GONE);
        for (int i = merchandisingLayout.getChildCount() - 1; i >= 0; i--) {
            if (merchandisingLayout.getChildAt(i).getTag(R.id.merch_layout_container) != null) {
                merchandisingLayout.removeViewAt(i);
            }
        }

        // Null data hides the whole section. Non-null data replaces the views added for earlier data.
        boolean hasChannels = data != null;
        merchandisingLayout.setVisibility(hasChannels ? View.VISIBLE : View.GONE);
        if (hasChannels) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            generateMerchChannelViews(layoutInflater, data.getChannelInfo());
            if (hasVinLeads) {
                generateVinLeadsView(layoutInflater, data.getLeads());
            }
        }
    }

    // Generate the VIN Leads View
    private void generateVinLeadsView(LayoutInflater layoutInflater, List<MerchandisingVehicleLeadInfo> leads) {
        // Inflated without a parent and then appended. The count badge's background must be a
        // GradientDrawable for the cast and tint to work.
        LinearLayout vinLeadsLayout = (LinearLayout) layoutInflater.inflate(R.layout.vin_leads_layout, null);
        TextView vinLeadsTextView = vinLeadsLayout.findViewById(R.id.vin_count);
        GradientDrawable vinLeadsBackground = (GradientDrawable) vinLeadsTextView.getBackground();
        vinLeadsBackground.setColor(getResources().getColor(R.color.vin_leads_color));
        // Null leads show a count of 0.
        vinLeadsTextView.setText(String.valueOf(leads != null ? leads.size() : 0));
        // Tagged so the next applyMerchandisingData removes it.
        vinLeadsLayout.setTag(R.id.merch_layout_container, true);
        merchandisingLayout.addView(vinLeadsLayout);
    }

    // Sort the merchandise channels into a set order and add to view
    private void generateMerchChannelViews(LayoutInflater layoutInflater, List<MerchandisingChannelFlags> layouts) {
        // Each recognised channel id fills one slot, and the slots are added in a fixed order
        // rather than the list's order. Ids not listed are dropped, and a later entry with the
        // same id replaces the earlier one. An empty list adds nothing.
        if (layouts.size() > 0) {
            MerchandisingChannelFlags carsComLayout = null;
            MerchandisingChannelFlags autotraderLayout = null;
            MerchandisingChannelFlags facebookLayout = null;
            MerchandisingChannelFlags se360Layout = null;
            MerchandisingChannelFlags silveLayout = null;
            MerchandisingChannelFlags carsCommerceLayout = null;
            MerchandisingChannelFlags sniLayout = null;

            for (MerchandisingChannelFlags layout : layouts) {
                switch (layout.getChannelId()) {
                    case 1:
                        autotraderLayout = layout;
                        break;
                    case 2:
                        carsComLayout = layout;
                        break;
                    case 88:
                        facebookLayout = layout;
                        break;
                    case 91:
                        carsCommerceLayout = layout;
                        break;
                    case 194:
                        silveLayout = layout;
                        break;
                    case 282:
                        sniLayout = layout;
                        break;
                    case 306:
                        se360Layout = layout;
                        break;
                }
            }
            addChannel(layoutInflater, carsComLayout);
            addChannel(layoutInflater, autotraderLayout);
            addChannel(layoutInflater, facebookLayout);
            addChannel(layoutInflater, se360Layout);
            addChannel(layoutInflater, silveLayout);
            addChannel(layoutInflater, carsCommerceLayout);
            addChannel(layoutInflater, sniLayout);
        }
    }

    // Add a view for each channel
    private void addChannel(LayoutInflater layoutInflater, MerchandisingChannelFlags layout) {
        // Slots with no matching channel are skipped, so only received channels get a view.
        if (layout == null) return;

        LinearLayout merchChannelLayout = (LinearLayout) layoutInflater.inflate(R.layout.merchandising_layout, null);

        bindMerchData(merchChannelLayout, layout);
        merchChannelLayout.setTag(R.id.merch_layout_container, true);

        merchandisingLayout.addView(merchChannelLayout);
    }

    private void bindMerchData(LinearLayout merchChannelLayout, MerchandisingChannelFlags layout) {
        // The plain view tag holds the channel id; the keyed merch_layout_container tag below
        // marks the view for removal.
        merchChannelLayout.setTag(layout.getChannelId());

        TextView merchTitle = merchChannelLayout.findViewById(R.id.merch_title);
        merchTitle.setText(layout.getChannelName());
        TextView merchData = merchChannelLayout.findViewById(R.id.merch_data);

        ImageView merchDataIcon = merchChannelLayout.findViewById(R.id.merch_img);

        if (layout.getListingFound()) {
            float vdpViews = layout.getVDPViews();
            float srpViews = layout.getSRPViews();
            // VDP views as a percentage of SRP views. Example: 200 SRP and 30 VDP gives "200 SRP /
            // 30 VDP (15.0%)". Zero SRP gives 0% instead of dividing by zero. Locale.US keeps the
            // decimal point a dot.
            double percentage = srpViews != 0.0f ? (vdpViews / srpViews) * 100 : 0;

            merchData.setText((int)srpViews + " SRP / " + (int)vdpViews + " VDP (" + String.format(Locale.US, "%.1f", percentage) + "%)");
            merchDataIcon.setImageResource(getMerchImageResource(layout));
        } else {
            merchData.setVisibility(View.GONE);
            merchDataIcon.setImageResource(R.drawable.ic_merch_missing_info);
        }
    }

    /**
     * @return resource id based on combinations of flags
     */
    private int getMerchImageResource(MerchandisingChannelFlags layout) {
        // Combines three flags into one icon. Pictures alone, price alone and odometer alone each
        // have an icon; pictures and price give price_pics. Adding odometer to those gives
        // odo_pics, price_odo or price_odo_pics. No flags gives the check icon.
        int imageResource = 0;
        if (layout.getInvalidImageCount()) {
            imageResource = R.drawable.ic_merch_missing_pics;
        }
        if (layout.getInvalidListPrice()) {
            imageResource = imageResource != 0 ? R.drawable.ic_merch_missing_price_pics : R.drawable.ic_merch_missing_price;
        }
        if (layout.getInvalidOdometer()) {
            if (imageResource == 0) {
                imageResource = R.drawable.ic_merch_missing_odo;
            } else if (imageResource == R.drawable.ic_merch_missing_price_pics) {
                imageResource = R.drawable.ic_merch_missing_price_odo_pics;
            } else if (imageResource == R.drawable.ic_merch_missing_price) {
                imageResource = R.drawable.ic_merch_missing_price_odo;
            } else {
                imageResource = R.drawable.ic_merch_missing_odo_pics;
            }
        }
        return imageResource != 0 ? imageResource : R.drawable.ic_merch_check;
    }

    /**
     * Opens the competitive list with only the session context; the record and set arguments are
     * passed as null.
     */
    private void onCompetitiveButtonClick(){
        callbacks.onViewCompetitiveSet(api.getSession().getContext(), null, null);
    }

    /**
     * Null until a competitive set has been applied.
     */
    public RankingContext getRankingContext() {
        return rankingContext;
    }

    private void logPricingTargetsAnalytics() {
        HashMap<String, String> metadata = new HashMap<String, String>();
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.InventoryTab, "Pricing Target\u00a0Changed", "ProfitTime", null, metadata);
    }

    /**
     * The rule sets are always kept, so they survive into saved state and applyCompSet, but are
     * pushed to the gauge only while a view exists.
     */
    @Override
    protected void onPricingTargetsLoaded(PricingTargetRuleSets ruleSets) {
        this.ruleSets = ruleSets;
        if (getView() != null) {
            applyPricingTargets(ruleSets);
        }
    }


    /**
     * True when the effective percent lies within the target band, bounds included. With no
     * context it is false; a null value or bound throws on unboxing, which is caught and printed,
     * and false is returned.
     */
    private Boolean isInRange() {
        try {
            if (rankingContext != null){
                return rankingContext.getEffectivePerc() >= rankingContext.getTargetMin()
                        && rankingContext.getEffectivePerc() <= rankingContext.getTargetMax();
            }
            else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The stored value is sent as PTMetal in later price analytics.
     */
    public void updateBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Drops references into the released view tree: the merchandising layout, the binder, and the
     * listeners registered on the ranking context and the gauge.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending merchandising callback is cancelled because it writes into the layout that
        // is being released here. It is requested again when the view is recreated.
        if (merchChannelRequest != null) {
            merchChannelRequest.cancel();
            merchChannelRequest = null;
            merchFetchCancelled = true;
        }
        merchandisingLayout = null;
        binder.recycle();
        binder = null;
        removeVMaxPropertyChangeListener();
        if (gauge != null) {
            gauge.removeValueChangeListener(valueChangeListener);
        }
    }

    /**
     * Either value may be null if it never loaded; onCreate then restores null.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable(KEY_RULSETS, ruleSets);
        savedInstanceState.putParcelable(KEY_MERCH_INFO, merchandisingInfo);
    }

    /**
     * Re-checks vMax availability when either vMax price, the pending price or the list price
     * changes on the ranking context.
     */
    PropertyChangeListener vMaxPropertyChangeListener = event -> {
        String propertyName = event.getPropertyName();
        if (propertyName.equals("vMaxPrice") || propertyName.equals("effectiveVMaxPrice")
                || propertyName.equals("pendingPrice") || propertyName.equals("listPrice")) {
            enableVMaxView();
        }
    };

    private void addVMaxPropertyChangeListener(){
        if (rankingContext != null){
            rankingContext.addPropertyChangeListener(vMaxPropertyChangeListener);
        }
    }

    private void removeVMaxPropertyChangeListener(){
        if (rankingContext != null) {
            rankingContext.removePropertyChangeListener(vMaxPropertyChangeListener);
        }
    }

    /**
     * Any gauge value change can move the price past the vMax price, so availability is checked
     * again.
     */
    HasValue.ValueChangeListener<Float> valueChangeListener = (oldValue, newValue) -> {
        enableVMaxView();
    };

    /**
     * Only the end of a drag is logged, giving one event per slider gesture rather than one per
     * progress step.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            logAnalytics("Slider");
        }
    };

    /**
     * Wraps the existing focus listener of each of the six price-entry views so focus changes are
     * tracked. All six are wrapped together, so checking the first for a wrapper stops repeated
     * competitive set loads from wrapping twice.
     */
    private void addFocusChangeListener(){
        View.OnFocusChangeListener currentPrice = getView().findViewById(R.id.appraised_value).getOnFocusChangeListener();
        View.OnFocusChangeListener targetPrice = getView().findViewById(R.id.profit).getOnFocusChangeListener();
        View.OnFocusChangeListener priceRankPrice = getView().findViewById(R.id.price_rank).getOnFocusChangeListener();
        View.OnFocusChangeListener vRankPrice = getView().findViewById(R.id.vrank).getOnFocusChangeListener();
        View.OnFocusChangeListener percentOfMarketPrice = getView().findViewById(R.id.percent_of_market).getOnFocusChangeListener();
        View.OnFocusChangeListener effectivePercentOfMarketPrice = getView().findViewById(R.id.adj_percent_of_market).getOnFocusChangeListener();
        if (currentPrice instanceof CustomFocusChangeListener) {
            return;
        }

        getView().findViewById(R.id.appraised_value).setOnFocusChangeListener(new CustomFocusChangeListener(currentPrice));
        getView().findViewById(R.id.profit).setOnFocusChangeListener(new CustomFocusChangeListener(targetPrice));
        getView().findViewById(R.id.price_rank).setOnFocusChangeListener(new CustomFocusChangeListener(priceRankPrice));
        getView().findViewById(R.id.vrank).setOnFocusChangeListener(new CustomFocusChangeListener(vRankPrice));
        getView().findViewById(R.id.percent_of_market).setOnFocusChangeListener(new CustomFocusChangeListener(percentOfMarketPrice));
        getView().findViewById(R.id.adj_percent_of_market).setOnFocusChangeListener(new CustomFocusChangeListener(effectivePercentOfMarketPrice));
    }

    /**
     * Both percent-of-market views report the same label; views not listed give null, and nothing
     * is logged for them.
     */
    @SuppressLint("NonConstantResourceId")
    private String getPriceUpdatedBy(View view) {
        switch(view.getId()){
            case R.id.adj_percent_of_market:
            case R.id.percent_of_market:
                return "PercentOfMarket";
            case R.id.appraised_value:
                return "Manual";
            case R.id.price_rank:
                return "PriceRank";
            case R.id.profit:
                return "Profit";
            case R.id.vrank:
                return "vRank";
            default:
                return null;
        }
    }

    /**
     * Logs a price update with its source, whether profit time is shown, whether the effective
     * percent is in the target band, and the current badge.
     */
    private void logAnalytics(String updatedBy) {
        Map<String, String> metadata = new HashMap<>();
        metadata.put("UpdatedBy", updatedBy);
        metadata.put("HasProfitTime", Boolean.toString(hasProfitTime));
        metadata.put("InRange", isInRange().toString());
        metadata.put("PTMetal", badge);
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.InventoryTab, "Price Updated", "ProfitTime", null, metadata);
    }

    /**
     * Records the price when a wrapped view gains focus, and on focus loss logs both analytics
     * events if the price changed. Example: focus at 20000, the user enters 19500, focus leaves,
     * and 20000 to 19500 is logged. An unchanged price logs nothing.
     */
    private class CustomFocusChangeListener implements View.OnFocusChangeListener{
        private int originalValue;
        private final View.OnFocusChangeListener focusChangeListener;

        public CustomFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
            this.focusChangeListener = focusChangeListener;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The wrapped listener runs first, so any price change it makes on focus loss is
            // already visible to the comparison below.
            if (focusChangeListener != null){
                focusChangeListener.onFocusChange(v, hasFocus);
            }

            if (!hasFocus) {
                int currentValue = getListPrice();
                if (currentValue != originalValue){
                    String updatedBy = getPriceUpdatedBy(v);
                    if (updatedBy != null){
                        logAnalytics(updatedBy);
                    }
                    VaAnalyticsTypes.StrictString listPriceUpdatedBy = getListPriceUpdatedBy(v);
                    if (listPriceUpdatedBy != null){
                        logListPriceUpdated(listPriceUpdatedBy, originalValue, currentValue, null);
                    }
                }
            } else {
                originalValue = getListPrice();
            }
        }
    }

    /**
     * The VIN comes from the view model's vehicle. The three numeric arguments between the prices
     * and the VIN are always passed as 0.
     */
    private void logListPriceUpdated(VaAnalyticsTypes.StrictString source, int originalListPrice, int updatedListPrice, VaAnalyticsTypes.StrictString modificationSubSource) {
        String vin = inventoryViewModel.getVehicle().getVin();
        InventoryAnalytics.INSTANCE.logListPriceUpdated(
            source,
            originalListPrice,
            updatedListPrice,
                0,
            0,
              0,
              vin,
            modificationSubSource
        );
    }

    /**
     * Parallel to getPriceUpdatedBy, but returns typed analytics strings for the list price event;
     * unlisted views give null and skip that event.
     */
    @SuppressLint("NonConstantResourceId")
    private VaAnalyticsTypes.StrictString getListPriceUpdatedBy(View view){
        switch (view.getId()) {
            case R.id.adj_percent_of_market:
            case R.id.percent_of_market:
                return analyticsStrings.getPercentOfMarket();
            case R.id.appraised_value:
                return analyticsStrings.getListPrice();
            case R.id.price_rank:
                return analyticsStrings.getPriceRank();
            case R.id.profit:
                return analyticsStrings.getProfit();
            case R.id.vrank:
                return analyticsStrings.getVRank();
            default:
                return null;
        }
    }

    /**
     * The fraction is dropped, so 19999.99 becomes 19999. Without a ranking context it is 0, so
     * price changes before the set loads compare as 0 to 0.
     */
    private int getListPrice(){
        return (int) (rankingContext != null ? rankingContext.getPrice() : 0);
    }

    /**
     * Bean the binder is bound to. Each setter compares with ObjectUtils.equals, which treats two
     * nulls as equal, and fires a change only for a different value, so setting the same record
     * again notifies nobody.
     */
    public static final class BindingContext extends ObservableBean {
        private InventoryRecord record;
        private InventoryRankingContext rankingContext;

        public InventoryRecord getRecord() {return record;}
        public void setRecord(InventoryRecord record) {
            InventoryRecord prev = this.record;
            if (!ObjectUtils.equals(record, prev)) {
                this.record = record;
                firePropertyChange("record", prev, record);
            }
        }

        public InventoryRankingContext getRankingContext() { return rankingContext; }
        public void setRankingContext(InventoryRankingContext rankingContext) {
            InventoryRankingContext prev = this.rankingContext;
            if (!ObjectUtils.equals(rankingContext, prev)) {
                this.rankingContext = rankingContext;    // can be null
                firePropertyChange("rankingContext", prev, rankingContext);
            }
        }
    }
}

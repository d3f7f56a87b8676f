/*
 * Shows a stocking report card for a vehicle or a stocking recommendation: a headline grade, eight
 * expandable graded rows, and an optional ProfitTime score breakdown. The factory methods pack the
 * vehicle, grade, report card, session context and title into arguments. onCreate unpacks them
 * and, if no card came with them and the enrollment grants the stocking grade feature, requests
 * one through the stocking API. onCreateView fills the rows from whatever card is held, and a card
 * that arrives later refills them through getView(). onActivityCreated then feeds the ProfitTime
 * section from an activity-scoped view model, and clicking a row keeps at most one row expanded.
 */
package com.oblato.vadroid.stocking.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.ReportCardDC;
import com.oblato.vadroid.gen.inventory.profittime.models.ProfitTimeCalculationResponseDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeResponse;
import com.oblato.vadroid.model.radar.profittime.FactorType;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeScoreFactor;
import com.oblato.vadroid.model.stocking.Recommendation;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.ProfitTimeHelper;
import com.oblato.vadroid.util.ProvisionGradeUtil;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.ExpandableView;
import com.oblato.vadroid.view.ProvisionGradeView;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.Formatter;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so every graded row's top view shares one handler and
 * currentlyExpandedView can track a single open row across all sections.
 */
public class StockingReportCardFragment extends FragmentBase implements Injectable, View.OnClickListener {

    public static final String TAG = StockingReportCardFragment.class.getSimpleName();

    /**
     * Bundle keys shared by the factories, onCreate and onSaveInstanceState. KEY_REPORT_CARD
     * serves both as an argument key and as a saved-state key, so a saved card replaces the
     * argument card on recreation.
     */
    private static final String KEY_REPORT_CARD = "key:reportCard";
    private static final String KEY_SESSION_CONTEXT = "key:sessionContext";
    private static final String KEY_PROVISION_GRADE = "key:provisionGrade";
    private static final String KEY_VEHICLE = "key:vehicle";
    private static final String KEY_VEHICLE_TITLE = "key:vehicleTitle";

    /**
     * Only the appraisal factory sets this flag. onActivityCreated reads it with a default of
     * false, so fragments built by the other factories observe the inventory ProfitTime stream
     * instead of the appraisal one.
     */
    private static final String KEY_APPRAISAL_CALL = "key:appraisalCall";

    /**
     * Obtained in onActivityCreated, and only when ProfitTime is enabled, so it stays null
     * otherwise.
     */
    protected ProfitTimeViewModel profitTimeViewModel;

    /**
     * Must be set before onActivityCreated whenever ProfitTime is shown, because it is handed to
     * ViewModelProviders there to build the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * onCreate may replace this API's session with one wrapping the session context argument,
     * before the report card request is made through it.
     */
    private StockingApi stockingApi = AppFactory.get().provideStockingApi();

    private Vehicle vehicle;
    private String vehicleTitle;
    private ProvisionGrade grade;
    private ReportCard reportCard;
    /**
     * Built in onCreate from the session context current when onCreate starts, before any session
     * context argument is applied. Every hasAccess check in this class reads it.
     */
    private Enrollment enrollment;
    /**
     * Null until onCreateView runs, which is why requestReportCard and its callback both
     * null-check it before changing its visibility.
     */
    private ProgressBar reportCardProgress;
    /**
     * Handle of the in-flight report card request. The response clears it, a new request cancels
     * it first, and onDestroy cancels it.
     */
    private Cancelable reportCardRequest;
    /**
     * The one grade row onClick last expanded; null when all rows are collapsed.
     */
    private ExpandableView currentlyExpandedView;
    private Permission permissions = AppFactory.get().providePermission();
    /**
     * Both ProfitTime views are found in onCreateView, and hideProfitTime and showProfitTime rely
     * on that having happened first.
     */
    private ViewGroup profitTimeLayout;
    private View profitTimeTitleView;

    /**
     * Appraisal entry point, and the only factory that sets the appraisal flag. No grade argument
     * is stored; onCreate takes the grade from the card's total grade instead. The session context
     * is optional and stored only when non-null.
     */
    public static StockingReportCardFragment newInstance(Vehicle vehicle, ReportCard reportCard, SessionContext sessionContext) {
        StockingReportCardFragment f = new StockingReportCardFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_VEHICLE, vehicle);
        args.putParcelable(KEY_REPORT_CARD, reportCard);
        args.putBoolean(KEY_APPRAISAL_CALL, true);
        if (sessionContext != null) {
            args.putParcelable(KEY_SESSION_CONTEXT, sessionContext);
        }
        f.setArguments(args);

        return f;
    }

    /**
     * Inventory entry point. It passes no report card, so onCreate requests one for the record's
     * vehicle if the stocking grade feature is granted. The headline grade comes from the record
     * until that card arrives.
     */
    public static StockingReportCardFragment newInstance(InventoryRecord record, SessionContext sessionContext) {
        return newInstance(record.getVehicle(), record.getProvisionGrade(), sessionContext);
    }

    /**
     * Recommendation entry point with no vehicle. The card is added to the arguments built by the
     * private factory, so onCreate finds it, takes the grade from its total grade and skips the
     * network request. The stored title feeds the header because vehicle is null.
     */
    public static StockingReportCardFragment newInstance(Recommendation recommendation) {

        ReportCardDC dc = recommendation.getReportCard();

        StockingReportCardFragment f = newInstance(null, dc.getTotalGrade(), null);
        f.getArguments().putParcelable(KEY_REPORT_CARD, dc);
        f.getArguments().putString(KEY_VEHICLE_TITLE, recommendation.getVehicleTitle());
        return f;
    }

    /**
     * Shared builder. A null vehicle is stored as-is, while grade and session context are stored
     * only when non-null, so onCreate can tell their absence with containsKey.
     */
    private static StockingReportCardFragment newInstance(Vehicle vehicle, ProvisionGrade grade, SessionContext sessionContext) {
        StockingReportCardFragment f = new StockingReportCardFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_VEHICLE, vehicle);
        if (grade != null) {
        	args.putSerializable(KEY_PROVISION_GRADE, grade);
        }
        if (sessionContext != null) {
            args.putParcelable(KEY_SESSION_CONTEXT, sessionContext);
        }
        f.setArguments(args);

        return f;
    }

    @Override
    public int getTitleResId() {
        return R.string.report_card_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unpacking order matters. The session context is applied before any request, the card's
        // total grade overrides the grade argument, and saved state is read afterwards so it can
        // override the card.
        Bundle args = getArguments();

        enrollment = new Enrollment(stockingApi.getSession().getContext());

        if (args != null) {
            vehicle = args.getParcelable(KEY_VEHICLE);
            if(args.containsKey(KEY_PROVISION_GRADE)) {
                grade = (ProvisionGrade) args.getSerializable(KEY_PROVISION_GRADE);
            }
            if (args.containsKey(KEY_SESSION_CONTEXT)) {
                // Wraps the existing session in a new one carrying the passed context. The request
                // in requestReportCard goes through this API, so it runs under the new context.
                stockingApi.setSession(new Session(stockingApi.getSession(), (SessionContext) getArguments().getParcelable(KEY_SESSION_CONTEXT)));
            }
            if (args.containsKey(KEY_REPORT_CARD)) {
                reportCard = args.getParcelable(KEY_REPORT_CARD);
                if (reportCard != null) {
                    // The card's total grade overrides any grade argument. In the recommendation
                    // case both come from the same card, so the result is unchanged.
                    grade = reportCard.getTotalGrade();
                }
            }
            if (args.containsKey(KEY_VEHICLE_TITLE)) {
                vehicleTitle = args.getString(KEY_VEHICLE_TITLE);
            }
        }

        if (savedInstanceState != null) {
            // A card saved by onSaveInstanceState, which may have come from the network, replaces
            // the argument card so it is not requested again. The headline grade is still the one
            // taken from the arguments.
            if (savedInstanceState.containsKey(KEY_REPORT_CARD)) {
                reportCard = savedInstanceState.getParcelable(KEY_REPORT_CARD);
            }
        }

        // The request starts before any view exists, so no progress bar is shown yet. The callback
        // then fills the rows through getView(), or only stores the card if the view is not ready.
        if (reportCard == null && enrollment.hasAccess(Feature.STOCKING_GRADE)) {
            requestReportCard();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the ProfitTime views already exist when they are hidden or
        // filled here.
        super.onActivityCreated(savedInstanceState);
        // ProfitTime shows only when both the permissions and the remote config flag named here
        // allow it; otherwise the section is hidden.
        if (ProfitTimeViewModel.showProfitTime(permissions, FirebaseConfigWrapper.getInstance(), "profit_time_enabled")) {
            boolean isAppraisal = getArguments().getBoolean(KEY_APPRAISAL_CALL, false);
            // Scoped to the activity, so the score is shared with other fragments of the same
            // activity. Observers are bound to the view lifecycle, so they stop when the view is
            // destroyed.
            profitTimeViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ProfitTimeViewModel.class);
            if (isAppraisal) {
                profitTimeViewModel.getAppraisalProfitTimeScore().observe(getViewLifecycleOwner(), new Observer<Resource<ProfitTimeResponse>>() {
                    @Override
                    public void onChanged(@Nullable Resource<ProfitTimeResponse> profitTimeResponseResource) {
                        // A null resource or one without data hides the whole section rather than
                        // showing an empty score.
                        if (profitTimeResponseResource == null || profitTimeResponseResource.getData() == null) {
                            hideProfitTime();
                        } else {
                            ProfitTimeResponse response = profitTimeResponseResource.getData();
                            showProfitTime(response.getScore(), response.getScoreBadge(), response.getScoreFactors());
                        }
                    }
                });
            } else {
                profitTimeViewModel.getInventoryProfitTimeScore().observe(getViewLifecycleOwner(), new Observer<Resource<InventoryProfitTimeResponse>>() {
                    @Override
                    public void onChanged(@Nullable Resource<InventoryProfitTimeResponse> profitTimeResponseResource) {
                        // The inventory response wraps the score in a calculation response, so
                        // that layer must be present too before anything is shown.
                        if (profitTimeResponseResource == null || profitTimeResponseResource.getData() == null || profitTimeResponseResource.getData().getCalculationResponse() == null) {
                            hideProfitTime();
                        } else {
                            ProfitTimeCalculationResponseDC dc = profitTimeResponseResource.getData().getCalculationResponse();
                            showProfitTime(dc.getScore(), dc.getScoreBadge(), dc.getScoreFactors());
                        }
                    }
                });
            }
        } else {
            hideProfitTime();
        }
    }

    private void hideProfitTime() {
        profitTimeLayout.setVisibility(View.GONE);
        profitTimeTitleView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the section on every emission. removeAllViews keeps repeated updates from stacking
     * duplicate rows. A null score shows n/a; otherwise the score and badge are formatted into one
     * line. Each factor then adds a row, and both views are made visible at the end.
     */
    private void showProfitTime(Integer score, String scoreBadge, List<ProfitTimeScoreFactor> scoreFactors) {
        profitTimeLayout.removeAllViews();
        TextView scoreText = new TextView(getActivity(), null, 0, R.style.AppTheme_Section_ProfitTimeScore);

        if (score == null) {
            scoreText.setText(getString(R.string.n_a));
        } else {
            scoreText.setText(getString(R.string.profittime_score_breakdowwn, score.toString(), scoreBadge));
        }

        profitTimeLayout.addView(scoreText);

        if (scoreFactors != null) {
            Activity activity = getActivity();
            if (activity != null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // The raw cast requires the runtime list to be an ArrayList, since any other List
                // implementation would throw ClassCastException. Rows follow the order the helper
                // returns.
                List<ProfitTimeScoreFactor> dcFactors = ProfitTimeHelper.Companion.sortNotesFromReasons((ArrayList) scoreFactors);

                ProfitTimeScoreFactor dc;
                for (int i = 0; i < dcFactors.size(); i++) {
                    dc = dcFactors.get(i);
                    View rowView = inflater.inflate(R.layout.profit_time_list_item, profitTimeLayout, false);
                    // A factor with no type is labelled with the INVALID constant's name, so the
                    // row never shows a null label.
                    FactorType dcType = dc.getFactorType() == null ? FactorType.INVALID : dc.getFactorType();
                    ((TextView) rowView.findViewById(R.id.profittime_type)).setText(dcType.name());
                    ((TextView) rowView.findViewById(R.id.profittime_message)).setText(dc.getMessage());
                    // Only the final row gets the rounded-bottom background. With three factors,
                    // only the one at index 2 gets it.
                    if (i == dcFactors.size() - 1) {
                        rowView.setBackground(activity.getResources().getDrawable(R.drawable.background_rounded_corner_bottom));
                    }
                    profitTimeLayout.addView(rowView);
                }
            }
        } else {
            // With no factors the score line still shows and the section is still made visible;
            // only this log marks the case.
            VkLog.Companion.e("no factors");
        }

        profitTimeLayout.setVisibility(View.VISIBLE);
        profitTimeTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view references are found before the rows are filled, so loadReportCard can hide the
        // progress bar and the ProfitTime views exist for onActivityCreated.
        View view = inflater.inflate(R.layout.stocking_report_card, container, false);

        reportCardProgress = view.findViewById(R.id.report_card_progress);
        profitTimeLayout = view.findViewById(R.id.profit_time_layout);
        profitTimeTitleView = view.findViewById(R.id.profit_time_title);

        updateHeaderInfo(view);
        // With no card yet, every section receives a null grade, and updateGradeCell clears its
        // text and makes it unclickable until the card arrives.
        loadReportCard(reportCard, view);

        // Hiding runs after filling, so without the stocking grade feature the rows are gone
        // regardless of what was loaded. The headline grade view and title stay visible.
        if (!enrollment.hasAccess(Feature.STOCKING_GRADE)) {
            hideReportCard(view);
        }

        return view;
    }

    /**
     * Hides all eight grade rows plus their header and background. The vehicle title and headline
     * grade view are left alone.
     */
    private void hideReportCard(View rootView) {
        rootView.findViewById(R.id.availability_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.days_supply_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.demand_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.experience_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.interest_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.past_profit_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.volume_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.profitability_grade).setVisibility(View.GONE);
        rootView.findViewById(R.id.provision_grade_section_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.expandable_grade_details_background).setVisibility(View.GONE);
    }

    private void updateHeaderInfo(View rootView) {
         // The recommendation factory supplies no vehicle, so the stored recommendation title is
         // used instead. Either value may be null, giving an empty title.
         if (vehicle != null) {
            ((TextView) rootView.findViewById(R.id.vehicle_title)).setText(vehicle.getVehicleTitle());
        } else  {
            ((TextView) rootView.findViewById(R.id.vehicle_title)).setText(vehicleTitle);
        }
    	((ProvisionGradeView) rootView.findViewById(R.id.provision_grade)).setProvisionGrade(grade);
    }

    private void requestReportCard() {
        // Cancelling first means only the latest request can deliver a card.
        if (reportCardRequest != null) {
            reportCardRequest.cancel();
        }
        if (reportCardProgress != null) {
            reportCardProgress.setVisibility(View.VISIBLE);
        }
        reportCardRequest = stockingApi.getReportCard(new ApiCallback<ReportCard>() {
            @Override
            public void onResponse(RequestStatus status, ReportCard reportCard) {
                reportCardRequest = null;
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    // Rows are refilled only on success. Any other status leaves the previous card
                    // and rows in place, but the progress bar is hidden either way.
                    loadReportCard(reportCard);
                }
                if (reportCardProgress != null) {
                    reportCardProgress.setVisibility(View.GONE);
                }
            }
        }, vehicle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late response from refilling the rows of a fragment that is already
        // destroyed.
        if (reportCardRequest != null) {
            reportCardRequest.cancel();
            reportCardRequest = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null card is saved, so a recreated fragment with none falls back to the
        // argument card or a new request.
        if (reportCard != null) {
            outState.putParcelable(KEY_REPORT_CARD, reportCard);
        }
    }

    private void loadReportCard(ReportCard reportCard) {
        loadReportCard(reportCard, getView());
    }

    /**
     * The card is stored before the view check, so onSaveInstanceState keeps a card that arrived
     * while no view existed. The eight sections are filled in order, and each one tolerates a null
     * card.
     */
    private void loadReportCard(ReportCard reportCard, View rootView) {
        this.reportCard = reportCard;
        
        if (rootView != null) {

            updateDemandSection(reportCard, rootView);
            updateInterestSection(reportCard, rootView);
            updateVolumeSection(reportCard, rootView);
            updateDaysSupplySection(reportCard, rootView);
            updateProfitabilitySection(reportCard, rootView);
            updateAvailabilitySection(reportCard, rootView);
            updateExperienceSection(reportCard, rootView);
            updatePastProfitSection(reportCard, rootView);
        }
        if (reportCardProgress != null) {
            reportCardProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shared pattern for the sections: a null grade yields null details and a cleared cell.
     * Otherwise the description is followed by grade info, or by a no-info text when the grade is
     * NO_GRADE. For example, NO_GRADE gives the demand description plus the demand no-info text.
     */
    private void updateDemandSection(ReportCard reportCard, View rootView) {
    	ProvisionGrade grade = reportCard != null ? reportCard.getDemandGrade() : null;
    	    	
        ExpandableView expandableView = rootView.findViewById(R.id.demand_grade);
        String details = null;
        if (grade != null) {
        	details = getString(R.string.report_card_demand_desc);
        	if (ProvisionGrade.NO_GRADE != grade) {
            	details += getString(R.string.report_card_demand_grade_info, ProvisionGradeUtil.getProvisionGradeText(grade), reportCard.getDemandScore());
        	}
        	else {
        		details += getString(R.string.report_card_demand_no_info);
        	}
        }

        updateGradeCell(expandableView, R.string.report_card_demand_section, details, grade);
    }

    /**
     * Grades interest by the card's conversion grade and shows its conversion rate.
     */
    private void updateInterestSection(ReportCard reportCard, View rootView) {
        ProvisionGrade grade = reportCard != null ? reportCard.getConversionGrade() : null;
        
        ExpandableView expandableView = rootView.findViewById(R.id.interest_grade);
        String details = null;
        if (grade != null) {
        	details = getString(R.string.report_card_interest_desc);
        	if (ProvisionGrade.NO_GRADE != grade) {
        		details += getString(R.string.report_card_interest_grade_info,
            		ProvisionGradeUtil.getProvisionGradeText(grade),
            		reportCard.getConversionRate());
        	}
        	else {
        		details += getString(R.string.report_card_interest_no_info);
        	}
        }

        updateGradeCell(expandableView, R.string.report_card_interest_section, details, grade);
    }

    private void updateVolumeSection(ReportCard reportCard, View rootView) {
    	ProvisionGrade grade = reportCard != null ? reportCard.getVolumeGrade() : null;
    	
        ExpandableView expandableView = rootView.findViewById(R.id.volume_grade);
        String details = null;
        if (grade != null) {
            Formatter<Number> formatter = new NumberFormatter();
            // A missing radius is shown as the lowercased unknown string, so the format argument
            // is never null.
            String volumeRadius = reportCard.getVolumeRadius() != null ? formatter.format(reportCard.getVolumeRadius()) : getString(R.string.unknown).toLowerCase();
            
            details = getString(R.string.report_card_volume_desc);

            if (ProvisionGrade.NO_GRADE != grade) {
                details += getString(R.string.report_card_volume_grade_info,
                    ProvisionGradeUtil.getProvisionGradeText(grade),
                    (reportCard.getVolumeSoldCount() != null) ? reportCard.getVolumeSoldCount() : reportCard.getSoldCount(),
                    volumeRadius);
            }
            else {
                details += getString(R.string.report_card_volume_no_info);
            }
        }

        updateGradeCell(expandableView, R.string.report_card_volume_section, details, grade);
    }

    private void updateDaysSupplySection(ReportCard reportCard, View rootView) {
    	ProvisionGrade grade = reportCard != null ? reportCard.getDaySupplyGrade() : null;
    	
        ExpandableView expandableView = rootView.findViewById(R.id.days_supply_grade);

        String details = null;
        if (grade != null) {
        	Formatter<Number> formatter = new NumberFormatter();
        	details = getString(R.string.report_card_days_supply_desc);
            // The market radius uses the same lowercase unknown fallback as the volume section.
            String marketRadius = reportCard.getMarketRadius() != null ? formatter.format(reportCard.getMarketRadius()) : getString(R.string.unknown).toLowerCase();
            if (ProvisionGrade.NO_GRADE != grade) {
                details += getString(R.string.report_card_days_supply_grade_info,
                    ProvisionGradeUtil.getProvisionGradeText(grade),
                    reportCard.getDaySupply(),
                    marketRadius);
            }
            else {
                details += getString(R.string.report_card_days_supply_no_info);
            }
        }

        updateGradeCell(expandableView, R.string.report_card_days_supply_section, details, grade);
    }

    private void updateProfitabilitySection(ReportCard reportCard, View rootView) {
    	ProvisionGrade grade = reportCard != null ? reportCard.getProfitabilityGrade() : null;
    	
        ExpandableView expandableView = rootView.findViewById(R.id.profitability_grade);
        
        // When the entity setting turns profitability off, the row is hidden and the method
        // returns before updateGradeCell, so no text or click listener is set.
        if (!useProfitability()) {
        	expandableView.setVisibility(View.GONE);
        	return;
        }

        NumberFormatterBase priceFormatter = new CurrencyFormatter();
        String details = null;
        if (grade != null) {
            Formatter<Number> numberFormatter = new NumberFormatter();
            String marketRadius = reportCard.getMarketRadius() != null ? numberFormatter.format(reportCard.getMarketRadius()) : getString(R.string.unknown).toLowerCase();
            details = getString(R.string.report_card_profitability_desc);
            if (ProvisionGrade.NO_GRADE != grade) {
                // Both average prices go through the currency formatter, and the radius is the
                // preformatted market radius.
                details += getString(R.string.report_card_profitability_grade_info,
                    ProvisionGradeUtil.getProvisionGradeText(grade),
                    priceFormatter.format(reportCard.getAverageAuctionPrice()),
                    priceFormatter.format(reportCard.getAverageListPrice()),
                    marketRadius);
            }
            else {
                details += getString(R.string.report_card_profitability_no_info);
            }
        }

        updateGradeCell(expandableView, R.string.report_card_profitability_section, details, grade);
    }
    
    private boolean useProfitability() {
    	// entity setting 281 controls whether profitability is used for the stocking score
    	String useProfitability = stockingApi.getEnrollment().getEntitySettings().getSetting(EntitySettings.STOCKING_USE_PROFITABILITY);

    	if (useProfitability == null) {
    		// An absent setting leaves profitability on.
    		return true;
    	}

    	// Only "false" in any letter case or exactly "0" turns it off. For example, "FALSE" gives
    	// false, while "1", "no" or an empty string give true.
    	return !(useProfitability.toLowerCase().equals(Boolean.FALSE.toString()) || useProfitability.equals("0"));
	}

    private void updateAvailabilitySection(ReportCard reportCard, View rootView) {
        ProvisionGrade grade = reportCard != null ? reportCard.getAvailabilityGrade() : null;
        
        ExpandableView expandableView = rootView.findViewById(R.id.availability_grade);
        String details = null;
        if (grade != null) {
        	details = getString(R.string.report_card_availability_desc);
            if (ProvisionGrade.NO_GRADE != grade) {
                // Shows the auction vehicle count alongside the grade.
                details += getString(R.string.report_card_availability_grade_info, ProvisionGradeUtil.getProvisionGradeText(grade), reportCard.getAuctionVehicleCount());
            }
            else {
                details += getString(R.string.report_card_availability_no_info);
            }
        }

        updateGradeCell(expandableView, R.string.report_card_availability_section, details, grade);
    }

    private void updateExperienceSection(ReportCard reportCard, View rootView) {
    	ProvisionGrade grade = reportCard != null ? reportCard.getExperienceGrade() : null;
    	
        ExpandableView expandableView = rootView.findViewById(R.id.experience_grade);
        String details = null;
        // This section tests the card rather than the grade, so it builds details whenever a card
        // is present. updateGradeCell still clears the cell if the grade itself is null.
        if (reportCard != null) {
        	details = getString(R.string.report_card_experience_desc);
        	details += (ProvisionGrade.NO_GRADE != grade) ?
        		getString(R.string.report_card_experience_grade_info_start,
				ProvisionGradeUtil.getProvisionGradeText(grade)) :
        		getString(R.string.report_card_experience_no_info);

            // F_REG selects the no-cars text. Any other real grade adds the sold count and average
            // days in inventory, plus a relative last-sale date only when one exists.
            if (ProvisionGrade.NO_GRADE != grade) {
            	details += (ProvisionGrade.F_REG != grade) ?
            		getString(R.string.report_card_experience_grade_info_sold_cars, reportCard.getInventorySoldCount(), reportCard.getAverageDaysInInventory()) +
            		(reportCard.getLastSaleDate() == null ? "" : getString(R.string.report_card_experience_grade_info_sold_cars_last_sale,DateHelper.formatRelativeDate(requireContext(), reportCard.getLastSaleDate()))) :
            		getString(R.string.report_card_experience_grade_info_no_cars);
            }
        }

        updateGradeCell(expandableView, R.string.report_card_experience_section, details, grade);
    }

    private void updatePastProfitSection(ReportCard reportCard, View rootView) {
        ProvisionGrade grade = reportCard != null ? reportCard.getPastProfitGrade() : null;
        
        ExpandableView expandableView = rootView.findViewById(R.id.past_profit_grade);
        
        // Unlike the other sections, a null grade returns before the cell is touched, leaving the
        // row's visibility and text unchanged.
        if (grade == null) {
            return;
        }
        
        // A present grade forces the row visible before it is filled.
        expandableView.setVisibility(View.VISIBLE);

        String details = getString(R.string.report_card_past_profit_desc);
        if (ProvisionGrade.NO_GRADE != grade) {
            // Combines the grade text, the currency-formatted average profit, the vehicle count
            // and the average days in inventory.
            details += getString(R.string.report_card_past_profit_grade_info, ProvisionGradeUtil.getProvisionGradeText(grade), new CurrencyFormatter().format(reportCard.getAverageInventoryProfit()), reportCard.getInventoryProfitVehicleCount(), reportCard.getAverageDaysInInventory());
        }
        else {
            details += getString(R.string.report_card_past_profit_no_info);
        }

        updateGradeCell(expandableView, R.string.report_card_past_profit_section, details, grade);
    }

    /**
     * Sets the row's label, then either shows the grade or clears the row. A real grade appears
     * bold in the grade color, NO_GRADE appears in the missing-grade color at normal weight, and
     * the details are parsed as HTML. A null grade removes the click listener so an empty row
     * cannot expand.
     */
    private void updateGradeCell(ExpandableView expandableView, int titleRes, String details, ProvisionGrade grade) {
        View topView = expandableView.getTopView();

        String title = getString(titleRes);
        ((TextView) topView.findViewById(R.id.label)).setText(title);

        TextView valueTextView = topView.findViewById(R.id.value);
        TextView detailsTextView = expandableView.getCollapsableView().findViewById(R.id.description);
        
        if (grade != null) {
        	topView.setOnClickListener(this);
        	valueTextView.setText(ProvisionGradeUtil.getProvisionGradeText(grade));

        	if (grade == ProvisionGrade.NO_GRADE) {
        		valueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.missing_provision_grade_color));
        		valueTextView.setTypeface(valueTextView.getTypeface(), Typeface.NORMAL);
        	}
        	else {
        		valueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.provision_grade_color));
        		valueTextView.setTypeface(valueTextView.getTypeface(), Typeface.BOLD);
        	}

            Spanned styledDetails = Html.fromHtml(details);
            detailsTextView.setText(styledDetails);
        }
        else {
        	topView.setOnClickListener(null);
        	valueTextView.setText(null);
        	detailsTextView.setText(null);
        }
    }
    
    @Override
    public void onClick(View v) {
        // The top view's direct parent is assumed to be the ExpandableView. A view with no parent
        // is ignored.
        ExpandableView expandableView = (ExpandableView) v.getParent();
        if (expandableView == null) {
            return;
        }

        // Tapping the open row collapses it. Tapping another row collapses the open one and
        // expands the new one, unless the new one is already expanding or expanded, in which case
        // it is not recorded.
        if (expandableView == currentlyExpandedView) {
            expandableView.collapse();
            currentlyExpandedView = null;
        } else {
            if (currentlyExpandedView != null) {
                currentlyExpandedView.collapse();
            }
            if (!expandableView.isExpandingOrExpanded()) {
                expandableView.expand();
                currentlyExpandedView = expandableView;
            }
        }
    }

    /**
     * A fixed screen name, independent of the vehicle or recommendation shown.
     */
    @Override
    public String getAnalyticsTitle() {
        return "Stocking Report Card";
    }
}

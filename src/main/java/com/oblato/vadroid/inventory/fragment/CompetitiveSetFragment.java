/*
 * Shows one inventory vehicle's competitive set on a single screen: a summary header, an options
 * header (distance spinner, market-mode radios, optional odometer filters) and an expandable list
 * of grouping fields. The vehicle and the set arrive through observers on an activity-scoped
 * InventoryViewModel. onInventoryVehicleLoaded stores the vehicle, and onCompetitiveSetLoaded
 * stores the set and hands it to applyCompetitiveSet, which pushes it into the adapter and the
 * controls. User edits change the stored set's criteria in place, mark it dirty, show the progress
 * overlay and call the host's Callbacks.onCompetitiveSetChanged. A new set then comes back through
 * the same observer. initUI must run before initViewModels because the observers use the adapter,
 * the headers and progressLayout.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.CompetitiveSetTableAdapter;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.adapter.CompetitiveSetAdapter;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.competitivesets.GroupingField;
import com.oblato.vadroid.model.competitivesets.GroupingFieldValue;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.priceguides.MarketSeenMode;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.OdoFilterHelper;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueTableAdapter;
import com.oblato.vadroid.view.ProgressLayout;
import com.oblato.vadroid.view.VaTable;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.viewmodel.InventoryViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Fragment responsible for displaying all of the data needed for the competitive set.
 */
public class CompetitiveSetFragment extends FragmentBase implements OdoFilterHelper.OdoFilterCallback, Injectable {

    public static final String TAG = "CompetitiveSetFragment";

    /**
     * Density-independent pixels, converted to pixels in initUI and kept between the group
     * indicator and the list's right edge.
     */
    private static final int INDICATOR_PADDING = 15;

    /**
     * Bundle key under which newInstance stores the SessionContext parcelable that onCreate reads
     * back.
     */
    private static final String KEY_SESSION_CONTEXT = "SessionContext";

    private InventoryApi api;

    private CompetitiveSetAdapter adapter;
    private Callbacks callbacks;

    private InventoryRecord vehicle;
    private CompetitiveSet compSet;

    private ExpandableListView listView;

    private View marketSummary;
    private View optionsHeader;

    private Spinner distanceSpinner;

    private FloatingLabelLayout minOdoFilterLayout;
    private FloatingLabelLayout maxOdoFilterLayout;

    private RadioButton marketModeActive;
    private RadioButton marketModeRecent;

    /**
     * Lazily filled by getDistances and later replaced by a longer array in addCustomDistance.
     * Spinner positions index straight into it, so it must stay in the same order as the spinner
     * adapter's labels. -1 marks the auto-distance entry.
     */
    private int[] distances;

    /**
     * True only while applyCompetitiveSet updates the controls, so the spinner and radio listeners
     * can tell those programmatic changes apart from user edits and skip requesting a new set.
     */
    private boolean isApplying;
    /**
     * Set once in onCreate from an entity setting; it decides whether the odometer filter views
     * are shown and bound.
     */
    private boolean hasOdoFilters;

    private ProgressLayout progressLayout;

    private OdoFilterHelper.MinMaxOdoFilterDialog filterDialog;

    private InventoryViewModel inventoryViewModel;

    /**
     * Never assigned in this class; it is public so it can be set from outside before
     * initViewModels passes it to ViewModelProviders.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Puts the session context into the arguments so onCreate can read it again, including after
     * the framework recreates the fragment from saved state.
     */
    public static CompetitiveSetFragment newInstance(SessionContext sessionContext) {
        CompetitiveSetFragment fragment = new CompetitiveSetFragment();

        Bundle args;
        if (fragment.getArguments() != null) {
            args = fragment.getArguments();
        } else {
            args = new Bundle();
        }

        args.putParcelable(KEY_SESSION_CONTEXT, sessionContext);
        fragment.setArguments(args);

        ErrorResearchUtil.reportNewBundleEvent("CompetitiveSetFragment: newInstance", args);

        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor for recreation; this one takes the API from
     * AppFactory.
     */
    public CompetitiveSetFragment() {
        this(AppFactory.get().provideInventoryApi());
    }

    /**
     * Lets callers pass the API directly; the lint suppression covers the non-default fragment
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public CompetitiveSetFragment(InventoryApi api) {
        this.api = api;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement Callbacks; every later
        // request goes through this reference.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        SessionContext sessionContext = args.getParcelable(KEY_SESSION_CONTEXT);

        // A missing session context leaves the odometer filters off instead of building an
        // Enrollment.
        hasOdoFilters = sessionContext != null && new Enrollment(sessionContext).getEntitySettings().getBoolean(EntitySettings.RELEASE_LAUNCH_ODOMETER_FILTER);
    }

    /**
     * Any negative value shows the auto-distance label and anything above 9999 shows "all";
     * otherwise the number is formatted, e.g. 25 gives "25" and 10000 gives the "all" label.
     */
    private String formatDistance(int dist) {
        if (dist < 0) {
            return getString(R.string.radar_auto_distance);
        } else if (dist > 9999) {
            return getString(R.string.all);
        }

        //TODO: are localizations required for other countries and at what point? test localization
        return NumberHelper.formatNumber(dist);
    }

    private List<String> getDistanceLabels() {
        int[] distances = getDistances();

        List<String> list = new ArrayList<>(distances.length + 1);

        for (int distance : distances) {
            list.add(formatDistance(distance));
        }

        return list;
    }

    /**
     * Parses the comma-separated distance setting once and caches it. If the enrollment has
     * auto-distance access and the setting has no "-1", "-1" is put in front: "10,25,50" becomes
     * [-1, 10, 25, 50]. Entries that don't parse become 0, and a null split result leaves an empty
     * array.
     */
    private int[] getDistances() {
        if (distances == null) {
            boolean autoDistAccess = api.getEnrollment().hasAccess(Feature.RADAR_AUTO_DISTANCE);
            String distStr = api.getEnrollment().getEntitySettings().getString(EntitySettings.RADAR_RADAR_DISTANCES);
            String radiiStr = autoDistAccess && !distStr.contains("-1") ? "-1," + distStr : distStr;
            String[] split = StringUtils.split(radiiStr, ",");

            if (split != null) {
                distances = new int[split.length];

                for (int i = 0; i < split.length; i++) {
                    try {
                        distances[i] = Integer.parseInt(split[i]);
                    } catch (NumberFormatException e) {
                        distances[i] = 0;
                    }
                }
            } else {
                distances = new int[]{};
            }
        }

        return distances;
    }

    /**
     * A group starts expanded when it is not selected, or when it is selected but none of its
     * values is selected by the group; one such value keeps it collapsed.
     */
    private boolean isInitialExpanded(GroupingField group) {
        if (!group.getIsSelected()) {
            return true;
        }

        for (GroupingFieldValue field : group.getValues()) {
            if (field.isSelectedByGroup(group)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Iterates through all {@link GroupingField}s in the adapter and expands the groups that should default to being expanded.
     * <ul>
     * <li>{@link GroupingField#getIsSelected()} != true</li>
     * <li>All of GroupingField's {@link GroupingFieldValue}s' {@link GroupingFieldValue#isSelectedByGroup(GroupingField)} == false</li>
     * </ul>
     */
    public void updateExpandedStates() {
        // Does nothing before initUI creates the adapter. It only expands groups and never
        // collapses ones the user has opened.
        if (adapter != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (isInitialExpanded(adapter.getGroup(i))) {
                    listView.expandGroup(i);
                }
            }
        }
    }

    /**
     * Order matters: the adapter gets the set first, then the spinner, radios, expansion state,
     * summary and odometer filters follow. isApplying stays true the whole time so listener
     * callbacks fired by these updates are ignored.
     */
    private void applyCompetitiveSet(CompetitiveSet set) {
        isApplying = true;

        adapter.setCompetitiveSet(set);

        int[] distances = getDistances();

        Integer distanceToSelect = null;
        boolean isAutoDistance = false;

        // Criteria without a distance fall back to the enrollment's ranking distance with the auto
        // flag false; otherwise the stored double is truncated to int and the auto flag is read
        // null-safely.
        if (set.getCriteria().getDistance() == null) {
            distanceToSelect = api.getEnrollment().getEntitySettings().getInteger(EntitySettings.RADAR_RANKING_DISTANCE);
        } else {
            distanceToSelect = set.getCriteria().getDistance().intValue();
            isAutoDistance = BooleanUtils.isTrue(set.getCriteria().getIsAutoDistance());
        }

        boolean distApplied = false;
        //TODO: optimize array search?
        for (int i = 0; i < distances.length; i++) {
            // Matches either the exact distance or, when auto distance is on, the -1 entry. For
            // example, criteria 37.0 with auto true against [-1, 10, 25] selects index 0.
            if (distanceToSelect.intValue() == distances[i] || (isAutoDistance && distances[i] == -1)) {
                distanceSpinner.setSelection(i, false);
                distApplied = true;

                break;
            }
        }

        if (!distApplied) {
            // A distance that isn't among the configured options is inserted in sorted position so
            // it can still be shown as selected.
            addCustomDistance(distanceToSelect);
        }

        // Market modes other than these two leave both radios as they were.
        switch (set.getCriteria().getMarketMode()) {
            case ACTIVE:
                marketModeActive.setChecked(true);
                break;
            case RECENT:
                marketModeRecent.setChecked(true);
                break;
            default:
                break;
        }

        updateExpandedStates();

        updateTableSummaryView(marketSummary);

        if (hasOdoFilters) {
            OdoFilterHelper.bindOdoFilters(getActivity(), minOdoFilterLayout, maxOdoFilterLayout, set.getCriteria(), this);
        }

        isApplying = false;
    }

    /**
     * Builds a copy one longer, with the new distance placed before the first larger entry, or at
     * the end if none is larger. Example: [-1, 10, 25, 50] plus 37 gives [-1, 10, 25, 37, 50] with
     * insertIndex 3; plus 100 appends at index 4. The cached array and the spinner labels get the
     * same insertion so positions stay aligned.
     */
    private void addCustomDistance(int distance) {
        int[] distances = getDistances();

        int newSize = distances.length + 1;

        int[] newDistances = new int[newSize];

        int insertIndex = -1;
        int newArrayIndex = 0;

        for (int originalDistance : distances) {
            if (distance < originalDistance && insertIndex == -1) {
                newDistances[newArrayIndex] = distance;
                insertIndex = newArrayIndex++;
            }

            newDistances[newArrayIndex++] = originalDistance;
        }

        if (newArrayIndex < newSize) {
            newDistances[newArrayIndex] = distance;
            insertIndex = newArrayIndex;
        }

        this.distances = newDistances;

        String distanceLabel = formatDistance(distance);

        // The spinner adapter is the ArrayAdapter<String> built in createOptionsHeader, so this
        // cast holds.
        ArrayAdapter<String> adapter = ((ArrayAdapter<String>) distanceSpinner.getAdapter());
        adapter.insert(distanceLabel, insertIndex);
        distanceSpinner.setSelection(insertIndex);
    }

    /**
     * Inflated without a parent because it is later added to the list header's LinearLayout. Its
     * button opens the full competitive set through the host.
     */
    private View createSummaryHeader() {
        View marketSummary = LayoutInflater.from(getActivity()).inflate(R.layout.radar_details_summary, null);

        View bookButton = marketSummary.findViewById(R.id.book_vehicles_button2);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMarketSummaryClicked();
            }
        });

        return marketSummary;
    }

    @SuppressLint("StringFormatMatches")
    private void updateTableSummaryView(View bookSummaryView) {
        TextView vehicleTitle = bookSummaryView.findViewById(R.id.vehicle_title);

        String title = vehicle.getVehicle().getVehicleTitle();

        vehicleTitle.setText(title);

        VaTable compSetValuesTable = bookSummaryView.findViewById(R.id.book_data_view);
        if (compSetValuesTable.getAdapter() != null) {
            ((CompetitiveSetTableAdapter) compSetValuesTable.getAdapter()).setCallbacks(compSet);
            compSetValuesTable.getAdapter().notifyDataSetChanged();
        } else {
            compSetValuesTable.setAdapter(new CompetitiveSetTableAdapter(getActivity(), compSet));
        }

        Integer vehicleCount = compSet.getData().getVehicles().size();
        // With zero competing vehicles the button is hidden; otherwise its label includes the
        // count.
        boolean showSummaryView = NumberHelper.isNotZero(vehicleCount);

        Button brandButton = bookSummaryView.findViewById(R.id.book_vehicles_button2);

        brandButton.setVisibility(showSummaryView ? View.VISIBLE : View.GONE);
        if (showSummaryView) {
            brandButton.setText(getString(R.string.competitive_vehicles_label, vehicleCount));
        }

        VaTable compDetailsTable = bookSummaryView.findViewById(R.id.competitive_data_table);
        if (compDetailsTable.getAdapter() != null) {
            ((CompetitiveSetSummaryTableAdapter) compDetailsTable.getAdapter()).setCompetitiveSet(compSet);
            compDetailsTable.getAdapter().notifyDataSetChanged();
        } else {
            compDetailsTable.setAdapter(new CompetitiveSetSummaryTableAdapter(getActivity(), compSet));
        }
    }

    /**
     * Assigns the spinner, radio and odometer fields that applyCompetitiveSet later drives. The
     * header stays hidden until a set exists, and onCompetitiveSetLoaded makes it visible.
     */
    private View createOptionsHeader() {
        View option = getLayoutInflater(null).inflate(R.layout.radar_options, null);

        distanceSpinner = option.findViewById(R.id.distance_spinner);

        RadioGroup marketModeLayout = option.findViewById(R.id.market_mode);
        marketModeActive = option.findViewById(R.id.market_mode_active);
        marketModeRecent = option.findViewById(R.id.market_mode_recent);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_label, android.R.id.text1, getDistanceLabels());
        adapter.setDropDownViewResource(R.layout.va_simple_list_item_single_choice);

        distanceSpinner.setAdapter(adapter);

        // Selecting a distance updates the criteria and requests a new competitive set
        distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current getDistances array, which addCustomDistance
                // keeps aligned with the adapter's labels.
                onDistanceSelected(getDistances()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        marketModeLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onMarketModeChanged(checkedId);
            }
        });

        // Before any set has loaded, the odometer views are set up with null criteria.
        minOdoFilterLayout = OdoFilterHelper.initOdoFilterView(option, hasOdoFilters, (this.compSet == null ? null : this.compSet.getCriteria()), OdoFilterHelper.OdoFilterType.MIN);
        maxOdoFilterLayout = OdoFilterHelper.initOdoFilterView(option, hasOdoFilters, (this.compSet == null ? null : this.compSet.getCriteria()), OdoFilterHelper.OdoFilterType.MAX);

        //TODO: hiding options until competitive sets are populated, determine if this is the behavior we still want
        option.setVisibility(this.compSet != null ? View.VISIBLE : View.GONE);

        return option;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.configurator_view, null);
    }

    private void onMarketSummaryClicked() {
        // Passes the API session's current context, which onInventoryVehicleLoaded may have
        // replaced.
        callbacks.onViewCompetitiveSet(api.getSession().getContext(), vehicle, compSet);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);

        initViewModels();

        // The overlay stays up until onCompetitiveSetLoaded clears it. A compSet kept from an
        // earlier view of the same fragment skips it.
        if (compSet == null) {
            progressLayout.setLoading(true);
        }
    }

    private void initUI(View view) {
        listView = view.findViewById(R.id.list_view);

        final Drawable indicator = ContextCompat.getDrawable(getContext(), R.drawable.group_indicator);

        // Clicks on read-only values are consumed (returning true) without toggling; other values
        // are toggled and the click is left to the list's default handling.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                GroupingField group = adapter.getGroup(groupPosition);
                GroupingFieldValue value = adapter.getChild(groupPosition, childPosition);

                if (!value.getReadOnly()) {
                    onFieldToggled(group, value);
                    return false;
                }

                return true;
            }
        });

        marketSummary = createSummaryHeader();
        optionsHeader = createOptionsHeader();

        // The summary and the options are stacked in one vertical layout and wrapped in the
        // ProgressLayout, so the loading overlay covers both and the list gets them as a single
        // header view.
        LinearLayout listViewHeaderLayout = new LinearLayout(getActivity());

        listViewHeaderLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        listViewHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        listViewHeaderLayout.addView(marketSummary);
        listViewHeaderLayout.addView(optionsHeader);

        progressLayout = new ProgressLayout(getActivity());
        progressLayout.setAnimationType(3);
        progressLayout.setOverlayColor(ContextCompat.getColor(getContext(), R.color.off_white));
        progressLayout.setOverlayOpacity(.65f);
        progressLayout.addView(listViewHeaderLayout);
        progressLayout.setContentView(listViewHeaderLayout);

        // The adapter survives view recreation, so a rebuilt view shows the set it already holds.
        if (adapter == null) {
            adapter = new CompetitiveSetAdapter();
        }

        listView.addHeaderView(progressLayout);
        listView.setGroupIndicator(indicator);
        listView.setAdapter(adapter);

        final int indicatorPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_PADDING, getResources().getDisplayMetrics());

        // Runs on every layout pass so the indicator follows the list's current width. Example:
        // width 1080, indicator 48 px and 15 dp at 3x density (45 px) give bounds 987 to 1035.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = listView.getMeasuredWidth() - indicator.getIntrinsicWidth() - indicatorPad;
                int right = listView.getMeasuredWidth() - indicatorPad;

                listView.setIndicatorBoundsRelative(left, right);
            }
        });

        updateExpandedStates();
    }

    private void initViewModels() {
        // Scoped to the activity, so every fragment of that activity shares the same LiveData.
        inventoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(InventoryViewModel.class);

        // Only SUCCESS is handled; loading and error states leave the screen unchanged.
        inventoryViewModel.getInventoryResponseResource().observe(getViewLifecycleOwner(), new Observer<Resource<InventoryVehicleResponse>>() {
            @Override
            public void onChanged(final Resource<InventoryVehicleResponse> inventoryVehicleResponseResource) {
                if (inventoryVehicleResponseResource != null) {
                    switch (inventoryVehicleResponseResource.getStatus()) {
                        case SUCCESS:
                            onInventoryVehicleLoaded(inventoryVehicleResponseResource.getData());
                            break;
                    }
                }
            }
        });

        // Each successful set, including the one returned after a user edit, goes through
        // onCompetitiveSetLoaded.
        inventoryViewModel.getCompetitiveSetResource().observe(getViewLifecycleOwner(), new Observer<Resource<CompetitiveSet>>() {
            @Override
            public void onChanged(final Resource<CompetitiveSet> competitiveSetResource) {
                if (competitiveSetResource != null) {
                    switch (competitiveSetResource.getStatus()) {
                        case SUCCESS:
                            onCompetitiveSetLoaded(competitiveSetResource.getData());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Any new session context replaces the API's context before the enrollment is read, so the
     * adapter gets the enrollment for the updated session. The vehicle stored here is later read
     * by updateTableSummaryView.
     */
    public void onInventoryVehicleLoaded(InventoryVehicleResponse vehicleResponse) {
        if (vehicleResponse != null) {
            vehicle = vehicleResponse.getInventoryRecord();

            if (vehicleResponse.getNewSessionContext() != null) {
                api.setSessionContext(vehicleResponse.getNewSessionContext());
            }

            adapter.setEnrollment(api.getEnrollment());
            adapter.setVehicle(vehicle.getVehicle());
        }
    }

    /**
     * The overlay is cleared even for a null set. The first set is marked clean and every later
     * one is marked dirty, because refresh is true only when a set was already stored.
     */
    public void onCompetitiveSetLoaded(CompetitiveSet set) {
        progressLayout.setLoading(false);

        if (set != null) {
            optionsHeader.setVisibility(View.VISIBLE);
            boolean refresh = compSet != null;

            compSet = set;
            compSet.setDirty(refresh);

            applyCompetitiveSet(set);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismisses any open odometer dialog so it does not outlive the view that created it.
        if (filterDialog != null) {
            dismissDialog(filterDialog.getDialog());
            filterDialog = null;
        }
    }

    /**
     * A request is made only when the picked distance differs from the current one and the change
     * did not come from applyCompetitiveSet. Picking -1 stores -1.0 with the auto flag on.
     */
    private void onDistanceSelected(int distance) {
        CompetitiveSetCriteria criteria = (this.compSet == null ? null : this.compSet.getCriteria());
        // The current distance is -1 when auto distance is on, otherwise the stored distance,
        // otherwise the ranking-distance setting. This matches how applyCompetitiveSet chose the
        // selection, so its own selection callback finds them equal.
        Integer currentDistance = criteria == null ? null : (Boolean.TRUE.equals(criteria.getIsAutoDistance()) ? Integer.valueOf(-1)
                : (criteria.getDistance() == null ? api.getEnrollment().getEntitySettings().getInteger(EntitySettings.RADAR_RANKING_DISTANCE) : Integer.valueOf(criteria.getDistance().intValue())));

        if (!ObjectUtils.equals(distance, currentDistance) && !isApplying) {
            if (this.compSet != null && this.compSet.getCriteria() != null) {
                this.compSet.setDirty(true);
                this.compSet.getCriteria().setDistance((double) distance);
                this.compSet.getCriteria().setIsAutoDistance(distance == -1);

                requestCompetitiveSet();
            }
        }
    }

    /**
     * Ignored while applyCompetitiveSet is checking a radio. Any other checked id still marks the
     * set dirty and requests again with the market mode unchanged.
     */
    private void onMarketModeChanged(int checkedId) {
        if (!isApplying) {
            if (this.compSet != null && this.compSet.getCriteria() != null) {
                this.compSet.setDirty(true);

                if (checkedId == R.id.market_mode_active) {
                    this.compSet.getCriteria().setMarketMode(MarketSeenMode.ACTIVE);
                } else if (checkedId == R.id.market_mode_recent) {
                    this.compSet.getCriteria().setMarketMode(MarketSeenMode.RECENT);
                }

                requestCompetitiveSet();
            }
        }
    }

    /**
     * The logic here is a complex set of rules regarding how the group will change based on selecting a {@link GroupingField} or
     * {@link GroupingFieldValue}.
     * <p>
     * The following rules are applied:
     * <ul>
     * <li>If switching from all values being selected, disable all child values</li>
     * <li>If all child values are disabled, enable the child value that matches the parent value</li>
     * <li>Set the state of the child value: Selected=true, Deselected=false</li>
     * <li>If all child values are disabled, disable the parent value</li>
     * </ul>
     *
     * @param group parent field
     * @param value field value
     */
    private void onFieldToggled(GroupingField group, GroupingFieldValue value) {
        // Toggling current value
        final boolean valueState = !value.isSelectedByGroup(group);
        // Read before any flags change, so the checks below see the group's state as it was before
        // the click.
        final boolean groupSelectionState = group.getIsSelected();

        // User is turning on the (All) setting, so turn off all the values
        if (!groupSelectionState && valueState) {
            // When the group is not selected and the value is turning on, every value's flag is
            // cleared first.
            for (final GroupingFieldValue field : group.getValues()) {
                field.setIsSelected(false);
            }
        }

        // Checking current state
        boolean allValuesDeselected = false;
        for (final GroupingFieldValue field : group.getValues()) {
            // The OR of every value's flag: despite the name, this is true when at least one value
            // is selected.
            allValuesDeselected |= field.getIsSelected();
        }

        // User is turning off the (All) setting, so turn on the value that
        // matches the parents value
        if (group.getIsSelected() && !allValuesDeselected && valueState) {
            // When the group is selected, no value is flagged and the value is turning on, the
            // values equal to the group's own value are flagged first.
            for (final GroupingFieldValue field : group.getValues()) {
                if (ObjectUtils.equals(field.getValue(), group.getValue())) {
                    field.setIsSelected(true);
                }
            }
        }

        value.setIsSelected(valueState);

        allValuesDeselected = false;
        for (final GroupingFieldValue field : group.getValues()) {
            allValuesDeselected |= field.getIsSelected();
        }
        // After the toggle, the group counts as selected exactly when at least one value is still
        // flagged.
        group.setIsSelected(allValuesDeselected);

        requestCompetitiveSet();
    }

    /**
     * Shows the progress indicator and passes the message up the component hierarchy.
     */
    private void requestCompetitiveSet() {
        // The overlay stays up until the next set reaches onCompetitiveSetLoaded; the host does
        // the actual loading.
        progressLayout.setLoading(true);

        callbacks.onCompetitiveSetChanged();
    }

    @Override
    public void onOdoFilterClick(Context context, CompetitiveSetCriteria criteria, OdoFilterHelper.OdoFilterType odoFilterType, OdoFilterHelper.OdoFilterCallback callback) {
        // Keeps the dialog so onDestroyView can dismiss it.
        filterDialog = new OdoFilterHelper.MinMaxOdoFilterDialog(context, criteria, odoFilterType, callback);

        filterDialog.show();
    }

    @Override
    public void onTextEntered(final String displayText, final OdoFilterHelper.OdoFilterType odoFilterType, final CompetitiveSetCriteria competitiveSetCriteria) {
        Integer filterValue = null;

        // Empty text leaves filterValue null, which clears that bound; otherwise the text is
        // parsed with the default number formatter and truncated to int.
        if (!TextUtils.isEmpty(displayText)) {
            filterValue = NumberFormatter.getDefaultFormatter().parse(displayText).intValue();
        }

        OdoFilterHelper.updateCriteria(filterValue, odoFilterType, competitiveSetCriteria);
        // Refreshes the minimum or the maximum view, whichever filter type was edited.
        final TextView filterView = OdoFilterHelper.getFilterTextView(odoFilterType == OdoFilterHelper.OdoFilterType.MIN ? minOdoFilterLayout : maxOdoFilterLayout);
        OdoFilterHelper.updateFilterView(filterView, filterValue);
        requestCompetitiveSet();
    }

    @Override
    public int getTitleResId() {
        return R.string.market;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Refine";
    }

    /**
     * Adapter for summary table.
     */
    private static class CompetitiveSetSummaryTableAdapter extends LabelValueTableAdapter {
        /**
         * The grouping fields flagged selected at the last setCompetitiveSet, one table row each.
         * It is rebuilt in place on every non-null call.
         */
        private ArrayList<GroupingField> selectedGroup;

        public CompetitiveSetSummaryTableAdapter(Context context, CompetitiveSet set) {
            super(context);
            setCompetitiveSet(set);
        }

        public void setCompetitiveSet(CompetitiveSet set) {
            // A null set keeps the previous rows; on the very first call it leaves the list null.
            if (set == null) {
                return;
            }

            if (selectedGroup == null) {
                selectedGroup = new ArrayList<>(set.getGroupingFields().size());
            } else {
                selectedGroup.clear();
            }

            for (GroupingField field : set.getGroupingFields()) {
                if (field.getIsSelected()) {
                    selectedGroup.add(field);
                }
            }
        }

        @Override
        public int getRowCount() {
            return selectedGroup.size();
        }

        @Override
        public int getColumnCount(int row) {
            // Every row has two columns: the field label and its selected values.
            return 2;
        }

        @Override
        protected View createCell(Context context, int row, int column) {
            View cell = super.createCell(context, row, column);

            if (column == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
                // Gives the value column weight 2 so it takes more width than the label column.
                params.weight = 2;
            }

            return cell;
        }

        @Override
        protected CharSequence getCellText(int row, int column) {
            return column == 0 ? getLabel(row) : getValueText(row);
        }

        private String getLabel(int row) {
            GroupingField field = selectedGroup.get(row);

            // The "ModelYear" field takes its label from a string resource instead of its title.
            return ("ModelYear".equals(field.getId()) ? context.getResources().getString(R.string.model_years) : field.getTitle());
        }

        private String getValueText(int row) {
            final StringBuilder valueText = new StringBuilder();
            final GroupingField group = selectedGroup.get(row);

            if (group == null) {
                return "\u2014";
            } else {
                // TODO: this is awkward because multiple items could be selected
                for (final GroupingFieldValue value : group.getValues()) {
                    if (value.isSelectedByGroup(group)) {
                        valueText.append(value.getText());
                        valueText.append(", ");
                    }
                }

                // Removes the trailing ", " separator: "Red, Blue, " becomes "Red, Blue". Math.max
                // keeps an empty builder at length 0 when nothing is selected.
                final int length = valueText.length();
                valueText.setLength(Math.max(0, length - 2));

                return valueText.toString();
            }
        }
    }

    /**
     * The host activity implements this. onCompetitiveSetChanged follows every criteria edit, and
     * onViewCompetitiveSet follows the summary button.
     */
    public interface Callbacks {
        void onCompetitiveSetChanged();

        void onViewCompetitiveSet(SessionContext sessionContext, InventoryRecord vehicle, CompetitiveSet compSet);
    }
}

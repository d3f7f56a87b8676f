/*
 * Runs the radar price guide screen for one appraisal. A summary view shows the vehicle title, a
 * book-value table, a competitive-vehicles button and a table of fields that have selected
 * options. A header holds a distance spinner, a market-mode radio group and odometer filters, and
 * a footer toggles equipment fields. Each user change is written into the RadarVendorData of the
 * radar book value, the fragment is marked modified, and getPriceGuideContext().update() is
 * requested. When data reloads, the odometer filters are bound again to the fresh criteria.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.BookTableAdapterFactory;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideListAdapter;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RadarContext;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.competitivesets.Distance;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.MarketSeenMode;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.MessageType;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.RadarBookValue;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.RadarVendorData;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.OdoFilterHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueTableAdapter;
import com.oblato.vadroid.view.VaTable;
import com.oblato.vadroid.view.formatters.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the odometer filter callback: it opens the min/max dialog and applies entered text
 * to the competitive-set criteria.
 */
public class RadarFragment extends PriceGuideFragment implements OdoFilterHelper.OdoFilterCallback {

    /**
     * Log tag written by requestUpdate when an update fails.
     */
    public static final String TAG = "RadarFragment";

    /**
     * The messages go into the fragment arguments through createArgs; showCompetitiveSet later
     * reads those arguments back through PriceGuideHelper.
     */
    public static RadarFragment newInstance(ArrayList<Message> messages) {
        final RadarFragment fragment = new RadarFragment();
        fragment.setArguments(createArgs(messages));
        return fragment;
    }

    /**
     * Assigned only in createCustomHeaderView. setMarketMode dereferences them, so it must run
     * after the header is built, and they stay null when hasErrorMessage() skips the header.
     */
    private RadioButton marketModeActive;
    private RadioButton marketModeRecent;

    /**
     * Read in onCreate from the entity settings; gates every bindOdoFilters call.
     */
    private boolean hasOdoFilters;

    /**
     * Filter views returned by OdoFilterHelper.initOdoFilterView while the header is built;
     * updateViewsAndModels picks one of them by filter type.
     */
    private FloatingLabelLayout minOdo;
    private FloatingLabelLayout maxOdo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation, so a setting change only applies to a later onCreate.
        hasOdoFilters = enrollment.getEntitySettings().getBoolean(EntitySettings.RELEASE_LAUNCH_ODOMETER_FILTER);
    }

    /**
     * Builds the fallback distance from the settings value: 25 gives Distance(25.0, false), and -1
     * gives Distance(-1.0, true).
     */
    private Distance getDefaultDistance() {
        final int defaultDistance = enrollment.getEntitySettings().getInteger(EntitySettings.RADAR_RANKING_DISTANCE);
        // -1 stands for automatic distance
        return new Distance(Double.valueOf(defaultDistance), defaultDistance == -1);
    }

    /**
     * Returns true as soon as one message has type ERROR; null pricing data or a null message list
     * yields false.
     */
    private boolean hasErrorMessage() {
        final RadarPricingData pricingData = getPricingData();
        if (pricingData != null && pricingData.getMessages() != null) {
            for (final Message message : pricingData.getMessages()) {
                if (message.getType() == MessageType.ERROR) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected View createSummaryView() {
        return createTableSummaryView();
    }

    /**
     * The view is inflated with no parent. It is filled by the same routine that later refreshes
     * it, and the click listener is attached only here, so refreshes keep it.
     */
    private View createTableSummaryView() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.radar_details_summary, null);
        updateTableSummaryView(view);

        final View button = view.findViewById(R.id.book_vehicles_button2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompetitiveSet();
            }
        });

        return view;
    }

    /**
     * Serves both the first build and every refresh: each table adapter is created on the first
     * call and only notified afterwards. getPricingData() is dereferenced without a null check.
     * Example title: a market count of 12 turns "Title" into "Title (12)".
     */
    private void updateTableSummaryView(View parent) {
        String title = getVehicleTitle();
        final Integer marketCount = getPricingData().getMarketVehicleCount();
        if (marketCount != null) {
            title = title + " (" + marketCount + ")";
        }
        final TextView titleView = (TextView) parent.findViewById(R.id.vehicle_title);
        titleView.setText(title);

        final VaTable bookTable = (VaTable) parent.findViewById(R.id.book_data_view);
        if (bookTable.getAdapter() != null) {
            bookTable.getAdapter().notifyDataSetChanged();
        } else {
            bookTable.setAdapter(BookTableAdapterFactory.createBookAdapter(getActivity(), getConfigurator(), null, enrollment));
        }

        // The button's visibility follows the adjusted competitive count. Its label is rewritten
        // only when the market count is non-zero; otherwise it keeps its earlier text.
        Integer adjustedCompetitiveVehicleCount = getPricingData().getAdjustedCompetitiveVehicleCount();
        Button button = (Button) parent.findViewById(R.id.book_vehicles_button2);
        button.setVisibility(NumberHelper.isNotZero(adjustedCompetitiveVehicleCount) ? View.VISIBLE : View.GONE);
        if (NumberHelper.isNotZero(marketCount)) {
            button.setText(getString(R.string.competitive_vehicles_label, adjustedCompetitiveVehicleCount));
        }

        final VaTable compTable = (VaTable) parent.findViewById(R.id.competitive_data_table);
        if (compTable.getAdapter() != null) {
            compTable.getAdapter().notifyDataSetChanged();
        } else {
            // Kept in a field so updateSelectedPricingFields can swap the field list later.
            // getSelectedFields reads the list adapter, so that adapter must already exist.
            summaryTableAdapter = new RadarSummaryTableAdapter(getActivity(), getSelectedFields());
            compTable.setAdapter(summaryTableAdapter);
        }

        // Rebinds the filter views to the current criteria on every summary refresh.
        if (hasOdoFilters) {
            OdoFilterHelper.bindOdoFilters(getActivity(), minOdo, maxOdo, getPricingData().getCriteria(), this);
        }
    }

    /**
     * Handles text for either bound; type picks which one. Empty or null text becomes null, and
     * otherwise the parsed number is truncated to int. After the criteria and the matching label
     * are updated, both bounds are copied into the vendor data, and then the fragment is marked
     * modified and an update is requested.
     */
    private void updateViewsAndModels(String minOdoText, OdoFilterHelper.OdoFilterType type, CompetitiveSetCriteria criteria) {
        Integer newOdo = null;
        if (!TextUtils.isEmpty(minOdoText)) {
            newOdo = NumberFormatter.getDefaultFormatter().parse(minOdoText).intValue();
        }
        OdoFilterHelper.updateCriteria(newOdo, type, criteria);
        OdoFilterHelper.updateFilterView(OdoFilterHelper.getFilterTextView(type == OdoFilterHelper.OdoFilterType.MIN ? minOdo : maxOdo), newOdo);

        updateRadarVendorData(criteria);

        onPriceGuideModified();
        requestUpdate();
    }

    /**
     * Refreshes go through the same path as the first build, reusing the existing adapters.
     */
    @Override
    void updateSummaryView(View summaryView) {
        updateTableSummaryView(summaryView);
    }

    private String getVehicleTitle() {
        return getRadarContext().getAppraisal().getVehicle().getVehicleTitle();
    }

    /**
     * Two-column table: column 0 holds the field description, and column 1 holds the selected
     * option texts followed by the sum of their counts.
     */
    private static class RadarSummaryTableAdapter extends LabelValueTableAdapter {

        private List<PricingField> fields;

        public RadarSummaryTableAdapter(Context context, List<PricingField> fields) {
            super(context);
            setFields(fields);
        }

        public void setFields(List<PricingField> fields) {
            this.fields = fields;
        }

        public List<PricingField> getFields() {
            return fields;
        }

        @Override
        public int getRowCount() {
            // A null field list shows zero rows rather than failing.
            return fields != null ? fields.size() : 0;
        }

        @Override
        protected View createCell(Context context, int row, int column) {
            final View cell = super.createCell(context, row, column);
            // Widens the value column with weight 2. This relies on super.createCell giving the
            // cell LinearLayout.LayoutParams.
            if (column == 1) {
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
                params.weight = 2;
            }
            return cell;
        }

        @Override
        protected CharSequence getCellText(int row, int column) {
            final PricingField field = fields.get(row);
            return column == 0 ? getLabel(field) : getValueText(field);
        }

        private String getLabel(PricingField field) {
            return field.getDescription();
        }

        /**
         * Example: options A (count 3, selected), B (count null, selected) and C (not selected)
         * give "A, B (3)", because a null count adds 0. If no option is selected, the length stays
         * at or below 2, so the em dash is returned; a single selected option with empty text also
         * leaves only ", " and gives the dash.
         */
        private String getValueText(PricingField field) {
            int count = 0;

            final StringBuilder builder = new StringBuilder();
            if (field != null) {
                for (final PricingOption option : field.getOptions()) {
                    if (option.getSelected()) {
                        builder.append(option.getText());
                        builder.append(',');
                        builder.append(' ');
                        count += (option.getCount() != null) ? option.getCount() : 0;
                    }
                }

                // Removes the trailing ", " left after the last selected option.
                if (builder.length() > 2) {
                    builder.setLength(builder.length() - 2);
                    return builder.append(' ').append('(').append(count).append(')').toString();
                }
            }

            return "\u2014";
        }

        @Override
        public int getColumnCount(int row) {
            // Every row has exactly two columns.
            return 2;
        }
    }

    /**
     * moreButton exists only after this call, and updateMoreButton needs both it and the list
     * adapter.
     */
    @Override
    public View createCustomFooterView() {
        moreButton = new Button(getActivity());
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterClick();
            }
        });
        updateMoreButton();
        return moreButton;
    }

    /**
     * Returns null when the pricing data carries an ERROR message. In that case the radio buttons
     * and odometer views are never assigned.
     */
    @Override
    public View createCustomHeaderView() {

        View header = null;

        if (!hasErrorMessage()) {
            // The spinner labels are built from the same pricing-data list in the same order, so a
            // spinner position indexes straight into this captured list.
            final List<Distance> distances = getDistances();
            header = LayoutInflater.from(getActivity()).inflate(R.layout.radar_options, null);

            final Spinner spinner = (Spinner) header.findViewById(R.id.distance_spinner);

            final RadioGroup group = (RadioGroup) header.findViewById(R.id.market_mode);
            marketModeActive = (RadioButton) header.findViewById(R.id.market_mode_active);
            marketModeRecent = (RadioButton) header.findViewById(R.id.market_mode_recent);

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_label,
                    android.R.id.text1,
                    getDistanceLabels());
            adapter.setDropDownViewResource(R.layout.va_simple_list_item_single_choice);
            // In read-only mode both the spinner and the radio group are disabled, but their
            // listeners are still attached.
            spinner.setEnabled(!isReadOnly());
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onDistanceSelected(distances.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            ViewHelper.setViewEnabled(group, !isReadOnly());
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    onMarketModeChanged(checkedId);
                }
            });

            // Uses the stored vendor distance when present, otherwise the settings default. If
            // nothing in the list equals it, the spinner keeps its initial position. When the
            // spinner reports the initial selection, onDistanceSelected requests no update if
            // smartCompare finds the stored distance unchanged.
            final RadarVendorData vendorData = getVendorData();
            Distance currentDistance = (vendorData.getDistance() == null)
                    ? getDefaultDistance()
                    : new Distance(vendorData.getDistance(), vendorData.getIsAutoDistance());

            for (int i = 0; i < distances.size(); i++) {
                if (currentDistance.equals(distances.get(i))) {
                    spinner.setSelection(i);
                    break;
                }
            }

            // skipUpdate stops setMarketMode from requesting an update itself. setChecked still
            // fires the group listener, though. With a null stored mode, RECENT gets checked, so
            // onMarketModeChanged stores RECENT, marks the fragment modified and requests an
            // update.
            setMarketMode(getVendorData().getMarketMode(), true);

            // Both views get the hasOdoFilters flag and the current criteria; the returned views
            // are kept for later binding.
            minOdo = OdoFilterHelper.initOdoFilterView(header, hasOdoFilters, getPricingData().getCriteria(), OdoFilterHelper.OdoFilterType.MIN);
            maxOdo = OdoFilterHelper.initOdoFilterView(header, hasOdoFilters, getPricingData().getCriteria(), OdoFilterHelper.OdoFilterType.MAX);
        }

        return header;
    }

    @Override
    protected PriceGuideListAdapter createAdapter() {
        return new RadarListAdapter(getConfigurator(), isReadOnly());
    }

    @Override
    protected RadarListAdapter getAdapter() {
        return (RadarListAdapter) super.getAdapter();
    }

    /**
     * A null distance list gives an empty label array, and the spinner then has no entries.
     */
    private String[] getDistanceLabels() {
        final List<Distance> distances = getDistances();
        if (distances == null) {
            return new String[0];
        }

        final List<Distance> distances1 = getDistances();
        final String[] labels = new String[distances1.size()];
        for (int i = 0; i < distances1.size(); i++) {
            labels[i] = formatDistance(distances1.get(i));
        }
        return labels;
    }

    @Override
    public RadarPricingData getPricingData() {
        // The cast assumes the price guide context holds radar pricing data.
        return (RadarPricingData) getPriceGuideContext().getPricingData();
    }

    private List<Distance> getDistances() {
        final RadarPricingData pricingData = getPricingData();
        return pricingData != null ? pricingData.getDistances() : null;
    }

    @Override
    public RadarBookValue getBookValue() {
        return getRadarContext().getRadarBookValue();
    }

    private RadarVendorData getVendorData() {
        return getBookValue().getVendorData();
    }

    protected RadarContext getRadarContext() {
        return (RadarContext) getConfigurator().getContext();
    }

    @Override
    protected RadarConfigurator getConfigurator() {
        return (RadarConfigurator) super.getConfigurator();
    }

    /**
     * Automatic distances show the auto label, and values above 9999 show the "all" label. For
     * example, 10000 shows "all" and 50 is number-formatted.
     */
    private String formatDistance(Distance distance) {
        if (distance.getIsAutoDistance()) {
            return getString(R.string.radar_auto_distance);
        } else {
            return (distance.getDistance() > 9999) ? getString(R.string.all) : NumberHelper.formatNumber(distance.getDistance());
        }
    }

    /**
     * The fragment is marked modified even when the mode is unchanged. An unknown id gives a null
     * mode. An update is requested only when the enum differs from the stored one.
     */
    private void onMarketModeChanged(int checkedId) {
        onPriceGuideModified();

        final MarketSeenMode previousMode = getVendorData().getMarketMode();
        MarketSeenMode newMode = null;
        if (checkedId == R.id.market_mode_active) {
            newMode = MarketSeenMode.ACTIVE;
        } else if (checkedId == R.id.market_mode_recent) {
            newMode = MarketSeenMode.RECENT;
        }
        if (newMode != previousMode) {
            getVendorData().setMarketMode(newMode);
            requestUpdate();
        }
    }

    /**
     * After a reload, the filter views are rebound so they show the newly loaded criteria.
     */
    @Override
    public void onDataLoaded(PriceGuideContext.DataLoadedEvent dataLoadedEvent) {
        super.onDataLoaded(dataLoadedEvent);

        if (hasOdoFilters) {
            OdoFilterHelper.bindOdoFilters(getActivity(), minOdo, maxOdo, getPricingData().getCriteria(), this);
        }

    }

    /**
     * Copies both bounds, whichever one was edited.
     */
    private void updateRadarVendorData(CompetitiveSetCriteria criteria) {
        final RadarVendorData radarVendorData = getVendorData();
        radarVendorData.setMinOdometer(criteria.getMinOdometer());
        radarVendorData.setMaxOdometer(criteria.getMaxOdometer());
    }

    /**
     * An update failure is logged and shown as a toast without being rethrown, and model changes
     * made before the call are kept.
     */
    private void requestUpdate() {
        try {
            getPriceGuideContext().update();
        } catch (PriceGuideException e) {
            Log.e(TAG, "Error updating radar", e);
            toasty(R.string.error_updating_radar);
        }
    }

    /**
     * A null mode checks RECENT. The switch does nothing for any other enum value.
     */
    private void setMarketMode(MarketSeenMode marketMode, boolean skipUpdate) {
        if (marketMode == null) {
            marketMode = MarketSeenMode.RECENT;
        }

        switch (marketMode) {
            case RECENT:
                marketModeRecent.setChecked(true);
                break;
            case ACTIVE:
                marketModeActive.setChecked(true);
                break;
            default:
                break;
        }
        if (!skipUpdate) {
            requestUpdate();
        }
    }

    /**
     * Static scratch object shared by every instance and overwritten on each distance selection,
     * so its contents are only meaningful inside onDistanceSelected.
     */
    private static final Distance flyWeight = new Distance();

    /**
     * Loads the stored distance into the scratch object (a null distance becomes 0, and 12.7 is
     * truncated to 12), then compares it with the chosen entry. Only when smartCompare reports a
     * difference is the new distance and auto flag stored and, unless skipped, an update
     * requested. The fragment is marked modified either way.
     */
    private void onDistanceSelected(Distance distance, boolean skipUpdate) {
        onPriceGuideModified();

        final RadarVendorData vendorData = getVendorData();
        if (vendorData.getDistance() != null) {
            flyWeight.setDistance(vendorData.getDistance().intValue());
        } else {
            flyWeight.setDistance(0);
        }

        flyWeight.setIsAutoDistance(vendorData.getIsAutoDistance());
        if (!flyWeight.smartCompare(distance)) {
            vendorData.setDistance((double) distance.getDistance());
            vendorData.setIsAutoDistance(distance.getIsAutoDistance());
            if (!skipUpdate) {
                requestUpdate();
            }
        }
    }

    private void onDistanceSelected(Distance distance) {
        onDistanceSelected(distance, false);
    }

    /**
     * Hidden when there are no equipment fields; otherwise the label offers "less" while equipment
     * is shown and "more" while it is hidden.
     */
    public void updateMoreButton() {
        final int equipmentCount = getAdapter().getEquipmentCount();
        if (equipmentCount > 0) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(getString(isShowingEquipment ? R.string.lists_less : R.string.lists_more));
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the flag that getGroupCount reads, then refreshes the button and the list.
     */
    public void onFooterClick() {
        isShowingEquipment = !isShowingEquipment;
        updateMoreButton();
        updateList();
    }

    /**
     * Writes the current radar pricing data into the stored price guide data before the callback
     * opens the competitive set list.
     */
    private void showCompetitiveSet() {
        final PriceGuideHelper.PriceGuideData priceGuideData = PriceGuideHelper.getPriceGuideData(getArguments());
        priceGuideData.getPricingData().setRadar(getPricingData());
        getPriceGuideContext().writePricingData(priceGuideData.getPricingData());

        getCallbacks().onViewRadarCompetitiveSetList(getPricingData());
    }

    @Override
    public void onOptionToggled(PricingOption option) {
        super.onOptionToggled(option);

        if (option != null && !option.getReadOnly() && !isReadOnly()) {
            updateSelectedPricingFields();
        }
    }

    private void updateSelectedPricingFields() {
        final ArrayList<PricingField> pricingFields = getSelectedFields();
        summaryTableAdapter.setFields(pricingFields);
    }

    /**
     * Walks every normal and equipment position whatever the toggle state, since getGroup maps
     * positions directly. A field is added once when at least one of its options is selected.
     */
    private ArrayList<PricingField> getSelectedFields() {
        final RadarListAdapter adapter = getAdapter();
        final ArrayList<PricingField> pricingFields = Lists.newArrayList();
        for (int i = 0, count = adapter.getFieldCount() + adapter.getEquipmentCount(); i < count; i++) {
            final Object group = adapter.getGroup(i);
            if (group instanceof PricingField) {
                PricingField field = (PricingField) group;
                for (PricingOption option : field.getOptions()) {
                    if (option.getSelected()) {
                        pricingFields.add(field);
                        break;
                    }
                }
            }
        }
        return pricingFields;
    }

    /**
     * Splits the context's fields into normal and equipment lists. Groups list normal fields
     * first, then equipment fields, which appear only while isShowingEquipment is true.
     */
    private class RadarListAdapter extends PriceGuideListAdapter {

        private List<PricingField> normalFields = Lists.newArrayList();
        private List<PricingField> equipmentFields = Lists.newArrayList();

        public RadarListAdapter(PricingConfigurator configurator, boolean readonly) {
            super(RadarFragment.this.getActivity(), configurator, readonly, false);
            // Builds the lists at construction so counts are ready before the first getGroupCount.
            rebuildListData();
        }

        public int getFieldCount() {
            return normalFields != null ? normalFields.size() : 0;
        }

        public int getEquipmentCount() {
            return equipmentFields != null ? equipmentFields.size() : 0;
        }

        @Override
        public int getGroupCount() {
            return isShowingEquipment ? getFieldCount() + getEquipmentCount() : getFieldCount();
        }

        @Override
        public Object getGroup(int position) {
            // With 3 normal fields, position 4 maps to equipment index 1 and position 2 to normal
            // index 2.
            return position >= getFieldCount() ? equipmentFields.get(position - getFieldCount()) : normalFields.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            notifyDataSetChanged(false);
        }

        /**
         * Passing true refreshes the views without re-splitting the fields from the context.
         */
        public void notifyDataSetChanged(boolean skipRebuildList) {
            if (!skipRebuildList) {
                rebuildListData();
            }
            super.notifyDataSetChanged();
        }

        private void rebuildListData() {
            final PriceGuideContext context = getPriceGuideContext();
            normalFields.clear();
            equipmentFields.clear();
            // The ModelYear field is dropped unless the enrollment has access to multiple model
            // years.
            final boolean hasYear = enrollment.hasAccess(Feature.RANKING_ALLOW_MULTIPLE_MODEL_YEARS);
            for (PricingField field : context.getFields()) {

                if ("ModelYear".equals(field.getId()) && !hasYear) {
                    continue;
                }

                if (field.getIsEquipment()) {
                    equipmentFields.add(field);
                } else {
                    normalFields.add(field);
                }
            }
        }
    }

    /**
     * Dismisses any odometer filter dialog so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (filterDialog != null) {
            dismissDialog(filterDialog.getDialog());
            filterDialog = null;
        }
    }

    /**
     * Holds only the most recently opened filter dialog, and each click replaces it.
     */
    private OdoFilterHelper.MinMaxOdoFilterDialog filterDialog;


    @Override
    public void onOdoFilterClick(Context context, CompetitiveSetCriteria criteria, OdoFilterHelper.OdoFilterType type, OdoFilterHelper.OdoFilterCallback callback) {
        // The new dialog receives the caller's criteria, type and callback.
        filterDialog = new OdoFilterHelper.MinMaxOdoFilterDialog(context, criteria, type, callback);
        filterDialog.show();
    }

    /**
     * Entered text for either bound takes the same path that updates the criteria, the views and
     * the vendor data.
     */
    @Override
    public void onTextEntered(String value, OdoFilterHelper.OdoFilterType type, CompetitiveSetCriteria criteria) {
        updateViewsAndModels(value, type, criteria);
    }

    /**
     * Declared as TextView but holds the Button built in createCustomFooterView.
     */
    private TextView moreButton;
    private RadarSummaryTableAdapter summaryTableAdapter;
    /**
     * Starts false, so equipment fields are hidden until the footer is tapped.
     */
    private boolean isShowingEquipment;

    /**
     * Pairs a competitive-set cell with a market cell, both replaceable through their setters.
     */
    private class RadarViewCollection {
        private TextView compSetCell;
        private TextView marketCell;

        public RadarViewCollection(TextView compSetCell, TextView marketCell) {
            this.compSetCell = compSetCell;
            this.marketCell = marketCell;
        }

        public TextView getCompSetCell() {
            return compSetCell;
        }

        public void setCompSetCell(TextView compSetCell) {
            this.compSetCell = compSetCell;
        }

        public TextView getMarketCell() {
            return marketCell;
        }

        public void setMarketCell(TextView marketCell) {
            this.marketCell = marketCell;
        }
    }

}

package com.oblato.vadroid.carfax.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.carfax.net.ReportsApi;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.carfax.CarfaxReportDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.auctions.NewCarfaxReport;
import com.oblato.vadroid.model.carfax.CarfaxReport;
import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carfax.CarfaxReportStatus;
import com.oblato.vadroid.model.carfax.CarfaxReportType;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.CarfaxFourPillarsUtil;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.view.AbstractExpandableView;
import com.oblato.vadroid.view.ExpandableView;
import com.oblato.vinwrapper.direct.util.VinUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Drives the Carfax expandable widget: loads a report for a VIN, renders the status icon, field
 * list and buy or view buttons, and keeps VIN, response and expanded state across parceling. Views
 * are bound in attach, but a response can be loaded and stored before attach.
 */
public class CarfaxWidgetController implements AbstractExpandableView.ExpandableViewStateListener, Cancelable, Parcelable {

    /**
     * Status of field in a parsed Carfax report. Determines the display icon in the UI.
     */
    private enum CarfaxFieldStatus {
        OK(R.drawable.ic_cf_green_check),
        WARNING(R.drawable.ic_cf_warning_orange),
        ERROR(R.drawable.ic_cf_warning_red),
        ONEOWNER(R.drawable.ic_cf_one_owner),
        RECALL(R.drawable.ic_cf_fyi);

        private int resource;

        CarfaxFieldStatus(int resource) {
            this.resource = resource;
        }

        public int getImageResource() {
            return this.resource;
        }
    }

    /**
     * One row per report field, read straight from items by position.
     */
    private class CarfaxFieldsAdapter extends BaseAdapter {
        private class Item {
            String text;
            CarfaxFieldStatus status;

            private Item(String text, CarfaxFieldStatus status) {
                this.text = text;
                this.status = status;
            }

            @Override
            public boolean equals(Object o) {
                if (!(o instanceof Item)) {
                    return false;
                }

                if (this == o) {
                    return true;
                }

                Item item = (Item) o;
                // Equality looks only at the text, so addField drops a later item whose text
                // matches an earlier one even if its status differs; the first one added wins.
                return item.text.equals(text);
            }
        }

        private class Holder{
            public ImageView icon;
            public TextView description;
        }

        private ArrayList<Item> items = new ArrayList<Item>();

        /**
         * Null or blank input is returned unchanged and untrimmed. Otherwise the text is trimmed
         * and only its first character uppercased, so "  clean title " becomes "Clean title".
         */
        private String upperCaseify(String str) {

            if (str == null || str.trim().length() < 1) {
                return str;
            }

            String cleanedStr = str.trim();
            char first = Character.toUpperCase(cleanedStr.charAt(0));
            return first + cleanedStr.substring(1);
        }

        /**
         * Add an item to the fields adapter
         *
         * @param show   whether the condition is reported; otherwise the field is shown as OK
         * @param text   text to set if show is true
         * @param status the status to use if show is true
         */
        public void addField(final boolean show, final String text, final CarfaxFieldStatus status) {
            // The text shown for an absent condition is the no_label string formatted with text.
            addField(show, text, mContext.getString(R.string.no_label, text), status);
        }

        /**
         * Add an item to the fields adapter
         *
         * @param show    whether the condition is reported; otherwise the field is shown as OK
         * @param text    text to set if show is true
         * @param altText text to set if show is false
         * @param status  the status to use if show is true
         */
        public void addField(final boolean show, final String text, final String altText, final CarfaxFieldStatus status) {
            // When the condition is absent the item uses altText with OK status, so every field
            // still gets a row.
            Item item;
            if (show) {
                item = new Item(upperCaseify(text), status);
            } else {
                item = new Item(upperCaseify(altText), CarfaxFieldStatus.OK);
            }
            if (!items.contains(item)) {
                items.add(item);
            }
        }

        public void clearAll() {
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0L;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Recycled views already carry their Holder as tag; only newly inflated rows look up
            // their child views.
            View view = convertView;
            if (view == null) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.carfax_detail_cell, parent, false);
                final Holder holder = new Holder();
                holder.description = view.findViewById(R.id.carfax_detail_item_description);
                holder.icon = view.findViewById(R.id.carfax_detail_status_icon);
                view.setTag(holder);
                view.setClickable(true);
            }
            final Holder holder = (Holder) view.getTag();
            holder.description.setText(items.get(position).text);
            holder.icon.setImageResource(items.get(position).status.getImageResource());
            return view;
        }
    }

    private boolean expanded = false;
    private Permission permissions = AppFactory.get().providePermission();
    private List<CarfaxLoadedListener> carfaxLoadedListeners = Lists.newArrayListWithExpectedSize(1);
    private Context mContext;
    private ListView mList;
    private Button mVehicleInfoReportBuyButton;
    private Button mConsumerInfoReportBuyButton;
    private Button mReportViewButton;
    private ProgressBar mProgressBar;
    private ExpandableView mWidget;
    private ReportsApi mReportsApi;
    private Cancelable mCarfaxRequest;
    private String mVin;
    private NewCarfaxReport newCarfaxReport;
    private CarfaxReport mReport;
    private View mCollapsedView;
    private CarfaxReportResponse mCarfaxResponse;

    private String entityId;
    private SessionContext activeSession;

    /**
     * Reads must stay in the same order as writeToParcel. Only the VIN, the last response and the
     * expanded flag survive; context, views, session, API, entity id and listeners stay unset
     * until set again, and attach must run before any view work.
     */
    private CarfaxWidgetController(Parcel in) {
        mVin = in.readString();
        mCarfaxResponse = in.readParcelable(getClass().getClassLoader());
        expanded = ParcelableHelper.readBoolean(in);
    }

    public CarfaxWidgetController(SessionContext sessionContext){
        activeSession = sessionContext;
    }

    public void setNewCarfaxReport(NewCarfaxReport carfaxReport) { this.newCarfaxReport = carfaxReport; }

    public void setReportsApi(final ReportsApi reportsApi) {
        mReportsApi = reportsApi;
    }

    @SuppressWarnings("ConstantConditions")
    public void attach(Context context, final ExpandableView widget) {
        mContext = context;
        mWidget = widget;

        mProgressBar = (ProgressBar) widget.findViewById(R.id.carfax_progress_spinner);
        mList = (ListView) mWidget.findViewById(R.id.carfax_items_list);
        mVehicleInfoReportBuyButton = (Button) mWidget.findViewById(R.id.carfax_vir_buy_action);
        mConsumerInfoReportBuyButton = (Button) mWidget.findViewById(R.id.carfax_cir_buy_action);
        mReportViewButton = (Button) mWidget.findViewById(R.id.carfax_report_view_action);

        CarfaxFieldsAdapter adapter = new CarfaxFieldsAdapter();
        mList.setAdapter(adapter);
        mList.setDivider(null);

        mWidget.setStateChangedListener(this);

        mWidget.getTopView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only the header toggle checks the permission; the buy and view buttons are not
                // gated here.
                if(permissions.hasPermission(permissions.APPRAISAL_CARFAX_EXPANDER, activeSession)) {
                    mWidget.toggleState();
                }
            }
        });

        mVehicleInfoReportBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPurchaseRequested(CarfaxReportType.VEHICLE_HISTORY_REPORT);
            }
        });

        mConsumerInfoReportBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPurchaseRequested(CarfaxReportType.CONSUMER_INFO_PACK);
            }
        });

        mReportViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is shown only in the REPORT_AVAILABLE branch, which sets mReport
                // first.
                onViewFullReportRequested(mReport.getUrl());
            }
        });

        // Captured once here, before any response is rendered, because setUnavailable swaps in a
        // message view and restoreCollapsedView needs this original to swap back.
        mCollapsedView = mWidget.getCollapsableView();

        // Render the carfax response we already have
        if(mCarfaxResponse != null){
          onCarfaxResponseReceived(mCarfaxResponse);
        }

        // Restore expanded state
        if(expanded){
            mWidget.expand();
        }
    }

    /**
     * Clear information
     */
    public void clearCarfaxInfo() {
        mReport = null;
        ((ImageView) mWidget.findViewById(R.id.carfax_image_summary)).setImageResource(R.drawable.carfax);
        ((CarfaxFieldsAdapter) mList.getAdapter()).clearAll();
        ((CarfaxFieldsAdapter) mList.getAdapter()).notifyDataSetChanged();
        mWidget.collapse();
        resetReportViews();
    }

    /**
     * Show or hide the progress spinner for the carfax request.
     *
     * @param isInProgress Is the request running?
     */
    public void setInProgress(boolean isInProgress) {
        if (isInProgress) {
            mWidget.findViewById(R.id.carfax_number_owners).setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any type other than BRANDED_TITLE_CHECK maps to CONSUMER_INFO_PACK. A null type throws
     * NullPointerException from the switch.
     */
    private CarfaxReportType getNextReportLevel(CarfaxReportType currentReportType) {
        switch (currentReportType) {
            case BRANDED_TITLE_CHECK:
                return CarfaxReportType.VEHICLE_HISTORY_REPORT;
            case VEHICLE_HISTORY_REPORT:
            default:
                return CarfaxReportType.CONSUMER_INFO_PACK;
        }
    }

    private void resetReportViews(){
        mVehicleInfoReportBuyButton.setVisibility(View.GONE);
        mConsumerInfoReportBuyButton.setVisibility(View.GONE);
        mReportViewButton.setVisibility(View.GONE);
        mWidget.findViewById(R.id.carfax_number_owners).setVisibility(View.GONE);
    }

    /**
     * Update carfax view on carfax data response.
     *
     * @param response Data response from Carfax API call.
     */
    private void onCarfaxResponseReceived(final CarfaxReportResponse response) {
        VkLog.Companion.e("Response: %s", ObjectUtils.identityToString(response));
        // Without a context the controller is not attached; callers keep the response in
        // mCarfaxResponse and attach renders it.
        if (mContext == null) {
            return; // Bail early if not attached
        }
        // Both resets run before each render so buttons, owner label and message view from a
        // previous response do not linger.
        resetReportViews();
        restoreCollapsedView();

        int iconId = R.drawable.carfax_green_check;
        if (response == null) {
            String message = mWidget.getResources().getString(R.string.carfax_conn_error);
            setUnavailable(message);
            iconId = R.drawable.carfax_error;
        } else if (response.getStatus() == CarfaxReportStatus.ERROR) {
            String message = mWidget.getResources().getString(R.string.carfax_invalid_vin);
            setUnavailable(message);
            iconId = R.drawable.carfax_error;
        } else if (response.getStatus() == CarfaxReportStatus.NO_DATA_AVAILABLE) {
            String message = mWidget.getResources().getString(R.string.carfax_no_data);
            setUnavailable(message);
            iconId = R.drawable.carfax_error;
        } else if (response.getStatus() == CarfaxReportStatus.REPORT_AVAILABLE) {
            mReport = response.getReport();
            mReportViewButton.setVisibility(View.VISIBLE);
            // A BRANDED_TITLE_CHECK report offers both upgrades, a VEHICLE_HISTORY_REPORT offers
            // only the consumer info pack, and a CONSUMER_INFO_PACK report maps to itself, so no
            // buy button shows.
            CarfaxReportType nextReportType = getNextReportLevel(mReport.getType());
            if(!mReport.getType().equals(nextReportType)) {
                if (nextReportType.equals(CarfaxReportType.VEHICLE_HISTORY_REPORT)) {
                    mVehicleInfoReportBuyButton.setVisibility(View.VISIBLE);
                    mVehicleInfoReportBuyButton.setText(R.string.upgrade_to_vehicle_history_report);
                }
                mConsumerInfoReportBuyButton.setVisibility(View.VISIBLE);
                mConsumerInfoReportBuyButton.setText(R.string.upgrade_to_consumer_info_pack_report);
            }

            setListItems(mReport);
            CarfaxReport report = response.getReport();
            // Icon priority is error, then warning, then recall, then one owner, then clean title;
            // the first match wins.
            if(hasError(report)) {
                iconId = R.drawable.carfax_warning_red;
            } else if(hasWarning(report)) {
                iconId = R.drawable.carfax_warning_orange;
            } else if(report.getHasManufacturerRecall()) {
                iconId = R.drawable.carfax_fyi;
            } else if(report.getHasOneOwner()) {
                iconId = R.drawable.carfax_one_owner;
            } else if(report.getHasCleanTitle() || report.getHasBuyerBuybackGuarantee()){
                // Reaching this branch means hasError was false, which already requires a clean
                // title, so an available report with no flags always gets the clean-title icon
                // here rather than the green check.
                iconId = R.drawable.carfax_clean_title;
            }
            // Client type 0 shows the four pillars icons; otherwise the number of owners is shown.
            if (VaDroid.ClientType.CLIENT_TYPE == 0 && newCarfaxReport != null) {
                boolean isShowCarfax =
                        CarfaxFourPillarsUtil.isShowCarfax(activeSession, newCarfaxReport);
                CarfaxFourPillarsUtil.setIcons(mWidget.findViewById(R.id.four_pillars_container), newCarfaxReport, isShowCarfax);
            } else {
                Integer numOwner = response.getReport().getNumOwners();
                // A null or zero owner count leaves the owners label hidden, as resetReportViews
                // left it.
                if(numOwner != null && numOwner > 0){
                    Resources resources = mWidget.getResources();
                    String ownersString = resources.getQuantityString(R.plurals.plurals_owner, numOwner, numOwner);
                    TextView ownersTextView = (TextView) mWidget.findViewById(R.id.carfax_number_owners);
                    ownersTextView.setText(ownersString);
                    mWidget.findViewById(R.id.carfax_number_owners).setVisibility(View.VISIBLE);
                }
            }
        } else if (response.getStatus() == CarfaxReportStatus.REQUIRES_PURCHASE) {
            // Runs first because clearCarfaxInfo hides both buy buttons and resets the summary
            // icon; the purchase buttons and icon are set after it.
            clearCarfaxInfo();
            mVehicleInfoReportBuyButton.setVisibility(View.VISIBLE);
            mVehicleInfoReportBuyButton.setText(R.string.purchase_vehicle_history_report);
            mConsumerInfoReportBuyButton.setVisibility(View.VISIBLE);
            mConsumerInfoReportBuyButton.setText(R.string.purchase_consumer_info_pack_report);
            iconId = R.drawable.carfax;
        }

        ((ImageView) mWidget.findViewById(R.id.carfax_image_summary)).setImageResource(iconId);

    }

    /**
     * Determine if a warning state on the carfax report exists.
     * @param report Carfax report data response from the reports API.
     *
     * @return True - if warning exists, False otherwise.
     */
    private static boolean hasWarning(CarfaxReport report){
        return report.getHasFrameDamage() ||
                report.getHasAirbagDeployment() ||
                report.getHasDamage() ||
                report.getHasMajorProblems() ||
                report.getHasOdometerRollback() ||
                report.getHasAccidentIndicators();
    }

    /**
     * Determine if an error state on the carfax report exists.
     * @param report Carfax report data response from the reports API.
     *
     * @return True - if error exists, False otherwise.
     */
    private static boolean hasError(CarfaxReport report){
        // A report without a clean title counts as an error even when no total loss is reported.
        return report.getHasTotalLoss() || !report.getHasCleanTitle();
    }

    /**
     * Render message dependent on state of the Carfax report data.
     * @param response Report results from reports carfax API data response.
     */
    private void setListItems(CarfaxReport response) {
        CarfaxFieldsAdapter adapter = (CarfaxFieldsAdapter) mList.getAdapter();
        // Clears first so a re-render replaces rows rather than appending to them.
        adapter.clearAll();
        // Clean title is listed first and always shown, either as an error or as OK with the
        // clean-title text. Accident indicators and damage share one row.
        adapter.addField(!response.getHasCleanTitle(), mContext.getString(R.string.does_not_have_a_clean_title), mContext.getString(R.string.clean_title), CarfaxFieldStatus.ERROR);
        adapter.addField(response.getHasManufacturerRecall(), mContext.getString(R.string.manufacturer_recalls_reported), CarfaxFieldStatus.RECALL);
        adapter.addField(response.getHasOdometerRollback(), mContext.getString(R.string.indication_of_an_odometer_rollback), CarfaxFieldStatus.WARNING);
        adapter.addField(response.getHasAccidentIndicators() || response.getHasDamage(), mContext.getString(R.string.accidents_damage_reported), CarfaxFieldStatus.WARNING);
        adapter.addField(response.getHasAirbagDeployment(), mContext.getString(R.string.airbag_deployed_reported), CarfaxFieldStatus.WARNING);
        adapter.addField(response.getHasFrameDamage(), mContext.getString(R.string.frame_damage_reported), CarfaxFieldStatus.WARNING);
        adapter.addField(response.getHasMajorProblems(), mContext.getString(R.string.major_problems_reported), CarfaxFieldStatus.WARNING);
        adapter.addField(response.getHasTotalLoss(), mContext.getString(R.string.total_loss_reported), CarfaxFieldStatus.ERROR);
        adapter.notifyDataSetChanged();
    }

    public void cancel() {
        if (mCarfaxRequest != null) {
            mCarfaxRequest.cancel();
            // Clearing the VIN keeps the next public loadCarfaxReport call with the same VIN from
            // being skipped by its equality check.
            mVin = null;
        }
    }

    public CarfaxReportResponse getCarfaxResponse() {
        return mCarfaxResponse;
    }

    @Override
    public void onStateChanged(final AbstractExpandableView.ExpandableViewState state) {
        // PARTIAL_EXPANDING counts as expanded, so a widget caught mid-expansion is restored
        // expanded after parceling.
        expanded = state == AbstractExpandableView.ExpandableViewState.EXPANDED || state == AbstractExpandableView.ExpandableViewState.PARTIAL_EXPANDING;
    }
    /*
                UNAVAILABLE STATE
     */

    /**
     * Publicly facing method to set unavailable message with padding
     *
     * @param message The unavailable message display or reason for unavailability.
     */
    public void setUnavailable(String message) {
        // 8 dp converted to pixels for the current density; at density 2.0 this gives 16 px above
        // and below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        TextView txtView = new TextView(mContext);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, pad, 0, pad);
        txtView.setLayoutParams(params);
        txtView.setText(message);
        txtView.setTypeface(Typeface.DEFAULT_BOLD);

        // Replaces the collapsable view; restoreCollapsedView puts the original back when the next
        // response is rendered.
        mWidget.setCollapsableView(txtView);
    }

    /**
     * Restores the collapsed view within the widget if it has been set.
     */
    public void restoreCollapsedView() {
        // Compared by reference; the swap is skipped when the original is already in place.
        if (mCollapsedView != null && mWidget.getCollapsableView() != mCollapsedView) {
            mWidget.setCollapsableView(mCollapsedView);
        }
    }

    /*
                REQUEST RESULTS
     */

    /**
     * Handle the completed request by rendering results, updating UI, handling errors, etc.
     *
     * @param response       Reports response containing a carfax report, or errors if request failed
     * @param viewFullReport launch the carfax detailed report view, if a report URL is available
     */
    private void onCarfaxResponse(final CarfaxReportResponse response, boolean viewFullReport) {
        // A null response is neither stored nor rendered, so the previous display stays as it is.
        if (response != null) {
            mCarfaxResponse = response;
            onCarfaxResponseReceived(response);

            // notify listeners that a report is available
            if (response.getStatus() == CarfaxReportStatus.REPORT_AVAILABLE) {
                invokeCarfaxLoadedListeners(response);
            }

            if (shouldExpandByDefault(response)) {
                mWidget.expand();
            }
        }

        if (viewFullReport && response != null) {
            CarfaxReportDC carfaxReport = response.getReport();
            final String reportUrl = carfaxReport != null ? carfaxReport.getUrl() : null;
            Uri reportUri = reportUrl != null ? Uri.parse(reportUrl) : null;
            if (reportUri != null) {
                onViewFullReportRequested(reportUri.toString());
            }
        }
    }

    /**
     * Decides whether the widget should expand right away: only for reports with warnings or errors.
     *
     * @param response the response to check
     * @return true if the report should be immediately displayed
     */
    private boolean shouldExpandByDefault(final CarfaxReportResponse response) {
        final CarfaxReport report = response.getReport();
        // A response without a report never expands the widget.
        return report != null && (hasWarning(report) || hasError(report));
    }


    public void onPurchaseRequested(CarfaxReportType type) {
        loadCarfaxReport(mVin, entityId, type);
    }


    public void onViewFullReportRequested(String url) {
        Intent carfaxIntent = WebViewActivity.newIntent(mContext, url, true, "CARFAX Vehicle History Report");
        mWidget.getContext().startActivity(carfaxIntent);
    }


    /*
                REQUEST CALL
     */

    /**
     * Load, render, expand a carfax report for presentation to the user.
     *
     * @param vin         vehicle identification number
     * @param entityId    - Entity Id of vehicle, may be null
     */
    public void loadCarfaxReport(String vin, String entityId){
        // ObjectUtils.equals is null-safe, so two null VINs count as equal; a repeat of the
        // current VIN does nothing.
        if(! ObjectUtils.equals(mVin, vin)) {
            // clearCarfaxInfo touches views, so it runs only once attach has set mWidget.
            if(mWidget != null){
                clearCarfaxInfo();
            }
            mVin = vin;
            this.entityId = entityId;

            loadCarfaxReport(vin, entityId, null);
        }
    }

    /**
     * Load, render, expand a carfax report for presentation to the user.
     *
     * @param vin         vehicle identification number
     * @param entityId    - Entity Id of vehicle, may be null
     * @param type type of report to purchase
     */
    private void loadCarfaxReport(final String vin, final String entityId, final CarfaxReportType type) {
        // Only the callback resets mCarfaxRequest, so at most one request runs at a time and calls
        // made meanwhile are dropped, not queued.
        if (mCarfaxRequest != null)
        {
            return;  // request is already running
        }

        // skip getting and rendering again if we already have it, unless it requires purchase
        if (mCarfaxResponse != null && mCarfaxResponse.getStatus() == CarfaxReportStatus.REPORT_AVAILABLE) {
            setInProgress(false);
            // A non-null type marks a purchase request; with an available report cached, it
            // re-renders and opens that report's URL without calling the API.
            onCarfaxResponse(mCarfaxResponse, type != null);
            return;
        }

        // Bypass the API if there's invalid VIN.
        if (!VinUtil.isValid(vin)) {
            // An invalid VIN gets a synthetic ERROR response with no report, rendered as the
            // invalid-VIN message without a network call; since its status is not
            // REPORT_AVAILABLE, a later load tries again.
            DebugUtils.error("Bypassing Carfax API call");
            mCarfaxResponse = new CarfaxReportResponse();
            mCarfaxResponse.setReport(null);
            mCarfaxResponse.setStatus(CarfaxReportStatus.ERROR);
            onCarfaxResponse(mCarfaxResponse, false);
        }
        else {
            ApiCallback<CarfaxReportResponse> callback = new ApiCallback<CarfaxReportResponse>() {
                @Override
                public void onResponse(RequestStatus status, final CarfaxReportResponse response) {
                    // Cleared first so a later load is not blocked by the running-request guard.
                    mCarfaxRequest = null;
                    if (mWidget != null) {
                        setInProgress(false); // the carfax carfax API call is complete
                        onCarfaxResponse(response, type != null);
                    }
                    else {
                        // With no widget attached the response is only stored; attach renders it
                        // later.
                        mCarfaxResponse = response;
                    }
                }
            };

            // Make request
            if(type != null) {
                mCarfaxRequest = mReportsApi.getCarfaxPurchase(callback, vin, type);
            }
            else {
                mCarfaxRequest = mReportsApi.getCarfaxReportByEntity(callback, vin, entityId);
            }
            if (mWidget != null) {
                // Progress is shown after the request is issued; setInProgress(true) also hides
                // the owner count until the response arrives.
                setInProgress(true); // Only set up progress if we are attached to a widget
            }
        }
    }

    /*
        L I S T E N E R S
     */

    public interface CarfaxLoadedListener {
        void onCarfaxLoaded(CarfaxReportResponse response);
    }

    public void addCarfaxLoadedListener(CarfaxLoadedListener listener) {
        carfaxLoadedListeners.add(listener);
    }

    public void removeCarfaxLoadedListener(CarfaxLoadedListener listener) {
        carfaxLoadedListeners.remove(listener);
    }

    private void invokeCarfaxLoadedListeners(CarfaxReportResponse response) {
        // Listeners run in the order added; a listener added twice runs twice.
        for (CarfaxLoadedListener listener : carfaxLoadedListeners) {
            listener.onCarfaxLoaded(response);
        }
    }

    /*
        P A R C E L A B L E
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the order the Parcel constructor reads back; change both together.
        dest.writeString(mVin);
        dest.writeParcelable(mCarfaxResponse, flags);
        ParcelableHelper.writeBoolean(dest, expanded);
    }

    /**
     * Parcelable requires this static field named CREATOR to rebuild the controller from a Parcel.
     */
    public static final Creator<CarfaxWidgetController> CREATOR = new Creator<CarfaxWidgetController>() {
        @Override
        public CarfaxWidgetController createFromParcel(Parcel in) {
            return new CarfaxWidgetController(in);
        }

        @Override
        public CarfaxWidgetController[] newArray(int size) {
            return new CarfaxWidgetController[size];
        }
    };

}

/*
 * Builds a form for sending a vehicle to auction, backed by an activity-scoped
 * SendToAuctionViewModel that holds every choice the user makes. Views are looked up in
 * onCreateView and the view model is obtained in onActivityCreated. Only once the initial data
 * resource reports success are listeners attached (skipped when read-only), popup choices loaded
 * and the data binding refreshed. Each edit from the switch, text fields, prices, date and time
 * pickers or popups is written into the view model and then rebound, and the send menu item
 * follows canSend(). Prior paint problems are handled by a nested adapter with a two-step popup,
 * swipe-to-delete and undo.
 */
package com.oblato.vadroid.inventory.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.oblato.vadroid.R;
import com.oblato.vadroid.databinding.BindableListItemStackedTextBinding;
import com.oblato.vadroid.databinding.SendToAuctionBinding;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.gen.manheim.ListingTypeDC;
import com.oblato.vadroid.gen.manheim.ManheimOfferingDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;
import com.oblato.vadroid.inventory.util.SendToAuctionUtil;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.InitialResponse;
import com.oblato.vadroid.model.manheim.AuctionCode;
import com.oblato.vadroid.model.manheim.ListingType;
import com.oblato.vadroid.model.manheim.PriorPaint;
import com.oblato.vadroid.model.manheim.PriorPaintCondition;
import com.oblato.vadroid.model.manheim.PriorPaintConditionWrapper;
import com.oblato.vadroid.model.manheim.PriorPaintDetails;
import com.oblato.vadroid.model.manheim.PushResponse;
import com.oblato.vadroid.model.manheim.TitleStatus;
import com.oblato.vadroid.model.manheim.VehicleLocation;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.util.CurrencyFormatterTextWatcher;
import com.oblato.vadroid.view.SwipeToDeleteCallback;
import com.oblato.vadroid.view.SwipeToDismissAdapter;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the listener for the date and time picker dialogs, for the popup menus opened from the
 * selection rows, and for the currency watchers on the three price fields, so every callback below
 * lands on this one instance.
 */
public class SendToAuctionFragment extends FragmentBase implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        PopupMenu.OnMenuItemClickListener,
        CurrencyFormatterTextWatcher.Callbacks,
        Injectable {
    // group id of the paint condition popup menu
    private static final int PAINT_PROBLEM = 753159;

    public static final String TAG = "SEND_TO_AUCTION_FRAGMENT";

    /**
     * Must be set before onActivityCreated runs, because that is where it builds the view model; a
     * null factory there would break the screen.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays null until onActivityCreated, so no code path that reads it may run from onCreateView.
     */
    private SendToAuctionViewModel viewModel;
    private Switch frameDamageSwitch;
    private SendToAuctionBinding sendToAuctionBinding;
    private TextInputLayout startDateLayout;
    private TextInputLayout endDateLayout;
    private TextInputLayout startTimeLayout;
    private TextInputLayout endTimeLayout;
    /**
     * Set by the date or time field click just before a dialog opens, and read back in onDateSet
     * and onTimeSet to know whether the start or the end pair is being edited.
     */
    private SendToAuctionUtil.DateTimeType currentDateTimeType;
    /**
     * Created only in initViewListeners, so it stays null on a read-only screen;
     * bindSelectableValues checks isReadOnly for that reason.
     */
    private PopupClickListener popupClickListener;
    private Snackbar undoSnackbar;
    private PriorPaintRecyclerListAdapter adapter;
    private TextView priorPaintTitle;
    private TextView addMore;
    private TextInputLayout buyNowPriceLayout;
    private TextInputLayout startPriceLayout;
    private TextInputLayout floorPriceLayout;
    /**
     * Cached in onPrepareOptionsMenu and still null before the menu is first prepared;
     * updateSendButtonState checks for that.
     */
    private MenuItem sendMenuItem;

    /**
     * Drives the submit flow: LOADING shows a progress dialog, SUCCESS closes it and leaves the
     * screen through the back action, and ERROR closes it and shows the server message through the
     * hosting ActivityBase.
     */
    private Observer<Resource<PushResponse>> pushResponseObserver = new Observer<Resource<PushResponse>>() {
        @Override
        public void onChanged(@Nullable Resource<PushResponse> pushResponse) {
            if (pushResponse != null) {
                switch (pushResponse.getStatus()) {
                    case SUCCESS:
                        dismissProgressDialog();
                        getActivity().onBackPressed();
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        ((ActivityBase) getActivity()).showError(getString(R.string.error), pushResponse.getMessage());
                        break;
                    case LOADING:
                        showProgressDialog(R.string.pushing_vehicle);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Runs the whole binding sequence once the initial data arrives successfully; loading and
     * error states are ignored here.
     */
    private Observer<Resource<InitialResponse>> initialResponseObserver = new Observer<Resource<InitialResponse>>() {
        @Override
        public void onChanged(@Nullable Resource<InitialResponse> resource) {
            if (resource != null && resource.getStatus() == Status.SUCCESS) {
                // Listeners must be attached before bindSelectableValues, because that method
                // hands the popup data to the PopupClickListener created here.
                if (!viewModel.isReadOnly()) {
                    initViewListeners(getView());
                }

                // The available paint problems are set before the user's own picks in
                // bindPriorPaintSelections, since the adapter's selection map is rebuilt from the
                // list set here.
                bindSelectableValues(resource.getData());
                bindNonPriorPaintSelections();
                bindPriorPaintSelections();
                updateSendButtonState();
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.send_to_auction_menu, menu);
    }

    /**
     * Called again after every invalidateOptionsMenu, so the send item's enabled flag and its icon
     * alpha are refreshed together from canSend().
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        sendMenuItem = menu.findItem(R.id.send);
        sendMenuItem.setEnabled(viewModel.canSend());
        // Alpha comes from integer resources, giving a dimmed icon whenever sending is not yet
        // allowed.
        int alpha = getResources().getInteger(sendMenuItem.isEnabled() ? R.integer.enabled_alpha : R.integer.disabled_alpha);
        sendMenuItem.getIcon().setAlpha(alpha);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sending only starts the request; the outcome arrives through pushResponseObserver, and the
     * item is still passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.send:
                viewModel.submitToAuction();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitleStr() {
        // Relies on viewModel, so the title must not be requested before onActivityCreated.
        return getString(viewModel.getTitleResId());
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Send to Auction " + viewModel.getAnalyticsTitle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept because later rebinds set the view model on it and flush pending
        // bindings.
        sendToAuctionBinding = DataBindingUtil.inflate(inflater, R.layout.send_to_auction, container,
                false);
        View view = sendToAuctionBinding.getRoot();
        initViews(view);
        return view;
    }

    /**
     * Only looks up views and sets up the list; no listener is attached here because editability
     * is not known until the initial data loads.
     */
    private void initViews(View view) {
        priorPaintTitle = view.findViewById(R.id.list_header_text);
        addMore = view.findViewById(R.id.add_more);
        // The frame damage row is an included layout, so the switch is found inside that row
        // rather than from the root.
        frameDamageSwitch = view.findViewById(R.id.frame_damage).findViewById(R.id.simple_switch);
        initPaintProblemsRecyclerView(view);
        initDateAndTimeViews(view);
        initCurrencyFormattedViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is requested from the activity, so it outlives this fragment's view and
        // is cleared explicitly in onDestroyView.
        setHasOptionsMenu(true);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SendToAuctionViewModel.class);
        // Both resources are observed with this fragment as owner; the initial data observer
        // attaches listeners and binds values, the submit observer handles the push outcome.
        reObserve(viewModel.getInitialDataResource(), this, initialResponseObserver);
        reObserve(viewModel.getSubmitToAuctionResource(), this, pushResponseObserver);
    }

    private void bindSelectableValues(InitialResponse initialResponse) {
        if (!viewModel.isReadOnly()) { // popup listeners only get set if editable
            // Loads the choices each popup row offers; these lists are later searched by title
            // when an item is picked.
            popupClickListener.setData(initialResponse);
        }
        adapter.setPaintProblems(initialResponse.getPriorPaintDetails());
    }

    private void bindNonPriorPaintSelections() {
        // Setting the view model again and executing pending bindings forces the layout to re-read
        // every bound value at once, which each edit listener relies on to show its change
        // straight away.
        sendToAuctionBinding.setViewModel(viewModel);
        sendToAuctionBinding.executePendingBindings();
    }

    private void bindPriorPaintSelections() {
        // Rebuilds the rows from the view model's saved picks and then shows or hides the list
        // header and the add button to match.
        adapter.setUserSelectedPriorPaintProblems(viewModel.getPriorPaint());
        updatePriorPaintHeaderFooter();
    }

    private void updateSendButtonState() {
        // don't invalidate unless we change state
        if (sendMenuItem != null && viewModel.canSend() != sendMenuItem.isEnabled()) {
            invalidateOptionsMenu();
        }
    }

    private void initPaintProblemsRecyclerView(View view) {
        RecyclerView lv = view.findViewById(R.id.recycler_list);
        // Nested scrolling is off so the list scrolls with the surrounding form instead of on its
        // own.
        lv.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(layoutManager);
        // The adapter is created only once, so when the view is recreated the new RecyclerView
        // keeps the same rows and selection map.
        if (adapter == null) {
            adapter = new PriorPaintRecyclerListAdapter(getActivity());
        }
        lv.setAdapter(adapter);
    }

    private void initDateAndTimeViews(View view) {
        // The start and end blocks reuse one included layout, so each date and time field is found
        // inside its own parent block.
        View manDate = view.findViewById(R.id.start_or_legal_sale_date_time);
        startDateLayout = manDate.findViewById(R.id.date_input_layout);
        startTimeLayout = manDate.findViewById(R.id.time_input_layout);
        View bhphDate = view.findViewById(R.id.end_or_drop_off_date_time);
        endDateLayout = bhphDate.findViewById(R.id.date_input_layout);
        endTimeLayout = bhphDate.findViewById(R.id.time_input_layout);
    }

    private void initCurrencyFormattedViews(View view) {
        buyNowPriceLayout = view.findViewById(R.id.buy_now_price_layout);
        startPriceLayout = view.findViewById(R.id.starting_bid_price_layout);
        floorPriceLayout = view.findViewById(R.id.floor_price_layout);
    }

    /**
     * The popup listener is created last; it registers itself on the five selection rows in its
     * constructor.
     */
    private void initViewListeners(View view) {
        initFrameDamageViewListener(view);
        initCommentsViewsListeners(view);
        initPaintProblemsClickListeners(view);
        initDateListeners();
        initPriceViewListeners();
        popupClickListener = new PopupClickListener(view);
    }

    private void initFrameDamageViewListener(final View view) {
        // The view model is updated only through this listener; the row click below flips the
        // switch, which fires this same listener.
        frameDamageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setFrameDamage(isChecked);
                bindNonPriorPaintSelections();
            }
        });
        // use listener to capture title text click
        view.findViewById(R.id.frame_damage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameDamageSwitch.setChecked(!frameDamageSwitch.isChecked());
            }
        });
    }

    private void initCommentsViewsListeners(View view) {
        TextView remarks = view.findViewById(R.id.remarks);
        // Every completed text change is copied into the view model and then rebound, so the model
        // always holds the current text.
        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setRemarks(editable.toString());
                bindNonPriorPaintSelections();
            }
        });
        TextView announcements = view.findViewById(R.id.announcements);
        announcements.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setAnnouncements(editable.toString());
                bindNonPriorPaintSelections();
            }
        });
    }

    /**
     * The start and end pairs share one setup and differ only in the DateTimeType written to
     * currentDateTimeType before a dialog opens.
     */
    private void initDateListeners() {
        initListenersForDateAndTime(startDateLayout, startTimeLayout, SendToAuctionUtil.DateTimeType.START);
        initListenersForDateAndTime(endDateLayout, endTimeLayout, SendToAuctionUtil.DateTimeType.END);
    }

    private void initListenersForDateAndTime(final TextInputLayout dateViewGroup,
                                             final TextInputLayout timeViewGroup,
                                             final SendToAuctionUtil.DateTimeType dateTimeType) {
        dateViewGroup.findViewById(R.id.date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be stored before the dialog opens, since onDateSet and onTimeSet have no
                // other way to know which pair is being edited.
                currentDateTimeType = dateTimeType;
                showDateTimePickerDialog(true);
            }
        });
        timeViewGroup.findViewById(R.id.time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDateTimeType = dateTimeType;
                showDateTimePickerDialog(false);
            }
        });
    }

    private void initPriceViewListeners() {
        final EditText buyNowPriceView = buyNowPriceLayout.findViewById(R.id.buy_now_price_view);
        EditText startPriceView = startPriceLayout.findViewById(R.id.starting_bid_price_view);
        EditText floorPriceView = floorPriceLayout.findViewById(R.id.floor_price_view);
        // All three watchers report to onNumberValueChanged, which tells the fields apart by view
        // id.
        buyNowPriceView.addTextChangedListener(new CurrencyFormatterTextWatcher(buyNowPriceView, this));
        startPriceView.addTextChangedListener(new CurrencyFormatterTextWatcher(startPriceView, this));
        floorPriceView.addTextChangedListener(new CurrencyFormatterTextWatcher(floorPriceView, this));
    }

    private void initPaintProblemsClickListeners(View view) {
        // Allows right swipes only; the adapter decides through canSwipe whether a row may be
        // swiped at all.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(0, ItemTouchHelper.RIGHT,
                getActivity(), adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView((RecyclerView) view.findViewById(R.id.recycler_list));

        addMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank row and flags it so its problem popup opens as soon as the row
                // is attached.
                adapter.onAddMoreClick();
            }
        });
    }

    private void showDateTimePickerDialog(boolean isDate) {
        boolean isStart = currentDateTimeType == SendToAuctionUtil.DateTimeType.START;
        // The picker opens on the date already stored for this side, or on the current date and
        // time when none is stored yet.
        Date currentExpiration = viewModel.getDate(isStart);

        // Use the current date or time as the default values for the picker
        Calendar c = Calendar.getInstance();
        if (currentExpiration != null) {
            c.setTime(currentExpiration);
        }

        // The time picker is built with is24HourView set to false, so hours are shown in 12-hour
        // form.
        AlertDialog dateDialog = isDate
                ? new DatePickerDialog(getActivity(), R.style.AppTheme_Dialog, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                .get(Calendar.DATE))
                : new TimePickerDialog(getActivity(), R.style.AppTheme_Dialog, this, c.get(Calendar.HOUR_OF_DAY), c
                .get(Calendar.MINUTE), false);

        if (isDate) {
            ((DatePickerDialog) dateDialog).getDatePicker().setMinDate(viewModel.getMinDate(isStart));
            dateDialog.setTitle(isStart ? R.string.set_start_date : R.string.set_end_date);
        } else {
            dateDialog.setTitle(isStart ? R.string.set_start_time : R.string.set_end_time);
        }
        dateDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month passed in is zero-based, the same as Calendar, so it can go straight into set
        // without adjusting.
        boolean isStart = currentDateTimeType == SendToAuctionUtil.DateTimeType.START;

        Calendar newlySetDate = Calendar.getInstance();
        Date currentDate = newlySetDate.getTime();

        // A start date becomes 00:00 of the chosen day and an end date 23:59, so a date-only entry
        // spans the whole day; seconds and milliseconds are kept from the current time.
        newlySetDate.set(year, month, day, isStart ? 0 : 23, isStart ? 0 : 59);

        // A moment already in the past is replaced by now; for example, picking today as a start
        // date gives today at 00:00, which is before now, so the current time is stored instead.
        Date selectedDate = newlySetDate.getTime().before(currentDate) ? currentDate : newlySetDate.getTime();

        // The chosen side is stored first so that isDateTimeValid can check the pair with the new
        // value in place.
        viewModel.setDate(isStart, selectedDate);

        // when the dates no longer fit together, reset the other one so the user can fix it
        if (!viewModel.isDateTimeValid()) {
            // if the start date was pushed forward so that it is after end, reset end
            // if end date was pushed before start, reset start
            viewModel.setDate(!isStart, null);
        }

        // Manheim is date only; otherwise open the time picker next
        if (!viewModel.isManheim()) {
            (isStart ? startTimeLayout : endTimeLayout).findViewById(R.id.time).callOnClick();
        }

        // Rebinding shows the new date and any side that was just cleared.
        bindNonPriorPaintSelections();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        boolean isStart = currentDateTimeType == SendToAuctionUtil.DateTimeType.START;
        // The time is applied to the date already stored on the offering, so a date must be chosen
        // before a time can take effect.
        ManheimOfferingDC offering = viewModel.getManheimOffering();

        Calendar newlySetDate = Calendar.getInstance();
        Date currentDate = newlySetDate.getTime();
        Date currentDateTime = isStart ? offering.getStartDate() : offering.getEndDate();
        // When no date is stored on this side, the calendar stays at now and setDate below
        // receives null, leaving that side empty.
        if (currentDateTime != null) {
            newlySetDate.setTime(currentDateTime);
            newlySetDate.set(Calendar.HOUR_OF_DAY, hour);
            newlySetDate.set(Calendar.MINUTE, minute);
            // Clearing seconds keeps the stored time on a whole minute, matching what the picker
            // can show.
            newlySetDate.clear(Calendar.SECOND);
        }
        // As with dates, a result earlier than now is raised to now; for example, picking 9:00 on
        // today's date at 10:30 stores 10:30.
        Date selectedTime = newlySetDate.getTime().before(currentDate) ? currentDate : newlySetDate.getTime();
        viewModel.setDate(isStart, currentDateTime != null ? selectedTime : null);

        // when the dates no longer fit together, reset the other one so the user can fix it
        if (!viewModel.isDateTimeValid()) {
            // if the start date was pushed forward so that it is after end, reset end
            // if end date was pushed before start, reset start
            viewModel.setDate(!isStart, null);
        }
        // Rebinding shows the new time and any side that was cleared.
        bindNonPriorPaintSelections();
    }

    @Override
    public void onNumberValueChanged(int viewId, Number newValue) {
        // A cleared field arrives as null and is passed on as a null price rather than zero.
        Double value = newValue != null ? newValue.doubleValue() : null;
        switch (viewId) {
            case R.id.buy_now_price_view:
                viewModel.setBuyItNowPrice(value);
                break;
            case R.id.floor_price_view:
                viewModel.setFloorPrice(value);
                break;
            case R.id.starting_bid_price_view:
                viewModel.setStartingBidPrice(value);
                break;
        }
        // Any price change can alter whether sending is allowed, so the send button state is
        // checked each time.
        updateSendButtonState();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        List<? extends SendToAuctionSelectionData> data;
        SendToAuctionSelectionData selectedData = null;
        int id = 0;
        // Every popup item is added with id 0, so the group id, which getPopupMenu sets to the
        // clicked row's view id, is what names the row.
        if (item.getItemId() != 0) {
            id = item.getItemId();
        } else {
            id = item.getGroupId();
        }
        View view = getView().findViewById(id);
        // Choices are matched back to their data by title because menu items carry no ids; with
        // two equal descriptions, the first in the list wins.
        data = popupClickListener.dataMap.get(view);
        String title = item.getTitle().toString();
        for (SendToAuctionSelectionData sendToAuctionSelectionData : data) {
            if (title.equals(sendToAuctionSelectionData.getDescription())) {
                selectedData = sendToAuctionSelectionData;
                break;
            }
        }
        // If no description matched, each setter receives null and that field is cleared.
        switch (id) {
            case R.id.title_status:
                viewModel.setTitleStatus(selectedData != null ? (TitleStatus) selectedData : null);
                break;
            case R.id.title_state:
                viewModel.setTitleState(selectedData != null ? selectedData.getValue() : null);
                break;
            case R.id.sale_or_facilitation_location:
                viewModel.setAuctionCode(selectedData != null ? (AuctionCode) selectedData : null);
                break;
            case R.id.physical_location:
                viewModel.setVehicleLocation(selectedData != null ? (VehicleLocation) selectedData : null);
                // Only when isOve() holds does a location change recheck the send button.
                if (viewModel.isOve()) {
                    updateSendButtonState();
                }
                break;
            case R.id.listing_type:
                viewModel.setListingType(selectedData != null ? (ListingType) selectedData : null);
                // A new listing type changes which price fields are required, so their hints are
                // refreshed.
                updatePriceViewsRequiredHint();
                break;
        }
        ((TextView) view.findViewById(R.id.secondary_text)).setText(item.getTitle());
        bindNonPriorPaintSelections();
        return true;
    }

    private void updatePriceViewsRequiredHint() {
        // Each listing type id maps to a set of required prices: id 3 marks starting bid and floor
        // as required, id 2 marks buy now, and id 1 marks all three; any other id leaves every
        // hint as optional.
        ListingTypeDC listingType = viewModel.getManheimOffering().getListingType();
        boolean isStartVisible = (3 == listingType.getId());
        boolean isBuyNowVisible = (2 == listingType.getId());
        boolean isStartAndEndAndBuyNowRequired = (1 == listingType.getId());
        startPriceLayout.setHint(getString((isStartVisible || isStartAndEndAndBuyNowRequired) ? R.string.starting_bid_price_required : R.string.starting_bid_price));
        floorPriceLayout.setHint(getString((isStartVisible || isStartAndEndAndBuyNowRequired) ? R.string.floor_price_required : R.string.floor_price));
        buyNowPriceLayout.setHint(getString((isBuyNowVisible || isStartAndEndAndBuyNowRequired) ? R.string.buy_now_price_required : R.string.buy_now_price));
    }

    private void updatePriorPaintModel(List<PriorPaint> paintList) {
        // Passes the current rows and a label string into the view model, then refreshes the send
        // state and the list header.
        viewModel.setPriorPaint(paintList, getString(R.string.prior_paint_problem));
        updateSendButtonState();
        updatePriorPaintHeaderFooter();
    }

    private void updatePriorPaintHeaderFooter() {
        // The header and the add button are hidden while the list shows only the blank placeholder
        // row.
        priorPaintTitle.setVisibility(adapter.isNotDefaultEmptyState() ? View.VISIBLE : View.GONE);
        addMore.setVisibility(adapter.isNotDefaultEmptyState() ? View.VISIBLE : View.GONE);
        // The button changes only when its state disagrees with the selection: it is turned off
        // once every problem has a row (for example, three problems and three rows) and back on
        // when a row goes away, with its color following.
        if (addMore.isEnabled() == adapter.isAllSelected()) {
            addMore.setEnabled(!addMore.isEnabled());
            addMore.setTextColor(getResources().getColor(addMore.isEnabled()
                    ? R.color.modern_list_item_selected_indicator_color : R.color.gray));
        }
    }

    private void showUndoSnackBar(final PriorPaint removedItem) {
        // Undo restores the removed row through the adapter, which checks that it was not picked
        // again in the meantime.
        Snackbar snackbar = Snackbar.make(getView(), getString(R.string.item_deleted), Snackbar.LENGTH_LONG);
        snackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.onUndoClick(removedItem);
            }
        });
        undoSnackbar = snackbar;
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model is shared with the activity, so it is cleared here; otherwise the next
        // opening of this screen would start with the old choices.
        viewModel.reset();
    }

    private PopupMenu getPopupMenu(View view, int group, List<? extends SendToAuctionSelectionData> data) {
        // The popup uses its own theme through a wrapped context.
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PaginatedPopupMenu);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, view);
        Menu menu = popup.getMenu();
        // Every item is added with id 0 and order 0 under the given group, so the items keep list
        // order and a picked item can only be identified by its title and group.
        for (int i = 0; i < data.size(); i++) {
            String item = data.get(i).getDescription();
            int itemId = 0;
            menu.add(group, itemId, 0, item);
        }
        return popup;
    }


    /**
     * Owns the five selection rows: one click handler opens a popup built from that row's list,
     * and picks go to the fragment's onMenuItemClick.
     */
    private class PopupClickListener implements View.OnClickListener {
        private ViewGroup titleStatus;
        private ViewGroup titleSate;
        private ViewGroup saleOrFacilitationLocation;
        private ViewGroup physicalLocation;
        private View listingType;

        /**
         * Keyed by the row views, so onMenuItemClick finds the list again by looking the view up
         * from its id.
         */
        private Map<View, List<? extends SendToAuctionSelectionData>> dataMap = new HashMap<>();

        private PopupClickListener(View view) {
            physicalLocation = view.findViewById(R.id.physical_location);
            saleOrFacilitationLocation = view.findViewById(R.id.sale_or_facilitation_location);
            titleStatus = view.findViewById(R.id.title_status);
            titleSate = view.findViewById(R.id.title_state);
            listingType = view.findViewById(R.id.listing_type);

            physicalLocation.setOnClickListener(this);
            saleOrFacilitationLocation.setOnClickListener(this);
            titleStatus.setOnClickListener(this);
            titleSate.setOnClickListener(this);
            listingType.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row's view id becomes the popup group, which is how onMenuItemClick later knows
            // which row was picked.
            PopupMenu popup = getPopupMenu(view, view.getId(), dataMap.get(view));
            popup.setOnMenuItemClickListener(SendToAuctionFragment.this);
            popup.show();
        }

        /**
         * Fills the map for all five rows; a row clicked before this runs would get a popup with
         * no list.
         */
        public void setData(InitialResponse initialResponse) {
            dataMap.put(physicalLocation, initialResponse.getVehicleLocations());
            dataMap.put(saleOrFacilitationLocation, initialResponse.getAuctionCodes());
            dataMap.put(titleStatus, initialResponse.getTitleStatuses());
            dataMap.put(titleSate, initialResponse.getTitleStates());
            dataMap.put(listingType, initialResponse.getListingTypes());
        }
    }

    /**
     * Shows the picked prior paint problems, each with a condition, and stands in a single
     * placeholder row when none are picked. displayData holds the visible rows, while
     * selectedPaintProblemsMap, keyed by description, marks which problems are taken so they are
     * left out of other rows' popups.
     */
    private class PriorPaintRecyclerListAdapter extends SwipeToDismissAdapter {
        private List<PriorPaintDetails> paintProblems;
        private List<PriorPaint> displayData = new ArrayList<>();
        /**
         * Insertion order follows paintProblems, so the problem popup lists choices in the same
         * order as the loaded data.
         */
        private Map<String, PriorPaintDetails> selectedPaintProblemsMap = new LinkedHashMap<>();
        private Context context;
        private boolean isInsertedByAddMore = false;
        private List<PriorPaintConditionWrapper> conditions;
        /**
         * Saved on each swipe so that undo can put the row back where it was.
         */
        private int removedItemPosition;

        PriorPaintRecyclerListAdapter(Context context) {
            this.context = context;
            // The two condition choices offered after a problem is picked, with localized labels
            // used as the popup titles.
            this.conditions = new ArrayList<>(2);

            this.conditions.add(new PriorPaintConditionWrapper(
                    getString(R.string.acceptable), PriorPaintCondition.ACCEPTABLE));
            this.conditions.add(new PriorPaintConditionWrapper(
                    getString(R.string.substandard), PriorPaintCondition.SUBSTANDARD));
        }


        /**
         * Must be called before setUserSelectedPriorPaintProblems, because rebuilding the
         * selection map walks this list.
         */
        public void setPaintProblems(List<PriorPaintDetails> paintProblems) {
            this.paintProblems = paintProblems;
            updateSelectedPaintProblemsMap();
        }

        void setUserSelectedPriorPaintProblems(List<PriorPaint> priorPaint) {
            displayData.clear();
            displayData.addAll(priorPaint);
            // An empty list is never shown; a single placeholder row takes its place so the user
            // has something to tap.
            if (displayData.isEmpty()) {
                displayData.add(getEmptyPriorPaint());
            }
            updateSelectedPaintProblemsMap(); // need to flip "selected" key accordingly
            notifyDataSetChanged();
        }

        /**
         * The placeholder gets a description and the NOTSPECIFIED condition, so it looks like a
         * prompt rather than a real pick.
         */
        private PriorPaint getEmptyPriorPaint() {
            PriorPaintDetails details = new PriorPaintDetails();
            details.setDescription(getString(R.string.prior_paint_problems));
            PriorPaint priorPaint = new PriorPaint();
            priorPaint.setCondition(PriorPaintCondition.NOTSPECIFIED);
            priorPaint.setPaintPrior(details);
            return priorPaint;
        }

        /**
         * builds the set of displayed paint names, then marks each paint problem as selected
         * if its name is in that set
         */
        private void updateSelectedPaintProblemsMap() {
            Set<String> selectedNames = new HashSet<>();
            if (displayData != null) {
                for (PriorPaint priorPaint : displayData) {
                    selectedNames.add(priorPaint.getPaintPrior().getName());
                }
            }
            // Entries are put by description, so a problem whose description repeats keeps only
            // the last one in the map.
            for (PriorPaintDetails details : paintProblems) {
                details.setSelected(selectedNames.contains(details.getName()));
                selectedPaintProblemsMap.put(details.getDescription(), details);
            }
        }


        @Override
        public PriorPaintProblemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BindableListItemStackedTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bindable_list_item_stacked_text, parent, false);
            final PriorPaintProblemViewHolder priorPaintProblemViewHolder = new PriorPaintProblemViewHolder(binding);

            // Read-only rows get no click listener, so their popup never opens.
            if (!viewModel.isReadOnly()) {
                priorPaintProblemViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPaintProblemClick(priorPaintProblemViewHolder);
                    }
                });
            }

            return priorPaintProblemViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            PriorPaintProblemViewHolder viewHolder = (PriorPaintProblemViewHolder) holder;

            // The description serves both as the row's text and as its id; later lookups in the
            // selection map use that id.
            String priorPaintName = displayData.get(position).getPaintPrior().getDescription();
            viewHolder.binding.setId(priorPaintName);
            viewHolder.binding.setPrimaryTextValue(priorPaintName);

            PriorPaintCondition priorPaintCondition = displayData.get(position).getCondition();
            // The condition text depends on whether this is the placeholder state, so the
            // placeholder's condition line can read differently from a real row.
            String conditionDescription = getString(
                    SendToAuctionUtil.getPaintConditionDescription(priorPaintCondition,
                            isNotDefaultEmptyState()));
            viewHolder.binding.setSecondaryTextValue(conditionDescription);
            viewHolder.binding.setEnabled(!viewModel.isReadOnly());
            viewHolder.binding.executePendingBindings();
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Only the row just added by the add button opens its popup on attach; the flag is
            // reset so rows scrolled back into view do not.
            if (isInsertedByAddMore) {
                onPaintProblemClick((PriorPaintProblemViewHolder) holder);
                isInsertedByAddMore = false;
            }
        }

        @Override
        public int getItemCount() {
            return displayData.size();
        }

        private PriorPaint getUserSelectedPriorPaint(String priorPaintName, String conditionDescription) {
            // A description not in the map still gets its own new details object, so the row can
            // be shown.
            PriorPaintDetails details = selectedPaintProblemsMap.get(priorPaintName);
            if (details == null) {
                details = new PriorPaintDetails();
                details.setDescription(priorPaintName);
            }
            // The condition is worked out from its display text, since the popup only reports
            // titles.
            PriorPaintCondition priorPaintCondition = SendToAuctionUtil.getPaintConditionFromDescription(context, conditionDescription);
            PriorPaint priorPaint = new PriorPaint();
            priorPaint.setPaintPrior(details);
            priorPaint.setCondition(priorPaintCondition);

            return priorPaint;
        }

        private void addItem(int position, PriorPaint priorPaint) {
            // With no rows, the item goes in at the start whatever position was asked for, and the
            // whole list is refreshed.
            if (displayData.isEmpty()) {
                displayData.add(priorPaint);
                notifyDataSetChanged();
            } else {
                displayData.add(position, priorPaint);
                notifyItemInserted(position);
            }
        }

        private void updateItem(int position, String priorPaintName, String priorPaintCondition) {
            PriorPaint priorPaint = getUserSelectedPriorPaint(priorPaintName, priorPaintCondition);
            // An existing row at this position is replaced in place; otherwise the item is
            // inserted.
            if (displayData.get(position) != null) { //switching description for a recycled view
                displayData.set(position, priorPaint);
                notifyItemChanged(position);
            } else { //simply adding item
                addItem(position, priorPaint);
            }
            // Every change to a row is also pushed into the view model.
            updatePriorPaintModel(displayData);
        }

        @Override
        public boolean canSwipe(RecyclerView.ViewHolder holder) {
            // The placeholder row cannot be swiped away.
            return isNotDefaultEmptyState();
        }

        @Override
        public void onItemSwipedToDismiss(RecyclerView.ViewHolder holder) {
            // remove and notify the data set that the item is removed
            PriorPaintProblemViewHolder viewHolder = (PriorPaintProblemViewHolder) holder;
            int adapterPosition = viewHolder.getAdapterPosition();
            // The row's problem is freed for other rows before the row is removed.
            updateSelectedPriorPaint(viewHolder.binding.getId(), false);
            PriorPaint removedItem = displayData.remove(adapterPosition);
            // The slot is kept so that undo can reinsert the row at the same index.
            removedItemPosition = adapterPosition;
            notifyItemRemoved(adapterPosition);
            updatePriorPaintModel(displayData);
            showUndoSnackBar(removedItem);

            // Removing the last real row brings back the placeholder so the list is never empty.
            if (displayData.isEmpty()) {
                displayData.add(getEmptyPriorPaint());
                notifyItemInserted(0);
            }
        }

        private void onAddMoreClick() {
            isInsertedByAddMore = true;
            addItem(displayData.size(), getEmptyPriorPaint());
        }

        private void onUndoClick(PriorPaint priorPaint) {
            // When only the placeholder is left, it is dropped so the restored row takes its place
            // instead of sitting beside it.
            if (displayData.size() == 1 && !hasPriorPaintSelected()) {
                displayData.clear(); //undo delete on default empty state
            }
            String description = priorPaint.getPaintPrior().getDescription();
            // if user has tapped another paint item, then we don't re-add what was removed
            if (!selectedPaintProblemsMap.get(description).isSelected()) {
                updateSelectedPriorPaint(priorPaint.getPaintPrior().getDescription(), true);
                addItem(removedItemPosition, priorPaint);
                updatePriorPaintModel(displayData);
            }
        }

        private void updateSelectedPriorPaint(String description, boolean selected) {
            // Descriptions not in the map, such as the placeholder's, are ignored.
            if (selectedPaintProblemsMap.get(description) != null) {
                selectedPaintProblemsMap.get(description).setSelected(selected);
            }
        }

        private void updateSelectedPriorPaint(String newPaint, String currentPaint) {
            updateSelectedPriorPaint(newPaint, true);
            // When a row changes from one problem to another, the old one is freed; picking the
            // same problem again leaves it selected.
            if (!newPaint.equals(currentPaint) && selectedPaintProblemsMap.get(currentPaint) != null) {
                selectedPaintProblemsMap.get(currentPaint).setSelected(false);
            }
        }

        private boolean isNotDefaultEmptyState() {
            // True once there is more than one row or any problem is picked, which is exactly when
            // the list is not just the placeholder.
            return displayData.size() > 1 || hasPriorPaintSelected();
        }

        private boolean isAllSelected() {
            // Compares row count with the number of loaded problems; for example, three rows and
            // three problems means nothing is left to add.
            return displayData.size() == paintProblems.size();
        }

        private boolean hasPriorPaintSelected() {
            boolean selected = false;
            // Stops at the first selected entry; an empty map gives false.
            for (PriorPaintDetails details : selectedPaintProblemsMap.values()) {
                if (details.isSelected()) {
                    selected = true;
                    break;
                }
            }
            return selected;
        }

        private void onPaintProblemClick(final PriorPaintProblemViewHolder holder) {
            // The popup offers every problem not yet used plus this row's own, so the row can keep
            // its problem while other rows' picks stay hidden.
            List<PriorPaintDetails> unSelectedAndCurrent = new ArrayList<>();
            for (PriorPaintDetails details : selectedPaintProblemsMap.values()) {
                if (!details.isSelected() || details.getDescription().equals(holder.binding.getId())) {
                    unSelectedAndCurrent.add(details);
                }
            }
            final PopupMenu popupMenu = getPopupMenu(holder.binding.getRoot(), holder.binding.getRoot().getId(), unSelectedAndCurrent);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // a picked item must not be removed by the dismiss handling below
                    popupMenu.setOnDismissListener(null);
                    onFirstMenuClick(holder, item);
                    return true;
                }
            });
            // Closing the popup without a pick removes this row if its problem is not selected,
            // which drops a blank row added by the add button; a lone row is always kept.
            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    if (displayData.size() > 1) {
                        PriorPaintDetails paintDetails = selectedPaintProblemsMap.get(holder.binding.getId());
                        if (paintDetails == null || !paintDetails.isSelected()) {
                            displayData.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        }
                    }
                }
            });
            popupMenu.show();
        }

        private void onFirstMenuClick(final PriorPaintProblemViewHolder holder, MenuItem item) {
            final String name = item.getTitle().toString();
            // The new problem is marked as taken and the row's old one freed before the row is
            // rewritten.
            updateSelectedPriorPaint(name, holder.binding.getId());
            final int index = holder.getAdapterPosition();
            // The row first shows the problem with an unspecified condition, and is rewritten
            // again once a condition is chosen.
            updateItem(index, name, getString(R.string.not_specified));
            // The condition popup uses the fixed PAINT_PROBLEM group and its own listener, so the
            // fragment's onMenuItemClick never handles it.
            final PopupMenu popupMenu = getPopupMenu(holder.binding.getRoot(), PAINT_PROBLEM, conditions);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The name and index are the ones captured from the first popup, so the
                    // condition is applied to that same row.
                    onSecondMenuClick(name, index, item);
                    return true;
                }
            });
            popupMenu.show();
        }

        private void onSecondMenuClick(String itemChosenName, int index, MenuItem item) {
            final String condition = item.getTitle().toString();
            // Rewrites the row with the chosen condition, which also pushes the list into the view
            // model.
            updateItem(index, itemChosenName, condition);
        }

        private class PriorPaintProblemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the row's binding, whose id holds the problem description used for selection
             * lookups.
             */
            BindableListItemStackedTextBinding binding;

            PriorPaintProblemViewHolder(BindableListItemStackedTextBinding b) {
                super(b.getRoot());
                this.binding = b;
            }
        }
    }
}

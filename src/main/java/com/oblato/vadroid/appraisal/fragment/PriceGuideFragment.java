/*
 * Shows one price guide as an expandable list of pricing fields and their options, and reports
 * every user edit to the hosting activity. The list has one header: a progress overlay around a
 * summary book table and an optional custom header. Its footers are an optional custom footer and
 * a disclaimer. onAttach, onCreate and onCreateView must run before any data or recalculation
 * event arrives, because those handlers use the callbacks, adapter, list and overlay that they set
 * up. Option toggles, override and comment dialogs, and changes to an observable book value all
 * end in Callbacks.onPriceGuideDirty. The static expandedIds map keeps the expanded groups for
 * each guide type across fragment instances.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.common.collect.Maps;
import com.google.common.eventbus.Subscribe;
import com.google.common.primitives.Longs;
import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.BookTableAdapterFactory;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideListAdapter;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.gen.priceguides.StandardPricingDataDC;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.ProgressLayout;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.VaTable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Abstract Fragment class for displaying pricing data
 */
public abstract class PriceGuideFragment extends PriceGuideFragmentBase implements PriceGuideContext.DataListener,
        PricingConfigurator.RecalculateListener, PriceGuideListAdapter.OverrideCallbacks {

    public static final String TAG = "PRICE_GUIDE_FRAGMENT"; //NON-NLS
    /**
     * Bundle key under which createArgs stores the messages and updateMessages reads them back.
     */
    private static final String KEY_MESSAGES = "vadroid:messages"; //NON-NLS

    /**
     * Must be implemented by the context this fragment attaches to, because onAttach casts that
     * context to this type. A context that does not implement it fails with ClassCastException.
     */
    public interface Callbacks {
        void onPriceGuideDirty(PriceGuideType guide);

        void onViewRadarCompetitiveSetList(RadarPricingData data);
    }

    /**
     * Holds the disclaimer string for each guide type. Being a key here is also what decides
     * whether a guide gets a disclaimer view. Both Kelley Blue Book types share one string, and
     * both Manheim types share another.
     */
    private static Map<PriceGuideType, Integer> disclaimerStringIds = Maps.newHashMap();

    /**
     * Built in onCreate from the session context. onCreateView uses it to check appraise access,
     * and the book table adapter factory receives it.
     */
    protected Enrollment enrollment;

    static {
        // add book type for disclaimer string
        disclaimerStringIds.put(PriceGuideType.BLACK_BOOK, R.string.priceguide_blackbook_disclaimer);
        disclaimerStringIds.put(PriceGuideType.KELLEY_BLUE_BOOK,
                R.string.priceguide_kelleybluebook_disclaimer);
        disclaimerStringIds.put(PriceGuideType.KBB_ONLINE,
                R.string.priceguide_kelleybluebook_disclaimer);
        disclaimerStringIds.put(PriceGuideType.MANHEIM, R.string.priceguide_manheim_disclaimer);
        disclaimerStringIds.put(PriceGuideType.MANHEIM_CANADA,
                R.string.priceguide_manheim_disclaimer);
    }

    /**
     * With null messages the key is left out, so updateMessages gets null back and shows only the
     * messages from the pricing data.
     */
    protected static Bundle createArgs(ArrayList<Message> messages) {
        Bundle args = new Bundle();
        if (messages != null)
            args.putParcelableArrayList(KEY_MESSAGES, messages);
        return args;
    }

    /**
     * Both Kelley Blue Book variants get their own title. Every other guide takes its name from
     * PriceGuideHelper. A null guide type falls back to the superclass title.
     */
    @Override
    public int getTitleResId() {
        PriceGuideType guide = getGuideType();
        if (guide != null)
            switch (guide) {
                case KELLEY_BLUE_BOOK:
                    return R.string.priceguide_kelleybluebook_title;
                case KBB_ONLINE:
                    return R.string.priceguide_kbbonline_title;
                default:
                    return PriceGuideHelper.getGuideName(getGuideType());
            }
        return super.getTitleResId();
    }

    @Override
    public String getAnalyticsTitle() {
        // Returns null when there is no guide type, instead of calling toString on it.
        return (getGuideType() == null ? null : getGuideType().toString());
    }


    /**
     * Called only from onCreateView, and only when the enrollment grants appraise access. If this
     * returns null, summaryView stays null and onRecalculate skips the table refresh.
     */
    protected View createSummaryView() {
        return createDetailedBookTable();
    }

    private View summaryView;
    private PriceGuideListAdapter adapter;
    private ExpandableListView listView;
    private static final int INDICATOR_PADDING = 15;
    private ViewGroup messagesView;

    protected long startViewTime;

    /**
     * Needs fragment arguments to be present, since it reads the preference key from them. The key
     * is nested innermost first. For example, user "u1" with no key in the arguments and guide
     * BLACK_BOOK gives appendKeys("u1", appendKeys("APPRAISALS_SETTINGS",
     * appendKeys("BOOKS_SETTINGS", "BLACK_BOOK"))). Book settings are therefore kept per user and
     * per guide.
     */
    protected VaTable createDetailedBookTable() {
        VaTable table = new VaTable(getActivity());
        String pgt = getConfigurator().getContext().getGuideType().toString();

        String userId = getSessionContext().getUser().getId();

        String preferenceKey = getArguments().getString("vadroid:books_pref_key");

        // Arguments without "vadroid:books_pref_key" fall back to the shared appraisal settings
        // key.
        if(preferenceKey==null){
            preferenceKey = "APPRAISALS_SETTINGS";
        }

        // user id, then the preference key, then the books settings for this guide type
        preferenceKey = SettingsHelper.appendKeys(
                userId,
                SettingsHelper.appendKeys(
                        preferenceKey,
                        SettingsHelper.appendKeys("BOOKS_SETTINGS", pgt)
                )
        );


        table.setAdapter(BookTableAdapterFactory.createBookAdapter(getActivity(), getConfigurator(), preferenceKey, enrollment));

        return table;
    }


    /**
     * method for accessing and rendering disclaimer view
     *
     * @param appendExtra if true, includes the Manheim disclaimer text
     * @return new disclaimer view
     */
    public View createDisclaimerView(boolean appendExtra) {
        // Guides missing from disclaimerStringIds get null, and onCreateView then adds no
        // disclaimer footer.
        if (disclaimerStringIds.containsKey(getGuideType())) {
            int year = Calendar.getInstance().get(Calendar.YEAR);

            String disclaimerText = "";

            // Each case passes different format arguments. Kelley Blue Book uses year, mileage and
            // postal code. Manheim uses no arguments and, when appendExtra is false, an empty
            // text, though the view is still returned. Any other mapped guide, such as Black Book,
            // uses the year only.
            switch (getGuideType()) {
                case KELLEY_BLUE_BOOK:
                case KBB_ONLINE:
                    disclaimerText = getKelleyBlueBookDisclaimer(year);
                    break;
                case MANHEIM:
                case MANHEIM_CANADA:
                    disclaimerText = appendExtra ? getString(disclaimerStringIds.get(getGuideType())) : "";
                    break;
                default:
                    disclaimerText = getString(disclaimerStringIds.get(getGuideType()), year);
                    break;
            }

            // AbsListView parameters are used because onCreateView adds this view as a footer of
            // the ExpandableListView.
            AbsListView.LayoutParams MATCH_PARENT_WRAP_CONTENT_LAYOUT_PARAMS =
                    new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, // Width
                            AbsListView.LayoutParams.WRAP_CONTENT // Height
                    );

            TextView disclaimer = new TextView(getActivity());
            disclaimer.setLayoutParams(MATCH_PARENT_WRAP_CONTENT_LAYOUT_PARAMS);
            disclaimer.setText(disclaimerText);
            disclaimer.setGravity(Gravity.CENTER);

            TextViewCompat.setTextAppearance(disclaimer, R.style.AppTheme_TextAppearance_FinePrint);


            return disclaimer;
        }
        return null;
    }


    /**
     * Each value falls back to an empty string when any link in its chain is null. The postal code
     * comes from the session entity's address. The mileage is the first entry in the current
     * version's values. Arguments are passed in the order year, mileage, postal code.
     */
    private String getKelleyBlueBookDisclaimer(int year) {
        SessionContextDC sessionContext = getSessionContext();
        String zipCode = sessionContext != null && sessionContext.getEntity() != null &&
                sessionContext.getEntity().getAddress() != null ?
                sessionContext.getEntity().getAddress().getPostalCode() :
                "";
        StandardPricingDataDC standardPricingDataDC = (StandardPricingData) getPricingData();
        String mileage =
                standardPricingDataDC != null && standardPricingDataDC.getCurrentVersion() != null &&
                        standardPricingDataDC.getCurrentVersion().getValues() != null ?
                        standardPricingDataDC.getCurrentVersion().getValues().get(0) :
                        "";

        return getString(disclaimerStringIds.get(getGuideType()), year, mileage, zipCode);
    }

    /**
     * Each message becomes one full-width TextView styled through the messageSectionStyle theme
     * attribute. The method is public so subclasses can change how a message looks.
     */
    public View createMessageView(Message message) {

        LinearLayout.LayoutParams MATCH_PARENT_WRAP_CONTENT_LAYOUT_PARAMS =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, // Width
                        LinearLayout.LayoutParams.WRAP_CONTENT // Height
                );
        TextView v = new TextView(getActivity(), null, R.attr.messageSectionStyle);
        v.setLayoutParams(MATCH_PARENT_WRAP_CONTENT_LAYOUT_PARAMS);
        v.setText(message.getText());
        return v;
    }

    /**
     * Rebuilds the message area from scratch on every call; removing all views first keeps
     * repeated calls (one per recalculation) from piling up duplicates. Messages from the
     * arguments come first, then those from the current pricing data. Requires messagesView, which
     * onCreateView assigns.
     */
    private void updateMessages() {
        messagesView.removeAllViews();

        // add messages passed in arguments:
        ArrayList<Message> arguments = getArguments().getParcelableArrayList(KEY_MESSAGES);
        if (arguments != null) {
            for (Message message : (arguments)) {
                View messageView = createMessageView(message);
                messagesView.addView(messageView);
            }
        }

        // add messages from pricing data:
        List<Message> messages = getPriceGuideContext().getPricingData().getMessages();
        if (messages != null)
            for (Message message : messages) {
                View messageView = createMessageView(message);
                messagesView.addView(messageView);
            }
    }


    /**
     * Assumes the summary view is a VaTable. A subclass whose createSummaryView returns another
     * view type has to override this method as well.
     */
    void updateSummaryView(View summaryView) {
        VaTable table = (VaTable) summaryView;
        table.getAdapter().notifyDataSetChanged();
    }

    /**
     * A null field, which is the summary group, can always expand. More than one option can always
     * expand, and zero options never can. With exactly one option, the group stays fixed only when
     * the field is mutually exclusive and that option is read-only; any other single-option field
     * can expand.
     */
    private static boolean canExpand(PricingField field) {
        if (field == null)
            return true;

        int count = field.getOptions().size();
        if (count > 1)
            return true;
        if (count == 1) {
            PricingOption option = field.getOptions().get(0);
            if (!field.getMutuallyExclusive() ||
                    !option.getReadOnly())
                return true;
        }

        return false;
    }

    /**
     * A group starts expanded only if it can expand and is either required with nothing selected
     * or not mutually exclusive. For example, a required, mutually exclusive field with three
     * unselected options opens, and it stays closed once one option is selected. A null field
     * (summary) starts collapsed.
     */
    private static boolean isInitialExpanded(PricingField field) {
        if (field == null)
            return false;

        boolean optionsSelected = false;
        for (PricingOption option : field.getOptions()) {
            optionsSelected |= option.getSelected();
        }

        return canExpand(field) &&
                ((field.getRequired() && !optionsSelected) ||
                        !field.getMutuallyExclusive());
    }


    /**
     * map to maintain expanded state in multiple books after changing book
     */
    private static Map<PriceGuideType, long[]> expandedIds;

    /**
     * Relies on expandedIds existing, as onCreateView ensures. With no saved ids for this guide,
     * every group is explicitly expanded or collapsed by its default. Otherwise
     * restoreExpandedState only expands groups and never collapses any. Runs from onCreateView and
     * again on each data load.
     */
    public void updateExpandedStates() {
        if (expandedIds.get(getGuideType()) == null) {
            for (int field = 0; field < adapter.getGroupCount(); field++) {
                if (isInitialExpanded(adapter.getPricingField(field)))
                    listView.expandGroup(field);
                else
                    listView.collapseGroup(field);
            }
        } else
            restoreExpandedState();
    }

    /**
     * Matches groups by id, not position, so a saved state still applies if the groups come back
     * in a different order. Saved ids that are no longer present are ignored.
     */
    private void restoreExpandedState() {
        PriceGuideType guide = getGuideType();

        if (expandedIds.get(guide) != null && adapter != null) {
            for (int field = 0; field < adapter.getGroupCount(); field++) {
                long id = adapter.getGroupId(field);
                if (ArrayUtils.contains(expandedIds.get(guide), id))
                    listView.expandGroup(field);
            }
        }
    }

    /**
     * Returns null when there is no adapter. A null entry in expandedIds makes
     * updateExpandedStates fall back to the default states.
     */
    private long[] getExpandedIds() {
        if (adapter != null) {
            int size = adapter.getGroupCount();
            ArrayList<Long> list = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                if (listView.isGroupExpanded(i)) {
                    list.add(adapter.getGroupId(i));
                }
            }
            return Longs.toArray(list);
        }
        return null;
    }

    /**
     * Forgets the saved states for every guide. The next onCreateView starts a fresh empty map,
     * and until then onDestroy stores nothing.
     */
    public static void clearExpandedIds() {
        expandedIds = null;
    }

    protected Callbacks getCallbacks() {
        return callbacks;
    }

    private Callbacks callbacks;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        callbacks = (Callbacks) activity;
    }


    /**
     * Makes sure the BookTrimTime event is logged once per fragment instance, on the first
     * recalculation that yields a book value.
     */
    protected boolean hasLoggedFirstPriceDataTime = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        enrollment = new Enrollment(sessionContext);

        // Registers with the context, the configurator and, when it is observable, the book value.
        // onDestroy undoes all three.
        getPriceGuideContext().addListener(this);
        getConfigurator().addListener(this);
        if (getPriceGuideContext().getBookValue() instanceof ObservableBean)
            ((ObservableBean) getPriceGuideContext().getBookValue()).addPropertyChangeListener(
                    bookValueChangedListener);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the price guides each time the fragment pauses. A PriceGuideException is only
        // printed, so pausing goes on.
        try {
            getPriceGuides().serialize();
        } catch (PriceGuideException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Milliseconds from the end of onCreateView, where startViewTime is set, to the
        // destruction of the view.
        long duration = System.currentTimeMillis() - startViewTime;
        AnalyticsLogger.onEvent(
                AnalyticsLogger.Category.Books, AnalyticsLogger.Action.TimeInBook.name(),
                getConfigurator().getContext().getGuideType().name(), duration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Saves this guide's expanded groups for the next instance. Nothing is saved while the map
        // is cleared.
        if (expandedIds != null)
            expandedIds.put(getGuideType(), getExpandedIds());

        getPriceGuides().destroy();
        getPriceGuideContext().removeListener(this);
        getConfigurator().removeListener(this);
        if (getPriceGuideContext().getBookValue() instanceof ObservableBean)
            ((ObservableBean) getPriceGuideContext().getBookValue()).removePropertyChangeListener(
                    bookValueChangedListener);
    }

    @Override
    @Subscribe
    public void onDataLoaded(PriceGuideContext.DataLoadedEvent e) {
        // The group count may have changed, so the adapter is refreshed before expanded states are
        // applied, and only then is the loading overlay hidden.
        adapter.notifyDataSetChanged();
        updateExpandedStates();

        progressLayout.setLoading(false);
    }

    @Override
    @Subscribe
    public void onDataLoading(PriceGuideContext.DataLoadingEvent e) {
        progressLayout.setLoading(true);
    }

    @Override
    @Subscribe
    public void onDataUnloaded(PriceGuideContext.DataUnloadedEvent e) {

    }

    @Override
    @Subscribe
    public void onDataCancelled(PriceGuideContext.DataCancelledEvent e) {
        // A cancelled load just hides the overlay and leaves the list as it was.
        progressLayout.setLoading(false);
    }

    @Override
    @Subscribe
    public void onRecalculate(PricingConfigurator.RecalculateEvent e) {
        // The summary table is refreshed only when it exists. Messages are rebuilt in every case,
        // since recalculated pricing data can bring new messages.
        if (summaryView != null) {
            updateSummaryView(summaryView);
            PriceGuideContext context = getConfigurator().getContext();
            if (context.getBookValue() != null && context.getBookValue().getValue() != null) {//first time a book value is returned, log timing
                if (!hasLoggedFirstPriceDataTime) {
                    hasLoggedFirstPriceDataTime = true;
                    // Measures from view creation to the first recalculation that has a non-null
                    // value.
                    long duration = System.currentTimeMillis() - startViewTime;
                    AnalyticsLogger.onEvent(AnalyticsLogger.Category.Books,
                            AnalyticsLogger.Action.BookTrimTime.name(),
                            getConfigurator().getContext().getGuideType().name(), duration);
                }
            }
        }
        updateMessages();
    }

    public void onOptionToggled(PricingOption option) {
        // Read-only options, and every option while the fragment is read-only, are left unchanged.
        // Otherwise the selection is flipped, the list redrawn and the guide marked dirty. No
        // recalculation is started here.
        if (option == null || option.getReadOnly())
            return;

        if (!isReadOnly()) {
            option.setSelected(!option.getSelected());
            adapter.notifyDataSetChanged();
            onPriceGuideModified();
        }
    }

    /**
     * Needs the callbacks set in onAttach. This is also reached through bookValueChangedListener.
     */
    protected void onPriceGuideModified() {
        callbacks.onPriceGuideDirty(getGuideType());
    }


    /**
     * Returning true consumes the click, so the group does not expand or collapse. Returning false
     * lets ExpandableListView toggle it.
     */
    public boolean onGroupClicked(int groupPosition) {
        PricingField field = adapter.getPricingField(groupPosition);

        // the summary group is the first group without a pricing field
        boolean isSummary = field == null && groupPosition == 0;

        if (isSummary)
            // allow expanding only when a book value is present
            return getBookValue() == null;

        return onFieldClick(field);
    }

    /**
     * Fields that cannot expand return true, which blocks the toggle. The method is public so
     * subclasses can change it.
     */
    public boolean onFieldClick(PricingField field) {
        return !canExpand(field);
    }

    @Override
    public void onOverrideClicked() {
        new OverrideDialog(getActivity(), getPriceGuideContext().getBookValue()).show();
    }

    @Override
    public void onAdjustmentCommentClicked() {
        new CommentsDialog(getActivity(), getPriceGuideContext().getBookValue()).show();
    }


    protected PriceGuideListAdapter getAdapter() {
        return adapter;
    }

    protected void updateList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Edits the book value's adjustment as a positive whole number and recalculates as soon as it
     * is saved.
     */
    private class OverrideDialog extends TextInputDialog {
        private HasBookValue bv;

        public OverrideDialog(Context context, HasBookValue bv) {
            super(context, R.string.enter_adjustment);
            this.bv = bv;
        }

        @Override
        protected void initInput(EditText input) {
            super.initInput(input);

            Double adjustment = bv.getAdjustment();
            // Shows the current adjustment formatted, or an empty box when there is none.
            input.setText(adjustment != null ? NumberHelper.formatNumber(adjustment) : null);
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);

            // Keeps the typed text a positive whole number and does not put a zero in an empty
            // box.
            ViewHelper.PositiveWholeNumberFormatter numberFormatter = new ViewHelper.PositiveWholeNumberFormatter();
            numberFormatter.setShowZeroIfEmpty(false).setTargetEditText(input);
        }

        @Override
        protected void writeValue(String value) {
            Double adjustment = null;
            // Every non-digit is removed before parsing, so "1,250" gives 1250.0. Empty input
            // stays null, and input with no digits makes parseDouble throw, which also leaves
            // null; a null adjustment clears it.
            if (value != null && value.length() > 0) {
                try {
                    adjustment = Double.parseDouble(value.replaceAll("[^0-9]", ""));
                } catch (NumberFormatException ignored) {
                }
            }

            bv.setAdjustment(adjustment);
            // A recalculation failure is shown to the user; the list is refreshed anyway so the
            // new adjustment shows.
            try {
                getConfigurator().recalculate();
            } catch (PriceGuideException e) {
                e.printStackTrace();
                toasty(R.string.error_calculating_book_value);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the comment text exactly as typed and only redraws the list. Unlike OverrideDialog,
     * it does not recalculate.
     */
    private class CommentsDialog extends TextInputDialog {
        private HasBookValue bv;

        public CommentsDialog(Context context, HasBookValue bv) {
            super(context, R.string.enter_comment);
            this.bv = bv;
        }

        @Override
        protected void initInput(EditText input) {
            input.setText(bv.getAdjustmentComment());
        }

        @Override
        protected void writeValue(String value) {
            bv.setAdjustmentComment(value);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept in a field because the same instance must be passed to both add and remove. Any
     * property change on the observable book value marks the guide dirty.
     */
    private PropertyChangeListener bookValueChangedListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onPriceGuideModified();
        }
    };

    protected ExpandableListView getListView() {
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without appraise access, no summary table is built.
        boolean hasBookValue = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);

        View rootView = inflater.inflate(R.layout.configurator_view, null);
        View disclaimerView = createDisclaimerView(true);

        messagesView = (ViewGroup) rootView.findViewById(R.id.messages_view);
        listView = (ExpandableListView) rootView.findViewById(R.id.list_view);

        // The adapter comes from the subclass, once per view creation. The first view created, or
        // the first after clearExpandedIds, makes the map for saved expanded states.
        adapter = createAdapter();
        if (expandedIds == null)
            expandedIds = new HashMap<>();

        View footer = createCustomFooterView();
        View header = createCustomHeaderView();
        // The custom footer is added before the disclaimer, so the disclaimer ends up last in the
        // list. Headers and footers are all added before setAdapter, which older Android versions
        // require.
        if (footer != null)
            listView.addFooterView(footer);
        if (disclaimerView != null) {
            listView.addFooterView(disclaimerView);
        }

        // The overlay wraps the summary and the custom header, so during loading it dims them at
        // 65 percent opacity while the list groups below stay visible.
        progressLayout = new ProgressLayout(getActivity());
        progressLayout.setAnimationType(3);
        progressLayout.setOverlayColor(ContextCompat.getColor(getContext(), R.color.off_white));
        progressLayout.setOverlayOpacity(.65f);

        android.widget.LinearLayout headerContainer = new android.widget.LinearLayout(getActivity());
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT)
        );
        headerContainer.setOrientation(android.widget.LinearLayout.VERTICAL);

        if (hasBookValue) {
            summaryView = createSummaryView();//only include if user has appraise access
            if (summaryView != null) headerContainer.addView(summaryView);
        }

        if (header != null) headerContainer.addView(header);

        progressLayout.addView(headerContainer);
        progressLayout.setContentView(headerContainer);

        // The whole header area goes into the list as a single header, so it scrolls along with
        // the groups.
        listView.addHeaderView(progressLayout);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listView, View view, int groupPosition,
                                        int childPosition, long id) {
                onOptionToggled(adapter.getPricingOption(groupPosition, childPosition));
                // Returning false lets the list carry on with its default child click handling
                // after the toggle.
                return false;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView listView, View view,
                                        int groupPosition, long id) {
                return PriceGuideFragment.this.onGroupClicked(groupPosition);
            }
        });

        final Drawable indicator =
                ContextCompat.getDrawable(getContext(), R.drawable.group_indicator);

        listView.setAdapter(adapter);
        listView.setGroupIndicator(indicator);

        // align group indicator to right:
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                INDICATOR_PADDING, getResources().getDisplayMetrics());

        ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();

        // The measured width is known only after layout, so the indicator bounds are set again
        // after each global layout. For example, a width of 1080, an indicator 48 px wide and a
        // padding of 30 give bounds 1002 to 1050, at the right edge.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listView.setIndicatorBoundsRelative(
                        listView.getMeasuredWidth() - indicator.getIntrinsicWidth() - padding,
                        listView.getMeasuredWidth() - padding
                );
            }
        });

        // startViewTime is set last, so both analytics timings measure from a fully built view.
        updateExpandedStates();
        updateMessages();

        startViewTime = System.currentTimeMillis();

        return rootView;
    }

    /**
     * Created in onCreateView. The data event handlers use it, so they need the view to exist.
     */
    private ProgressLayout progressLayout;


    /**
     * Moves the change listener from the old book value to the new one, so that edits to the old
     * value no longer mark this guide dirty. It then recalculates, and a failure is only printed.
     */
    public void setBookValue(HasBookValue bv) {
        if (getPriceGuideContext().getBookValue() instanceof ObservableBean)
            ((ObservableBean) getPriceGuideContext().getBookValue()).removePropertyChangeListener(
                    bookValueChangedListener);

        getPriceGuideContext().setBookValue(bv);

        if (bv instanceof ObservableBean)
            ((ObservableBean) bv).addPropertyChangeListener(bookValueChangedListener);

        try {
            getConfigurator().recalculate();
        } catch (PriceGuideException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once in each onCreateView, before the list gets its adapter.
     */
    protected abstract PriceGuideListAdapter createAdapter();

    /**
     * May return null, in which case only the disclaimer, if any, becomes a footer.
     */
    public abstract View createCustomFooterView();

    /**
     * May return null; the header then holds only the summary table, if there is one.
     */
    public abstract View createCustomHeaderView();


}

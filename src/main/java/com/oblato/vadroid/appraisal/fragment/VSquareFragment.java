/*
 * Hosts the vSquare exit-strategy tabs (retail, wholesale, special finance) for an appraisal, each
 * backed by a child fragment in its own container, and forwards the children's callbacks to the
 * parent fragment. Price-guide data comes in through setAppraisalData and is applied only while
 * started, otherwise on the next onStart. Applying it moves the property-change listener onto the
 * new Appraisal, pushes the data into the child fragments, adds wholesale and special-finance
 * children when there are multiple outs, and selects the tab for the appraisal's exit strategy.
 * Property changes and book-load events then refresh the tab labels, which show each strategy's
 * profit objective and a coloured profit icon. Book-reload bundles become PriceGuideType lists
 * that are delivered to the children at once when started, or held until onStart.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.PriceGuideDispatcher;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.fragment.TabHostFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.BooksHelper;
import com.oblato.vadroid.util.dchelper.ExitStrategyTypeUtil;
import com.oblato.vadroid.view.VsquareTabStrip;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Must be hosted by a parent fragment that implements Callbacks: onAttach casts
 * getParentFragment() to it, and every forwarding method below calls through it without a null
 * check.
 */
public class VSquareFragment extends TabHostFragment implements
                                         RetailStrategyFragment.Callbacks,
                                         WholesaleStrategyFragment.Callbacks,
                                         SpecialFinanceStrategyFragment.Callbacks,
                                         BooksFragment.PriceGuideLoadedListener {

    /**
     * Argument key read on each isMultiOut call; when true the fragment stays single-out however
     * many exit strategies the appraisal has.
     */
    private static final String KEY_FORCE_SINGLE_OUT = "force_single_out";
    /**
     * Argument key read in onCreate; when true, updateTabs reveals the vSquare section header.
     */
    private static final String KEY_REMOVE_TABS_FOR_THIS_ACTIVITY = "remove_tabs_for_this_activity";
    /**
     * Instance-state key under which tabChanged is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_TAB_CHANGED = "tab_changed";

    /**
     * Child fragment tags; the special-finance tag is used by onPriceGuideLoaded to find that
     * child.
     */
    private static final String TAG_RETAIL_FRAG = "retail_fragment";
    private static final String TAG_WHOLESALE_FRAG = "wholesale_fragment";
    private static final String TAG_SPECIAL_FINANCE_FRAG = "special_finance_fragment";

    /**
     * Created in onCreateView and cleared in onDestroyView; getButton maps each exit-strategy type
     * to one of these three.
     */
    private TextView retailButton;
    private TextView wholesaleButton;
    private TextView specialFinanceButton;

    /**
     * Latest price-guide data, kept even while stopped so onStart can apply it; showStrategyProfit
     * also needs it before any profit is shown.
     */
    private PriceGuideHelper.PriceGuideData data;

    /**
     * Parent fragment, set in onAttach; the children's callbacks are forwarded to it.
     */
    private Callbacks callbacks;

    private CurrencyFormatter currencyFormatter;

    /**
     * True between onStart and onStop; decides whether new data and book updates are applied now
     * or deferred.
     */
    private boolean isStarted = false;
    // Skips logging the initial tab selection; kept across instance state
    private boolean tabChanged = false;

    /**
     * Book updates received while stopped, delivered and cleared in onStart; a second update while
     * stopped replaces the first.
     */
    private List<PriceGuideType> updatedBooks;

    /**
     * Appraisal currently observed by propertyChangeListener; setAppraisal detaches from the
     * previous one before replacing it.
     */
    private Appraisal appraisal;
    private boolean removeTabs;


    /**
     * Create a new instance of this fragment.
     *
     * @param forceSingleOut {@code true} when this instance will always display just a single out regardless of how
     *                            many outs are in the appraisal.
     */
    public static VSquareFragment newInstance(boolean forceSingleOut) {
        return newInstance(forceSingleOut, false);
    }

    /**
     * Both flags go into the arguments so they survive recreation; onCreate reads the remove-tabs
     * flag once, while isMultiOut reads force-single-out on every call.
     */
    public static VSquareFragment newInstance(boolean forceSingleOut, boolean removeTabsForThisActivity) {
        final VSquareFragment result = new VSquareFragment();
        final Bundle args = new Bundle();
        args.putBoolean(KEY_FORCE_SINGLE_OUT, forceSingleOut);
        args.putBoolean(KEY_REMOVE_TABS_FOR_THIS_ACTIVITY, removeTabsForThisActivity);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            removeTabs = args.getBoolean(KEY_REMOVE_TABS_FOR_THIS_ACTIVITY);
        }

        // Only a fresh start adds the retail child; after recreation the child fragment manager
        // restores its children, so they are not added a second time.
        if (savedInstanceState == null) {
            final FragmentManager manager = getChildFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.retail_strategy_container, RetailStrategyFragment.newInstance(), TAG_RETAIL_FRAG);
            transaction.commit();
        } else {
            // Restores tabChanged so the recreated fragment continues from the saved logging
            // state.
            tabChanged = savedInstanceState.getBoolean(KEY_TAB_CHANGED, false);
        }
    }

    /**
     * Stores the data every time but applies it at once only while started; when stopped, onStart
     * applies the stored data instead.
     */
    public void setAppraisalData(PriceGuideHelper.PriceGuideData data) {
        this.data = data;
        if (isStarted) {
            applyAppraisalData(data);
        }
    }

    /**
     * Order matters: setAppraisal runs first because setAppraisalDataInFragments,
     * addAdditionalMultiOutFragments and isMultiOut all read this.appraisal.
     */
    private void applyAppraisalData(PriceGuideHelper.PriceGuideData data) {
        Appraisal appraisal = data.getAppraisalResponse().getAppraisal();
        setAppraisal(appraisal);
        setAppraisalDataInFragments(data);
        // Tab selection is driven by the appraisal's chosen strategy only when several outs are
        // shown.
        if (isMultiOut()) {
            setTabSelection(appraisal);
        }
    }

    private void setAppraisal(Appraisal appraisal) {
        // Detaches from the old appraisal first so its events stop touching these tabs;
        // removeListeners ignores null, which covers the first call.
        removeListeners(this.appraisal);
        this.appraisal = appraisal;

        // A profitObjective change on any strategy refreshes that strategy's tab text and icon.
        for (AppraisalExitStrategy exitStrategy : appraisal.getExitStrategies()) {
            exitStrategy.addPropertyChangeListener("profitObjective", propertyChangeListener);
        }

        // The offer list may be null; each offer's itemValue change refreshes the wholesale tab.
        List<AppraisalWholesaleOffer> wholesaleOffers = appraisal.getWholesaleOffers();
        if (wholesaleOffers != null) {
            for (AppraisalWholesaleOffer offer: wholesaleOffers) {
                offer.addPropertyChangeListener("itemValue", propertyChangeListener);
            }
        }

        // Registered for every property of the appraisal; the listener itself filters for value,
        // selectedWholesaleOffer and selectedScenario.
        appraisal.addPropertyChangeListener(propertyChangeListener);

        updateTabs(this.appraisal);
    }

    private void setAppraisalDataInFragments(PriceGuideHelper.PriceGuideData data) {
        FragmentManager manager = getChildFragmentManager();
        // Existing children receive the new data; ExitStrategyFragmentBase is tested first, so the
        // retail branch is reached only by a RetailStrategyFragment that is not an
        // ExitStrategyFragmentBase.
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ExitStrategyFragmentBase) {
                ExitStrategyFragmentBase frag = (ExitStrategyFragmentBase) fragment;
                frag.setAppraisalData(data);
            } else if (fragment instanceof RetailStrategyFragment) {
                ((RetailStrategyFragment) fragment).setAppraisalData(data);
            }
        }

        // Wholesale and special-finance children exist only in multi-out mode.
        if (isMultiOut()) {
            addAdditionalMultiOutFragments(data);
        }
    }

    private void addAdditionalMultiOutFragments(PriceGuideHelper.PriceGuideData data) {
        // Runs only when the child count differs from the strategy count. Example: just the retail
        // child (1) against retail, wholesale and special finance (3) adds both missing children;
        // once all three exist, 3 equals 3 and nothing more is added.
        if (getChildFragmentManager().getFragments().size() != appraisal.getExitStrategies().size()) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (this.appraisal.getExitStrategy(ExitStrategyType.WHOLESALE) != null) {
                WholesaleStrategyFragment wholesaleStrategyFragment = WholesaleStrategyFragment.newInstance();
                // New children get the data before being added, because the loop in
                // setAppraisalDataInFragments ran only over the children that already existed.
                wholesaleStrategyFragment.setAppraisalData(data);
                transaction.add(R.id.wholesale_strategy_container, wholesaleStrategyFragment, TAG_WHOLESALE_FRAG);
            }
            if (this.appraisal.getExitStrategy(ExitStrategyType.SPECIAL_FINANCE) != null) {
                SpecialFinanceStrategyFragment specialFinanceFragment = SpecialFinanceStrategyFragment.newInstance();
                specialFinanceFragment.setAppraisalData(data);
                transaction.add(
                        R.id.special_finance_strategy_container, specialFinanceFragment, TAG_SPECIAL_FINANCE_FRAG);
            }
            transaction.commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent that does not implement Callbacks makes this cast throw ClassCastException.
        callbacks = (Callbacks) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.vsquare_tab, container, false);

        VsquareTabStrip tabStrip = (VsquareTabStrip) result.findViewById(R.id.exit_strategy_selector);
        // Buttons are added in the order retail, special finance, wholesale; each starts selected,
        // styled as a vSquare tab and with null text that updateTabs fills in later.
        retailButton = addButtonToTabStrip(tabStrip, R.id.retail_strategy_button);
        specialFinanceButton = addButtonToTabStrip(tabStrip, R.id.special_finance_strategy_button);
        wholesaleButton = addButtonToTabStrip(tabStrip, R.id.wholesale_strategy_button);

        // Used by createTabText, so tab text can only be built after the view has been created.
        currencyFormatter = CurrencyFormatter.getFormatter();

        return result;
    }

    private TextView addButtonToTabStrip(@NonNull VsquareTabStrip tabStrip, int id) {
        final TextView result = (TextView) tabStrip.addButton(null, id);
        result.setSelected(true);
        TextViewCompat.setTextAppearance(result, R.style.AppTheme_Vsquare_TabWidget);
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the stored data on every start, including data that was already applied before
        // the fragment stopped.
        if (data != null) {
            applyAppraisalData(data);
        }
        // Delivers book updates that arrived while stopped, then clears them so they are not
        // delivered twice.
        if (updatedBooks != null) {
            notifyFragmentsOnBookReload(updatedBooks);
            updatedBooks = null;
        }
        // Set last, so calls made while onStart is applying the deferred data still take the
        // deferred path.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onStart, new data and book updates are stored instead of
        // applied.
        isStarted = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_TAB_CHANGED, tabChanged);
    }

    private void setTabSelection(@NonNull Appraisal a) {
        int tabId;
        // Single-out always maps to retail; in multi-out the appraisal's chosen type decides, and
        // any type outside the three cases also falls to the retail tab.
        ExitStrategyType type = isMultiOut() ? a.getExitStrategyType() : ExitStrategyType.RETAIL;
        switch (type) {
            case WHOLESALE:
                tabId = R.id.wholesale_strategy_button;
                break;
            case SPECIAL_FINANCE:
                tabId = R.id.special_finance_strategy_button;
                break;
            case RETAIL:
            default:
                tabId = R.id.retail_strategy_button;
                break;
        }
        selectTab(tabId);
    }

    private void updateTabs(Appraisal a) {
        if (isMultiOut()) {
            // With fewer than three strategies all buttons are hidden first, so only the
            // appraisal's own strategies reappear in the loop below. Example: retail and wholesale
            // (2) hides all three, then the loop shows retail and wholesale again and special
            // finance stays hidden.
            if (a.getExitStrategies().size() < 3) {
                retailButton.setVisibility(View.GONE);
                specialFinanceButton.setVisibility(View.GONE);
                wholesaleButton.setVisibility(View.GONE);
            }
            // A strategy whose type has no button is skipped; its tab stays in whatever state it
            // had.
            for (AppraisalExitStrategy exitStrategy : a.getExitStrategies()) {
                TextView button = getButton(exitStrategy);
                if (button != null) {
                    button.setText(createTabText(exitStrategy));
                    button.setVisibility(View.VISIBLE);

                    drawProfitIndicator(exitStrategy);
                }
            }
            // The tab strip becomes visible only in multi-out mode.
            getView().findViewById(R.id.exit_strategy_selector).setVisibility(View.VISIBLE);
        }
        if (removeTabs) {
            // With the remove-tabs flag set, the header is revealed, with manual margins only in
            // single-out mode.
            updateVSquareHeaderVisibility(!isMultiOut());
        }
    }

    /**
     * Reveals the header at most once: a header that is already visible is left untouched, so its
     * text and margins are set only on the first reveal.
     */
    private void updateVSquareHeaderVisibility(boolean addMargins) {
        View view = getView();
        if (view != null) {
            TextView sectionHeader = view.findViewById(R.id.vsquare_section_header);
            // Show the vSquare section header if it is still hidden.
            if (sectionHeader.getVisibility() == View.GONE) {
                sectionHeader.setText(R.string.appraisal_editor_vsquare);
                sectionHeader.setVisibility(View.VISIBLE);
                // Apply the header margins manually when requested
                if (addMargins) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
                    // Example: a default_padding of 8 px gives an 8 px top margin and a 16 px
                    // bottom margin, with no side margins.
                    params.setMargins(0, padding, 0, padding * 2);
                    sectionHeader.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Returns null for a type outside the three cases, and callers skip such strategies.
     */
    @Nullable
    private TextView getButton(AppraisalExitStrategy exitStrategy) {
        TextView button = null;
        switch (exitStrategy.getExitStrategyType()) {
            case WHOLESALE:
                button = wholesaleButton;
                break;
            case SPECIAL_FINANCE:
                button = specialFinanceButton;
                break;
            case RETAIL:
                button = retailButton;
                break;
        }
        return button;
    }

    @NonNull
    private Spanned createTabText(AppraisalExitStrategy exitStrategy) {
        TextView button = getButton(exitStrategy);
        Spanned result;
        int selectedId = R.string.vsquare_text_selected;
        int notSelectedId = R.string.vsquare_text_not_selected;
        if (showStrategyProfit(exitStrategy)) {
            Double profitObjective = exitStrategy.getProfitObjective();
            int id = selectedId;
            if (button instanceof RadioButton) {
                RadioButton radioButton = (RadioButton)button;
                id = radioButton.isChecked() ? selectedId : notSelectedId;
            }
            // Formats the profit objective as currency; showStrategyProfit has already ensured it
            // is not null.
            String profitString = currencyFormatter.format(profitObjective);
            result = Html.fromHtml(getString(id, ExitStrategyTypeUtil.getLabel(exitStrategy.getExitStrategyType()), profitString));
        } else {
            result = Html.fromHtml(getString(notSelectedId, ExitStrategyTypeUtil.getLabel(exitStrategy.getExitStrategyType()), " "));
        }
        return result;
    }

    private void drawProfitIndicator(AppraisalExitStrategy exitStrategy) {
        TextView button = getButton(exitStrategy);
        if (button != null) {
            // Icon 0 clears the left drawable when no profit is shown for this strategy.
            int icon = showStrategyProfit(exitStrategy) ? getProfitIndicatorResId(exitStrategy) : 0;
            button.setCompoundDrawablesWithIntrinsicBounds(icon , 0, 0, 0);
        }
    }

    /**
     * Chooses red, yellow or green; null objective, threshold and default objective all count as
     * 0. Example with the entity setting on, threshold 1000 and default 2000: objective 2500 is
     * green, 1500 is yellow, 800 is red. With the setting off, 1500 is green and 800 is red.
     */
    private int getProfitIndicatorResId(AppraisalExitStrategy exitStrategy) {
        boolean useDefaultProfit = AppFactory.get().provideEnrollment().getEntitySettings().getBoolean(628);

        final Double profitObjective = exitStrategy.getProfitObjective() != null ?
                exitStrategy.getProfitObjective() : 0;
        final Double profitThreshold = exitStrategy.getProfitThreshold() != null ?
                exitStrategy.getProfitThreshold() : 0;

        int resId = R.drawable.appraisal_profit_red;
        if (useDefaultProfit) {
            final Double defaultProfitObjective = exitStrategy.getDefaultProfitObjective() != null ?
                    exitStrategy.getDefaultProfitObjective() : 0;

            // Double.compare makes an objective equal to the threshold or default count as meeting
            // it.
            if (Double.compare(profitObjective, profitThreshold) >= 0 && Double.compare(profitObjective, defaultProfitObjective) >= 0) {
                resId = R.drawable.appraisal_profit_green;
            }
            else if (Double.compare(profitObjective, profitThreshold) >= 0 && Double.compare(profitObjective, defaultProfitObjective) < 0) {
                resId = R.drawable.appraisal_profit_yellow;
            }
        } else if (Double.compare(profitObjective, profitThreshold) >= 0) {
            resId = R.drawable.appraisal_profit_green;
        }
        return resId;
    }

    /**
     * Needs the appraisal, the data, the strategy's profit objective and the appraisal's value;
     * retail needs nothing more, while special finance and wholesale also need a selection that
     * the price guides can value.
     */
    private boolean showStrategyProfit(AppraisalExitStrategy exitStrategy) {
        if (appraisal != null && data != null) {

            final Double profitObjective = exitStrategy.getProfitObjective();
            final Double value = appraisal.getValue();

            if (profitObjective != null && value != null) {

                //If the tab for the current exit strategy is "special finance" tab then checking whether the scenario is valid or not.
                //If not valid then not showing the profit objective.
                if (exitStrategy.getExitStrategyType() == ExitStrategyType.SPECIAL_FINANCE) {
                    if (appraisal.getSelectedScenario() == null ||
                            appraisal.getSelectedScenario().getValue(data.getPriceGuideManager()) == null ||
                            appraisal.getSelectedScenario().isValid(appraisal.getVehicle()) == false) {
                        return false;
                    }
                }

                //If the tab for the current exit strategy is "wholesale" tab then checking whether the selected wholesale
                //offer is valid or not. If we couldn't find the wholesale price guide value for the selected wholesale offer
                //then we are not showing the profit objective.
                if (exitStrategy.getExitStrategyType() == ExitStrategyType.WHOLESALE) {
                    if (appraisal.getSelectedWholesaleOffer() == null ||
                            appraisal.getSelectedWholesaleOffer().getValue(data.getPriceGuideManager()) == null) {
                        return false;
                    }
                }

                return true;
            }
            return false;
        }
        return false;
    }

    private void updateExitStrategyTabText(AppraisalExitStrategy exitStrategy) {
        // Accepts null because getExitStrategy can return null for a strategy the appraisal lacks,
        // as addAdditionalMultiOutFragments also tests.
        TextView button = exitStrategy != null ? getButton(exitStrategy) : null;
        if (button != null) {
            button.setText(createTabText(exitStrategy));
            drawProfitIndicator(exitStrategy);
        }
    }

    @Override
    protected int getAnimatorId() {
        // Ids that TabHostFragment uses to find this layout's animator and tab strip.
        return R.id.exit_strategy_animator;
    }

    @Override
    protected int getTabStripId() {
        return R.id.exit_strategy_selector;
    }

    @Override
    protected void onTabChanged(int tabId) {
        notifyTabSelected(tabId);
        invalidateOptionsMenu();
        // notifyTabSelected has already set the appraisal's exit strategy type, so the logged
        // label names the newly chosen strategy.
        if (tabChanged && this.appraisal != null) {
            AnalyticsLogger.onEvent(
                    AnalyticsLogger.Category.ExitStrategy,
                    ExitStrategyTypeUtil.getLabel(this.appraisal.getExitStrategyType()),
                    "vSquare");
        } else {
            tabChanged = true;
        }
    }

    private void notifyTabSelected(int tabId) {
        // Unknown tab ids or a missing appraisal leave the selection and the appraisal unchanged.
        ExitStrategyType strategyType = null;
        switch (tabId) {
            case R.id.retail_strategy_button:
                strategyType = ExitStrategyType.RETAIL;
                break;
            case R.id.special_finance_strategy_button:
                strategyType = ExitStrategyType.SPECIAL_FINANCE;
                break;
            case R.id.wholesale_strategy_button:
                strategyType = ExitStrategyType.WHOLESALE;
                break;
        }
        if (strategyType != null && appraisal != null) {
            // The type is set after the tabs refresh; the listener handles no exitStrategyType
            // property, so this change triggers no further tab refresh.
            selectTab(tabId);
            updateTabs(appraisal);
            appraisal.setExitStrategyType(strategyType);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers with the parent once the view exists; onDestroyView removes the registration,
        // pairing the two calls for each view.
        onAddPriceGuideListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the button references and the appraisal listener so later property events cannot
        // reach views that no longer exist.
        retailButton = null;
        specialFinanceButton = null;
        wholesaleButton = null;
        removeListeners(appraisal);
        onRemovePriceGuideListener(this);
    }

    @Override
    public void onPriceGuideLoaded(PriceGuideType book) {
        // The special finance scenarios are priced by the books, which load after the tab is made;
        // its figures follow an appraised value only (a new appraisal gets none from them).
        Fragment specialFinance = getChildFragmentManager().findFragmentByTag(TAG_SPECIAL_FINANCE_FRAG);
        if (specialFinance instanceof SpecialFinanceStrategyFragment && this.appraisal != null && this.appraisal.getValue() != null) {
            ((SpecialFinanceStrategyFragment) specialFinance).onBooksUpdated(Collections.singletonList(book));
        }
        // Refreshes only the tabs fed by the loaded book: the selected scenario's book refreshes
        // special finance and retail, otherwise the selected offer's book refreshes wholesale and
        // retail; when both use the same book only the first branch runs.
        if (this.appraisal != null && this.appraisal.getSelectedScenario() != null &&
                this.appraisal.getSelectedScenario().getPriceGuide() == book) {
            updateExitStrategyTabText(this.appraisal.getExitStrategy(ExitStrategyType.SPECIAL_FINANCE));
            updateExitStrategyTabText(this.appraisal.getExitStrategy(ExitStrategyType.RETAIL));
        } else if (this.appraisal != null && this.appraisal.getSelectedWholesaleOffer() != null &&
                this.appraisal.getSelectedWholesaleOffer().getPriceGuide() == book) {
            updateExitStrategyTabText(this.appraisal.getExitStrategy(ExitStrategyType.WHOLESALE));
            updateExitStrategyTabText(this.appraisal.getExitStrategy(ExitStrategyType.RETAIL));
        }
    }

    @Override
    public void onShowExitStrategy(AppraisalRankingContext appraisalRankingContext){
        // Passes the child's request straight to the parent.
        callbacks.onShowExitStrategy(appraisalRankingContext);
    }

    /**
     * Mirrors the registrations in setAppraisal, using the same property names and listener
     * instance so each one is actually removed.
     */
    private void removeListeners(Appraisal a) {
        if (a != null) {
            for (AppraisalExitStrategy es : a.getExitStrategies()) {
                es.removePropertyChangeListener("profitObjective", propertyChangeListener);
            }

            List<AppraisalWholesaleOffer> wholesaleOffers = a.getWholesaleOffers();
            if (wholesaleOffers != null) {
                for (AppraisalWholesaleOffer offer: wholesaleOffers) {
                    offer.removePropertyChangeListener("itemValue", propertyChangeListener);
                }
            }

            a.removePropertyChangeListener(propertyChangeListener);
        }
    }

    /**
     * Handles five property names: profitObjective refreshes the strategy that fired it, value
     * reruns updateTabs for all tabs, and the other three refresh only the wholesale or
     * special-finance tab of the current appraisal.
     */
    private PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if ("profitObjective".equals(propertyName) &&
                    evt.getSource() instanceof AppraisalExitStrategy) {

                final AppraisalExitStrategy exitStrategy = (AppraisalExitStrategy) evt.getSource();
                updateExitStrategyTabText(exitStrategy);

            } else if ("selectedWholesaleOffer".equals(propertyName) &&
                    evt.getSource() instanceof Appraisal) {

                // Reads the current appraisal field rather than the event source to find the
                // wholesale strategy.
                updateExitStrategyTabText(appraisal.getExitStrategy(ExitStrategyType.WHOLESALE));

            } else if ("value".equals(propertyName) &&
                    evt.getSource() instanceof Appraisal) {

                updateTabs(appraisal);

            } else if ("itemValue".equals(propertyName) &&
                    evt.getSource() instanceof AppraisalWholesaleOffer) {

                updateExitStrategyTabText(appraisal.getExitStrategy(ExitStrategyType.WHOLESALE));

            } else if ("selectedScenario".equals(propertyName) &&
                    evt.getSource() instanceof Appraisal) {

                updateExitStrategyTabText(appraisal.getExitStrategy(ExitStrategyType.SPECIAL_FINANCE));
            }
        }
    };

    private boolean isMultiOut() {
        // Example: three strategies without force-single-out gives true; one strategy, no
        // appraisal, or the flag set gives false.
        return this.appraisal != null && this.appraisal.getExitStrategies().size() > 1 &&
                ! getArguments().getBoolean(KEY_FORCE_SINGLE_OUT);
    }

    @Override
    public void onAddPriceGuideListener(BooksFragment.PriceGuideLoadedListener listener) {
        // Listener registration is delegated to the parent, which owns the books that fire
        // onPriceGuideLoaded.
        callbacks.onAddPriceGuideListener(listener);
    }

    @Override
    public void onRemovePriceGuideListener(BooksFragment.PriceGuideLoadedListener listener) {
        callbacks.onRemovePriceGuideListener(listener);
    }

    @Override
    public void onEditAppraisalCosts(AppraisalExitStrategy exitStrategy, AppraisalCostType position) {
        callbacks.onEditAppraisalCosts(exitStrategy, position);
    }

    @Override
    public void onShowAllWholesalers() {
        // The children's requests map onto differently named parent callbacks: all wholesalers to
        // onShowWholesalersList, a chosen offer to onShowWholeOffer.
        callbacks.onShowWholesalersList();
    }

    @Override
    public void onWholesaleOfferSelected(AppraisalWholesaleOffer wholesaleOffer) {
        callbacks.onShowWholeOffer(wholesaleOffer);
    }

    @Override
    public void onBookSelected(PriceGuideHelper.PriceGuideData priceGuideData, PriceGuideType book, ArrayList<Message> messages) {
        // Builds the guidebook extras from the chosen book and the appraisal's vehicle (null with
        // no appraisal), then hands everything to PriceGuideDispatcher with the parent as its
        // callbacks.
        Bundle extras = BooksHelper.getGuidebookExtras(book, getVehicle(), false);
        PriceGuideDispatcher.dispatch(callbacks, priceGuideData, book, messages, extras);

    }

    @Nullable
    private Vehicle getVehicle() {
        return appraisal != null? appraisal.getVehicle() : null;
    }

    public void setBooksUpdated(Bundle bundle) {
        // The bundle is parsed right away; only the resulting list is delivered now or held until
        // onStart.
        List<PriceGuideType> updated = parseBookValues(bundle);
        if (isStarted) {
            notifyFragmentsOnBookReload(updated);
        } else {
            updatedBooks = updated;
        }
    }

    private void notifyFragmentsOnBookReload(List<PriceGuideType> updated) {
        // An empty list notifies nothing; only ExitStrategyFragmentBase children are told about
        // reloaded books.
        if (!updated.isEmpty()) {
            FragmentManager manager = getChildFragmentManager();
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof ExitStrategyFragmentBase) {
                    ((ExitStrategyFragmentBase) fragment).onBooksUpdated(updated);
                }
            }
        }
    }

    private List<PriceGuideType> parseBookValues(Bundle bundle) {
        // Membership only: a book counts as updated when the bundle has a key equal to its
        // toString(), whatever the value; 2 is just the list's initial capacity.
        final List<PriceGuideType> result = new ArrayList<>(2);
        for(PriceGuideType book : PriceGuideType.values()) {
            if (bundle.containsKey(book.toString())) {
                result.add(book);
            }
        }
        return result;
    }

    /**
     * Implemented by the parent fragment; it extends the dispatcher's callbacks so onBookSelected
     * can pass the parent to PriceGuideDispatcher.dispatch.
     */
    public interface Callbacks extends PriceGuideDispatcher.Callbacks{
        void onEditAppraisalCosts(AppraisalExitStrategy exitStrategy, AppraisalCostType position);
        void onShowWholesalersList();
        void onShowWholeOffer(AppraisalWholesaleOffer wholesaleOffer);

        void onShowExitStrategy(AppraisalRankingContext appraisalRankingContext);

        void onAddPriceGuideListener(BooksFragment.PriceGuideLoadedListener listener);
        void onRemovePriceGuideListener(BooksFragment.PriceGuideLoadedListener listener);
    }
}

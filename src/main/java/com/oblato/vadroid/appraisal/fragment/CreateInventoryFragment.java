/*
 * Collects what is needed to finish an appraisal (a stock number, an optional list price and, when
 * the appraisal has more than one exit strategy, a chosen exit strategy) and hands it to the host
 * activity through Callbacks.finalizeAppraisal. newInstance packs the appraisal, the book price,
 * the bump flag and the bump reason into the arguments. onCreate unpacks the appraisal and builds
 * the live currency formatter, which onCreateView then binds to the price field while it also
 * wires the stock-number field and fills the exit-strategy spinner and price summary. onClick
 * validates input only for the create-inventory button; any other clicked view sends a null price
 * and stock number.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.ExitStrategyContext;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.StockNumberGeneration;
import com.oblato.vadroid.gen.appraisals.AppraisalExitStrategyDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.appraisals.SpecialFinanceScenario;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.util.dchelper.ExitStrategyTypeUtil;
import com.oblato.vadroid.view.EditTextWithButton;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;

import java.util.List;

public class CreateInventoryFragment extends FragmentBase implements View.OnClickListener {

    public static final String TAG = "CreateInventoryFragment";
    private static final String KEY_PRICE = "price";
    private static final String KEY_IS_BUMP = "is_bump";
    private static final String KEY_BUMP_REASON = "bump_reason";
    private static final String KEY_APPRAISAL = "appraisal";
    /**
     * Read from AppFactory when the instance is built, so entity settings and feature access are
     * available in every lifecycle method and in onClick.
     */
    private Enrollment enrollment = AppFactory.get().provideEnrollment();
    private Appraisal mAppraisal;
    private Callbacks mCallbacks;
    private EditText mListPriceET;
    /**
     * Created in onCreate and bound to the price field in onCreateView, so onCreate must run
     * first.
     */
    private ViewHelper.PositiveWholeNumberFormatter mFormatter;

    public interface Callbacks {

        /**
         * exitStrategyType is null unless the appraisal has more than one exit strategy, and
         * bumpReason is null unless the bump flag was set.
         */
        void finalizeAppraisal(ExitStrategyType exitStrategyType, String bumpReason, Double price, String stockNumber);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppraisal = getArguments().getParcelable(KEY_APPRAISAL);
        // Showing zero for an empty field is turned on exactly when the entity does not allow
        // pushing to inventory without a price.
        mFormatter = new ViewHelper.LiveCurrencyFormatter().setShowZeroIfEmpty(!enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_ALLOW_NULL_PRICE_PUSH_TO_INVENTORY));
    }

    public static CreateInventoryFragment newInstance(final Appraisal appraisal,final Double bookPrice,final boolean isBump,final String bumpReason) {
        final CreateInventoryFragment fragment = new CreateInventoryFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_APPRAISAL, appraisal);

        Enrollment enrollment = AppFactory.get().provideEnrollment();
        // The price is left out of the arguments when both null-price settings are on, or when
        // bookPrice is null. putDouble takes a primitive, so passing a null bookPrice would fail
        // on unboxing. onCreateView checks for the key with containsKey, so a missing key leaves
        // the price field empty.
        if((enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_DEFAULT_TO_NULL_PRICE_PUSH_TO_INVENTORY)
                && enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_ALLOW_NULL_PRICE_PUSH_TO_INVENTORY))
                || bookPrice == null)
        {
            // skip value
        }
        else{
            args.putDouble(KEY_PRICE, bookPrice);
        }
        args.putBoolean(KEY_IS_BUMP, isBump);
        args.putString(KEY_BUMP_REASON, bumpReason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.create_inventory, container, false);
        ((Button) view.findViewById(R.id.createInventoryFinalizeOnlyButton)).setText(enrollment.getCustomActionLabel(view.getContext(), AppraisalEditorFragment.ActionStringType.COMPLETE));
        mListPriceET = (EditText) view.findViewById(R.id.createInventoryListPrice);
        mFormatter.setTargetEditText(mListPriceET);
        view.findViewById(R.id.createInventoryCreateInventoryButton).setOnClickListener(this);
        view.findViewById(R.id.createInventoryFinalizeOnlyButton).setOnClickListener(this);
        final EditTextWithButton stockEt = ((EditTextWithButton) view.findViewById(R.id.createInventoryStockNumber));
        final StockNumberGeneration stockNumberGenType = enrollment.getEntitySettings().getEnum(EntitySettings.APPRAISAL_STOCK_NUMBER_GENERATION, StockNumberGeneration.class);
        // ON fills in a stock number at once, and every mode except OFF keeps the button that
        // regenerates it on demand. Any other non-OFF mode starts with an empty field but still
        // offers the button.
        if (stockNumberGenType == StockNumberGeneration.ON) {
            autoGenerateStockNumber(stockEt);
        }
        if (stockNumberGenType != StockNumberGeneration.OFF) {
            stockEt.setOnButtonClickedListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    autoGenerateStockNumber(stockEt);
                }
            });
        } else {
            stockEt.setButtonVisibility(View.GONE);    // field always empty; user must manually enter stock number
        }
        // Prefills the price only when newInstance stored one, formatted as currency for the live
        // formatter.
        if (getArguments().containsKey(KEY_PRICE)) {
            mListPriceET.setText(NumberHelper.formatCurrency(getArguments().getDouble(KEY_PRICE)));
        }
        initExitStrategy(view);
        return view;
    }

    private void initExitStrategy(final View view) {
        final List<AppraisalExitStrategy> exitStrategies = mAppraisal.getExitStrategies();
        // The spinner and the strategy price summary appear only when there is a real choice; with
        // zero, one or a null list, the rows above the stock-number row are hidden instead.
        if (exitStrategies != null && exitStrategies.size() > 1) {
            initExitStrategySpinner(view);
            initExitStrategyInfo(view);
        } else {
            final ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.table);
            // Hides every child that comes before the stock-number row in the table. For example,
            // if that row is at index 4, children 0 to 3 are hidden. If the row is not a direct
            // child, indexOfChild returns -1 and nothing is hidden.
            final int childCount = viewGroup.indexOfChild(viewGroup.findViewById(R.id.stocknum_row));
            for (int i = 0; i < childCount; ++i) {
                viewGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void initExitStrategySpinner(View view) {
        final List<AppraisalExitStrategy> exitStrategies = mAppraisal.getExitStrategies();
        final Spinner spinner = (Spinner) view.findViewById(R.id.exit_strategy);

        // Defaults to the first entry when the appraisal's current type is not in the list. If a
        // type appears twice, the last match is selected.
        int index = 0;
        final ExitStrategyType selectedExitStrategyType = mAppraisal.getExitStrategyType();
        String[] exitStrategyTypes = new String[exitStrategies.size()];
        for (int i = 0; i < exitStrategies.size(); i += 1) {
            ExitStrategyType type = exitStrategies.get(i).getExitStrategyType();
            exitStrategyTypes[i] = ExitStrategyTypeUtil.getLabel(type);
            if (type == selectedExitStrategyType) {
                index = i;
            }
        }
        // The labels array runs parallel to exitStrategies, so onClick can map a spinner position
        // straight back to a list index.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_label, android.R.id.text1, exitStrategyTypes);
        adapter.setDropDownViewResource(R.layout.va_simple_list_item_single_choice);
        spinner.setAdapter(adapter);
        spinner.setSelection(index);
    }

    private void initExitStrategyInfo(View view) {
        final NumberFormatterBase format = new CurrencyFormatter();
        // Each summary line reads "price / profit objective" in currency form; retail takes both
        // values from a RetailStrategyContext built with both flags false.
        ExitStrategyContext retailContext = new AppraisalRankingContext.RetailStrategyContext(mAppraisal, false, false);
        Integer askingPrice = retailContext.getAskingPrice();
        Integer profitObjective = retailContext.getProfitObjective();
        String retailText = String.format("%s / %s", format.format(askingPrice), format.format(profitObjective));
        AppraisalWholesaleOffer selectedWholesaleOffer = mAppraisal.getSelectedWholesaleOffer();
        Double wholesalePrice = null;
        // The wholesale price stays null when no offer is selected. It comes from the offer's own
        // item value when the offer names a wholesaler, and from the price guide otherwise.
        if (selectedWholesaleOffer != null) {
            if (selectedWholesaleOffer.getWholesaler() != null) {
                // Lookup the wholesale value from the offer
                wholesalePrice = selectedWholesaleOffer.getItemValue();
            } else {
                // Fallback, default to whatever was set as the wholesale price guide
                wholesalePrice = PriceGuideHelper.getPriceGuideValue(mAppraisal, selectedWholesaleOffer);
            }
        }
        AppraisalExitStrategyDC wholesaleExitStrategy = mAppraisal.getExitStrategy(ExitStrategyType.WHOLESALE);
        Double wholesaleProfitObjective = wholesaleExitStrategy != null ? wholesaleExitStrategy.getProfitObjective() : null;
        String wholesaleText = String.format("%s / %s", format.format(wholesalePrice), format.format(wholesaleProfitObjective));

        // The special finance row is filled only with the SUBPRIME feature. Otherwise the row
        // containing the text view (its parent) is hidden.
        if(enrollment.hasAccess(Feature.SUBPRIME)){
            SpecialFinanceScenario specialFinanceScenario = mAppraisal.getSelectedScenario();
            Double price = null;
            if (specialFinanceScenario != null) {
                price = PriceGuideHelper.getPriceGuideValue(mAppraisal, specialFinanceScenario);
            }
            AppraisalExitStrategyDC specialFinanceExitStrategy = mAppraisal.getExitStrategy(ExitStrategyType.SPECIAL_FINANCE);
            Double profit = specialFinanceExitStrategy != null ? specialFinanceExitStrategy.getProfitObjective() : null;
            String specialFinanceText = String.format("%s / %s", format.format(price), format.format(profit));
            ((TextView) view.findViewById(R.id.special_finance_price)).setText(specialFinanceText);
        } else {
            ((View) view.findViewById(R.id.special_finance_price).getParent()).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.retail_price)).setText(retailText);
        ((TextView) view.findViewById(R.id.wholesale_price)).setText(wholesaleText);
    }

    private void autoGenerateStockNumber(EditTextWithButton stockEt) {
        String vin = mAppraisal.getVehicle().getVin();
        // Math.max keeps short VINs whole. For example, a 17-character VIN yields its characters
        // 11 to 16, giving "STK" plus the last six, while a VIN of "AB12" yields "STKAB12".
        String last6Chars = vin.substring(Math.max(0, (vin.length() - 6)));
        stockEt.setText("STK" + last6Chars);
    }

    @Override
    public void onClick(final View v) {
        String stockNumber = null;
        Double finalPrice = null;
        if (v.getId() == R.id.createInventoryCreateInventoryButton) {
            View view = getView();
            EditTextWithButton stkNumView = (EditTextWithButton) view.findViewById(R.id.createInventoryStockNumber);
            stockNumber = stkNumView.getText().toString();
            try {
                // Removes every non-digit before parsing, so "$12,500" becomes "12500" and then
                // 12500.0. An empty field throws NumberFormatException, which leaves finalPrice
                // null for the checks below.
                finalPrice = Double.valueOf(mListPriceET.getText().toString().replaceAll("[^0-9]", ""));
            } catch (final NumberFormatException e) {
            }
            // A stock number is always required on this button, and it is checked before the
            // price.
            if (TextUtils.isEmpty(stockNumber)) {
                Toast.makeText(getActivity(), getString(R.string.stock_number_empty_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            // The price checks apply only when null prices are not allowed: a null price shows
            // list_price_error, and a price of zero or less, such as "$0", shows
            // list_price_not_positive.
            if (!enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_ALLOW_NULL_PRICE_PUSH_TO_INVENTORY)) {
                if (finalPrice == null) {
                    Toast.makeText(getActivity(), getString(R.string.list_price_error), Toast.LENGTH_SHORT).show();
                    return;
                } else if (finalPrice <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.list_price_not_positive), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        String bumpReason = null;
        // The bump reason is sent for either button, but only when the bump flag is stored and
        // true.
        if (getArguments().containsKey(KEY_IS_BUMP) && getArguments().getBoolean(KEY_IS_BUMP)) {
            bumpReason = getArguments().getString(KEY_BUMP_REASON);
        }
        List<AppraisalExitStrategy> exitStrategies = mAppraisal.getExitStrategies();
        ExitStrategyType exitStrategyType = null;
        // Uses the same more-than-one condition as initExitStrategy, because the spinner is filled
        // only then. The selected position indexes exitStrategies directly.
        if (exitStrategies != null && exitStrategies.size() > 1) {
            Spinner exitStrategySpinner = (Spinner) getView().findViewById(R.id.exit_strategy);
            exitStrategyType = exitStrategies.get(exitStrategySpinner.getSelectedItemPosition()).getExitStrategyType();
        }
        mCallbacks.finalizeAppraisal(exitStrategyType, bumpReason, finalPrice, stockNumber);
    }

    @Override
    public int getTitleResId() {
        return R.string.create_inventory;
    }

}

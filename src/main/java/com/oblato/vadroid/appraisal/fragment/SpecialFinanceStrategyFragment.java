/*
 * Shows the special finance exit strategy for an appraisal. The selected finance scenario supplies
 * the asking price through the nested context, which also reacts when the selected scenario
 * changes. The fragment keeps scenario valuations current when the odometer changes or price guide
 * books update. Choosing a different scenario checks it against the vehicle's model year, make and
 * odometer and shows a dialog listing each failed rule. applyAppraisal registers the odometer
 * listener and removeListeners(Appraisal) detaches it.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.ExitStrategyContext;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.gen.appraisals.SpecialFinanceScenarioDC;
import com.oblato.vadroid.gen.priceguides.MessageDC;
import com.oblato.vadroid.model.ExitStrategyValuation;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.SpecialFinanceScenario;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.MessageType;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.util.dchelper.PriceGuideConditionUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Fragment to represent the SpecialFinance exit strategy.
 */
public class SpecialFinanceStrategyFragment extends ExitStrategyFragmentBase {
    /***********************************************************************************************
     * Types
     **********************************************************************************************/

    /**
     * Behavior contract required by the host activity.
     */
    public static interface Callbacks extends ExitStrategyFragmentBase.Callbacks
    {
    }

    /**
     * A {@link com.oblato.vadroid.appraisal.ExitStrategyContext} implementation that
     * gets its information from the appraisal.
     */
    public static class SpecialFinanceContext extends ValuationExitStrategyContext {

        /**
         * Used to compute scenario values. setPriceGuideManager replaces it when new price guide
         * data arrives, so asking prices use the latest manager.
         */
        private PriceGuideManager guideManager;

            /**
             * Binds the base context to the SPECIAL_FINANCE exit strategy; readOnly passes
             * straight through.
             */
            public SpecialFinanceContext(Appraisal appraisal, PriceGuideManager guideManager, boolean readOnly) {
            super(appraisal, ExitStrategyType.SPECIAL_FINANCE, readOnly);
            this.guideManager = guideManager;
        }

        protected void setPriceGuideManager(PriceGuideManager guideManager) {
            this.guideManager = guideManager;
        }

        /***********************************************************************************************
         * Implements {@link ExitStrategyContext}
         **********************************************************************************************/

        @Override
        public Integer getAskingPrice() {

            // Stays null when no scenario is selected or the selected scenario is not valid for
            // the vehicle; otherwise it is the scenario's value, rounded by roundDouble.
            Integer askingPrice = null;
            SpecialFinanceScenario scenario = appraisal.getSelectedScenario();

            if(scenario != null && scenario.isValid(appraisal.getVehicle())) {
                askingPrice = roundDouble(scenario.getValue(guideManager));
            }
            return askingPrice;
        }

        /**
         * The asking price is always derived from the selected scenario, so this setter always
         * throws; change the scenario on the appraisal instead.
         */
        @Override
        public void setAskingPrice(Integer price) {
            //value is controlled by the appraisal.
            throw new UnsupportedOperationException("Asking Price not valid for SpecialFiance, use appraisal.setScenario()");
        }

        /***********************************************************************************************
         * Listeners
         **********************************************************************************************/

        @Override
        protected void addListeners() {
            // Base listeners are registered first; the extra selectedScenario listener lets
            // scenario switches update the valuation.
            super.addListeners();
            appraisal.addPropertyChangeListener("selectedScenario", this);
        }

        @Override
        protected void removeListeners() {
            // Must use the same property name as addListeners, or the listener stays attached to
            // the appraisal.
            super.removeListeners();
            appraisal.removePropertyChangeListener("selectedScenario", this);
        }

        /***********************************************************************************************
         * Implements {@link java.beans.PropertyChangeListener}
         **********************************************************************************************/

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            // Every event gets base handling; the scenario logic runs only for selectedScenario
            // events whose source is an Appraisal.
            super.propertyChange(event);
            if (event.getSource() instanceof Appraisal &&
                    "selectedScenario".equals(event.getPropertyName()))
            {
                onSelectedScenarioChanged(event);
            }
        }

        private void onSelectedScenarioChanged(PropertyChangeEvent event) {

            // New and old prices are each null when that scenario is missing or invalid for the
            // vehicle.
            Integer askingPrice = null;
            SpecialFinanceScenario scenario = (SpecialFinanceScenario) event.getNewValue();

            if(scenario != null && scenario.isValid(appraisal.getVehicle())) {
                Double value = scenario.getValue(guideManager);
                askingPrice = roundDouble(value);
            }

            Integer oldValue = null;
            SpecialFinanceScenario oldScenario = (SpecialFinanceScenario) event.getOldValue();

            if(oldScenario != null && oldScenario.isValid(appraisal.getVehicle())) {
                Double value = oldScenario.getValue(guideManager);
                oldValue = roundDouble(value);
            }

            // Example: switching from a valid scenario worth 20000 to an invalid one gives
            // askingPrice null and oldValue 20000. If the context still has a value, the profit
            // objective is cleared. When both prices are null, nothing changes.
            if(askingPrice == null) {
                //If they are switching scenarios to obtain this state,
                // old value would be non-null, as well as profit objective.
                if(oldValue != null && getValue() != null) {
                    //We are manually zeroing out value here. This is because
                    //if the model changes in appraisal, the value will automatically change.
                    //So calculateValuationChange fails as there only profit objective is changing,
                    //but they both tell me they are the same.
                    setProfitObjective(null);
                }
            }
            else {
                // Lets the base context move the valuation from the old asking price to the new
                // one.
                calculateValuationChange(askingPrice, oldValue);
            }
        }
    };


    /***********************************************************************************************
     * Constants & Variables
     **********************************************************************************************/

    /** Listens for changes to the odometer. Need to remember to remove these listeners. */
    private PropertyChangeListener odometerChangedListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            // Scenario validity and values depend on the odometer, so every scenario's valuation
            // is recomputed.
            onOdometerChange();
        }
    };

    /***********************************************************************************************
     * Methods
     **********************************************************************************************/

    /**
     * Returns an instance of this fragment.
     */
    public static SpecialFinanceStrategyFragment newInstance()
    {
        // Takes no arguments; the appraisal arrives later through applyAppraisal.
        return new SpecialFinanceStrategyFragment();
    }

    @Override
    protected void applyAppraisal(Appraisal appraisal)
    {
        // The base setup runs before scenario valuations are refreshed and the odometer listener
        // is attached.
        super.applyAppraisal(appraisal);
        updateValuations(appraisal.getScenarios());
        appraisal.addPropertyChangeListener("odometer", odometerChangedListener);
    }

    @Override
    public void setAppraisalData(PriceGuideHelper.PriceGuideData data)
    {
        // The context may not exist yet. When it does, it gets the new manager before the base
        // class processes the data.
        if(bindingContext.getContext() != null) {
            ((SpecialFinanceContext) bindingContext.getContext()).setPriceGuideManager(data.getPriceGuideManager());
        }

        super.setAppraisalData(data);
    }

    @Override
    protected void removeListeners(Appraisal appraisal)
    {
        super.removeListeners(appraisal);

        // The appraisal may be null here, so the odometer listener is removed only from a real
        // appraisal.
        if (appraisal != null)
        {
            appraisal.removePropertyChangeListener("odometer", odometerChangedListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Hide the wholesalers button for this exit strategy.
        root.findViewById(R.id.wholesalers_button).setVisibility(View.GONE);

        return root;
    }

    private void onOdometerChange()
    {
        // Runs for any odometer property change on the appraisal.
        updateValuations(appraisal.getScenarios());
    }


    @Override
    protected void onValuationChecked(ExitStrategyValuation valuation)
    {
        // The previous scenario is read before the new one is set, so a real change can be
        // detected. Setting it fires the selectedScenario event that the context uses to
        // recalculate value.
        SpecialFinanceScenario scenario = (SpecialFinanceScenario) valuation;
        SpecialFinanceScenario prevScenario = appraisal.getSelectedScenario();
        appraisal.setSelectedScenario(scenario);

        // Reselecting an equal scenario does nothing more; ObjectUtils.equals treats two nulls as
        // equal.
        if (!ObjectUtils.equals(prevScenario, scenario)) {

            String invalidScenarioString = getValidationText(scenario);
            // Empty validation text means the scenario passed. The scenario stays selected even
            // when invalid; the dialog only informs the user.
            boolean isInvalid = !invalidScenarioString.isEmpty();
            if (isInvalid) {
                handleInvalidScenarioSelected(invalidScenarioString);
            }

            // Setting the selected scenario triggers an event that also calculates value
            // Call the next functions for UI updates
            updateValuations(appraisal.getScenarios());
        }
    }

    @Override
    protected void onEditValuation(ExitStrategyValuation valuation)
    {
        SpecialFinanceScenarioDC scenario = (SpecialFinanceScenario) valuation;
        PriceGuideType priceGuide = scenario.getPriceGuide();
        // Capacity 1 because at most one condition message is added.
        List<MessageDC> messages = new ArrayList<>(1);

        // Special Finance Scenarios are already calculated with the Scenario's Price Guide.  If the
        // Price Guide is not Galves, let the user know a specific condition is already applied.
        if (priceGuide != PriceGuideType.GALVES)
        {
            // The warning names the scenario's condition using its display label.
            String conditionText = getString(R.string.scenario_condition_message, PriceGuideConditionUtil.getLabel(scenario.getCondition()));
            MessageDC condition = new Message();
            condition.setText(conditionText);
            condition.setType(MessageType.WARN);
            messages.add(condition);
        }

        // A Galves scenario gets an empty message list.
        onPriceGuideSelected(priceGuide, messages);
    }


    @Override
    protected void onBooksUpdated(List<PriceGuideType> updatedBooks)
    {

        SpecialFinanceScenarioDC scenario = appraisal.getSelectedScenario();
        // Recalculation is skipped when nothing is selected or the selected scenario's price guide
        // is not among the updated books.
        if (scenario == null || !updatedBooks.contains(scenario.getPriceGuide()))
        {
            // Not our book...
            return;
        }

        // Nothing additional to do here except recalculate the exit strategy.
        recalculate();
    }

    @Override
    protected ExitStrategyContext createContext(boolean readOnly)
    {
        // Uses the manager from the current data; setAppraisalData swaps it later if the data
        // changes.
        return new SpecialFinanceContext(appraisal, data.getPriceGuideManager(), readOnly);
    }

    @Override
    protected AppraisalExitStrategy getExitStrategy()
    {
        // Null when no appraisal has been applied.
        return appraisal != null ? appraisal.getExitStrategy(ExitStrategyType.SPECIAL_FINANCE) : null;
    }

    @Override
    protected boolean isValid(ExitStrategyValuation valuation) {
        //Two types of validation:
        // appraisal Scenario validation
        // valuation validation (received from the back end)
        SpecialFinanceScenario scenario = (SpecialFinanceScenario) valuation;
        // Both checks must pass; the scenario's own vehicle check runs first and short-circuits.
        return scenario.isValid(appraisal.getVehicle()) && super.isValid(valuation);
    }

    private String getValidationText(SpecialFinanceScenario scenario)
    {
        // Messages are appended in this order: model year required, age, make, total odometer,
        // annual average, odometer required.
        StringBuilder sb = new StringBuilder();

        // Check for required values
        // Check for empty values required to validate

        Integer odometer = appraisal.getVehicle().getOdometer();
        Integer modelYear = appraisal.getVehicle().getModelYear();
        Calendar calendar = Calendar.getInstance();
        // The current year comes from the device clock, so age-based results change with the date.
        int currentYear = calendar.get(Calendar.YEAR);

        // Required values check
        if (modelYear == null && (scenario.getMaxAge() != null || scenario.getMaxOdometerPerYear() != null)) {
            sb.append(getString(R.string.is_required_message, getString(R.string.field_model_year)));
        }

        // Add failure messages based on exceeded thresholds

        if (scenario.getMaxAge() != null && modelYear != null && (currentYear - scenario.getMaxAge() > modelYear))
        {
            sb.append(getString(R.string.exceeds_the_maximum_allowable_value_msg, getString(R.string.age)));
        }

        if (scenario.getExcludedMakes() != null) {
            String make = appraisal.getVehicle().getMake();
            // Each excluded make is compared exactly, including case and any surrounding spaces. A
            // null make never matches, and break keeps it to one message.
            String[] excludedMakes = scenario.getExcludedMakes().split(",");
            for (String excluded : excludedMakes) {
                if (excluded.equals(make)) {
                    sb.append(getString(R.string.make_does_not_qualify));
                    break;
                }
            }
        }

        // Only a total strictly above the limit fails; equal passes.
        if (scenario.getMaxOdometerTotal() != null && odometer != null && (odometer > scenario.getMaxOdometerTotal())){
            sb.append(getString(R.string.exceeds_the_maximum_allowable_value_msg, getString(R.string.odometer)));
        }

        if (scenario.getMaxOdometerPerYear() != null && odometer != null && modelYear != null) {
            // Uses integer division. Example: 50000 miles at age 4 gives 12500 per year, which
            // fails a limit of 12000. Age 0 or below skips the check, so there is no division by
            // zero.
            int age = currentYear - modelYear;
            if (age > 0 && ((odometer / age) > scenario.getMaxOdometerPerYear())) {
                sb.append(getString(R.string.exceeds_the_maximum_allowable_value_msg, getString(R.string.odometer_annual_average)));
            }
        }

        // Odometer is required only when a total or per-year odometer limit is set.
        if (odometer == null && (scenario.getMaxOdometerTotal() != null || scenario.getMaxOdometerPerYear() != null)) {
            sb.append(getString(R.string.is_required_message, getString(R.string.odometer)));
        }

        // Drop the last character added to the string builder
        if (sb.length() > 1) {
            // An empty result stays empty, so the caller treats the scenario as valid; a
            // one-character result is kept unchanged.
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();
    }

    private void handleInvalidScenarioSelected(String failureText)
    {
        // The dialog has only an OK button; its null listener means a press just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.invalid_scenario);
        builder.setMessage(failureText);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }
}

/*
 * Builds the cost rows of an exit strategy inside a ViewGroup, one row per AppraisalCost. A cost
 * with line items gets a read-only row that shows its formatted total and passes taps to an
 * OnCostSelectedListener. A cost without line items gets an editable currency field that writes
 * each parsed change back into the cost. One static CurrencyFormatter formats, parses and supplies
 * hints for both kinds of row, and every call rebuilds the rows from scratch.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.HasValue;
import com.oblato.vadroid.view.TextViewWrapper;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.util.List;

public class ExitStrategyHelper {
    /**
     * Shared by every row and every call; it is the only source of formatting, parsing and hint
     * text here.
     */
    private static final CurrencyFormatter currencyFormatter = new CurrencyFormatter();

    public static void createCostsListView(ViewGroup view, List<AppraisalCost> costs, LayoutInflater inflater, OnCostSelectedListener listener, boolean fullyDisposed) {
        // Clearing first makes each call replace the rows instead of appending to them; rows are
        // always newly inflated because getCostsCell is passed a null view.
        view.removeAllViews();
        int numCosts = costs.size();
        for (int index = 0; index < numCosts; ++index) {
            AppraisalCost cost = costs.get(index);
            View costView = getCostsCell(cost, null, view, inflater, listener);
            // Disabling happens after the row's listeners and values are set, so a fully disposed
            // appraisal still shows its values but the rows cannot be used.
            if (fullyDisposed) {
                ViewHelper.setViewEnabled(costView, false);
            }
            // The tag is the row's position in the costs list, so the third cost gets tag 2 and
            // matches its child index.
            costView.setTag(index);
            view.addView(costView, index);
        }
    }

    private static View getCostsCell(final AppraisalCost cost, View v, ViewGroup group, LayoutInflater inflater, OnCostSelectedListener costSelectedListener) {
        View view = null;
        // A null line-item list and an empty one are treated the same and both produce the
        // editable value row.
        if (cost.getLineItems() != null && cost.getLineItems().size() > 0) {
            view = getLineItemCostCell(cost, v, group, inflater, costSelectedListener);
        } else {
            view = getValueCostCell(cost, v, group, inflater);
        }
        return view;
    }

    private static View getLineItemCostCell(final AppraisalCost cost, View view, ViewGroup group, LayoutInflater inflater, final OnCostSelectedListener costSelectedListener) {
        if (view == null) {
            view = inflater.inflate(R.layout.exit_strategy_cost_item, group, false);
        }
        FloatingLabelLayout floatingLabelLayout = (FloatingLabelLayout) view.findViewById(R.id.floating_label_layout);
        Context context = floatingLabelLayout.getContext();
        // The hint is the line-item cost string resource with the cost's name filled in.
        floatingLabelLayout.setHintText(context.getString(R.string.radar_line_item_cost, cost.getName()));

        EditText costEditText = (EditText) view.findViewById(R.id.cost_value);
        // With no input type, no movement method and no click or long-click handling, the field
        // only displays the total of the line items.
        costEditText.setInputType(InputType.TYPE_NULL);
        costEditText.setMovementMethod(null);
        costEditText.setClickable(false);
        costEditText.setLongClickable(false);
        costEditText.setText(currencyFormatter.format(cost.getCost()));
        // The listener receives the same AppraisalCost object the row was built from.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                costSelectedListener.onCostSelected(cost);
            }
        });
        return view;
    }

    private static View getValueCostCell(final AppraisalCost cost, View view, ViewGroup group, LayoutInflater inflater) {
        if (view == null) {
            view = inflater.inflate(R.layout.exit_strategy_cost_item, group, false);
            // This tag is set only when the row is newly inflated here.
            view.findViewById(R.id.cost_value).setTag(R.id.view_binder_flags, 1);
        }
        FloatingLabelLayout floatingLabelLayout = (FloatingLabelLayout) view.findViewById(R.id.floating_label_layout);
        floatingLabelLayout.setHintText(cost.getName());

        // Configure the currency input cell
        TextView costValue = (TextView) view.findViewById(R.id.cost_value);
        // Changes are listened for through the wrapper, which also takes the displayed value and
        // the hint.
        final TextViewWrapper valueWrapper = new TextViewWrapper(costValue);

        // Responds to value changes
        valueWrapper.addValueChangeListener(new HasValue.ValueChangeListener<String>() {
            @Override
            public void onValueChange(String oldValue, String newValue) {
                // Update the model
                Number number = currencyFormatter.parse(newValue);
                // If the text does not parse, parse gives null and the cost is stored as null
                // rather than zero.
                Double costVal = number != null ? number.doubleValue() : null;
                cost.setCost(costVal);

                // Display the current value and the hint
                valueWrapper.setValue(currencyFormatter.format(costVal));
                valueWrapper.setHintString(currencyFormatter.getHint(costVal));
            }
        });

        // Display the model's current value and the hint
        CurrencyFormatter formatter = currencyFormatter;
        // The row first shows whatever the model already holds, including a null cost.
        valueWrapper.setValue(formatter.format(cost.getCost()));
        valueWrapper.setHintString(formatter.getHint(cost.getCost()));
        return view;
    }


    /**
     * Notified when a line-item row is tapped, with the cost behind that row.
     */
    public interface OnCostSelectedListener {
        void onCostSelected(AppraisalCost cost);
    }

}

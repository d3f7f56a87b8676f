/*
 * Builds and binds the minimum and maximum odometer filter fields for a CompetitiveSetCriteria.
 * initOdoFilterView picks the min or max container, sets its hint and shows it only for retail use
 * with criteria present. bindOdoFilters then shows both fields, fills each with the criteria's
 * current value (or the blank-option string when null), and installs click listeners that defer to
 * an OdoFilterCallback. MinMaxOdoFilterDialog prefills from the same criteria and reports entered
 * text through onTextEntered, and updateCriteria writes a value back into the chosen bound.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.formatters.NumberFormatter;

public class OdoFilterHelper {

    public static TextView getFilterTextView(FloatingLabelLayout minOdoFilterLayout) {
        return (TextView) minOdoFilterLayout.findViewById(R.id.odo_filter_text);
    }

    /**
     * A null odometer shows the blank-option string; if formatting throws NumberFormatException,
     * the text is left as it was.
     */
    public static void updateFilterView(TextView minOdoFilter, Integer odo) {
        try {
            minOdoFilter.setText(odo != null ?
                    NumberFormatter.getDefaultFormatter().format(odo) : minOdoFilter.getContext().getString(R.string.blank_option));
        } catch(NumberFormatException ignored) {}
    }

    /**
     * The returned layout is what bindOdoFilters later receives for the min or max slot.
     */
    public static FloatingLabelLayout initOdoFilterView(View layout, boolean isRetail, CompetitiveSetCriteria criteria, OdoFilterType odoFilterType) {
        FloatingLabelLayout filterLayout = (FloatingLabelLayout) layout.findViewById(odoFilterType == OdoFilterType.MIN ?
                R.id.min_odo_container : R.id.max_odo_container);
        filterLayout.setHintText(odoFilterType == OdoFilterType.MIN ? R.string.min_odo : R.string.max_odo);
        filterLayout.setVisibility(isRetail && criteria != null ? View.VISIBLE : View.GONE);
        return filterLayout;
    }

    /**
     * Makes both fields visible even if initOdoFilterView hid them. criteria must be non-null,
     * because getFilterString reads its odometer bounds.
     */
    public static void bindOdoFilters(final Context context, FloatingLabelLayout minOdoFilterLayout, FloatingLabelLayout maxOdoFilterLayout,
                                      final CompetitiveSetCriteria criteria, OdoFilterCallback callback) {
        minOdoFilterLayout.setVisibility(View.VISIBLE);
        maxOdoFilterLayout.setVisibility(View.VISIBLE);
        bindOdoFilter(context, criteria, minOdoFilterLayout, OdoFilterType.MIN, callback);
        bindOdoFilter(context, criteria, maxOdoFilterLayout, OdoFilterType.MAX, callback);
    }

    private static void bindOdoFilter(Context context, CompetitiveSetCriteria criteria, FloatingLabelLayout filterLayout, OdoFilterType type, OdoFilterCallback callback) {
        String filterString = getFilterString(context, type, criteria);
        TextView odoFilter = (TextView) filterLayout.findViewById(R.id.odo_filter_text);
        odoFilter.setText(filterString);
        setFilterClickListener(filterLayout, context, criteria, type, callback);
    }

    private static String getFilterString(Context context, OdoFilterType type, CompetitiveSetCriteria criteria) {
        Integer odo = type == OdoFilterType.MIN ? criteria.getMinOdometer() : criteria.getMaxOdometer();
        return odo == null ? context.getString(R.string.blank_option) :
                NumberFormatter.getDefaultFormatter().format(odo);
    }

    /**
     * The callback receives itself as the last argument, so it can pass itself on, for example to
     * the MinMaxOdoFilterDialog constructor.
     */
    private static void setFilterClickListener(FloatingLabelLayout layout, final Context context, final CompetitiveSetCriteria criteria, final OdoFilterType odoFilterType, final OdoFilterCallback callback) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onOdoFilterClick(context, criteria, odoFilterType, callback);
            }
        });

    }

    /**
     * Any type other than MIN writes the maximum, and a null odo is stored as null.
     */
    public static void updateCriteria(Integer odo, OdoFilterType type, CompetitiveSetCriteria criteria) {
        if (type == OdoFilterType.MIN) {
            criteria.setMinOdometer(odo);
        } else {
            criteria.setMaxOdometer(odo);
        }
    }

    /**
     * onOdoFilterClick fires when a filter layout is tapped; onTextEntered receives the dialog's
     * raw, unparsed text.
     */
    public interface OdoFilterCallback {
        void onOdoFilterClick(Context context, CompetitiveSetCriteria criteria, OdoFilterType type, OdoFilterCallback callback);

        void onTextEntered(String text, OdoFilterType type, CompetitiveSetCriteria criteria);
    }

    public enum OdoFilterType {
        MIN, MAX
    }

    public static class MinMaxOdoFilterDialog extends TextInputDialog {
        private CompetitiveSetCriteria criteria;
        private OdoFilterCallback callback;
        private OdoFilterType type;

        public MinMaxOdoFilterDialog(Context context, CompetitiveSetCriteria condition, OdoFilterType minOrMax, OdoFilterCallback callback) {
            super(context, R.string.enter_adjustment);
            this.criteria = condition;
            this.callback = callback;
            this.type = minOrMax;
        }

        @Override
        protected void initInput(EditText input) {
            super.initInput(input);
            // A null bound formats as the empty string, so the field starts empty; otherwise the
            // value is prefilled with grouping, for example 12000 as "12,000".
            Integer value = type == OdoFilterType.MIN ? criteria.getMinOdometer() : criteria.getMaxOdometer();
            input.setText(NumberHelper.formatNumber(value));
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            // Attaches the whole-number formatter to the input and keeps an empty field from
            // showing "0".
            new ViewHelper.PositiveWholeNumberFormatter().setShowZeroIfEmpty(false).setTargetEditText(input);
        }


        /**
         * Text is forwarded unparsed and may still carry grouping commas from the prefill, so the
         * callback has to parse it before calling updateCriteria.
         */
        @Override
        protected void writeValue(String value) {
            callback.onTextEntered(value, type, criteria);
        }
    }
}

/*
 * Shows a book table in which some price types are shown without a condition breakdown. Each row's
 * price type is looked up in the given collection. Listed types get a breakout with one centered
 * value column, taken from the highlighted condition when an override row is shown. Otherwise the
 * value comes from the first condition, at or after the column, that has a value. Other types use
 * the normal breakout.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.NegativeParenthesesCurrencyFormatter;

import java.util.Collection;

public class NonConditionalBookTableAdapter extends BookTableAdapter {

    /**
     * Price types listed here are shown as a single value instead of one value per condition.
     */
    private Collection<PricingType> nonConditionalPriceTypes;

    public NonConditionalBookTableAdapter(Context context, PricingConfigurator configurator, String bookId, Collection<PricingType> nonConditionalTypes) {
        super(context, configurator, bookId);
        nonConditionalPriceTypes = nonConditionalTypes;
    }

    @Override
    protected VaTableAdapter getPriceTypeDataAdapter(int row) {
        PricingType pricingType = getPricingType(row);
        // Membership alone decides which breakout adapter a row gets.
        if (nonConditionalPriceTypes.contains(pricingType)) {
            return new NonConditionalTypeBreakoutAdapter(pricingType, row);
        } else {
            return new BookBreakoutAdapter(pricingType, row);
        }
    }

    private class NonConditionalTypeBreakoutAdapter extends BookBreakoutAdapter {

        public NonConditionalTypeBreakoutAdapter(PricingType type, int row) {
            super(type, row);
        }

        @Override
        public int getColumnCount(int row) {
            BookBreakoutRow boRow = getRow(row);
            // The title row has one column; every other row has a label column and one value
            // column.
            return boRow == BookBreakoutRow.TITLE ? 1 : 2;
        }

        @Override
        protected View createCurrencyCell() {
            View cellView = super.createCurrencyCell();
            // The single value column is centered because it stands alone in its row.
            setCellGravity(cellView, Gravity.CENTER);
            return cellView;
        }

        @Override
        protected void bindCurrencyValueCell(int row, int column, View cellView) {
            PriceGuideCondition condition;
            boolean overrideValue = showOverrideRow();
            if (overrideValue) {
                // When an override row is shown, the value always comes from the highlighted
                // column's condition.
                condition = conditions.get(highlightedColumn - 1);
            } else {
                condition = conditions.get(column - 1);
            }
            BookBreakoutRow boRow = getRow(row);
            Double value = getCellValue(boRow, condition);

            if (value == null && !overrideValue) {
                // Without an override, later conditions are tried in order until one has a value;
                // for conditions c1, c2, c3 and column 1, a null c1 value is followed by c2 and
                // then c3.
                for (int i = column + 1; i <= conditions.size() && value == null; i++) {
                    condition = conditions.get(i - 1);
                    value = getCellValue(boRow, condition);
                }
            }

            String text = null;
            if (value != null) {
                text = NegativeParenthesesCurrencyFormatter.getFormatter().format(value);
            } else if (boRow == BookBreakoutRow.TOTAL) {
                text = context.getString(R.string.n_a);
            }

            final boolean isHighlighted = (rowOffset == highlightedRow && boRow == BookBreakoutRow.TOTAL);
            // The invalid check uses the condition the value finally came from, and needs both a
            // total for it and an invalid configurator.
            final boolean isInvalid = gbc.getTotalValue(type, condition) != null && !configurator.isValid();

            configureCell(cellView, text, false, isHighlighted, isHighlighted, isInvalid);
        }

    }

}

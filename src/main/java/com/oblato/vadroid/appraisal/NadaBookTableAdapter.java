/*
 * Shows a book table in which only some cells show values. A cell shows its value only for the
 * trade-in price type or the clean condition. Every other value cell shows an em dash, highlighted
 * when it falls in the highlighted column.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.view.View;

import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.view.VaTableAdapter;

public class NadaBookTableAdapter extends BookTableAdapter {

    public NadaBookTableAdapter(Context context, PricingConfigurator configurator, String bookId) {
        super(context, configurator, bookId);
    }

    @Override
    protected VaTableAdapter getPriceTypeDataAdapter(int row) {
        // The row is offset by one, so row 1 maps to the first pricing type.
        PricingType type = pricingTypes.get(row - 1);
        return new NadaPricingDataAdapter(type, row);
    }

    private class NadaPricingDataAdapter extends BookBreakoutAdapter {

        public NadaPricingDataAdapter(PricingType type, int row) {
            super(type, row);
        }

        @Override
        protected void bindCurrencyValueCell(int row, int column, View cellView) {
            // Value columns start at 1, so column 1 maps to the first condition.
            PriceGuideCondition condition = conditions.get(column - 1);
            if (type == PricingType.TRADE_IN || condition == PriceGuideCondition.CLEAN) {
                //Only show a value for the trade-in type or the clean condition.
                super.bindCurrencyValueCell(row, column, cellView);
            } else {
                final boolean isHighlighted = (column == highlightedColumn);
                // Unavailable combinations show an em dash instead of a value.
                configureCell(cellView, "\u2014", isHighlighted, false, false, false);
            }
        }

    }
}

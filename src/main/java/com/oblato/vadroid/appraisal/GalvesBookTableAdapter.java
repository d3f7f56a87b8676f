/*
 * Lays out a book's pricing table with one condition column per price type. Each breakout adapter
 * adds one trailing column to every non-title row, leaves that column empty, and gives the first
 * value column double layout weight.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.view.VaTableAdapter;

import java.util.Collections;
import java.util.List;

public class GalvesBookTableAdapter extends BookTableAdapter {

    public GalvesBookTableAdapter(Context context, PricingConfigurator configurator, String bookId) {
        super(context, configurator, bookId, false);
    }

    @Override
    protected List<PriceGuideCondition> getConditions(GuidebookContext gbc) {
        // A single NONE condition means each breakout has exactly one value column, column 1.
        return Collections.singletonList(PriceGuideCondition.NONE);
    }

    @Override
    protected VaTableAdapter getPriceTypeDataAdapter(int row) {
        PricingType type = getPricingType(row);
        return new GalvesPricingDataAdapter(type, row);
    }

    @Override
    protected int getHighlightedColumn(GuidebookContext gbc) {
        // Column 1 is the only condition column, so it is the one highlighted.
        return 1;
    }

    private class GalvesPricingDataAdapter extends BookBreakoutAdapter {

        public GalvesPricingDataAdapter(PricingType type, int row) {
            super(type, row);
        }
        @Override
        protected View createCurrencyCell(int row, int column) {
            //give the first value column extra weight.
            View cell = super.createCurrencyCell(row, column);
            if (column == 1) {
                LinearLayout.LayoutParams cellLayout = (LinearLayout.LayoutParams) cell.getLayoutParams();
                // The cast assumes the cell sits in a LinearLayout; a weight of 2 makes this
                // column take twice the share of a weight-1 column.
                cellLayout.weight = 2;
            }
            return cell;
        }

        @Override
        public int getColumnCount(int row) {
            //every row except the title gets one extra column.
            if (getRow(row) != BookBreakoutRow.TITLE) {
                // For example, if the base count is 2 (label and one condition), the row reports 3
                // columns.
                return super.getColumnCount(row) + 1;
            }
            return 1;
        }

        @Override
        protected void bindCurrencyCell(int row, int column, View cell) {
            // With one condition, columns 0 and 1 go to the base binding and column 2 is the extra
            // column.
            if (column < conditions.size() + 1) {
                super.bindCurrencyCell(row, column, cell);
            } else {
                final BookBreakoutRow boRow = getRow(row);
                final boolean isTotal = boRow == BookBreakoutRow.TOTAL;
                // Only the total row of the highlighted breakout is highlighted in the extra
                // column.
                final boolean isHighlighted = this.rowOffset == highlightedRow && isTotal;

                //the extra column stays empty.
                configureCell(cell, null,
                        false,
                        isHighlighted,
                        false,
                        false);
            }
        }
    }
}

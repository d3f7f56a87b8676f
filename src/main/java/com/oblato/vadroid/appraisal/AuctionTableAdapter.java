/*
 * Lays out a small auction pricing table with one row per AuctionTableRows constant and three
 * columns: a label, then national and regional values. getCell reuses a passed-in cell or builds
 * one with createCell. bindView then routes the cell to the label, header or value binder by
 * column and row. Values are read from the configurator's pricing data each time a cell is bound,
 * so rebinding shows whatever data it holds then.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.priceguides.AuctionConfigurator;
import com.oblato.vadroid.gen.priceguides.AuctionPricingDataDC;
import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.NegativeParenthesesCurrencyFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;

/**
 * The Auction Table Adapter.
 */
public class AuctionTableAdapter extends VaTableAdapter {

    private AuctionConfigurator configurator;


    /**
     * These pixel sizes are read once in the constructor and reused for every cell.
     */
    private int defaultPadding;
    private int defaultBorderWidth;
    private int cellHeight;

    public AuctionTableAdapter(Context context, AuctionConfigurator configurator) {
        super();
        this.configurator = configurator;

        defaultPadding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultPadding);
        // The border width is rounded to whole pixels but kept at least 1, so a 0.4px dimension
        // still yields a 1px margin.
        defaultBorderWidth = Math.max(Math.round(context.getResources().getDimension(R.dimen.books_table_border_width)), 1);
        cellHeight = context.getResources().getDimensionPixelSize(R.dimen.books_table_currency_cell_height);
    }

    /**
     * Row indexes map to these constants by ordinal, so their order is the display order and their
     * count sets getRowCount.
     */
    private enum AuctionTableRows {
        HEADER,
        NUM_OF_VEHICLES,
        AVG_ODO,
        AVG_AUCTION_PRICE
    }

    @Override
    public int getRowCount() {
        return AuctionTableRows.values().length;
    }

    @Override
    public int getColumnCount(int row) {
        return 3; // labels + two data columns
    }

    @Override
    public View getCell(int row, int column, View cell, ViewGroup parent) {
        // A reused cell keeps the layout createCell gave it and is only rebound with new text.
        if (cell == null) {
            cell = createCell(parent.getContext(), row, column);
        }
        bindView(row, column, cell);
        return cell;
    }

    protected View createCell(Context context, int row, int col) {
        // The header row wraps its content, while the other rows use the fixed currency cell
        // height.
        int cellHeight = getRow(row) == AuctionTableRows.HEADER ? LinearLayout.LayoutParams.WRAP_CONTENT : this.cellHeight;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, cellHeight);
        int cellGravity;
        if (col == 0) {
            // Weights of 2:1:1 give the label column about half the row width. Every cell gets a
            // bottom margin of the border width, and data cells also get a left one.
            layoutParams.weight = 2;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, defaultBorderWidth);
            cellGravity = Gravity.CENTER_VERTICAL;
        } else {
            layoutParams.weight = 1;
            layoutParams.setMargins(defaultBorderWidth, layoutParams.topMargin, layoutParams.rightMargin, defaultBorderWidth);
            cellGravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }

        View cell = super.createCell(context, layoutParams);
        cell.setBackgroundResource(R.drawable.book_cell_background_normal);
        // Only the header gets vertical padding, because data rows rely on their fixed height.
        int cellPadding = getRow(row) == AuctionTableRows.HEADER
                ? context.getResources().getDimensionPixelSize(R.dimen.books_table_header_vertical_padding)
                : 0;
        cell.setPadding(defaultPadding, cellPadding, defaultPadding, cellPadding);

        setCellGravity(cell, cellGravity);
        return cell;
    }

    private void bindView(int row, int col, View cell) {
        if (col == 0) {
            bindLabelView(row, cell);
        } else if (getRow(row) == AuctionTableRows.HEADER) {
            bindHeaderView(col, cell);
        } else {
            bindValueView(row, col, cell);
        }
    }

    private void bindLabelView(int row, View cell) {
        setCellText(cell, getLabel(cell.getContext(), getRow(row)));
    }

    private void bindHeaderView(int col, View cell) {
        // Column 1 is national, and any other column is regional.
        setCellText(cell, cell.getContext().getString(col == 1 ? R.string.national : R.string.regional));
    }

    private void bindValueView(int row, int col, View cell) {
        AuctionTableRows rowValue = getRow(row);

        String text;
        Integer value = getValue(rowValue, col);
        if (value != null) {
            NumberFormatterBase formatter = rowValue == AuctionTableRows.AVG_AUCTION_PRICE
                    ? NegativeParenthesesCurrencyFormatter.getFormatter()
                    : NumberFormatter.getDefaultFormatter();
            text = formatter.format(value);
        } else {
            // A missing value shows as an em dash instead of a formatted number.
            text = "—";
        }
        setCellText(cell, text);
    }

    private Integer getValue(AuctionTableRows rowValue, int col) {
        // The configurator's pricing data must be an AuctionPricingData, or this cast throws
        // ClassCastException.
        AuctionPricingDataDC data = ((AuctionPricingData)configurator.getContext().getPricingData());
        Integer value = null;
        switch (rowValue) {
            case NUM_OF_VEHICLES:
                value = col == 1
                        ? data.getNationalCount()
                        : data.getRegionCount();
                break;
            case AVG_ODO:
                value = col == 1
                        ? data.getNationalAverageOdometer()
                        : data.getRegionalAverageOdometer();
                break;
            case AVG_AUCTION_PRICE:
                Double d = col == 1
                        ? data.getNationalAveragePrice()
                        : data.getRegionalAveragePrice();
                // Average prices arrive as Double and are rounded to whole units, so 12345.5
                // becomes 12346. A null price stays null.
                value = d != null ? (int)Math.round(d) : null;
                break;
        }
        return value;
    }

    private AuctionTableRows getRow(int row) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return AuctionTableRows.values()[row];
    }

    private String getLabel(Context context, AuctionTableRows row) {
        String label = null;
        // HEADER has no case, so its label stays null.
        switch (row) {
            case NUM_OF_VEHICLES:
                label = context.getString(R.string.num_of_vehicles_label);
                break;
            case AVG_ODO:
                label = context.getString(R.string.avg_odometer);
                break;
            case AVG_AUCTION_PRICE:
                label = context.getString(R.string.avg_auction_price);
        }
        return label;
    }
}

/*
 * Shows a summary of the competitive set as a label and value table whose size and values come
 * from CompetitiveSetCallbacks. Row index i maps to the i-th CompetitiveSetTableRows constant.
 * Column 0 shows that row's label and column 1 its formatted value, right aligned. A null value is
 * shown as an em dash, and the average market price row is drawn bold.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.LabelValueTableAdapter;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.NegativeParenthesesCurrencyFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatter;

public class CompetitiveSetTableAdapter extends LabelValueTableAdapter {
    private CompetitiveSetCallbacks callbacks;

    /**
     * Declaration order is the display order, since getRow picks constants by row index.
     */
    public enum CompetitiveSetTableRows {
        /** Number of Comp Set Vehicles */
        NUM_OF_VEHICLES,
        /** Average Odometer */
        AVG_ODO,
        /** Avg Market Price */
        AVG_MARKET_PRICE,
        /** Odo Adjustment */
        ODO_ADJUSTMENT
    }

    /**
     * Supplies the table shape and the four values; a null value is shown as a dash.
     */
    public interface CompetitiveSetCallbacks {
        int getRowCount();
        int getColumnCount(int row);

        Integer getNumberOfVehicles();
        Integer getAverageOdometer();
        Integer getAverageMarketPrice();
        Integer getOdometerAdjustment();
    }

    public CompetitiveSetTableAdapter(final Context context, final CompetitiveSetCallbacks callbacks) {
        super(context);
        setCallbacks(callbacks);
    }

    public void setCallbacks(final CompetitiveSetCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Table size is fully delegated to the callbacks, and getRowCount must not exceed the four row
     * constants or getRow throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getRowCount() {
        return callbacks.getRowCount();
    }

    @Override
    public int getColumnCount(final int row) {
        return callbacks.getColumnCount(row);
    }

    @Override
    protected void bindView(final int row, final int col, final View view) {
        // Superclass binding runs first so the color and bold settings below override whatever it
        // applied.
        super.bindView(row, col, view);

        final CompetitiveSetTableRows tableRow = getRow(row);
        boolean bold = tableRow == CompetitiveSetTableRows.AVG_MARKET_PRICE;

        // In the value column, bold is dropped when the value is null, so the placeholder dash
        // stays plain while the label stays bold.
        if(col == 1) {
            bold = bold && getValue(tableRow) != null;
        }

        final int textColor = ContextCompat.getColor(view.getContext(), R.color.books_cell_text_color);
        setCellTextColor(view, textColor);

        VaTableAdapter.setCellBold(view, bold);
    }

    @Override
    protected View createCell(final Context context, final int row, final int col) {
        final View cell = super.createCell(context, row, col);

        if(col == 1) {
            // Values are right aligned and vertically centered; labels keep the superclass
            // gravity.
            setCellGravity(cell, Gravity.CENTER_VERTICAL | Gravity.END);
        }

        return cell;
    }

    @Override
    protected CharSequence getCellText(final int row, final int col) {
        final CompetitiveSetTableRows tableRow = getRow(row);

        if(col == 0) {
            return getLabel(tableRow);
        } else if (col == 1) {
            return getValueText(tableRow);
        }

        // Columns past the value column get no text.
        return null;
    }

    private String getLabel(final CompetitiveSetTableRows row) {
        switch(row) {
            case NUM_OF_VEHICLES:
                return context.getString(R.string.num_of_vehicles_label);
            case AVG_ODO:
                return context.getString(R.string.avg_odometer);
            case AVG_MARKET_PRICE:
                return context.getString(R.string.avg_market_price);
            case ODO_ADJUSTMENT:
                return context.getString(R.string.odo_adjustment);
        }

        return null;
    }

    private CharSequence getValueText(final CompetitiveSetTableRows row) {
        final Integer value = getValue(row);

        if(value != null) {
            // The average market price and odometer adjustment use the parentheses currency
            // formatter; the vehicle count and average odometer use the plain number formatter.
            boolean showSign = row == CompetitiveSetTableRows.AVG_MARKET_PRICE || row == CompetitiveSetTableRows.ODO_ADJUSTMENT;
            return (showSign ? NegativeParenthesesCurrencyFormatter.getFormatter() : NumberFormatter.getDefaultFormatter()).format(value);
        }

        // Placeholder for any value the callbacks return as null.
        return "—";
    }

    private Integer getValue(final CompetitiveSetTableRows row) {
        switch (row) {
            case NUM_OF_VEHICLES:
                return callbacks.getNumberOfVehicles();
            case AVG_ODO:
                return callbacks.getAverageOdometer();
            case AVG_MARKET_PRICE:
                return callbacks.getAverageMarketPrice();
            case ODO_ADJUSTMENT:
                return callbacks.getOdometerAdjustment();
            default:
                return null;
        }
    }

    private CompetitiveSetTableRows getRow(final int row) {
        return CompetitiveSetTableRows.values()[row];
    }
}

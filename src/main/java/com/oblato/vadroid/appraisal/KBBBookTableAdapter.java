/*
 * Shows a book table in which UCFPP is drawn as one custom cell holding its value and its high and
 * low values. getPricingTypes removes the high and low types from the row list and records whether
 * UCFPP is present. The constructor moves UCFPP to the end so its cell becomes the last row. Row
 * count, cell choice and column count all depend on whether UCFPP can be shown, which needs all
 * three types and a UCFPP total for the selected condition in the guidebook context.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;

import java.util.Collection;
import java.util.List;

/**
 * A book table adapter that shows the UCFPP with its high and low values in a row of its own.
 */
public class KBBBookTableAdapter extends NonConditionalBookTableAdapter {

    /**
     * Set by getPricingTypes to whether the base list contained UCFPP; showFMR() also checks the
     * context's data.
     */
    private boolean showFMR;

    public KBBBookTableAdapter(Context context, PricingConfigurator configurator, String bookId, Collection<PricingType> nonConditionalTypes) {
        super(context, configurator, bookId, nonConditionalTypes);
        // The configurator's context is cast to a GuidebookContext and kept for the UCFPP lookups.
        this.gbc = (GuidebookContext) configurator.getContext();
        //never show the header for this view if the only column in the grid is the UCFPP
        includeHeader = includeHeader && !(pricingTypes.size() == 1 && pricingTypes.contains(PricingType.UCFPP));
        //move the UCFPP to the end of the list
        if (pricingTypes.remove(PricingType.UCFPP)) {
            // It is re-added only if remove found it, so a list without UCFPP is left unchanged.
            this.pricingTypes.add(PricingType.UCFPP);
        }
    }

    @Override
    protected List<PricingType> getPricingTypes(String bookId) {
        // The high and low types get no rows of their own; their values appear inside the UCFPP
        // cell instead.
        List<PricingType> pricingTypes = super.getPricingTypes(bookId);
        pricingTypes.remove(PricingType.UCFP_P__HIGH);
        pricingTypes.remove(PricingType.UCFP_P__LOW);
        showFMR = pricingTypes.contains(PricingType.UCFPP);
        return pricingTypes;
    }

    @Override
    public int getRowCount() {
        // For example, with three pricing types and a header the count is 4; with no book values
        // but a showable UCFPP the count is 1; with neither the count is 0.
        boolean booksWithValues = bookHasValues();
        boolean fMRShow = showFMR();
        int numRows = pricingTypes.size();
        if (booksWithValues || fMRShow) {
            if (!booksWithValues && fMRShow) {
                //no books, show FMR only and remove the header.
                includeHeader = false;
                // Turning the header off here changes includeHeader for later calls as well.
                numRows = 1;
            } else {
                //increment by one if header is requested
                numRows += (includeHeader ? 1 : 0);
            }
        } else {
            //no books or FMR to show.
            numRows = 0;
        }
        return numRows;
    }

    @Override
    public View getCell(int row, int column, View v, ViewGroup group) {
        final PricingType pricingType = getPricingType(row);
        View cell;
        // The UCFPP row ignores the column and is one full cell.
        if (pricingType == PricingType.UCFPP) {
            cell = getFMRCell(v, group);
        } else {
            cell = super.getCell(row, column, v, group);
        }
        return cell;
    }

    private View getFMRCell(View v, ViewGroup group) {
        //This cell is super simple no need to build a special cell holder
        View cell = v;
        // A recycled view is reused as it is; only a null view causes a new inflation.
        if (cell == null) {
            cell = createFMRCell(group);
        }
        bindFMRCellData(cell);
        return cell;
    }

    protected View createFMRCell(ViewGroup group) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cell = li.inflate(R.layout.fmr_layout, group, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cell.setLayoutParams(lp);
        // The bottom border is applied through the margin parameters set just above.
        addBottomBorder((ViewGroup.MarginLayoutParams) cell.getLayoutParams());
        return cell;
    }

    private void bindFMRCellData(View cell) {
        if (showFMR()) {
            TextView fmr = (TextView) cell.findViewById(R.id.fmr_price);
            TextView hi = (TextView) cell.findViewById(R.id.hi_price);
            TextView low = (TextView) cell.findViewById(R.id.low_price);

            NumberFormatterBase currencyFormatter = CurrencyFormatter.getFormatter();
            // Each base pricing value of a matching type writes its total for the selected
            // condition; a type not present leaves that text view untouched.
            for (PricingValue pricingValue : this.gbc.getBasePricing()) {
                PricingType priceType = pricingValue.getPriceType();
                if (priceType == PricingType.UCFPP) {
                    fmr.setText(String.valueOf(currencyFormatter.format(this.gbc.getTotalValue(priceType, gbc.getSelectedCondition()))));
                } else if (priceType == PricingType.UCFP_P__HIGH) {
                    hi.setText(String.valueOf(currencyFormatter.format(this.gbc.getTotalValue(priceType, gbc.getSelectedCondition()))));
                } else if (priceType == PricingType.UCFP_P__LOW) {
                    low.setText(String.valueOf(currencyFormatter.format(this.gbc.getTotalValue(priceType, gbc.getSelectedCondition()))));
                }
            }
        } else {
            //this makes it go away
            cell.setVisibility(View.GONE);
        }
    }

    private boolean showFMR() {
        // Both the recorded presence of UCFPP and the context's data must allow the UCFPP cell.
        return this.showFMR && fMRBookHasValues();
    }

    private boolean fMRBookHasValues() {
        List<PricingType> pricingTypes = gbc.getPriceTypes();
        boolean fmrValid = true;
        PriceGuideCondition selectedCondition = gbc.getSelectedCondition();
        //now all 3 types must show up
        fmrValid &= pricingTypes.contains(PricingType.UCFPP);
        fmrValid &= pricingTypes.contains(PricingType.UCFP_P__HIGH);
        fmrValid &= pricingTypes.contains(PricingType.UCFP_P__LOW);
        fmrValid = fmrValid && gbc.getTotalValue(PricingType.UCFPP, selectedCondition) != null;
        return fmrValid;
    }

    @Override
    public int getColumnCount(int row) {
        PricingType pricingType = getPricingType(row);
        // The UCFPP row spans the table as a single column.
        if (pricingType == PricingType.UCFPP) {
            return 1;
        }
        return super.getColumnCount(row);
    }
}

/*
 * Builds a four-row bordered table summarizing auction data from a HasManheimData source. A
 * one-cell title row is followed by rows for vehicle count, average odometer and average price,
 * each with a label column and a value column. Row ordinals double as row indexes, so the enum's
 * order is the table's order. getCell creates a new cell for each position, binds the title or the
 * row's label or value, and sets margins that form the borders; setData swaps the source and
 * notifies the table to redraw.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.priceguides.HasManheimData;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.VaTableAdapter;

import org.apache.commons.lang3.ObjectUtils;

public class AuctionSummaryAdapter extends VaTableAdapter {
    private final int borderWidth;
    private final int defaultPadding;
    private final float auctionSummaryTitleTextSize;
    /**
     * Title is the first enum constant, so this is row 0.
     */
    private static final int TITLE_ROW = Row.Title.ordinal();
    private static final int ROW_TITLE_COLUMN = 0;
    private HasManheimData data;

    public AuctionSummaryAdapter(Context context, HasManheimData data) {
        defaultPadding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultPadding);
        borderWidth = (int) context.getResources().getDimension(R.dimen.books_table_border_width);
        auctionSummaryTitleTextSize = context.getResources().getDimension(R.dimen.auction_summary_title_text_size);
        this.data = data;
    }

    public void setData(HasManheimData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Make the "header" row only occupy 1 column.
     */
    @Override
    public int getColumnCount(int row) {
        return row == TITLE_ROW ? 1 : 2;
    }

    /**
     * Handle the bands on all 4 sides of the table.
     */
    @Override
    public View getCell(final int rowIndex, final int columnIndex, View view,
            ViewGroup parent) {
        // The recycled view argument is ignored; a new cell is built on every call.
        View cell = createCell(rowIndex, columnIndex, parent);

        final int margin;
        final int defaultBorderWidth = borderWidth;
        int right = 0;
        int top = 0;
        // Every cell gets left and bottom margins of borderWidth, the title row also gets top and
        // right, and other rows get a right margin only in their last column; with borderWidth 2
        // the title is (2,2,2,2), a label (2,0,0,2) and a value (2,0,2,2).
        if (rowIndex == TITLE_ROW) {
            bindTitleCell(cell);
            top = right = borderWidth;
        } else {
            if (columnIndex == getColumnCount(rowIndex) - 1) {
                right = borderWidth;
            }
            bindCell(rowIndex, columnIndex, cell);
        }
        cell.setBackgroundResource(
                R.drawable.book_cell_background_normal);
        margin = defaultBorderWidth;

        ViewGroup.LayoutParams params = cell.getLayoutParams();
        // The cast relies on the cell carrying the LinearLayout.LayoutParams built in createCell,
        // which extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(margin, top, right, margin);
        return cell;
    }

    protected View createCell(int rowIndex, int columnIndex, ViewGroup parent) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        if (rowIndex != TITLE_ROW) {
            // Label columns get weight 2 and value columns weight 1; the title row keeps the
            // default weight.
            p.weight = columnIndex == ROW_TITLE_COLUMN ? 2 : 1;
        }
        return createCell(parent.getContext(), p);
    }

    private void bindTitleCell(View cell) {
        TextView tv = (TextView) cell;
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setText(R.string.auction_summary);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, auctionSummaryTitleTextSize);
    }

    private void bindCell(int rowIndex, int columnIndex, View cell) {
        TextView tv = (TextView) cell;
        // The row comes from its ordinal, so rowIndex must stay below the four Row constants that
        // getRowCount also reports.
        Row row = Row.values()[rowIndex];

        if (columnIndex == ROW_TITLE_COLUMN) {
            tv.setText(row.name);
        } else {
            // Title never reaches this switch because getCell binds it separately; a row with no
            // case leaves the cell's text as created.
            switch (row) {
                case AvgPrice:
                    tv.setText(NumberHelper.formatCurrency(data.getAveragePrice()));
                    break;
                case AvgOdo:
                    tv.setText(NumberHelper.formatNumber(data.getAverageOdometer()));
                    break;
                case NumVehicles:
                    // ObjectUtils.toString yields an empty string when the sample size is null.
                    tv.setText(ObjectUtils.toString(data.getSampleSize()));
                    break;
            }
        }
    }

    @Override
    protected View createCell(Context context, ViewGroup.LayoutParams p) {
        View cell = super.createCell(context, p);
        // Equal padding on all sides; START gravity here is replaced by centering in bindTitleCell
        // for the title cell.
        cell.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        if (cell instanceof TextView) {
            TextView textView = (TextView) cell;
            TextViewCompat.setTextAppearance(textView, R.style.AppTheme_TextAppearance_BooksCell);
            textView.setGravity(Gravity.START);
        }
        return cell;
    }

    @Override
    public int getRowCount() {
        // Fixed at four to match the number of Row constants.
        return 4;
    }

    /**
     * Each constant's name field holds a string resource id used as the label-column text.
     */
    public enum Row {
        Title(R.string.auction_summary),
        NumVehicles(R.string.pricing_summary_num_vehicles),
        AvgOdo(R.string.avg_odometer),
        AvgPrice(R.string.avg_price);

        final int name;

        Row(int name) {
            this.name = name;
        }
    }
}

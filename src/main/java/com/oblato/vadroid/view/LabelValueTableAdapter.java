/*
 * Base for grid adapters in which each cell shows one piece of text. Subclasses supply the text
 * for each row and column. getCell creates a cell only when no recycled view is passed, then
 * always binds it. Cell padding, border width and height are read once from the theme and
 * resources at construction. Grid lines come from margins: every cell gets a bottom margin and
 * every column after the first gets a left margin, so the gaps between cell backgrounds form the
 * borders.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.ViewHelper;

public abstract class LabelValueTableAdapter extends VaTableAdapter {
    private int defaultPadding;
    private int defaultBorderWidth;
    private int cellHeight;
    protected Context context;

    public LabelValueTableAdapter(Context context) {
        defaultPadding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultPadding);

        // at least 1px borders
        defaultBorderWidth = Math.max(Math.round(context.getResources().getDimension(R.dimen.books_table_border_width)), 1);

        cellHeight = context.getResources().getDimensionPixelSize(R.dimen.books_table_currency_cell_height);
        this.context = context;
    }

    @Override
    public View getCell(int row, int column, View view, ViewGroup parent) {
        if (view == null) {
            view = createCell(parent.getContext(), row, column);
        }

        bindView(row, column, view);
        return view;
    }

    // you can override this function to add different LayoutParams vs. overriding getCell entirely
    protected View createCell(Context context, int row, int column) {
        // Zero width with weight 1 makes all the cells in a row share its width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, cellHeight);
        params.weight = 1F;

        if (column == 0) {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, defaultBorderWidth);
        } else {
            params.setMargins(defaultBorderWidth, params.topMargin, params.rightMargin, defaultBorderWidth);
        }

        View view = super.createCell(context, params);

        view.setBackgroundResource(R.drawable.book_cell_background_normal);
        view.setPadding(defaultPadding, 0, defaultPadding, 0);

        setCellGravity(view, Gravity.CENTER_VERTICAL);

        return view;
    }

    // doing common label and value binding here. override bindView if you don't have standard label and value set
    protected abstract CharSequence getCellText(int row, int column);

    /**
     * Runs for new and recycled cells alike, so text left in a reused view is replaced.
     */
    protected void bindView(int row, int column, View view) {
        CharSequence cellText = getCellText(row, column);
        setCellText(view, cellText);
    }
}

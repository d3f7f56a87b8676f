package com.oblato.vadroid.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.oblato.vadroid.R;

/**
 * This class is an implementation of the Adapter pattern for table views. It provides the rows
 * and cells of a table, reusing cached views where they are given, and notifies registered
 * observers when its data changes.
 */

public abstract class VaTableAdapter
{
    /**
     * Registered observers are called synchronously from notifyDataSetChanged.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * A cached row is returned unchanged. A new row is built only when none exists at this index.
     */
    public ViewGroup getRow(int a_index, ViewGroup a_cachedRowView, ViewGroup a_parent)
    {
        return a_cachedRowView != null ? a_cachedRowView : createRow(a_parent.getContext());
    }

    protected ViewGroup createRow(Context a_context)
    {
        ViewGroup.MarginLayoutParams l_params = new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout l_row = new LinearLayout(a_context);
        l_row.setLayoutParams(l_params);
        // With baseline alignment off, cells with different text sizes are not shifted to share a
        // common text baseline.
        l_row.setBaselineAligned(false);
        l_row.setOrientation(LinearLayout.HORIZONTAL);
        // The row's background shows wherever its cells do not cover it.
        l_row.setBackgroundResource(R.color.books_cell_divider);

        return l_row;
    }

    public View getCell(int a_rowIndex, int a_index, View a_cachedView, ViewGroup a_parent)
    {
        return a_cachedView != null ? a_cachedView : createCell(a_parent.getContext());
    }

    protected View createCell(Context a_context )
    {
        LinearLayout.LayoutParams l_params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every such cell shares the row's width among them. Static-width cells keep
        // their fixed width.
        l_params.weight = 1.0f;
        return createCell(a_context, l_params);
    }

    /**
     * a_width is in pixels, like any LayoutParams width.
     */
    protected View createStaticWidthCell(Context a_context, int a_width)
    {
        return createCell(a_context, new LinearLayout.LayoutParams(
            a_width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected View createCell(Context a_context, ViewGroup.LayoutParams a_params)
    {
        TextView l_cell = new TextView(a_context);
        l_cell.setLayoutParams(a_params);

        return l_cell;
    }

    public void registerDataSetObserver(DataSetObserver observer)
    {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Every registered table rebuilds inside this call, so it must run on the UI thread.
     */
    public void notifyDataSetChanged()
    {
        mDataSetObservable.notifyChanged();
    }

    /**
     * Returns the number of rows that this table has; rows are added vertically.
     */
    public abstract int getRowCount();

    /**
     * Returns the number of columns that this table row has; note that each row can have a different
     * number of columns. Columns are added horizontally.
     *
     * @param a_index index of the row for which the columns are counted
     */
    public abstract int getColumnCount(int a_index);

    /**
     * These helpers cast to TextView. A subclass that creates cells of another type gets a
     * ClassCastException here.
     */
    protected void setCellText(View a_cell, CharSequence a_text)
    {
        ((TextView)a_cell).setText(a_text);
    }

    protected void setCellTextColor(View a_cell, int a_color)
    {
        ((TextView)a_cell).setTextColor(a_color);
    }

    protected void setCellGravity(View a_cell, int a_gravityFlags)
    {
        ((TextView)a_cell).setGravity(a_gravityFlags);
    }

    protected void setCellStrikeThrough(View a_cell, boolean a_strike)
    {
        TextView l_cell = (TextView)a_cell;
        int l_flags = l_cell.getPaintFlags();

        // Only the strike-through bit changes, and other paint flags are kept as they are.
        l_flags = a_strike ? l_flags | Paint.STRIKE_THRU_TEXT_FLAG :
            l_flags & ~Paint.STRIKE_THRU_TEXT_FLAG;

        l_cell.setPaintFlags(l_flags);
    }

    /**
     * A null typeface with a style selects the default typeface in bold or normal.
     */
    protected static void setCellBold(View a_cell, boolean a_bold)
    {
        ((TextView)a_cell).setTypeface(null, a_bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    protected static void setCellTextAppearance(View a_cell, Context a_context, int a_style)
    {
        // this will do the right thing regardless of whether we are running against the old or new
        // API or not
        TextViewCompat.setTextAppearance((TextView)a_cell, a_style);
    }

    protected static void setCellMaxLines(View a_cell, int a_maxLines)
    {
        ((TextView)a_cell).setMaxLines(a_maxLines);
    }
}

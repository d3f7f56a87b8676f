package com.oblato.vadroid.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * An implementation of {@link LinearLayout} which has 0 or more children as provided by the {@link
 * VaTableAdapter} provided by the client. It generates an array of rows using the underlying
 * adapter and adds them to its child views. It responds to changes in the adapter by inflating the
 * adapter again, reusing existing rows and cells where possible.
 *
 * Note that while this class is meant for tables, it isn't limited to it. For example, by having the
 * adapter return a single column, it will behave like a regular LinearLayout.
 */
public class VaTable extends LinearLayout {
    protected VaTableAdapter adapter;
    /**
     * This is the only child until the first non-null adapter arrives. It is removed then and
     * never added back.
     */
    private ProgressBar progressBar;

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataSetChanged();
        }
    };

    public VaTable(Context context) {
        super(context);
        init(context);
    }

    public VaTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VaTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Rows stack vertically, and the progress bar serves as the initial placeholder.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    /**
     * Sets the adapter to use to create the View tree; this method can take a null adapter, in
     * which case the View tree is left unchanged.
     *
     * @param a_adapter the new adapter
     */
    public void setAdapter(VaTableAdapter a_adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this table. Setting the
        // same adapter again works because it was removed first.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }

        adapter = a_adapter;

        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        inflateAdapter();
    }

    /**
     * Returns the adapter currently linked to this table
     *
     * @return the adapter
     */
    public VaTableAdapter getAdapter() {
        return adapter;
    }

    private void onDataSetChanged() {
        inflateAdapter();
    }

    private void inflateAdapter() {
        if (adapter == null) {
            return;
        }

        // The progress bar must be gone before createRow runs, since createRow casts every child
        // to ViewGroup.
        if (progressBar != null) {
            removeView(progressBar);
            progressBar = null;
        }

        int l_rows = adapter.getRowCount();
        for (int l_row = 0; l_row < l_rows; ++l_row) {
            createRow(l_row);
        }

        // Rows left over from a longer data set are removed. For example, 4 children and 2 rows
        // removes 2 views from index 2. Zero rows empties the table.
        if (l_rows < getChildCount()) {
            removeViews(l_rows, getChildCount() - l_rows);
        }
    }

    /**
     * Existing rows and cells are offered to the adapter for reuse. A different returned view is
     * inserted at the index, and the old one slides down to be offered next or trimmed.
     */
    protected void createRow(int a_index) {
        ViewGroup l_row = null;
        if (getChildCount() > a_index) {
            l_row = (ViewGroup) getChildAt(a_index);
        }

        ViewGroup l_view = adapter.getRow(a_index, l_row, this);
        if (l_view != l_row) {
            addView(l_view, a_index);
        }

        int l_columns = adapter.getColumnCount(a_index);
        for (int l_column = 0; l_column < l_columns; ++l_column) {
            View l_cell = null;
            if (l_view.getChildCount() > l_column) {
                l_cell = l_view.getChildAt(l_column);
            }

            View l_newCell = adapter.getCell(a_index, l_column, l_cell, this);
            if (l_cell != l_newCell) {
                l_view.addView(l_newCell, l_column);
            }
        }

        if (l_columns < l_view.getChildCount()) {
            l_view.removeViews(l_columns, l_view.getChildCount() - l_columns);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is saved and restored. Rows and cells are not, so their
        // content comes only from the adapter.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}

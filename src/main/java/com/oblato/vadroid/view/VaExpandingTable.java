/*
 * Fills this expandable view with rows and cells taken from a VaTableAdapter, and rebuilds them
 * whenever that adapter reports a change. setAdapter moves the change observer from the old
 * adapter to the new one, then calls inflateAdapter. That method calls createRow once per row, in
 * order, and each call reuses the child already at that index where the adapter accepts it.
 * Children beyond the adapter's row count are then removed.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * An implementation of {@link ExpandableLayeredView} whose children are provided by the adapter
 * set by the client. It generates its rows and cells using the underlying adapter and responds to
 * changes in the adapter by inflating the adapter again.
 */
public class VaExpandingTable extends ExpandableLayeredView {
    protected VaTableAdapter adapter;

    /**
     * Registered only with the current adapter, so a change notice from that adapter rebuilds the
     * table.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataSetChanged();
        }
    };

    public VaExpandingTable(Context a_context) {
        super(a_context);
    }

    public VaExpandingTable(Context a_context, AttributeSet a_attrs) {
        super(a_context, a_attrs);
    }

    public void setAdapter(VaTableAdapter a_adapter) {
        if (adapter != null) {
            // Unregistering first stops a replaced adapter from still triggering rebuilds.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }

        adapter = a_adapter;

        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        // With a null adapter this returns at once, so the existing child views stay in place.
        inflateAdapter();
    }

    public VaTableAdapter getAdapter() {
        return adapter;
    }

    private void onDataSetChanged() {
        inflateAdapter();
    }

    protected void inflateAdapter() {
        if (adapter == null) {
            return;
        }

        int l_rows = adapter.getRowCount();
        for (int l_row = 0; l_row < l_rows; ++l_row) {
            createRow(l_row);
        }

        if (l_rows < getChildCount()) {
            // Example: 5 children and 3 rows gives removeViews(3, 2).
            removeViews(l_rows, getChildCount() - l_rows);
        }
    }

    protected void createRow(int a_index) {
        ViewGroup l_row = null;
        if (getChildCount() > a_index) {
            l_row = (ViewGroup) getChildAt(a_index);
        }

        ViewGroup l_view = adapter.getRow(a_index, l_row, this);
        if (l_view != l_row) {
            // A new view is inserted at this index and pushes the old child one place later, where
            // a later index can reuse it or the final trim removes it.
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
}

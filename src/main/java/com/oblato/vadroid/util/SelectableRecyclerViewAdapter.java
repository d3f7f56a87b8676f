/*
 * Base adapter that keeps the selected adapter positions in a SparseBooleanArray and shows them by
 * marking each bound row's view as activated. toggleSelection and clearSelections change the set
 * and notify RecyclerView, and the registered OnSelectionListEmpty listener is told when the set
 * ends up empty. Subclasses get the activated state only if their onBindViewHolder calls this one.
 */
package com.oblato.vadroid.util;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableRecyclerViewAdapter<THolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<THolder> {
    /**
     * Holds only true entries, because deselection deletes the key; size() is therefore the
     * selected count, and keyAt walks positions in ascending order.
     */
    private SparseBooleanArray selectedItems;
    private OnSelectionListEmpty listener;

    public SelectableRecyclerViewAdapter() {
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public void onBindViewHolder(THolder holder, int i) {
        holder.itemView.setActivated(selectedItems.get(i, false));
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }

        // Can fire only when a toggle removes the last selection, since adding always leaves at
        // least one entry.
        if (selectedItems.size() == 0 && listener != null) {
            listener.selectionListEmpty();
        }

        notifyItemChanged(position);
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void clearSelections() {
        selectedItems.clear();
        // Notifies even when nothing was selected before the clear.
        if (listener != null)
            listener.selectionListEmpty();
        // Rebinds every row because any of them may have lost its activated state.
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    public void setOnSelectionListEmptyListener(OnSelectionListEmpty listener) {
        this.listener = listener;
    }

    // -------------------------------------
    // Interfaces
    // -------------------------------------

    public interface OnSelectionListEmpty {
        void selectionListEmpty();
    }
}

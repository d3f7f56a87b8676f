/*
 * Drives a contextual action bar that deletes the selected rows of a SelectableRecyclerViewAdapter
 * once the user confirms in a dialog. The constructor registers this object as the adapter's
 * empty-selection listener, so deselecting the last row ends the action mode. onPrepareActionMode
 * captures the ActionMode so removeContextActionBar and isShowing can reach it. The delete menu
 * item opens the dialog; its positive button passes the selected positions to the subclass's
 * delete and then finishes the mode, and onDestroyActionMode then clears the adapter's selections.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.oblato.vadroid.R;

import java.util.List;

/**
 * Contextual action bar that deletes the selected items of a SelectableRecyclerViewAdapter after confirmation.
 */
public abstract class RecyclerViewDeleteContextualActionListener implements ActionMode.Callback,
        SelectableRecyclerViewAdapter.OnSelectionListEmpty {
    /**
     * Set in onPrepareActionMode and nulled in onDestroyActionMode; isShowing reports a non-null
     * value as the bar being visible.
     */
    private ActionMode actionMode;
    private Context context;
    private SelectableRecyclerViewAdapter adapter;
    private String title;
    private String confirmTitle;
    private String confirmMessage;

    /**
     * Default texts come from string resources; subclasses can replace them through the protected
     * setters. Registering here replaces any listener already set on the adapter.
     */
    public RecyclerViewDeleteContextualActionListener(Context context, SelectableRecyclerViewAdapter adapter) {
        this.context = context;
        Resources resources = context.getResources();
        this.confirmTitle = resources.getString(R.string.recon_items_delete_dialog_title);
        this.confirmMessage = resources.getString(R.string.recon_items_delete_dialog_message);
        this.title = resources.getString(R.string.delete);
        this.adapter = adapter;
        this.adapter.setOnSelectionListEmptyListener(this);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        DebugUtils.trace();
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.delete_contextual_menu, menu);
        mode.setTitle(getActionTitle());
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        DebugUtils.trace();
        this.actionMode = actionMode;
        // Returns false because the menu is not changed here; the call is used only to capture the
        // mode.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // delete the selected item
                if ((adapter != null) && adapter.getSelectedItemCount() > 0) {
                    // first confirm deletion
                    confirmAndDelete(adapter.getSelectedItems());
                }
                break;
        }

        // Returns false even after starting a delete; the mode stays open until the dialog's
        // positive button finishes it.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Nulled before clearSelections, because clearing notifies selectionListEmpty, which calls
        // removeContextActionBar; with the field already null that call does nothing instead of
        // finishing the mode a second time.
        actionMode = null;
        if (adapter != null) {
            adapter.clearSelections();
        }
    }

    /**
     * itemsToDelete is the list built when the menu item was tapped, so selection changes made
     * while the dialog is open do not alter what gets deleted.
     */
    protected void confirmAndDelete(final List<Integer> itemsToDelete) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getConfirmTitle());
        builder.setMessage(getConfirmMessage());
        // Cancel only dismisses the dialog; selections and the action bar stay as they were.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    delete(itemsToDelete);
                    // Runs after delete because finishing the mode triggers onDestroyActionMode,
                    // which clears the adapter's selections.
                    removeContextActionBar();
                }
            }
        });

        builder.show();
    }

    // -------------------------------------
    // Helper Methods
    // -------------------------------------

    /**
     * Removes the contextual action bar.
     */
    public void removeContextActionBar() {
        // Does nothing when no action mode is showing.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    /**
     * @return True if the contextual action bar is showing; False, otherwise.
     */
    public boolean isShowing() {
        return (actionMode != null);
    }

    // -------------------------------------
    // Accessor Methods
    // -------------------------------------

    protected void setActionTitle(String title) {
        this.title = title;
    }

    public String getActionTitle() {
        return title;
    }

    protected void setConfirmTitle(String confirmTitle) {
        this.confirmTitle = confirmTitle;
    }

    public String getConfirmTitle() {
        return confirmTitle;
    }

    protected void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    @Override
    public void selectionListEmpty() {
        removeContextActionBar();
    }

    // -------------------------------------
    // Delete Methods
    // -------------------------------------

    public abstract void delete(List<Integer> itemsToDelete);
}

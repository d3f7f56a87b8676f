package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.oblato.vadroid.inventory.DetailsSelectionManager;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.lib.fragment.FragmentBase;

import java.util.List;

/**
 * The custom entry fragment base class. It has common properties and methods
 * shared within the subclasses.
 * 
 * @param <T> the type of object to be edited
 */
public abstract class CustomEntryFragmentBase<T> extends FragmentBase {
 
    /**
     * Set by subclasses in onDoneSelected so isFinishing reports that editing was completed.
     */
    protected boolean finishing;
 
    public boolean isFinishing() {
        return finishing;
    }
    
    /**
     * Shows a selection list dialog for the user to pick an option, clear the
     * value or choose a custom entry.
     * 
     * @param context the current context
     * @param list the list of options to display in the list dialog
     */
    protected <U>void showCustomizableSpinner(Context context, final int targetResId,
            final List<U> list, final U currentItem, final int customEntryDialogTitle,
            final EditTextEntryCallback callback) {

        // Row 0 of the dialog is the clear option, rows 1 to list.size() are the list items, and
        // any later row is the custom entry. With three items, 0 clears, 1 to 3 pick list items 0
        // to 2, and 4 opens the custom dialog.
        DetailsSelectionManager.showSingleSelectionListDialog(
                context, list, currentItem,
                true, true, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                DetailsSelectionManager.ListItemType listItemType =
                        which == 0 ? DetailsSelectionManager.ListItemType.NULL
                                : (which > list.size() ? DetailsSelectionManager.ListItemType.CUSTOM
                                : DetailsSelectionManager.ListItemType.EXISTING);

                // which - 1 turns a dialog row into a list index. It is -1 for clear and
                // list.size() for custom, and it is used only for EXISTING.
                onListItemSelected(context, currentItem, listItemType, which - 1,
                        list, targetResId, customEntryDialogTitle, callback);
                dialog.dismiss();
            }
        });
    }
    
    /**
     * List item selected callback
     * 
     * @param context the current context
     * @param itemType the list selected item type, existing or custom entry
     * @param which the list index which the item is selected
     */
    protected <U>void onListItemSelected(Context context, U currentItem, DetailsSelectionManager.ListItemType itemType,
            int which, List<U> list, final int targetResId, int customEntryDialogTitle,
            final EditTextEntryCallback callback) {
        
        // Without a view the selection is dropped and the callback is never called.
        if (getView() != null) {
            if (itemType == DetailsSelectionManager.ListItemType.EXISTING) {
                ((TextView) getView().findViewById(targetResId)).setText(list.get(which).toString());
                // The callback receives the item's toString text, not a stored value, so
                // subclasses map it back themselves.
                callback.onTextEntered(list.get(which).toString());
            }
            else if (itemType == DetailsSelectionManager.ListItemType.NULL) {
                ((TextView) getView().findViewById(targetResId)).setText(null);
                callback.onTextEntered(null);
            } else {
                // The custom entry dialog starts from the current item's text, or empty when there
                // is none.
                InventoryDetailsEditorFragment.showSingleEditTextDlg(context,
                        customEntryDialogTitle, currentItem == null ? "" : currentItem.toString(),
                                new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(String value) {
                        ((TextView) getView().findViewById(targetResId)).setText(value);
                        callback.onTextEntered(value);
                    }
                });
            }
        }
    }
    
    public abstract void onDoneSelected();
}

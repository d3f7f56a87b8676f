/*
 * Ties one vehicle-detail cell to a lock indicator and, depending on its cell type, to a way of
 * picking a value. Lock state lives in a shared list of locked VehicleColumns or, when an
 * OverrideLockingCriteria is set, in that object. setLockStatus writes this state and
 * getLockViewStatus reads it, and the indicator button is shown only while the cell is locked.
 * Tapping the indicator offers to unlock. A change to the watched bean property re-applies the
 * lock, but only once registerPropertyListener has been called. Spinner cells open a single-choice
 * dialog whose picks go to the DetailsSelectionCallback, and checkbox cells forward each toggle to
 * it.
 */
package com.oblato.vadroid.inventory;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.VehicleColumn;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.view.LockCheckBox;
import com.oblato.vadroid.view.LockWidgetLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class DetailsSelectionManager<T> {
    private ImageButton lockIndicator;
    private DetailsSelectionCallback<T> callback;
    private View detailCell;
    private String watchBeanProp;
    private ObservableBean watchBean;
    private PropertyChangeListener watchBeanListener;
    private Class<T> classType;
    private List<T> list;
    private T selection;
    /**
     * When true, the dialog gets a blank first row that maps to ListItemType.NULL, and every list
     * row moves down by one.
     */
    private boolean hasNull;
    /**
     * When true, the dialog gets a last row with the custom label that maps to
     * ListItemType.CUSTOM.
     */
    private boolean hasCustom;
    private OverrideLockingCriteria overrideLockCallback;
    /**
     * Held by reference from the builder, so adds and removes here also change the caller's list.
     */
    private List<VehicleColumn> locks;
    /**
     * Columns this cell controls; each one is added to or removed from locks as the cell locks or
     * unlocks.
     */
    private VehicleColumn[] vehicleColumns;
    /**
     * Set by the build method; decides which click listeners the constructor attaches.
     */
    private SelectionType cellType;

    private enum SelectionType {
        SpinnerType, FieldType, CheckboxType
    }

    public DetailsSelectionManager(View detailCell, Class<T> classType,
            List<T> list,
            T selection,
            DetailsSelectionCallback<T> callback,
            String watchBeanProp, ObservableBean watchBean, boolean hasNull,
            boolean hasCustom, SelectionType cellType, List<VehicleColumn> locks,
            VehicleColumn... vehicleColumns) {
        this.callback = callback;
        this.detailCell = detailCell;

        this.locks = locks;
        this.vehicleColumns = vehicleColumns;

        // A null varargs array, as from a builder whose setLockColumns was never called, becomes
        // empty so the loops over columns need no null check.
        if (this.vehicleColumns == null) {
            this.vehicleColumns = new VehicleColumn[0];
        }
        this.cellType = cellType;

        this.classType = classType;
        this.list = list;
        this.selection = selection;
        this.watchBeanProp = watchBeanProp;
        this.watchBean = watchBean;
        this.hasCustom = hasCustom;
        this.hasNull = hasNull;
        
        // The cell must contain an ImageButton with id lock; without one the constructor throws
        // instead of leaving the indicator unset.
        lockIndicator = (ImageButton) detailCell.findViewById(R.id.lock);
        if (lockIndicator == null) {
            throw new RuntimeException("DetailsSelectionManager needs to attach to a ViewGroup which has a child with an id == R.id.lock");
        }

        lockIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vt) {
                // First, check if "this" field has an override locking function
                // If OverrideLockingCriteria prevents the unlock, then show a toast
                if (overrideLockCallback != null && !overrideLockCallback.canRemoveLock()) {
                    // The lock stays on and no confirmation dialog appears.
                    Toast.makeText(vt.getContext(),
                            vt.getContext().getString(R.string.field_locked_cannot_unlock),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Lock can be removed, prompt user for permission
                    Context c = vt.getContext();
                    AlertDialog.Builder b = new AlertDialog.Builder(c);
                    // The builder's themed context is used to inflate the explanation view so that
                    // it matches the dialog's styling.
                    Context unlockContext = b.getContext();
                    b.setPositiveButton(vt.getContext().getString(R.string.unlock), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Unlocking happens only on confirmation; setLockStatus(false) drops
                            // this cell's columns from locks, or asks the override to unlock, and
                            // then hides the indicator.
                            setLockStatus(false);
                        } });
                    b.setNegativeButton(vt.getContext().getString(R.string.cancel), null);
                    b.setTitle(R.string.unlock_field);
                    View unlockView = LayoutInflater.from(unlockContext).inflate(R.layout.unlock_field_dlg, null);
                    b.setView(unlockView);
                    b.show();
                }
            } });

        if (cellType == SelectionType.SpinnerType) {
            this.detailCell.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The current selection is read through the outer instance, because the
                    // constructor parameter of the same name keeps its initial value.
                    showSingleSelectionListDialog(v.getContext(), list,
                            DetailsSelectionManager.this.selection, hasNull, hasCustom, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            // Maps the raw row back to a list index; e.g. list [a, b, c] with both
                            // flags shows blank, a, b, c, custom, so which 0 is NULL, which 4
                            // equals 3 + 1 and is CUSTOM, and which 2 is EXISTING at index 1 (b).
                            onListItemSelected(which == 0 && hasNull ? ListItemType.NULL : (which == list.size() + (hasNull ? 1 : 0) ? ListItemType.CUSTOM : ListItemType.EXISTING),
                                    hasNull ? which - 1 : which, dialog);
                        }
                    });
                } });
        }

        if (cellType == SelectionType.CheckboxType) {

            ((LockCheckBox) this.detailCell).getValue().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Builder only builds this cell type when the item class is Boolean.class, so
                    // the boxed value fits T.
                    callback.setField((T)(Boolean)isChecked);
                }
            });

        }
       
        // When built through the Builder, the override is still null at this point because it is
        // set after construction, so the initial state depends only on whether locks already holds
        // any of this cell's columns.
        setLockStatus(getLockViewStatus() == LockViewStatus.LOCKED ? true : false);

        // Created here but not attached; registerPropertyListener and unregisterPropertyListener
        // control delivery. Any change to the property locks the cell, or, with an override,
        // applies whatever isLocked reports.
        watchBeanListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                if (overrideLockCallback != null) {
                    setLockStatus(overrideLockCallback.isLocked());
                } else {
                    setLockStatus(true);
                }
            }
        };

    }

    // Stop listening for changes to the watched bean property
    public void unregisterPropertyListener() {
        watchBean.removePropertyChangeListener(watchBeanProp, watchBeanListener);
    }

    public void registerPropertyListener() {
        // The same listener instance is used for adding and removing, so
        // unregisterPropertyListener undoes exactly this registration.
        watchBean.addPropertyChangeListener(watchBeanProp, watchBeanListener);
    }

    /**
     * Collects the constructor arguments. Each build method checks the ones its cell type needs
     * and throws RuntimeException if any is missing, then attaches the optional locker after
     * construction.
     */
    public static class Builder<T> {

        private ObservableBean watchBean;
        private String beanPropName;
        private Class<T> clazz;
        private View cell;
        private List<T> list;
        private T selected;

        private boolean nullField = false;
        private boolean customField = false;
        private List<VehicleColumn> currentLocks;
        private DetailsSelectionCallback<T> callbacks;
        private VehicleColumn[] dataLocks;
        private OverrideLockingCriteria locker;

        public Builder() {
        }

        public Builder<T> setLocker(OverrideLockingCriteria locker) {
            this.locker = locker;
            return this; 
        }
        public Builder<T> setBeanPropName(String beanPropName) {
            this.beanPropName = beanPropName;
            return this;
        }

        public Builder<T> setWatchBean(ObservableBean bean) {
            this.watchBean = bean;
            return this;
        }

        public Builder<T> setItemsClass(Class<T> clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder<T> setItemView(View v) {
            this.cell = v;
            return this;
        }

        public Builder<T> setList(List<T> list) {
            this.list = list;
            return this;
        }

        public Builder<T> setSelected(T select) {
            this.selected = select;
            return this;
        }

        public Builder<T> setHasNull(boolean hasNull) {
            this.nullField = hasNull;
            return this;
        }

        public Builder<T> setHasCustom(boolean hasCustom) {
            this.customField = hasCustom;
            return this;
        }

        public Builder<T> setCurrentLocks(List<VehicleColumn> locks) {
            this.currentLocks = locks;
            return this;
        }

        public Builder<T> setLockColumns(VehicleColumn... columns) {
            this.dataLocks = columns;
            return this;
        }

        public Builder<T> setCallbacks(DetailsSelectionCallback<T> cb) {
            this.callbacks = cb;
            return this;
        }

        public DetailsSelectionManager<T> buildSpinnerManager() {
            // Lock columns and locker are optional here, and selected may be null, which
            // preselects the first row.
            if (clazz == null || cell == null || list == null || currentLocks == null || callbacks == null || beanPropName == null || watchBean == null) {
                throw new RuntimeException("Could not create DetailsSelectionManager: Make sure you set all fields in the builder.");
            }
             
            DetailsSelectionManager<T> manager = new DetailsSelectionManager<T>(cell, clazz, list, selected, callbacks, beanPropName, watchBean, nullField,
                customField, SelectionType.SpinnerType, currentLocks, dataLocks);

            manager.setOverrideLockCallback(locker);
            return manager;
        }

        public DetailsSelectionManager<T> buildTextManager() {
            if (clazz == null || cell == null || currentLocks == null || beanPropName == null || watchBean == null) {
                throw new RuntimeException("Could not create DetailsSelectionManager: Make sure you set all fields in the builder.");
            }
             
            // Text cells get no list, no callback and no blank or custom rows, so only the lock
            // indicator is wired up.
            DetailsSelectionManager<T> manager = new DetailsSelectionManager<T>(cell, clazz, null, selected, null, beanPropName, watchBean, false,
                    false, SelectionType.FieldType, currentLocks, dataLocks);
            manager.setOverrideLockCallback(locker);
            return manager;
        }

        public DetailsSelectionManager<T> buildCheckboxManager() {
            // The checkbox listener casts a Boolean to T, so the item class must be exactly
            // Boolean.class.
            if (clazz != Boolean.class || cell == null || currentLocks == null || callbacks == null ||
                    beanPropName == null || watchBean == null) {
                throw new RuntimeException("Could not create DetailsSelectionManager: Make sure you set all fields in the builder.");
            }
             
            DetailsSelectionManager<T> manager = new DetailsSelectionManager<T>(cell, clazz, null,
                    null, callbacks, beanPropName, watchBean, false, false, SelectionType.CheckboxType, currentLocks,
                    dataLocks);

            manager.setOverrideLockCallback(locker);
            return manager;
        }
    }

    public OverrideLockingCriteria getOverrideLockCallback() {

        return overrideLockCallback;
    }

    public void setOverrideLockCallback(OverrideLockingCriteria overrideLockCallback) {

        this.overrideLockCallback = overrideLockCallback;
    }

    public enum ListItemType {
        NULL, CUSTOM, EXISTING
    };

    public void onListItemSelected(ListItemType lit, int index,
            DialogInterface dialog) {
        // Cleared first so that a blank or custom pick leaves no stale value for the next dialog's
        // preselection.
        selection = null;
        if (lit == ListItemType.NULL) {
            try {
                // The blank choice sets a fresh no-argument instance of the item class, not null.
                // If creating it fails, the stack trace is printed and the callback is skipped,
                // but the dialog still closes.
                callback.setField(classType.newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (lit == ListItemType.EXISTING) {
            selection = list.get(index);
            callback.setField(selection);
        } else {
            // Custom entry is left to the callback, and selection stays null.
            callback.onCustomField();
        }
        dialog.dismiss();
    }

    public enum LockViewStatus {
        DONT_SHOW, LOCKED, UNLOCKED
    };

    /**
     * Null or an empty toString counts as NULL, a value equal to some list element as EXISTING,
     * and anything else as CUSTOM.
     */
    private static <T> ListItemType getSelectionType(T selected, List<T> list) {
        ListItemType selectedType = null;
        if (selected == null || TextUtils.isEmpty(selected.toString())){
            selectedType = ListItemType.NULL;
        } else if (list.contains(selected)){
            selectedType = ListItemType.EXISTING;
        } else {
            selectedType = ListItemType.CUSTOM;
        }

        return selectedType;
    }

    public void setLockStatus(boolean locked) {
        // If we have an override callback telling us whether
        // something is locked, then the overall status of "locked"
        // is what they tell us, not what we tell ourselves.
        boolean lockedStatus = locked;

        if (overrideLockCallback != null) {
            // A refused change is only logged; the state actually applied is read back from
            // isLocked on the next line.
            if (!overrideLockCallback.setLock(lockedStatus)) {
                DebugUtils.error("Could not unlock field %s", watchBeanProp == null ? "" : watchBeanProp);
            }
            lockedStatus = overrideLockCallback.isLocked();
        }

         // Unlocking removes each column, while locking adds it only if it is absent, so this cell
         // never adds duplicates.
         for (VehicleColumn column : vehicleColumns) {
            if (!lockedStatus) {
                locks.remove(column);
            } else if (!locks.contains(column)){
                locks.add(column);
            }

        }

         if (lockIndicator != null) {
            // The indicator exists only while the cell is locked; an unlocked cell hides it
            // entirely.
            lockIndicator.setEnabled(lockedStatus);
            lockIndicator.setVisibility(lockedStatus ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Without an override the result is LOCKED if any of this cell's columns is in locks, and
     * DONT_SHOW otherwise, including when there are no columns; UNLOCKED is never returned.
     */
    public final LockViewStatus getLockViewStatus() {
        boolean lockedStatus = false;

        if (overrideLockCallback == null) {
            for (VehicleColumn column : vehicleColumns) {
                lockedStatus = lockedStatus ? true : locks.contains(column);
                if (lockedStatus) {
                    break;
                }
            }
        } else {
            lockedStatus = overrideLockCallback.isLocked();
        }
        return lockedStatus ? LockViewStatus.LOCKED : LockViewStatus.DONT_SHOW;
    }

    /**
     * Works only when the cell view is a LockWidgetLayout; any other view makes the cast throw
     * ClassCastException.
     */
    public void setRequiresValue(boolean required) {
        ((LockWidgetLayout)detailCell).setRequiresValue(required);
    }

    /**
     * The listener gets the raw row position, which callers must map back to a list index
     * themselves, as the spinner click handler does.
     */
    public static <T> void showSingleSelectionListDialog(Context context,
            List<T> list, T selected, boolean hasNull, boolean hasCustom, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);

        List<String> selectionList = new ArrayList<String>();
        if (list != null) {
            for (T item : list) {
                selectionList.add(item.toString());
            }
        }

        // The custom row is appended before the blank row is inserted at 0, so with both flags the
        // order is blank, items, custom.
        if (hasCustom) {
            selectionList.add(context.getString(R.string.custom_label));
        }
        if (hasNull) {
            selectionList.add(0, context.getResources().getString(R.string.blank_option));
        }
        ArrayAdapter<String> listArray = new ArrayAdapter<String>(
                b.getContext(), R.layout.simple_single_selection_text_cell, R.id.checkedTextView, selectionList);
        ListItemType selectedType = getSelectionType(selected, list);

        int selectedItem = 0;
        // Rows are matched by label, so an existing value preselects the first row whose text
        // equals its toString.
        if (selectedType == ListItemType.EXISTING && selected != null && selectionList.contains(selected.toString())) {
            selectedItem = selectionList.indexOf(selected.toString());
        } else if (selectedType != ListItemType.NULL) {
            // A CUSTOM value preselects the last row, which is the custom label when hasCustom is
            // set; e.g. list [a, b, c] with both flags and selected x gives row 4. A NULL value
            // keeps row 0.
            selectedItem = selectionList.size() - 1;
        }
        b.setSingleChoiceItems(listArray, selectedItem, listener);
        b.show();
    }

    /**
     * isLocked gives the lock state that setLockStatus applies, setLock returns false when it
     * refuses a change, and canRemoveLock decides whether tapping the indicator may offer to
     * unlock.
     */
    public interface OverrideLockingCriteria  { boolean isLocked(); boolean setLock(boolean locked); boolean canRemoveLock(); }


  
}

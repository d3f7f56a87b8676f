/*
 * Copies six plain variables into the date-time row through a dirty-bit mask. Each setter marks
 * its own bit, and executeBindings writes only the views tied to marked bits; the 0x40 bit from
 * invalidateAll covers them all. No variable is observed, so views change only after a setter call
 * or a full invalidation.
 */
package com.oblato.vadroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BindableDateTimeHorizontalBindingImpl extends BindableDateTimeHorizontalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits: 0x1 dateValue, 0x2 hint2, 0x4 timeValue, 0x8 hint1, 0x10 timeVisibility, 0x20 enabled,
     * 0x40 full rebind; -1 keeps everything pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BindableDateTimeHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: 0 is the root LinearLayout, 1 dateInputLayout, 2 date, 3 timeInputLayout, 4
        // time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BindableDateTimeHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because none of the variables can report its own changes.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // Clears the tags that were used to locate each view.
        this.date.setTag(null);
        this.dateInputLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.timeInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 21 take a Boolean that the cast unboxes, so null throws NullPointerException
        // there, while the string ids accept null. Unknown ids return false.
        boolean variableSet = true;
        if (3 == variableId) {
            setDateValue((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setHint2((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setTimeValue((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setHint1((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setTimeVisibility((boolean) variable);
        }
        else if (4 == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit, notifies under the same id that setVariable uses
     * and schedules a rebind.
     */
    public void setDateValue(@Nullable java.lang.String DateValue) {
        this.mDateValue = DateValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setHint2(@Nullable java.lang.String Hint2) {
        this.mHint2 = Hint2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setTimeValue(@Nullable java.lang.String TimeValue) {
        this.mTimeValue = TimeValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setHint1(@Nullable java.lang.String Hint1) {
        this.mHint1 = Hint1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setTimeVisibility(boolean TimeVisibility) {
        this.mTimeVisibility = TimeVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means that a setter called during the update starts another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateValue = mDateValue;
        java.lang.String hint2 = mHint2;
        java.lang.String timeValue = mTimeValue;
        java.lang.String hint1 = mHint1;
        int timeVisibilityViewVISIBLEViewGONE = 0;
        boolean timeVisibility = mTimeVisibility;
        boolean enabled = mEnabled;

        // Visibility is worked out only for a timeVisibility change or a full rebind; the write
        // that uses it is guarded by the same mask.
        if ((dirtyFlags & 0x50L) != 0) {
                if((dirtyFlags & 0x50L) != 0) {
                    if(timeVisibility) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read timeVisibility ? View.VISIBLE : View.GONE
                timeVisibilityViewVISIBLEViewGONE = ((timeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Enables or disables both inputs together; their layouts are not touched.
            this.date.setEnabled(enabled);
            this.time.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateValue);
        }
        // Example: after setHint1 alone the mask is 0x8. 0x48 matches, but 0x41, 0x44, 0x42, 0x50
        // and 0x60 do not, so only the date hint is rewritten.
        if ((dirtyFlags & 0x48L) != 0) {

            this.dateInputLayout.setHint(hint1);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeValue);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.timeInputLayout.setHint(hint2);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // GONE hides the time layout and takes it out of the row's layout space.
            this.timeInputLayout.setVisibility(timeVisibilityViewVISIBLEViewGONE);
        }
    }
}

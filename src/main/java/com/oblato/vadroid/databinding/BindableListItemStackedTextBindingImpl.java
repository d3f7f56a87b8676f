/*
 * Writes two text values and an enabled flag into primaryText and secondaryText. The setters for
 * these three values store the field, set a dirty bit (0x1 secondary text, 0x4 primary text, 0x8
 * enabled), notify with the id setVariable routes on, and request a rebind. executeBindings copies
 * and clears the flags under the lock and touches only the matching views. Bit 0x10 is the
 * full-refresh bit set by invalidateAll. setId only stores mId: it marks nothing dirty and
 * requests no rebind.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BindableListItemStackedTextBindingImpl extends BindableListItemStackedTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public BindableListItemStackedTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // Three mapped views: the LinearLayout at index 0, primaryText at 1 and secondaryText at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BindableListItemStackedTextBindingImpl(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.parent.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. For id 4 the value is cast to Boolean and unboxed, so null
        // throws NullPointerException and a non-Boolean throws ClassCastException.
        if (14 == variableId) {
            setSecondaryTextValue((String) variable);
        } else if (9 == variableId) {
            setId((String) variable);
        } else if (11 == variableId) {
            setPrimaryTextValue((String) variable);
        } else if (4 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondaryTextValue(@Nullable String SecondaryTextValue) {
        this.mSecondaryTextValue = SecondaryTextValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setId(@Nullable String Id) {
        // Only stores the value: with no dirty bit, no notify and no rebind, this triggers no
        // binding pass and tells no observer.
        this.mId = Id;
    }

    @Override
    public void setPrimaryTextValue(@Nullable String PrimaryTextValue) {
        this.mPrimaryTextValue = PrimaryTextValue;
        synchronized (this) {
            // Sets the primary-text bit, which the 0x14 mask in executeBindings pairs with the
            // full-refresh bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondaryTextValueValue = mSecondaryTextValue;
        java.lang.String primaryTextValueValue = mPrimaryTextValue;
        // All values are read every pass; only the masked blocks below decide what reaches the
        // views.
        boolean enabledValue = mEnabled;

        // The enabled state goes to both text views. For example, setEnabled(false) sets the flags
        // to 0x8, which matches 0x18, so both views are disabled and their text stays untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            this.primaryText.setEnabled(enabledValue);
            this.secondaryText.setEnabled(enabledValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryTextValueValue);
        }
        // 0x11 pairs the secondary-text bit with the full-refresh bit.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextValueValue);
        }
    }

    /**
     * No observable fields are registered, so field changes need no handling and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Wires the two buttons of the concierge layout to a ManheimConciergeViewModel, giving each button
 * its own click callback; the callback id selects which view-model method runs. Nothing is
 * observed, so the only binding work is attaching the listeners on a full refresh. Setting vm just
 * stores it for the click handlers to read when a click happens.
 */
package com.oblato.vadroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblato.vadroid.R;

public class FragmentManheimConciergeBindingImpl extends FragmentManheimConciergeBinding implements com.oblato.vadroid.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title and description have ids but no bound values, so they are located by id into slots
        // 3 and 4, after the root and the two buttons in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.concierge_title, 3);
        sViewsWithIds.put(R.id.concierge_desc, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentManheimConciergeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots in all: root 0, buttons 1 and 2, title 3, description 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentManheimConciergeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: neither vm nor anything inside it is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonConcierge.setTag(null);
        this.buttonConciergeManually.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.oblato.vadroid.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on.
        mCallback2 = new com.oblato.vadroid.generated.callback.OnClickListener(this, 2);
        // The dirty field's all-ones initializer runs before this constructor body, so
        // invalidateAll's 0x2 replaces it even though the field is declared at the end of the
        // class.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 25 is the id setVm notifies; other ids return false.
        if (25 == variableId) {
            setVm((com.oblato.vadroid.viewmodel.ManheimConciergeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.oblato.vadroid.viewmodel.ManheimConciergeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings tests only 0x2, so a new vm triggers a pass
            // that changes no view. The click handlers pick up the new vm on their own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches the listeners, once after construction or after any later
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonConcierge.setOnClickListener(mCallback1);
            this.buttonConciergeManually.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVm when the click occurs; if no view model has been set, the click is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.oblato.vadroid.viewmodel.ManheimConciergeViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onManheimVehicleConciergeRequest();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.oblato.vadroid.viewmodel.ManheimConciergeViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onManheimVehicleListManually();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Keeps the admin layout in step with its AdminViewModel through a dirty-bit mask. setVm marks
 * 0x2, a change in the model's uploadedVinsText LiveData marks 0x1, and invalidateAll marks 0x4.
 * executeBindings takes the mask and clears it under the lock, reads from the model only what the
 * set bits need and writes those values into the views. The class also serves as the soft-keyboard
 * done callback for the impersonate field and hands the entered text to the model.
 */
package com.oblato.vadroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdminBindingImpl extends AdminBinding implements com.oblato.vadroid.generated.callback.OnDoneInSoftKeyboardListener.Listener {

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
    // listeners
    private final com.oblato.vadroid.util.bindingadaptors.OnDoneInSoftKeyboardListener mCallback4;

    /**
     * Bits: 0x1 uploadedVinsText changed, 0x2 vm replaced, 0x4 full rebind. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll sets the real mask.
     */
    private long mDirtyFlags = -1L;

    public AdminBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are found under root: index 0 is the root LinearLayout, and 1 to 6 are the
        // views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdminBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, number 0, used for the uploadedVinsText LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TableRow) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TableRow) bindings[5]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the tags that were used to locate each view, freeing the tag for other uses.
        this.adminHostname.setTag(null);
        this.adminImpersonateTableRow.setTag(null);
        this.adminImpersonateUsername.setTag(null);
        this.adminUploadedVinsNumber.setTag(null);
        this.adminUploadedVinsTableRow.setTag(null);
        this.adminVersion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.oblato.vadroid.generated.callback.OnDoneInSoftKeyboardListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x4 alone passes every check in
                // executeBindings, so every view is written.
                mDirtyFlags = 0x4L;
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
        // 25 is the id for vm; any other id returns false so the caller knows it was not handled.
        if (25 == variableId) {
            setVm((com.oblato.vadroid.viewmodel.AdminViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.oblato.vadroid.viewmodel.AdminViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new vm before the rebind is scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only tracked field; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUploadedVinsText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUploadedVinsText(androidx.lifecycle.MutableLiveData<java.lang.String> VmUploadedVinsText, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets 0x1 and returns true, which asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during the update sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmHostName = null;
        int vmHasImpersonatePermissionVisibleGone = 0;
        java.lang.String vmVersionNumber = null;
        com.oblato.vadroid.viewmodel.AdminViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmUploadedVinsText = null;
        java.lang.String vmUploadedVinsTextGetValue = null;
        boolean vmHasImpersonatePermission = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Host name, version and permission are read only when vm was replaced or everything
            // is invalid; with vm null they stay null, null and false, which gives GONE.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.hostName
                        vmHostName = vm.getHostName();
                        // read vm.versionNumber
                        vmVersionNumber = vm.getVersionNumber();
                        // read vm.hasImpersonatePermission
                        vmHasImpersonatePermission = vm.getHasImpersonatePermission();
                    }


                if((dirtyFlags & 0x6L) != 0) {
                    if(vmHasImpersonatePermission) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read vm.hasImpersonatePermission ? View.VISIBLE : View.GONE
                    vmHasImpersonatePermissionVisibleGone = ((vmHasImpersonatePermission) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // batch finished
            if ((dirtyFlags & 0x7L) != 0) {

                    // Runs for any of the three bits, so a LiveData change alone re-reads just the
                    // uploaded-vins text.
                    if (vm != null) {
                        // read vm.uploadedVinsText
                        vmUploadedVinsText = vm.getUploadedVinsText();
                    }
                    // Moves the slot 0 observer to the current LiveData, or drops it when vm or
                    // its LiveData is null, so later changes come from the right object.
                    updateLiveDataRegistration(0, vmUploadedVinsText);


                    // A null LiveData or a null value leaves the text null, which clears the view.
                    if (vmUploadedVinsText != null) {
                        // read vm.uploadedVinsText.getValue()
                        vmUploadedVinsTextGetValue = vmUploadedVinsText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {
                // Only on a full rebind: the impersonate field gets the Done IME action and the
                // done listener, neither of which depends on vm.
                this.adminImpersonateUsername.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            }
            com.oblato.vadroid.util.bindingadaptors.EditTextBindingsKt.setEditorActionDone(this.adminImpersonateUsername, mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adminHostname, vmHostName);
            // Both rows share one visibility: shown with permission, GONE without it, so they take
            // no space when hidden.
            this.adminImpersonateTableRow.setVisibility(vmHasImpersonatePermissionVisibleGone);
            this.adminUploadedVinsTableRow.setVisibility(vmHasImpersonatePermissionVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adminVersion, vmVersionNumber);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adminUploadedVinsNumber, vmUploadedVinsTextGetValue);
        }
    }
    // callback impl

    @Override
    public final void _internalCallbackOnDoneInSoftKeyboard(int sourceId , java.lang.String text) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.oblato.vadroid.viewmodel.AdminViewModel vm = mVm;


        vmJavaLangObjectNull = (vm) != (null);
        // With no view model the done action is ignored; otherwise the entered text is passed to
        // doImpersonate unchanged.
        if (vmJavaLangObjectNull) {


            vm.doImpersonate(text);
        }
    }
}

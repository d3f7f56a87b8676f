/*
 * Implements the table_manex_tile binding by pushing three LiveData values of the concierge view
 * model onto the views: an enabled flag and a string resource id drive the list button, and a
 * progress flag drives the spinner's visibility. Setting the view model, an observed LiveData
 * change or invalidateAll each sets a bit in mDirtyFlags under the instance lock and asks for a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs they name; every mask it tests is a union of bits from the flag mapping at the end of the
 * class.
 */
package com.oblato.vadroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;

public class TableManexTileBindingImpl extends TableManexTileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots: header, title, subtitle,
        // value and list container take 3 to 7, while the button and spinner (1 and 2) and the
        // root (0) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gfb_header_layout, 3);
        sViewsWithIds.put(R.id.gfb_title, 4);
        sViewsWithIds.put(R.id.gfb_subtitle, 5);
        sViewsWithIds.put(R.id.gfb_value, 6);
        sViewsWithIds.put(R.id.view_list_on_manex, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TableManexTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 8-slot array, covering indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TableManexTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, matching local field ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clearing the tags removes the binding markers from the views found by tag; setRootTag
        // then links the root back to this binding.
        this.buttonListOnManex.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressSpinner.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10 alone, which still meets every mask in
        // executeBindings, so the first pass sets all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: id of the conciergeViewModel variable
        if (2 == variableId) {
            setConciergeViewModel((com.oblato.vadroid.viewmodel.ManheimConciergeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConciergeViewModel(@Nullable com.oblato.vadroid.viewmodel.ManheimConciergeViewModel ConciergeViewModel) {
        this.mConciergeViewModel = ConciergeViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new view model, so the next pass re-reads all three LiveData fields
            // and moves the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for manexButtonEnabled,
        // 1 for showProgress, 2 for manexButtonText; any other slot reports false.
        switch (localFieldId) {
            case 0 :
                return onChangeConciergeViewModelManexButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeConciergeViewModelShowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeConciergeViewModelManexButtonText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConciergeViewModelManexButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConciergeViewModelManexButtonEnabled, int fieldId) {
        // LiveData changes arrive with fieldId 0, so a change sets bit 0x1 and returning true
        // makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConciergeViewModelShowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConciergeViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConciergeViewModelManexButtonText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConciergeViewModelManexButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a change landing during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblato.vadroid.viewmodel.ManheimConciergeViewModel conciergeViewModel = mConciergeViewModel;
        android.content.res.Resources rootContextResources = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> conciergeViewModelManexButtonEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> conciergeViewModelShowProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> conciergeViewModelManexButtonText = null;
        boolean conciergeViewModelManexButtonEnabledGetValue = false;
        boolean conciergeViewModelShowProgressGetValue = false;
        int conciergeViewModelShowProgressViewVISIBLEViewGONE = 0;
        int conciergeViewModelManexButtonTextGetValue = 0;
        java.lang.String conciergeViewModelManexButtonTextString = null;

        // Resources are only needed to turn the button-text id into a string, so they are fetched
        // only when a 0x1c bit (text, view model or full refresh) is set.
        if ((dirtyFlags & 0x1cL) != 0) {
            rootContextResources = getRoot().getContext().getResources();
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 joins full refresh, new view model and the enabled flag; e.g. after
            // setConciergeViewModel the flags are 0x8, so this and the next two branches all run.
            if ((dirtyFlags & 0x19L) != 0) {
                if (conciergeViewModel != null) {
                    // read ConciergeViewModel.manexButtonEnabled
                    conciergeViewModelManexButtonEnabled = conciergeViewModel.getManexButtonEnabled();
                }
                // Registering on each pass moves the observer to the current LiveData; with a null
                // view model the LiveData is null and slot 0 is left unobserved.
                updateLiveDataRegistration(0, conciergeViewModelManexButtonEnabled);

                // safeUnbox turns a missing LiveData or a null value into false, so the button is
                // disabled in that case.
                conciergeViewModelManexButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(conciergeViewModelManexButtonEnabled != null ? conciergeViewModelManexButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (conciergeViewModel != null) {
                    // read ConciergeViewModel.showProgress
                    conciergeViewModelShowProgress = conciergeViewModel.getShowProgress();
                }
                updateLiveDataRegistration(1, conciergeViewModelShowProgress);

                conciergeViewModelShowProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(conciergeViewModelShowProgress != null ? conciergeViewModelShowProgress.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(conciergeViewModelShowProgressGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // true gives View.VISIBLE; false, including a null value, gives View.GONE, so the
                // hidden spinner takes no space.
                conciergeViewModelShowProgressViewVISIBLEViewGONE = ((conciergeViewModelShowProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (conciergeViewModel != null) {
                    // read ConciergeViewModel.manexButtonText
                    conciergeViewModelManexButtonText = conciergeViewModel.getManexButtonText();
                }
                updateLiveDataRegistration(2, conciergeViewModelManexButtonText);

                // The integer is used as a string resource id; a missing LiveData or null value
                // unboxes to 0.
                conciergeViewModelManexButtonTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(conciergeViewModelManexButtonText != null ? conciergeViewModelManexButtonText.getValue() : null);
                if (rootContextResources != null) {
                    conciergeViewModelManexButtonTextString = rootContextResources.getString(conciergeViewModelManexButtonTextGetValue);
                }
            }
        }
        // Each view is set only when a bit from its own mask is present; a showProgress change
        // (0x2) alone leaves the button untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.buttonListOnManex.setEnabled(conciergeViewModelManexButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonListOnManex, conciergeViewModelManexButtonTextString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressSpinner.setVisibility(conciergeViewModelShowProgressViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conciergeViewModel.manexButtonEnabled
        flag 1 (0x2L): conciergeViewModel.showProgress
        flag 2 (0x4L): conciergeViewModel.manexButtonText
        flag 3 (0x8L): conciergeViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): showProgress ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): showProgress ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}

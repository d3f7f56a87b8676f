/*
 * Implements the vehicle photo card binding by feeding a single ListVehicleWrapper into static
 * VehiclePhotoCardBindingAdapter methods, one per view, and by showing or hiding the
 * possible-issues label. Only two dirty bits exist: 0x1 when setWrapper stores a wrapper and 0x2
 * for a full refresh from invalidateAll. executeBindings consumes both together, so any change
 * re-runs every adapter. Nothing inside the wrapper is observed, so changes to its contents reach
 * the views only when setWrapper or invalidateAll is called again.
 */
package com.oblato.vadroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;

public class VehiclePhotoCardHeroLayoutBindingImpl extends VehiclePhotoCardHeroLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views with an id but no binding expression get fixed slots 14 to 19; the views with
        // expressions (slots 1 to 13) and the root (slot 0) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auction_vehicle_cell, 14);
        sViewsWithIds.put(R.id.vehicle_photo_container, 15);
        sViewsWithIds.put(R.id.bottom_gradient, 16);
        sViewsWithIds.put(R.id.vertical_bar_container, 17);
        sViewsWithIds.put(R.id.vertical_bar, 18);
        sViewsWithIds.put(R.id.provision_container, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VehiclePhotoCardHeroLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover indexes 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private VehiclePhotoCardHeroLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: this binding registers no observers, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[16]
            , (com.oblato.vadroid.view.BuyActionView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.oblato.vadroid.view.ImprovedImageDownloaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (com.oblato.vadroid.view.ProvisionGradeView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            );
        // Clearing the tag on each view found by tag removes the binding markers; setRootTag then
        // links the root view back to this binding.
        this.auctionSellerName.setTag(null);
        this.auctionVehicleRunNum.setTag(null);
        this.auctionVehicleTitle.setTag(null);
        this.buyActionView.setTag(null);
        this.buyListIndicator.setTag(null);
        this.carfaxContainer.setTag(null);
        this.favoriteIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offerVehiclePhoto.setTag(null);
        this.possibleIssues.setTag(null);
        this.projectedProfit.setTag(null);
        this.provisionGrade.setTag(null);
        this.recIcon.setTag(null);
        this.subtitleLabels.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2, which meets the 0x3 mask, so the card is filled once even before
        // a wrapper is set.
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
            // Non-zero flags mean a set wrapper or refresh has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26: id of the wrapper variable
        if (26 == variableId) {
            setWrapper((com.oblato.vadroid.model.ListVehicleWrapper) variable);
        }
        else {
            // Any id other than 26 is not a variable of this layout, so the caller gets false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setWrapper(@Nullable com.oblato.vadroid.model.ListVehicleWrapper Wrapper) {
        this.mWrapper = Wrapper;
        synchronized(this) {
            // Bit 0x1 marks the new wrapper; notifyPropertyChanged(26) tells listeners, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so no field change can mark the card
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock lets a setWrapper arriving mid-pass schedule
            // another pass rather than be dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean wrapperGetVehicleHasConditions = null;
        com.oblato.vadroid.model.ListVehicleWrapper wrapper = mWrapper;
        int wrapperGetVehicleHasConditionsViewVISIBLEViewGONE = 0;
        boolean wrapperGetVehicleHasConditionsJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (wrapper != null) {
                    // read wrapper.getVehicleHasConditions()
                    wrapperGetVehicleHasConditions = wrapper.getVehicleHasConditions();
                }

                // A null wrapper leaves the Boolean null, and safeUnbox turns null into false;
                // e.g. a null wrapper or a null getVehicleHasConditions() gives View.GONE, and
                // only Boolean.TRUE gives View.VISIBLE.
                wrapperGetVehicleHasConditionsJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(wrapperGetVehicleHasConditions);
            if ((dirtyFlags & 0x3L) != 0) {
                if(wrapperGetVehicleHasConditionsJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                wrapperGetVehicleHasConditionsViewVISIBLEViewGONE = ((wrapperGetVehicleHasConditionsJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every adapter runs on each pass with the current wrapper, which may be null, so each
        // adapter decides what a null wrapper shows.
        if ((dirtyFlags & 0x3L) != 0) {
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindSellerInfo(this.auctionSellerName, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindRunInfo(this.auctionVehicleRunNum, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindVehicleTitle(this.auctionVehicleTitle, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindBuyAction(this.buyActionView, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindBuyListIndicator(this.buyListIndicator, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindCarFaxReport(this.carfaxContainer, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindFavoriteIcon(this.favoriteIcon, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindImage(this.offerVehiclePhoto, wrapper);
            // Visibility is set directly here rather than through an adapter; GONE removes the
            // label from the layout.
            this.possibleIssues.setVisibility(wrapperGetVehicleHasConditionsViewVISIBLEViewGONE);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindProjectedProfit(this.projectedProfit, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindProvisionGrade(this.provisionGrade, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindRecommended(this.recIcon, wrapper);
            com.oblato.vadroid.bindingadapters.VehiclePhotoCardBindingAdapter.bindVehicleInfo(this.subtitleLabels, wrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wrapper
        flag 1 (0x2L): null
        flag 2 (0x4L): wrapper.getVehicleHasConditions() ? View.VISIBLE : View.GONE (false)
        flag 3 (0x8L): wrapper.getVehicleHasConditions() ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}

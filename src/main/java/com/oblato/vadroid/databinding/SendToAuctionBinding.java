/*
 * Declares the typed view references and the viewModel property for the send_to_auction layout,
 * plus static inflate and bind helpers that all resolve to that layout resource. Several fields
 * are themselves bindings of nested layouts, so callers reach the views inside those sections
 * through the nested binding objects. The abstract setViewModel is left to a subclass, which also
 * owns the binding logic; this class only stores what its constructor receives.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.vehiclekit.view.ClearableEditTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblato.vadroid.R;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;

public abstract class SendToAuctionBinding extends ViewDataBinding {
    @NonNull
    public final TextView addMore;
    /**
     * Text inputs come in pairs: a TextInputLayout wrapper and the edit field inside it. This
     * holds for announcements and remarks, and for the three ClearableEditTextView price fields.
     */
    @NonNull
    public final TextInputEditText announcements;
    @NonNull
    public final TextInputLayout announcementsLayout;
    /**
     * The announcements, auction and vehicle headers each hold a separate
     * BindableListGroupHeaderBinding instance, so they are nested bindings rather than single
     * views.
     */
    @NonNull
    public final BindableListGroupHeaderBinding announcementsSection;
    @NonNull
    public final TextView auctionAccessId;
    @NonNull
    public final BindableListGroupHeaderBinding auctionSection;
    @NonNull
    public final LinearLayout auctionSubmissionDetailsList;
    @NonNull
    public final TextInputLayout buyNowPriceLayout;
    @NonNull
    public final ClearableEditTextView buyNowPriceView;
    /**
     * Both date-time rows, this one and startOrLegalSaleDateTime, use the nested
     * BindableDateTimeHorizontalBinding type.
     */
    @NonNull
    public final BindableDateTimeHorizontalBinding endOrDropOffDateTime;
    @NonNull
    public final TextInputLayout floorPriceLayout;
    @NonNull
    public final ClearableEditTextView floorPriceView;
    /**
     * A nested binding for a row that pairs a switch with text.
     */
    @NonNull
    public final BindableSwitchWithTextListItemBinding frameDamage;
    @NonNull
    public final TextView listHeaderText;
    /**
     * Five fields share this nested stacked-text binding type: listingType, physicalLocation,
     * saleOrFacilitationLocation, titleState and titleStatus each hold their own instance.
     */
    @NonNull
    public final BindableListItemStackedTextBinding listingType;
    @NonNull
    public final BindableListItemStackedTextBinding physicalLocation;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextInputEditText remarks;
    @NonNull
    public final TextInputLayout remarksLayout;
    @NonNull
    public final BindableListItemStackedTextBinding saleOrFacilitationLocation;
    @NonNull
    public final BindableDateTimeHorizontalBinding startOrLegalSaleDateTime;
    @NonNull
    public final TextInputLayout startingBidPriceLayout;
    @NonNull
    public final ClearableEditTextView startingBidPriceView;
    @NonNull
    public final BindableListItemStackedTextBinding titleState;
    @NonNull
    public final BindableListItemStackedTextBinding titleStatus;
    @NonNull
    public final TextView vehicleInfo;
    @NonNull
    public final BindableListGroupHeaderBinding vehicleSection;
    @NonNull
    public final TextView ymm;
    /**
     * Backing field for getViewModel; the subclass's setViewModel writes it.
     */
    @Bindable
    protected SendToAuctionViewModel mViewModel;

    /**
     * Takes 28 view and binding references and assigns each to its matching final field.
     * _localFieldCount passes straight through to ViewDataBinding.
     */
    protected SendToAuctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addMore, TextInputEditText announcements, TextInputLayout announcementsLayout,
            BindableListGroupHeaderBinding announcementsSection, TextView auctionAccessId,
            BindableListGroupHeaderBinding auctionSection, LinearLayout auctionSubmissionDetailsList,
            TextInputLayout buyNowPriceLayout, ClearableEditTextView buyNowPriceView,
            BindableDateTimeHorizontalBinding endOrDropOffDateTime, TextInputLayout floorPriceLayout,
            ClearableEditTextView floorPriceView, BindableSwitchWithTextListItemBinding frameDamage,
            TextView listHeaderText, BindableListItemStackedTextBinding listingType,
            BindableListItemStackedTextBinding physicalLocation, RecyclerView recyclerList,
            TextInputEditText remarks, TextInputLayout remarksLayout,
            BindableListItemStackedTextBinding saleOrFacilitationLocation,
            BindableDateTimeHorizontalBinding startOrLegalSaleDateTime,
            TextInputLayout startingBidPriceLayout, ClearableEditTextView startingBidPriceView,
            BindableListItemStackedTextBinding titleState, BindableListItemStackedTextBinding titleStatus,
            TextView vehicleInfo, BindableListGroupHeaderBinding vehicleSection, TextView ymm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMore = addMore;
        this.announcements = announcements;
        this.announcementsLayout = announcementsLayout;
        this.announcementsSection = announcementsSection;
        this.auctionAccessId = auctionAccessId;
        this.auctionSection = auctionSection;
        this.auctionSubmissionDetailsList = auctionSubmissionDetailsList;
        this.buyNowPriceLayout = buyNowPriceLayout;
        this.buyNowPriceView = buyNowPriceView;
        this.endOrDropOffDateTime = endOrDropOffDateTime;
        this.floorPriceLayout = floorPriceLayout;
        this.floorPriceView = floorPriceView;
        this.frameDamage = frameDamage;
        this.listHeaderText = listHeaderText;
        this.listingType = listingType;
        this.physicalLocation = physicalLocation;
        this.recyclerList = recyclerList;
        this.remarks = remarks;
        this.remarksLayout = remarksLayout;
        this.saleOrFacilitationLocation = saleOrFacilitationLocation;
        this.startOrLegalSaleDateTime = startOrLegalSaleDateTime;
        this.startingBidPriceLayout = startingBidPriceLayout;
        this.startingBidPriceView = startingBidPriceView;
        this.titleState = titleState;
        this.titleStatus = titleStatus;
        this.vehicleInfo = vehicleInfo;
        this.vehicleSection = vehicleSection;
        this.ymm = ymm;
    }

    /**
     * Implemented by the subclass, which stores the model and schedules its own rebinding.
     */
    public abstract void setViewModel(@Nullable SendToAuctionViewModel viewModel);

    @Nullable
    public SendToAuctionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SendToAuctionBinding inflate(@NonNull LayoutInflater inflater) {
        // The non-deprecated overloads forward with the library's default binding component, so
        // every path ends in inflateInternal with send_to_auction.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendToAuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SendToAuctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with a null root and false
        // it stays detached.
        return ViewDataBinding.<SendToAuctionBinding>inflateInternal(inflater, R.layout.send_to_auction,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SendToAuctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent, so the result is never attached.
        return ViewDataBinding.<SendToAuctionBinding>inflateInternal(inflater, R.layout.send_to_auction,
                null, false, component);
    }

    public static SendToAuctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SendToAuctionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated elsewhere; the cast expects it to come from
        // send_to_auction.
        return (SendToAuctionBinding)bind(component, view, R.layout.send_to_auction);
    }
}

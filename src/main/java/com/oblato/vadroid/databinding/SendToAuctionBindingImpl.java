/*
 * Binds a SendToAuctionViewModel to a scrolling send-to-auction form made of plain views and
 * eleven included row bindings. setViewModel, invalidateAll and onFieldChange from an included row
 * each OR a bit into mDirtyFlags under the object's lock, and the first two request a rebind.
 * executeBindings then takes and clears that mask and derives every display value in one pass from
 * the view model's offering and unit, using extra local bits to remember which branch it chose. It
 * writes those values to the views and finally runs each included binding so its own views update.
 * The isManheim, isOve and isReadOnly flags and the offering's listing type id decide which fields
 * show, which hints say required and which dates fill the two date-time rows.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.vehiclekit.view.ClearableEditTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblato.vadroid.R;
import com.oblato.vadroid.gen.manheim.AuctionCodeDC;
import com.oblato.vadroid.gen.manheim.ListingTypeDC;
import com.oblato.vadroid.gen.manheim.ManheimOfferingDC;
import com.oblato.vadroid.gen.manheim.ManheimUnitDC;
import com.oblato.vadroid.gen.manheim.TitleStatusDC;
import com.oblato.vadroid.gen.manheim.VehicleLocationDC;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;

import java.util.Date;

public class SendToAuctionBindingImpl extends SendToAuctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes the eleven included row layouts placed inside the container at binding slot 1,
        // giving each a slot from 14 to 24 in the same order as the layout names; 29 is the total
        // number of slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"bindable_list_group_header", "bindable_switch_with_text_list_item", "bindable_list_item_stacked_text", "bindable_list_item_stacked_text", "bindable_list_item_stacked_text", "bindable_list_item_stacked_text", "bindable_list_group_header", "bindable_list_item_stacked_text", "bindable_date_time_horizontal", "bindable_date_time_horizontal", "bindable_list_group_header"},
            new int[] {14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24},
            new int[] {R.layout.bindable_list_group_header,
                R.layout.bindable_switch_with_text_list_item, R.layout.bindable_list_item_stacked_text,
                R.layout.bindable_list_item_stacked_text, R.layout.bindable_list_item_stacked_text,
                R.layout.bindable_list_item_stacked_text, R.layout.bindable_list_group_header,
                R.layout.bindable_list_item_stacked_text, R.layout.bindable_date_time_horizontal,
                R.layout.bindable_date_time_horizontal, R.layout.bindable_list_group_header});
        // Views located by id rather than by binding tag get fixed slots 25 to 28, which the
        // constructor casts to the year-make-model text, the list header text, the recycler list
        // and the announcements layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ymm, 25);
        sViewsWithIds.put(R.id.list_header_text, 26);
        sViewsWithIds.put(R.id.recycler_list, 27);
        sViewsWithIds.put(R.id.announcements_layout, 28);
    }
    /**
     * Root view held at slot 0, kept as a private field so its tag can be cleared after mapping.
     */
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Change mask: bits 0x1 to 0x400 mark one included binding each (bit 1 << localFieldId in
     * onFieldChange), 0x800 marks a new view model and 0x1000 asks for a full rebind including the
     * fixed labels. It starts as all ones, but the constructor's invalidateAll replaces it with
     * 0x1000 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public SendToAuctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 29-slot array: slot 0 is the root scroll
        // view, 1 to 13 are tagged views, 14 to 24 are included bindings and 25 to 28 are the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SendToAuctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 given to the base class is the number of local fields it can observe, matching
        // the eleven included bindings dispatched in onFieldChange; each cast must agree with the
        // view type at that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 11
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[28]
            , (BindableListGroupHeaderBinding) bindings[24]
            , (TextView) bindings[4]
            , (BindableListGroupHeaderBinding) bindings[20]
            , (LinearLayout) bindings[1]
            , (TextInputLayout) bindings[9]
            , (ClearableEditTextView) bindings[10]
            , (BindableDateTimeHorizontalBinding) bindings[23]
            , (TextInputLayout) bindings[7]
            , (ClearableEditTextView) bindings[8]
            , (BindableSwitchWithTextListItemBinding) bindings[15]
            , (TextView) bindings[26]
            , (BindableListItemStackedTextBinding) bindings[21]
            , (BindableListItemStackedTextBinding) bindings[16]
            , (RecyclerView) bindings[27]
            , (TextInputEditText) bindings[13]
            , (TextInputLayout) bindings[12]
            , (BindableListItemStackedTextBinding) bindings[17]
            , (BindableDateTimeHorizontalBinding) bindings[22]
            , (TextInputLayout) bindings[5]
            , (ClearableEditTextView) bindings[6]
            , (BindableListItemStackedTextBinding) bindings[19]
            , (BindableListItemStackedTextBinding) bindings[18]
            , (TextView) bindings[2]
            , (BindableListGroupHeaderBinding) bindings[14]
            , (TextView) bindings[25]
            );
        // Tags that served only for mapping are cleared here, while included layouts are
        // registered with setContainedBinding so the base class treats them as children of this
        // binding.
        this.addMore.setTag(null);
        this.announcements.setTag(null);
        setContainedBinding(this.announcementsSection);
        this.auctionAccessId.setTag(null);
        setContainedBinding(this.auctionSection);
        this.auctionSubmissionDetailsList.setTag(null);
        this.buyNowPriceLayout.setTag(null);
        this.buyNowPriceView.setTag(null);
        setContainedBinding(this.endOrDropOffDateTime);
        this.floorPriceLayout.setTag(null);
        this.floorPriceView.setTag(null);
        setContainedBinding(this.frameDamage);
        setContainedBinding(this.listingType);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setContainedBinding(this.physicalLocation);
        this.remarks.setTag(null);
        this.remarksLayout.setTag(null);
        setContainedBinding(this.saleOrFacilitationLocation);
        setContainedBinding(this.startOrLegalSaleDateTime);
        this.startingBidPriceLayout.setTag(null);
        this.startingBidPriceView.setTag(null);
        setContainedBinding(this.titleState);
        setContainedBinding(this.titleStatus);
        this.vehicleInfo.setTag(null);
        setContainedBinding(this.vehicleSection);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind, so a caller only has to set the view model afterwards.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any other pending bits, which loses nothing
                // because 0x1000 alone makes executeBindings recompute every value and rewrite the
                // fixed labels.
                mDirtyFlags = 0x1000L;
        }
        // Each included binding is invalidated as well, so its own views are rebuilt when it is
        // run at the end of executeBindings.
        vehicleSection.invalidateAll();
        frameDamage.invalidateAll();
        physicalLocation.invalidateAll();
        saleOrFacilitationLocation.invalidateAll();
        titleStatus.invalidateAll();
        titleState.invalidateAll();
        auctionSection.invalidateAll();
        listingType.invalidateAll();
        startOrLegalSaleDateTime.invalidateAll();
        endOrDropOffDateTime.invalidateAll();
        announcementsSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any of its eleven included bindings still has
        // unprocessed changes; the lock guards only the read of this object's own mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vehicleSection.hasPendingBindings()) {
            return true;
        }
        if (frameDamage.hasPendingBindings()) {
            return true;
        }
        if (physicalLocation.hasPendingBindings()) {
            return true;
        }
        if (saleOrFacilitationLocation.hasPendingBindings()) {
            return true;
        }
        if (titleStatus.hasPendingBindings()) {
            return true;
        }
        if (titleState.hasPendingBindings()) {
            return true;
        }
        if (auctionSection.hasPendingBindings()) {
            return true;
        }
        if (listingType.hasPendingBindings()) {
            return true;
        }
        if (startOrLegalSaleDateTime.hasPendingBindings()) {
            return true;
        }
        if (endOrDropOffDateTime.hasPendingBindings()) {
            return true;
        }
        if (announcementsSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 24 is ignored and reported as false, so the caller learns the variable
        // does not belong to this binding.
        boolean variableSet = true;
        // 24 is the id of the viewModel variable
        if (24 == variableId) {
            setViewModel((SendToAuctionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SendToAuctionViewModel viewModel) {
        // The field is stored before the bit is set and the rebind requested, so the pass that
        // requestRebind schedules reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x800 alone is enough to run the full recomputation block in executeBindings, but
            // the fixed labels guarded by 0x1000 are not rewritten on a view model change.
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged lets observers of this binding's viewModel property, id 24, react
        // to the swap.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every included binding so that anything lifecycle-aware they
        // observe follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        vehicleSection.setLifecycleOwner(lifecycleOwner);
        frameDamage.setLifecycleOwner(lifecycleOwner);
        physicalLocation.setLifecycleOwner(lifecycleOwner);
        saleOrFacilitationLocation.setLifecycleOwner(lifecycleOwner);
        titleStatus.setLifecycleOwner(lifecycleOwner);
        titleState.setLifecycleOwner(lifecycleOwner);
        auctionSection.setLifecycleOwner(lifecycleOwner);
        listingType.setLifecycleOwner(lifecycleOwner);
        startOrLegalSaleDateTime.setLifecycleOwner(lifecycleOwner);
        endOrDropOffDateTime.setLifecycleOwner(lifecycleOwner);
        announcementsSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id under which each included binding is observed to its handler;
        // each handler sets bit 1 << localFieldId, so for example id 5, the end date-time row,
        // sets 0x20. Unknown ids return false and record nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleSection((BindableListGroupHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTitleStatus((BindableListItemStackedTextBinding) object, fieldId);
            case 2 :
                return onChangeListingType((BindableListItemStackedTextBinding) object, fieldId);
            case 3 :
                return onChangePhysicalLocation((BindableListItemStackedTextBinding) object, fieldId);
            case 4 :
                return onChangeAnnouncementsSection((BindableListGroupHeaderBinding) object, fieldId);
            case 5 :
                return onChangeEndOrDropOffDateTime((BindableDateTimeHorizontalBinding) object, fieldId);
            case 6 :
                return onChangeStartOrLegalSaleDateTime((BindableDateTimeHorizontalBinding) object, fieldId);
            case 7 :
                return onChangeAuctionSection((BindableListGroupHeaderBinding) object, fieldId);
            case 8 :
                return onChangeFrameDamage((BindableSwitchWithTextListItemBinding) object, fieldId);
            case 9 :
                return onChangeSaleOrFacilitationLocation((BindableListItemStackedTextBinding) object, fieldId);
            case 10 :
                return onChangeTitleState((BindableListItemStackedTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicleSection(BindableListGroupHeaderBinding VehicleSection, int fieldId) {
        // Only fieldId 0 is recorded; any other property id from the included binding returns
        // false and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // None of the per-binding bits fall inside the 0x1800 mask that guards the
                    // value writes in executeBindings, so such a change only leads to the included
                    // bindings being run again at the end of that method.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleStatus(BindableListItemStackedTextBinding TitleStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListingType(BindableListItemStackedTextBinding ListingType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhysicalLocation(BindableListItemStackedTextBinding PhysicalLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnnouncementsSection(BindableListGroupHeaderBinding AnnouncementsSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndOrDropOffDateTime(BindableDateTimeHorizontalBinding EndOrDropOffDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartOrLegalSaleDateTime(BindableDateTimeHorizontalBinding StartOrLegalSaleDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuctionSection(BindableListGroupHeaderBinding AuctionSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrameDamage(BindableSwitchWithTextListItemBinding FrameDamage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaleOrFacilitationLocation(BindableListItemStackedTextBinding SaleOrFacilitationLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the last included binding: 0x400 is the highest per-binding bit, directly
     * below the 0x800 used for the view model.
     */
    private boolean onChangeTitleState(BindableListItemStackedTextBinding TitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes that arrive while this pass
        // runs set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so the whole pass works on one object even if
        // setViewModel runs meanwhile.
        SendToAuctionViewModel viewModel = this.mViewModel;
        // Every derived value starts at a default (null, false or 0), so the writes at the end
        // stay defined when the view model, offering or unit is null.
        String titleStateDisplayTitleState = null;
        String viewModelYearMakeModel = null;
        ManheimOfferingDC viewModelManheimOffering = null;
        ManheimUnitDC viewModelManheimUnit = null;
        boolean viewModelIsReadOnly = false;
        boolean viewModelIsOve = false;
        boolean viewModelIsManheim = false;
        boolean enabled = false;
        boolean notManheim = false;
        boolean hasDisplayTitleState = false;
        boolean hasAuctionCode = false;
        boolean hasListingType = false;
        boolean hasVehicleLocation = false;
        boolean hasTitleStatus = false;
        boolean frameDamageChecked = false;
        int remarksLayoutVisibility = 0;
        int priceFieldsVisibility = 0;
        AuctionCodeDC offeringAuctionCode = null;
        ListingTypeDC offeringListingType = null;
        String offeringRemarks = null;
        String offeringAnnouncements = null;
        TitleStatusDC unitTitleStatus = null;
        VehicleLocationDC unitVehicleLocation = null;
        String physicalLocationPrimaryTextValue = null;
        String saleOrFacilitationLocationPrimaryTextValue = null;
        String startOrLegalSaleDateTimeHint1 = null;
        String startOrLegalSaleDateTimeHint2 = null;
        String endOrDropOffDateTimeHint1 = null;
        String endOrDropOffDateTimeHint2 = null;
        String auctionAccessIdText = null;
        String floorPriceViewText = null;
        String buyNowPriceViewText = null;
        String startingBidPriceViewText = null;

        // Runs only for a new view model or a full rebind; the bits above 0x1000 that this block
        // sets exist only in the local copy and record which branch was taken, so later blocks
        // fetch just the values that branch needs.
        if ((dirtyFlags & 0x1800L) != 0) {
            int manheimAccountNumber = 0;
            Double floorPrice = null;
            Double buyItNowPrice = null;
            Double startingBidPrice = null;
            Boolean unitFrameDamage = null;

            // With a null view model all three flags stay false, so notManheim is true and the
            // form shows the price fields and the start and end wording.
            if (viewModel != null) {
                titleStateDisplayTitleState = viewModel.getDisplayTitleState();
                viewModelYearMakeModel = viewModel.getYearMakeModel();
                viewModelIsReadOnly = viewModel.isReadOnly();
                viewModelIsOve = viewModel.isOve();
                viewModelIsManheim = viewModel.isManheim();
                viewModelManheimOffering = viewModel.getManheimOffering();
                viewModelManheimUnit = viewModel.getManheimUnit();
            }
            dirtyFlags |= viewModelIsOve ? 0x10000000L : 0x8000000L;
            hasDisplayTitleState = titleStateDisplayTitleState != null;
            // Every input and row written below is enabled or disabled together from this single
            // value.
            enabled = !viewModelIsReadOnly;
            // isOve only switches the physical location label between its required and plain
            // wording.
            if (viewModelIsOve) {
                physicalLocationPrimaryTextValue = getRoot().getResources().getString(R.string.physical_location_required);
            } else {
                physicalLocationPrimaryTextValue = getRoot().getResources().getString(R.string.physical_location);
            }
            notManheim = !viewModelIsManheim;
            dirtyFlags |= hasDisplayTitleState ? 0x400000000L : 0x200000000L;
            // The notManheim branch sets one bit per dependent value, and these bits later select
            // startDate and endDate when notManheim is true, or dropOffDate and legalSaleDate when
            // it is false.
            if (notManheim) {
                dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x40000L | 0x400000L | 0x100000000L | 0x1000000000L
                        | 0x10000000000L | 0x100000000000000L | 0x1000000000000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x20000L | 0x200000L | 0x80000000L | 0x800000000L
                        | 0x8000000000L | 0x80000000000000L | 0x800000000000000L;
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                dirtyFlags |= notManheim ? 0x40000000L : 0x20000000L;
            }

            // A missing offering leaves the account number at 0 and all three prices null, and a
            // missing unit leaves frame damage, vehicle location and title status null.
            if (viewModelManheimOffering != null) {
                offeringAuctionCode = viewModelManheimOffering.getAuctionCode();
                offeringRemarks = viewModelManheimOffering.getRemarks();
                manheimAccountNumber = viewModelManheimOffering.getManheimAccountNumber();
                offeringAnnouncements = viewModelManheimOffering.getAnnouncements();
                floorPrice = viewModelManheimOffering.getFloorPrice();
                buyItNowPrice = viewModelManheimOffering.getBuyItNowPrice();
                startingBidPrice = viewModelManheimOffering.getStartingBidPrice();
                offeringListingType = viewModelManheimOffering.getListingType();
            }
            if (viewModelManheimUnit != null) {
                unitFrameDamage = viewModelManheimUnit.getFrameDamage();
                unitVehicleLocation = viewModelManheimUnit.getVehicleLocation();
                unitTitleStatus = viewModelManheimUnit.getTitleStatus();
            }

            // The end row is labelled with end date and end time when notManheim is true,
            // otherwise with legal sale date and time, matching the date that is placed in that
            // row further down.
            if (notManheim) {
                endOrDropOffDateTimeHint2 = getRoot().getResources().getString(R.string.end_time);
            } else {
                endOrDropOffDateTimeHint2 = getRoot().getResources().getString(R.string.legal_sale_time);
            }
            // remarks are shown for Manheim offerings, the price fields and listing type for all others
            remarksLayoutVisibility = notManheim ? View.GONE : View.VISIBLE;
            priceFieldsVisibility = notManheim ? View.VISIBLE : View.GONE;
            if (notManheim) {
                endOrDropOffDateTimeHint1 = getRoot().getResources().getString(R.string.end_date);
            } else {
                endOrDropOffDateTimeHint1 = getRoot().getResources().getString(R.string.legal_sale_date);
            }
            // The start row is labelled with start wording when notManheim is true and with
            // drop-off wording otherwise.
            startOrLegalSaleDateTimeHint2 = getRoot().getResources().getString(notManheim ? R.string.start_time : R.string.drop_off_time);
            if (notManheim) {
                startOrLegalSaleDateTimeHint1 = getRoot().getResources().getString(R.string.start_date);
            } else {
                startOrLegalSaleDateTimeHint1 = getRoot().getResources().getString(R.string.drop_off_date);
            }
            // The location row's label switches between facilitation location and sale location;
            // its value is the auction code name, which is filled in later.
            if (notManheim) {
                saleOrFacilitationLocationPrimaryTextValue = getRoot().getResources().getString(R.string.facilitation_location);
            } else {
                saleOrFacilitationLocationPrimaryTextValue = getRoot().getResources().getString(R.string.sale_location);
            }
            hasAuctionCode = offeringAuctionCode != null;
            // The account number is passed as the format argument of the auction access id string
            // resource, so with no offering the text carries 0.
            auctionAccessIdText = this.auctionAccessId.getResources().getString(R.string.auction_access_id, manheimAccountNumber);
            // All three prices go through the same shared formatter, and a null price is handed to
            // it unchanged, so how a missing price looks depends on that formatter.
            floorPriceViewText = CurrencyFormatter.getFormatter().format(floorPrice);
            buyNowPriceViewText = CurrencyFormatter.getFormatter().format(buyItNowPrice);
            startingBidPriceViewText = CurrencyFormatter.getFormatter().format(startingBidPrice);
            hasListingType = offeringListingType != null;
            // safeUnbox turns a null frame damage value into false, so the switch appears
            // unchecked when the unit or its flag is missing.
            frameDamageChecked = safeUnbox(unitFrameDamage);
            hasVehicleLocation = unitVehicleLocation != null;
            hasTitleStatus = unitTitleStatus != null;

            // These presence checks set the bits that gate the later lookups of the auction code
            // name, the listing type fields, the vehicle location and the title status
            // description.
            if (hasAuctionCode) {
                dirtyFlags |= 0x10000000000000L;
            } else {
                dirtyFlags |= 0x8000000000000L;
            }
            // A present listing type sets the bits that later enable the starting bid, buy now and
            // floor price checks; an absent one sets the opposite bits, which leave all three not
            // required.
            if (hasListingType) {
                dirtyFlags = dirtyFlags | 0x4000000L | 0x4000000000L | 0x100000000000L | 0x400000000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x2000000L | 0x2000000000L | 0x80000000000L | 0x200000000000L;
            }
            if (hasVehicleLocation) {
                dirtyFlags |= 0x4000000000000L;
            } else {
                dirtyFlags |= 0x2000000000000L;
            }
            if (hasTitleStatus) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
        }

        String titleStatusDescription = null;
        // The description is read only when the unit has a title status; otherwise the
        // not-specified string replaces it further down.
        if ((dirtyFlags & 0x40000000000L) != 0 && unitTitleStatus != null) {
            titleStatusDescription = unitTitleStatus.getDescription();
        }
        String titleStateText = null;
        if ((dirtyFlags & 0x1800L) != 0) {
            // A missing display title state shows the not-specified string instead of null.
            titleStateText = !hasDisplayTitleState ? getRoot().getResources().getString(R.string.not_specified) : titleStateDisplayTitleState;
        }
        String auctionCodeName = null;
        if ((dirtyFlags & 0x10000000000000L) != 0 && offeringAuctionCode != null) {
            auctionCodeName = offeringAuctionCode.getName();
        }

        Date startDate = null;
        Date dropOffDate = null;
        Date legalSaleDate = null;
        Date endDate = null;
        String listingTypeDescription = null;
        int listingTypeId = 0;
        boolean listingTypeIsOne = false;
        // The mask covers the date bits and the listing-type bits, and the block above always sets
        // one pair of date bits, so this block runs on every pass that recomputed values.
        if ((dirtyFlags & 0x18001041c4000000L) != 0) {
            if (viewModel != null) {
                viewModelManheimOffering = viewModel.getManheimOffering();
            }
            // Only the two dates selected by notManheim are read: startDate and endDate when it is
            // true, dropOffDate and legalSaleDate when it is false.
            if ((dirtyFlags & 0x100000000L) != 0 && viewModelManheimOffering != null) {
                startDate = viewModelManheimOffering.getStartDate();
            }
            if ((dirtyFlags & 0x80000000L) != 0 && viewModelManheimOffering != null) {
                dropOffDate = viewModelManheimOffering.getDropOffDate();
            }
            if ((dirtyFlags & 0x800000000000000L) != 0 && viewModelManheimOffering != null) {
                legalSaleDate = viewModelManheimOffering.getLegalSaleDate();
            }
            if ((dirtyFlags & 0x1000000000000000L) != 0 && viewModelManheimOffering != null) {
                endDate = viewModelManheimOffering.getEndDate();
            }
            // The listing type fields are read only when the listing-type bits from the presence
            // check above are set.
            if ((dirtyFlags & 0x104044000000L) != 0) {
                if (viewModelManheimOffering != null) {
                    offeringListingType = viewModelManheimOffering.getListingType();
                }
                if ((dirtyFlags & 0x100000000000L) != 0 && offeringListingType != null) {
                    listingTypeDescription = offeringListingType.getDescription();
                }
                if ((dirtyFlags & 0x4044000000L) != 0) {
                    if (offeringListingType != null) {
                        listingTypeId = offeringListingType.getId();
                    }
                    // listingTypeId stays 0 when there is no listing type, so listingTypeIsOne is
                    // false. Id 1 sets the is-one bits, and any other id sets bits that let the
                    // checks after this block test for 3 (starting bid) and 2 (buy now).
                    listingTypeIsOne = 1 == listingTypeId;
                    if ((dirtyFlags & 0x44000000L) != 0) {
                        if (listingTypeIsOne) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x4000000000L) != 0) {
                        if (listingTypeIsOne) {
                            dirtyFlags |= 0x400000000000000L;
                        } else {
                            dirtyFlags |= 0x200000000000000L;
                        }
                    }
                }
            }
        }
        String vehicleLocationDescription = null;
        if ((dirtyFlags & 0x4000000000000L) != 0 && unitVehicleLocation != null) {
            vehicleLocationDescription = unitVehicleLocation.getDescription();
        }

        String startOrLegalSaleDateTimeTimeValue = null;
        String startOrLegalSaleDateTimeDateValue = null;
        String endOrDropOffDateTimeTimeValue = null;
        String endOrDropOffDateTimeDateValue = null;
        if ((dirtyFlags & 0x1800L) != 0) {
            // Manheim offerings use the drop-off and legal sale dates instead of start and end
            if (!notManheim) {
                startDate = dropOffDate;
            }
            // A missing title status, listing type, vehicle location or auction code falls back to
            // the not-specified string, so those rows show that text rather than null when the
            // lookup was skipped.
            if (!hasTitleStatus) {
                titleStatusDescription = getRoot().getResources().getString(R.string.not_specified);
            }
            if (!hasListingType) {
                listingTypeDescription = getRoot().getResources().getString(R.string.not_specified);
            }
            if (!hasVehicleLocation) {
                vehicleLocationDescription = getRoot().getResources().getString(R.string.not_specified);
            }
            if (!hasAuctionCode) {
                auctionCodeName = getRoot().getResources().getString(R.string.not_specified);
            }
            // When notManheim is true, endDate is moved into legalSaleDate, so the end row formats
            // endDate; otherwise it keeps the legal sale date read above.
            if (notManheim) {
                legalSaleDate = endDate;
            }
            // DateHelper splits each chosen Date into a time string and a date string for the two
            // halves of each date-time row.
            startOrLegalSaleDateTimeTimeValue = DateHelper.formatTime(startDate);
            startOrLegalSaleDateTimeDateValue = DateHelper.formatDate(startDate);
            endOrDropOffDateTimeTimeValue = DateHelper.formatTime(legalSaleDate);
            endOrDropOffDateTimeDateValue = DateHelper.formatDate(legalSaleDate);
        }

        // With the listing-type bits set, startingBidRequired ends up true for ids 1 and 3 only.
        // For example, id 3 takes the 0x80000 branch set for ids other than 1 and matches here,
        // while id 2 takes the same branch but fails the comparison.
        boolean startingBidRequired = (dirtyFlags & 0x80000L) != 0 && 3 == listingTypeId;
        // buyNowRequired follows the same scheme for ids 1 and 2: id 2 sets 0x200000000000000 and
        // matches, while id 3 sets the same bit but fails the comparison.
        boolean buyNowRequired = (dirtyFlags & 0x200000000000000L) != 0 && 2 == listingTypeId;
        // Id 1 requires both a starting bid and a buy now price. When the gating bits are absent
        // in this pass, as with no listing type, both flags are cleared.
        if ((dirtyFlags & 0x44000000L) != 0) {
            if (listingTypeIsOne) {
                startingBidRequired = true;
            }
        } else {
            startingBidRequired = false;
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (listingTypeIsOne) {
                buyNowRequired = true;
            }
        } else {
            buyNowRequired = false;
        }
        String buyNowPriceLayoutHint = null;
        String startingBidPriceLayoutHint = null;
        if ((dirtyFlags & 0x1800L) != 0) {
            // Both hints fall back to the plain wording when there is no listing type. For
            // example, id 2 gives a required buy now hint and a plain starting bid hint.
            boolean startingBidPriceRequired = hasListingType && startingBidRequired;
            if (!hasListingType) {
                buyNowRequired = false;
            }
            dirtyFlags |= startingBidPriceRequired ? 0x1000000L : 0x800000L;
            dirtyFlags |= buyNowRequired ? 0x40000000000000L : 0x20000000000000L;
            if (startingBidPriceRequired) {
                startingBidPriceLayoutHint = this.startingBidPriceLayout.getResources().getString(R.string.starting_bid_price_required);
            } else {
                startingBidPriceLayoutHint = this.startingBidPriceLayout.getResources().getString(R.string.starting_bid_price);
            }
            if (buyNowRequired) {
                buyNowPriceLayoutHint = this.buyNowPriceLayout.getResources().getString(R.string.buy_now_price_required);
            } else {
                buyNowPriceLayoutHint = this.buyNowPriceLayout.getResources().getString(R.string.buy_now_price);
            }
        }
        // The floor price is required only when a listing type is present, its starting bid is
        // required and notManheim is true. For example, id 3 with isManheim false gives the
        // required floor price hint, and the same id with isManheim true gives the plain one.
        boolean floorPriceRequired = (dirtyFlags & 0x400000000000L) != 0 && notManheim && startingBidRequired;
        String floorPriceLayoutHint = null;
        if ((dirtyFlags & 0x1800L) != 0) {
            floorPriceRequired = hasListingType && floorPriceRequired;
            dirtyFlags |= floorPriceRequired ? 0x1000000000000L : 0x800000000000L;
            if (floorPriceRequired) {
                floorPriceLayoutHint = this.floorPriceLayout.getResources().getString(R.string.floor_price_required);
            } else {
                floorPriceLayoutHint = this.floorPriceLayout.getResources().getString(R.string.floor_price);
            }
        }

        // Each view receives the values computed above in one go; enabled comes from isReadOnly
        // alone, so a read-only model disables every input and row written here.
        if ((dirtyFlags & 0x1800L) != 0) {
                this.addMore.setEnabled(enabled);
                this.announcements.setEnabled(enabled);
                TextViewBindingAdapter.setText(this.announcements, offeringAnnouncements);
                TextViewBindingAdapter.setText(this.auctionAccessId, auctionAccessIdText);
                this.auctionAccessId.setEnabled(enabled);
                this.buyNowPriceLayout.setHint(buyNowPriceLayoutHint);
                this.buyNowPriceLayout.setVisibility(priceFieldsVisibility);
                this.buyNowPriceView.setEnabled(enabled);
                TextViewBindingAdapter.setText(this.buyNowPriceView, buyNowPriceViewText);
                this.endOrDropOffDateTime.setDateValue(endOrDropOffDateTimeDateValue);
                this.endOrDropOffDateTime.setHint1(endOrDropOffDateTimeHint1);
                this.endOrDropOffDateTime.setHint2(endOrDropOffDateTimeHint2);
                this.endOrDropOffDateTime.setEnabled(enabled);
                this.endOrDropOffDateTime.setTimeValue(endOrDropOffDateTimeTimeValue);
                // The time half of both date-time rows is shown only when notManheim is true and
                // hidden when isManheim is true.
                this.endOrDropOffDateTime.setTimeVisibility(notManheim);
                this.floorPriceLayout.setHint(floorPriceLayoutHint);
                this.floorPriceView.setEnabled(enabled);
                TextViewBindingAdapter.setText(this.floorPriceView, floorPriceViewText);
                this.frameDamage.setChecked(frameDamageChecked);
                this.frameDamage.setEnabled(enabled);
                // The listing type row shares priceFieldsVisibility with the starting bid and buy
                // now layouts, so all three appear and disappear together.
                this.listingType.getRoot().setVisibility(priceFieldsVisibility);
                this.listingType.setSecondaryTextValue(listingTypeDescription);
                this.listingType.setEnabled(enabled);
                this.physicalLocation.setPrimaryTextValue(physicalLocationPrimaryTextValue);
                this.physicalLocation.setSecondaryTextValue(vehicleLocationDescription);
                this.physicalLocation.setEnabled(enabled);
                this.remarks.setEnabled(enabled);
                TextViewBindingAdapter.setText(this.remarks, offeringRemarks);
                this.remarksLayout.setVisibility(remarksLayoutVisibility);
                this.saleOrFacilitationLocation.setPrimaryTextValue(saleOrFacilitationLocationPrimaryTextValue);
                this.saleOrFacilitationLocation.setSecondaryTextValue(auctionCodeName);
                this.saleOrFacilitationLocation.setEnabled(enabled);
                this.startOrLegalSaleDateTime.setDateValue(startOrLegalSaleDateTimeDateValue);
                this.startOrLegalSaleDateTime.setHint1(startOrLegalSaleDateTimeHint1);
                this.startOrLegalSaleDateTime.setHint2(startOrLegalSaleDateTimeHint2);
                this.startOrLegalSaleDateTime.setEnabled(enabled);
                this.startOrLegalSaleDateTime.setTimeValue(startOrLegalSaleDateTimeTimeValue);
                this.startOrLegalSaleDateTime.setTimeVisibility(notManheim);
                this.startingBidPriceLayout.setHint(startingBidPriceLayoutHint);
                this.startingBidPriceLayout.setVisibility(priceFieldsVisibility);
                this.startingBidPriceView.setEnabled(enabled);
                TextViewBindingAdapter.setText(this.startingBidPriceView, startingBidPriceViewText);
                this.titleState.setSecondaryTextValue(titleStateText);
                this.titleState.setEnabled(enabled);
                this.titleStatus.setSecondaryTextValue(titleStatusDescription);
                this.titleStatus.setEnabled(enabled);
                TextViewBindingAdapter.setText(this.vehicleInfo, viewModelYearMakeModel);
        }
        // The fixed labels depend on no model value, so they are written only on a full rebind
        // (0x1000), not on every view model change.
        if ((dirtyFlags & 0x1000L) != 0) {
                this.announcementsSection.setText(getRoot().getResources().getString(R.string.comments));
                this.auctionSection.setText(getRoot().getResources().getString(R.string.auction));
                this.frameDamage.setLabelValue(getRoot().getResources().getString(R.string.frame_damage));
                this.listingType.setPrimaryTextValue(getRoot().getResources().getString(R.string.listing_type));
                this.titleState.setPrimaryTextValue(getRoot().getResources().getString(R.string.title_state));
                this.titleStatus.setPrimaryTextValue(getRoot().getResources().getString(R.string.title_status));
                this.vehicleSection.setSectionKeyText(getRoot().getResources().getString(R.string.asterisk_required));
                this.vehicleSection.setShowSectionKey(true);
                this.vehicleSection.setText(getRoot().getResources().getString(R.string.vehicle));
        }
        // Each included binding runs last, after receiving its new values above, so its views
        // reflect them in this same pass. This happens on every pass, including one triggered only
        // by an included binding's own change.
        executeBindingsOn(vehicleSection);
        executeBindingsOn(frameDamage);
        executeBindingsOn(physicalLocation);
        executeBindingsOn(saleOrFacilitationLocation);
        executeBindingsOn(titleStatus);
        executeBindingsOn(titleState);
        executeBindingsOn(auctionSection);
        executeBindingsOn(listingType);
        executeBindingsOn(startOrLegalSaleDateTime);
        executeBindingsOn(endOrDropOffDateTime);
        executeBindingsOn(announcementsSection);
    }
}

/*
 * Drives part of an appraisal editor screen: it wires the buy-list and favorite action buttons,
 * fills the "other info" section (salesperson, appraiser, disposition and source spinners, plus
 * comment, link, customer, additional-info and lease-return controls), hides section headers whose
 * sections show nothing, and takes in report cards and book values. The buy-list state lives in
 * buyListIdsForVin, where null means "not fetched yet". Spinners whose user lists are still empty
 * trigger requestUserInfo, which fills them once the server answers. Most click and guide events
 * end in a call on the callbacks object, so that object must be set before any of them fire.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.appraisals.VehicleSourceDC;
import com.oblato.vadroid.gen.auctions.VehicleAtAuctionDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalUser;
import com.oblato.vadroid.model.appraisals.VehicleSource;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.util.dchelper.ExitStrategyTypeUtil;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes on the listener roles the editor activity, model controller and child fragments call into;
 * the guide, buy-list and Stockwave events shown here pass straight through to callbacks.
 */
public class AppraisalEditorFragment extends VehicleEditorFragment implements AppraisalLoadedListener,
            AbstractAppraisalEditorActivity.AuctionLoadedListener,
            AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener,
            AbstractAppraisalModelController.ReportCardLoadedListener,
            AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener,
            VehicleNavigationBarFragment.VehicleNavigationCallbacks,
            VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener,
            PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {

    /**
     * Holds the auction context, which the favorite button reads on each click to find the
     * selected auction and its sibling auction entries.
     */
    private AppraisalObjects appraisalObjects;

    private TextView buyListCheckedText;
    private View buyListButton;

    private View stockwaveFavoriteButton;

    /**
     * Starts as an empty array so that, before users load, the length check in initOtherInfo
     * treats appraisers as missing and disables the spinner.
     */
    private String [] appraiserIds = new String[0];
    private Spinner appraiserSpinner;
    private Spinner salespersonSpinner;
    private String [] salespersonIds = new String[0];
    private Button notifyAppraiserButton;

    private AppraisalEditorFragmentCallbacks callbacks;
    private VSquareFragment vSquareFragment;
    private BooksFragment booksFragment;
    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private VehicleAtAuction auctionVehicle;

    /**
     * Non-null only while a buy-list lookup is in flight; the response handler clears it.
     */
    private Cancelable buyListRequest;

    private Permission permissions = AppFactory.get().providePermission();
    private AppraisalApi api = AppFactory.get().provideAppraisalApi();

    private OmniApi stockwaveApi = AppFactory.get().provideOmniApi();
    /**
     * Read once when the fragment object is built, so later changes to the permission's current
     * context are not seen through this field.
     */
    private SessionContext currentContext = permissions.getCurrentContext();

    private ReportCard reportCard;
    private Cancelable appraisalUsersRequest;

    private boolean showVSquare;

    /**
     * True only when the client type constant equals 0; shouldFetchBuyListIds requires it.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;

    /**
     * Null means the lookup has not succeeded yet, empty means the VIN is in no buy list, and
     * non-empty switches the button icon to "subtract".
     */
    private List<String> buyListIdsForVin;
    private ProgressBar buyListProgress;

    /**
     * Needs buyListButton already inflated, since it is dereferenced at once; it caches the
     * progress and text views that the state setters below rely on.
     */
    private void initBuyListActionButton() {
        buyListProgress = (ProgressBar) buyListButton.findViewById(R.id.progress_spinner);
        buyListCheckedText = (TextView) buyListButton.findViewById(R.id.text);
        setBuyListButtonImage();
        List<VehicleAtAuction> auctionVehicles = getVehiclesAtAuction();
        // A dealer vehicle is a non-null but empty auction list; a null list counts as not at the
        // dealer, so with a profile the button still gets a listener.
        boolean isVehicleAtDealer = auctionVehicles != null && auctionVehicles.isEmpty();
        boolean isNoProfile = currentContext.getProfile() == null;
        if (!isVehicleAtDealer && !isNoProfile) {
            buyListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onManageBuyListClick(auctionVehicle);
                }
            });
            // Until IDs are known the button stays disabled with its progress spinner showing,
            // which doubles as the loading indicator.
            boolean enabled = buyListIdsForVin != null;
            setBuyListButtonEnabledState(enabled);
            // Only fetches when no IDs are cached, so calling this again after a successful lookup
            // reuses the stored list.
            if (shouldFetchBuyListIds()) {
                getBuyListIdsForVin();
            }
        } else {
            ViewHelper.setViewEnabled(buyListButton, false);
        }
    }

    /**
     * Skips everything when the layout has no favorite button.
     */
    private void initFavoriteButton() {
        if (stockwaveFavoriteButton == null) return;
        List<VehicleAtAuction> auctionVehicles = getVehiclesAtAuction();
        boolean isEmpty = auctionVehicles != null && auctionVehicles.size() == 0;
        if (isEmpty) {
            ViewHelper.setViewEnabled(stockwaveFavoriteButton, false);
        } else {
            stockwaveFavoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected auction is read fresh at click time, so a later change of
                    // selection is honored without rewiring the listener.
                    VehicleAtAuctionDC auction = appraisalObjects.getAuctionContext() == null ? null : appraisalObjects.getAuctionContext().getSelectedAuction();
                    if (auction != null) {
                        AuctionFavoriteDisposition favorite;
                        // Cycles LIKE to DISLIKE to NEUTRAL; any other value, including NEUTRAL,
                        // becomes LIKE. Example: a DISLIKE vehicle clicked twice goes NEUTRAL then
                        // LIKE.
                        switch (auction.getIsFavorite()) {
                            case LIKE:
                                favorite = AuctionFavoriteDisposition.DISLIKE;
                                break;
                            case DISLIKE:
                                favorite = AuctionFavoriteDisposition.NEUTRAL;
                                break;
                            default:
                                favorite = AuctionFavoriteDisposition.LIKE;
                        }

                        // The new disposition is set on every auction entry in the context, not
                        // only the selected one, so they all keep the same favorite state in
                        // memory.
                        for (VehicleAtAuction veh : appraisalObjects.getAuctionContext().getAuctions()) {
                            veh.setIsFavorite(favorite);
                        }
                    }
                }
            });
            VehicleAtAuctionDC favorite = appraisalObjects.getAuctionContext() == null ? null : appraisalObjects.getAuctionContext().getSelectedAuction();
            // Enabled only when a selected auction exists and already has a favorite state;
            // otherwise the progress spinner stays visible.
            setFavoriteButtonEnabledState(favorite != null && favorite.getIsFavorite() != null);
        }
    }

    /**
     * Disabling also shows the progress spinner and enabling hides it, so callers use this as both
     * a loading and a ready toggle.
     */
    private void setFavoriteButtonEnabledState(boolean enable) {
        stockwaveFavoriteButton.setEnabled(enable);
        View favoriteButtonText = stockwaveFavoriteButton.findViewById(R.id.stockwave_favorite_button_text);
        favoriteButtonText.setEnabled(enable);
        stockwaveFavoriteButton.findViewById(R.id.stockwave_favorite_progress_spinner).setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    private void setBuyListButtonImage() {
        // Null and empty both give the "add" icon; only a non-empty list gives "subtract".
        boolean isChecked = !CollectionHelper.isEmpty(buyListIdsForVin);
        int resourceId = isChecked ? R.drawable.ic_subtract_circle_state_selector : R.drawable.ic_add_circle_state_selector;
        buyListCheckedText.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
    }

    private void setBuyListButtonEnabledState(boolean enable) {
        // Only buyListButton is checked for null; the text and progress views must already have
        // been cached by initBuyListActionButton.
        if (buyListButton == null) return;
        buyListButton.setEnabled(enable);
        buyListCheckedText.setEnabled(enable);
        buyListProgress.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    private boolean shouldFetchBuyListIds() {
        // Requires the Stockwave client, a known auction vehicle, no cached IDs, Omni login access
        // and a profile; failing any one skips the network call.
        return isStockwave && auctionVehicle != null && buyListIdsForVin == null && hasStockwaveFeature() && currentContext.getProfile() != null;
    }

    private void getBuyListIdsForVin() {
        // Disables first so the spinner shows during the request; if there is no appraisal it
        // returns early and the button stays disabled.
        setBuyListButtonEnabledState(false);
        if (getAppraisal() == null) return;

        buyListRequest = stockwaveApi.getBuyListIdsForVin(new ApiCallback<List<String>>() {
            @Override
            public void onResponse(RequestStatus status, List<String> result) {
                buyListRequest = null;
                // Re-enabled on any status; on failure the IDs stay null, so the icon stays "add"
                // and a later init will try the lookup again.
                setBuyListButtonEnabledState(true);
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    buyListIdsForVin = result;
                    setBuyListButtonImage();
                }
            }
        }, getAppraisal().getVehicle().getVin(), currentContext.getProfile().getId());
    }

    private boolean hasStockwaveFeature() {
        // Both Omni login access in the enrollment and a current profile are needed.
        return getEnrollment() != null && getEnrollment().hasAccess(Feature.OMNI_LOGIN) && currentContext != null && currentContext.getProfile() != null;
    }

    private void initOtherInfo(View view) {
        //create default String array to load the default spinner, so the spinner is never left without an adapter when our data cannot be loaded
        String[] loadingText = new String[]{""};
        // Set when either user spinner had no data, so one combined users request is sent after
        // the whole section is built.
        boolean usersDefaulted = false;
        {
            //Region Initialize Spinners
            salespersonSpinner = (Spinner) view.findViewById(R.id.appraisal_salesperson);
            if (canShowSalespersonSpinner()) {
                salespersonSpinner.setAdapter(new LabelValueSpinnerAdapter(salespersonSpinner,
                        getString(R.string.salesperson), loadingText, loadingText));

                //if the values are already loaded bind them to our list,
                // else disable the spinner
                boolean noSalespersons = !(salespersonIds != null && salespersonIds.length > 0);
                if (noSalespersons) {
                    salespersonSpinner.setEnabled(false);
                    usersDefaulted = true;
                } else {
                    setSalespersonSpinner();
                }
            } else {
                view.findViewById(R.id.appraisal_salesperson_layout).setVisibility(View.GONE);
            }

            appraiserSpinner = (Spinner) view.findViewById(R.id.appraisal_appraiser);
            notifyAppraiserButton = (Button) view.findViewById(R.id.appraisal_misc_notify_appraisers);

            if (canShowAppraiserSpinner()) {
                // Hidden while the appraiser spinner is in use; requestUserInfo decides later
                // whether to show it again.
                notifyAppraiserButton.setVisibility(View.GONE);
                appraiserSpinner.setAdapter(new LabelValueSpinnerAdapter(appraiserSpinner,
                        getString(R.string.appraiser), loadingText, loadingText));

                //if the values are already loaded bind them to our list,
                // else disable the spinner
                boolean noAppraisers = !(appraiserIds != null && appraiserIds.length > 0);
                if (noAppraisers) {
                    appraiserSpinner.setEnabled(false);
                    usersDefaulted = true;
                } else {
                    setAppraisersSpinner();
                }
            } else {
                view.findViewById(R.id.appraisal_appraiser_layout).setVisibility(View.GONE);

                // When appraisers cannot be chosen directly, this button opens a dialog for
                // notifying them instead; its visibility is still set by the users response.
                notifyAppraiserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotifyAppraiserListDlg listDialog = new NotifyAppraiserListDlg();
                        listDialog.show();
                    }
                });
            }
        }
        {
            Spinner dispositionSpinner = (Spinner) view.findViewById(R.id.appraisal_disposition);
            if (canShowDispositionSpinner()) {
                // Retail and wholesale are always offered. Special finance is added when the
                // dealer has the subprime feature or the appraisal already uses it, so a saved
                // value stays selectable. Example: no subprime and a retail appraisal gives two
                // entries.
                ArrayList<ExitStrategyType> exitStrategies = new ArrayList<ExitStrategyType>(3);
                exitStrategies.add(ExitStrategyType.RETAIL);
                exitStrategies.add(ExitStrategyType.WHOLESALE);
                if (permissions.hasFeature(Feature.SUBPRIME) || appraisal.getExitStrategyType() == ExitStrategyType.SPECIAL_FINANCE)
                    exitStrategies.add(ExitStrategyType.SPECIAL_FINANCE);

                // Labels and values are parallel arrays, with label i describing exit strategy i.
                String[] labels = new String[exitStrategies.size()];
                for (int i = 0; i < labels.length; ++i)
                    labels[i] = ExitStrategyTypeUtil.getLabel(exitStrategies.get(i));

                dispositionSpinner.setAdapter(new LabelValueSpinnerAdapter(dispositionSpinner,
                        getString(R.string.disposition), labels, exitStrategies.toArray(new ExitStrategyType[exitStrategies.size()])));
            } else {
                view.findViewById(R.id.appraisal_disposition_layout).setVisibility(View.GONE);
            }
        }
        {
            Spinner sourceSpinner = (Spinner) view.findViewById(R.id.appraisal_sources);
            List<VehicleSource> sources = getSources();

            // A null source list gives zero-length arrays and so an empty adapter, not an
            // exception.
            int size = sources != null ? sources.size() : 0;
            String[] labels = new String[size], values = new String[size];
            for (int i = 0; i < labels.length; ++i) {
                VehicleSourceDC vehicleSource = sources.get(i);
                values[i] = vehicleSource.getId();
                labels[i] = vehicleSource.getName();
            }
            // An adapter left from an earlier pass is refilled in place; only a fresh adapter is
            // created with null-field support.
            LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter) sourceSpinner.getAdapter();
            if (adapter != null)
                adapter.setValues(values, labels);
            else
                sourceSpinner.setAdapter(new LabelValueSpinnerAdapter(sourceSpinner,
                        getString(R.string.source), labels, values)
                        .addNullFieldSupport(true));
        }
        {
            // The lease-return checkbox needs both this general appraisal permission and
            // lesabilityAvailable; missing either hides it.
            boolean leaseReturn = permissions.hasPermission(permissions.APPRAISAL_GENERAL);
            boolean lesabilityAvailable = isAppraisal(appraisal)
                    && permissions.hasFeature(Feature.APPRAISAL_ALLOW_LEASE_RETURNS);

            boolean hasComments = permissions.hasComments(appraisal);
            View commentsButton = view.findViewById(R.id.appraisal_comments);
            if (hasComments) {
                commentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button shows whenever the appraisal has comments, but a click does
                        // nothing unless the comments permission is held at that moment.
                        if (permissions.hasPermission(permissions.APPRAISAL_COMMENTS)) {
                            onCommentsClicked();
                        }
                    }
                });
            } else {
                commentsButton.setVisibility(View.GONE);
            }

            View linksButton = view.findViewById(R.id.appraisal_links);
            linksButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLinksClick();
                }
            });
            boolean hasCustomerInfo = permissions.hasCustomerInfo(appraisal);
            View customerInfoButton = view.findViewById(R.id.appraisal_customer_info);
            if (hasCustomerInfo) {
                customerInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the customer info screen is left to the host through callbacks.
                        callbacks.startAppraisalCustomerInfoScreen();
                    }
                });
            } else {
                customerInfoButton.setVisibility(View.GONE);
            }

            boolean hasAdditionalInfo = permissions.hasAdditionalInfo(appraisal);
            View additionalInfoButton = view.findViewById(R.id.appraisal_additional_info);
            if (hasAdditionalInfo) {
                additionalInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbacks.startAppraisalAdditionalInfoScreen();
                    }
                });
            } else {
                additionalInfoButton.setVisibility(View.GONE);
            }

            CheckBox leaseReturnCheckBox = (CheckBox) view.findViewById(R.id.appraisal_lease_return);
            if (!lesabilityAvailable || !leaseReturn) {
                leaseReturnCheckBox.setVisibility(View.GONE);
            } else {
                // 146 is the entity setting holding the lease return label
                String leaseReturnLabel = (String) permissions.getCurrentContext().getEntity().getSettings().get(String.valueOf(146));
                // Falls back to the app's own lease-return string when the entity has no label
                // setting.
                leaseReturnLabel = leaseReturnLabel != null ? leaseReturnLabel : getString(R.string.filters_show_lease_return);
                leaseReturnCheckBox.setText(leaseReturnLabel);
                leaseReturnCheckBox.setChecked(appraisal.getIsLeaseReturn());
                leaseReturnCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes straight into the appraisal model, so the flag changes with each
                        // toggle without a separate save step here.
                        appraisal.setIsLeaseReturn(isChecked);
                    }
                });
            }
        }

        //If any of the user spinners had no values, query the server for the users
        if (usersDefaulted) {
            requestUserInfo();
        }
        boolean otherInfoWriteable = permissions.appraisalCanBeEdited(appraisal);
        // Applied after all the per-control setup above, to the whole other-info container, based
        // on whether the appraisal can be edited.
        ViewHelper.setViewEnabled((View) view.findViewById(R.id.appraisal_other_info), otherInfoWriteable);
    }

    private void requestUserInfo() {
        // Cancels any earlier users request before a new one starts, so only the latest call's
        // response should fill the spinners.
        if (appraisalUsersRequest != null) {
            appraisalUsersRequest.cancel();
        }
        appraisalUsersRequest = api.getAppraisalUsers(
                new ApiCallback<List<AppraisalUser>>() {

                    @Override
                    public void onResponse(RequestStatus status, List<AppraisalUser> result) {
                        // Cleared before handling the status, so the next call sees no request in
                        // flight even after a failure.
                        appraisalUsersRequest = null;
                        if (status.getApiStatus() == ApiStatus.SUCCESS) {
                            onAppraisalUsersResponse(result);
                            // On failure nothing here runs, leaving the user spinners disabled and
                            // the notify button as it was.
                            if(canShowNotifyAppraisers()) {
                                notifyAppraiserButton.setVisibility(View.VISIBLE);
                                setNotifySpinner();
                            } else {
                                notifyAppraiserButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
        );
    }

    private void updateSectionHeaderVisibility(View view) {
        // Each call pairs a section container with its header view and title string.
        setHeaderSectionVisibility((ViewGroup) view.findViewById(R.id.other_info),
                (TextView) view.findViewById(R.id.other_section_header), R.string.other_info);
        setHeaderSectionVisibility((ViewGroup) view.findViewById(R.id.auction_vehicle_notes),
                (TextView) view.findViewById(R.id.notes_section_header), R.string.notes);
        setHeaderSectionVisibility((ViewGroup) view.findViewById(R.id.auctions),
                (TextView) view.findViewById(R.id.provisioning_section_header), R.string.auction);
    }

    /**
     * Only direct children are checked; a null parent leaves the header untouched. Example: a
     * section whose three children are all GONE gets its header set to GONE.
     */
    private void setHeaderSectionVisibility(ViewGroup parent, TextView sectionHeaderText, int stringResourceId) {
        if (parent != null) {
            boolean hasSomeVisibleChildViews = false;
            for (int i = 0; i < parent.getChildCount(); ++i) {
                if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                    hasSomeVisibleChildViews = true;
                    break;
                }
            }

            sectionHeaderText.setVisibility(hasSomeVisibleChildViews ? View.VISIBLE : View.GONE);
            if (hasSomeVisibleChildViews) {
                // The title is set only when the header is shown.
                sectionHeaderText.setText(stringResourceId);
            }
        }
    }

    @Override
    public void onReportCardLoaded(ReportCard result) {
        // Stored even when the view is gone or the result is null, so the last answer is kept.
        reportCard = result;
        if (getView() != null && result != null) {
            updateReportCardViews(result.getTotalGrade(), result.getBuySellAction(), result.getRecommended());
        } else {
            // With no view or a null card, only the loading state is cleared.
            setReportCardProgressLayoutLoading(false);
        }
    }

    public void setBookValues(Bundle valuations, Bundle prices) {
        // Books, V-Square and pricing updates all need the books fragment; without it only the
        // ProfitTime step below can run.
        if (booksFragment != null) {
            booksFragment.setBookValues(valuations, prices);
            if(showVSquare) {
                // vSquareFragment is used whenever showVSquare is true, so it must exist in that
                // case.
                vSquareFragment.setBooksUpdated(valuations);
            }
            if (appraisalResponse != null) {
                // The current book values are written into the response before the pricing data is
                // applied from it.
                booksFragment.serializeBooks(appraisalResponse);
                applyPricingData(appraisalResponse, true);
            }
        }
        if (showProfitTime) {
            // Radar data is read from prices under the same guide-type key found in valuations and
            // decompressed before it goes to the ProfitTime view model.
            if (valuations.keySet().contains(PriceGuideType.RADAR.toString())) {
                profitTimeViewModel.setRadarPricingData((RadarPricingData) ParcelableHelper.decompress(prices.getParcelable(PriceGuideType.RADAR.toString())));
            }
        }
    }

    @Override
    public void onGuideBookClick(PriceGuideHelper.PriceGuideData guideBook, ArrayList<Message> messages) {
        // Like the other overrides below, it forwards the event to callbacks unchanged.
        callbacks.onGuideBookClick(guideBook, messages);
    }

    @Override
    public void onRadarGuideClick(PriceGuideHelper.PriceGuideData radarGuide, ArrayList<Message> messages) {
        callbacks.onRadarGuideClick(radarGuide, messages);
    }

    @Override
    public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData radarGuide) {
        callbacks.onShowCompetitiveSet(radarGuide);
    }

    @Override
    public void onManheimGuideClick(PriceGuideHelper.PriceGuideData guide, ArrayList<Message> messages, Bundle settings) {
        callbacks.onManheimGuideClick(guide, messages, settings);
    }

    @Override
    public void onManageBuyListClick(VehicleAtAuction veh) {
        // Also used by the buy-list button's click listener, with the current auction vehicle.
        callbacks.onManageBuyListClick(veh);
    }

    @Override
    public void onSWFinancialsModified(Financials stockwaveFinancials) {
        callbacks.onSWFinancialsModified(stockwaveFinancials);
    }

    @Override
    public void onSWGoToAuction(String auctionId) {
        callbacks.onSWGoToAuction(auctionId);
    }

    @Override
    public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData auctionGuidePriceData, ArrayList<Message> messages) {
        callbacks.onAuctionGuideClick(auctionGuidePriceData, messages);
    }
}

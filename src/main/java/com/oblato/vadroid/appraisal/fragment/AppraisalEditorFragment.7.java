/*
 * Drives the appraisal editor screen's auction and thumbnail areas. When vehicles at auction
 * arrive, applyAuctions stores them in the shared AuctionContext and picks a selected auction:
 * first by provider id, then by the selected listing's id, then by auction site. The appraisal
 * thumbnail shows the appraisal's own first image when one exists; otherwise it falls back to a
 * cached or downloaded auction image, or a placeholder. applyAppraisal swaps in a new record and
 * moves property-change listeners from the old record to the new one, and child navigation and
 * books fragments are updated from the same state.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.images.RunListImageCache;
import com.oblato.vadroid.auction.model.AuctionContext;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.auctions.AuctionSiteDC;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.images.services.ImageOperationsUtil;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.LocationHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.viewmodel.ScarcityIndexViewModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.lang3.ObjectUtils;

/**
 * Implements listener and callback interfaces for the editor activity, the model controller and
 * several child fragments, so the activity, controller and children all report loads and user
 * actions to this one fragment.
 */
public class AppraisalEditorFragment extends VehicleEditorFragment implements AppraisalLoadedListener,
        AbstractAppraisalEditorActivity.AuctionLoadedListener,
        AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener,
        AbstractAppraisalModelController.ReportCardLoadedListener,
        AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener,
        VehicleNavigationBarFragment.VehicleNavigationCallbacks,
        VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks,
        BooksFragment.PriceGuideLoadedListener, PriceRangeSeekBarFragment.Callback,
        VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {

    private AuctionSelectionFragment.AuctionSelection auctionSelection;
    private AuctionListingList auctionVehicleList;
    /**
     * The permission provider and session context are read once, when the fragment is constructed,
     * and getSessionContext returns that captured context.
     */
    private Permission permissions = AppFactory.get().providePermission();
    private SessionContext currentContext = this.permissions.getCurrentContext();
    private View stockwaveFavoriteButton;
    private ProgressBar auctionProgressBar;
    private ScarcityIndexViewModel scarcityIndexViewModel;
    /**
     * Set outside this section. When it is true as vehicles at auction finish loading, showPhotos
     * runs once and the flag is cleared.
     */
    private boolean pendingShowPhotos = false;
    /**
     * Decides whether applyAppraisal builds the appraisal sections or only initializes views that
     * already exist.
     */
    private boolean appraisalSectionsBuilt = false;
    private ImageView thumbnail;
    /**
     * The pending appraisal-thumbnail request. ImageHandler clears it on response, and
     * applyAppraisal cancels it before starting another.
     */
    private Cancelable thumbnailRequest;
    private String auctionProviderId;
    private BooksFragment booksFragment;
    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private AppraisalObjects appraisalObjects;
    private AuctionListing selectedAuctionVehicle;
    /**
     * Derived from the client type constant. When true, applyAuctions also disables buttons if
     * there are no auctions, and applyAppraisal skips image resources and the status listener.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;
    private boolean showAuctions;
    private ImageApi imageApi = AppFactory.get().provideImageApi();
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    /**
     * At most one auction-image download is tracked. setAuctionThumbnail will not start a second
     * one while this is non-null, and the callback clears it.
     */
    private Cancelable auctionImageRequest;
    private LocationHelper locationHelper = AppFactory.get().provideLocationHelper();
    private RunListImageCache runListImageCache = AppFactory.get().provideRunListImageCache();
    /**
     * A negative value means the count has not been loaded; shouldLoadSimilarVehicleCount requires
     * it to be below zero.
     */
    private int similarVehicleCount = -1;
    /**
     * When true, applyAuctionSelection keeps the navigation bar even if no auction listing list is
     * present.
     */
    private boolean isCallForNextPreviousList = false;
    /**
     * Registered on the selected VehicleAtAuction for "isFavorite" changes.
     */
    private PropertyChangeListener favoriteListener = new PropertyChangeListener() {
        @Override // java.beans.PropertyChangeListener
        public void propertyChange(PropertyChangeEvent evt) {
            AppraisalEditorFragment.this.onFavoriteDispositionChanged(evt);
        }
    };
    /**
     * Registered once on the AuctionContext for "selectedAuction" changes, when applyAuctions
     * creates that context.
     */
    private PropertyChangeListener auctionListener = new PropertyChangeListener() {
        @Override // java.beans.PropertyChangeListener
        public void propertyChange(PropertyChangeEvent evt) {
            AppraisalEditorFragment.this.onSelectedAuctionChange(evt);
        }
    };
    /**
     * ObjectUtils.equals treats two nulls as equal, so a change from null to null, or any event
     * whose old and new values are equal, is ignored and onAppraisalStatusChanged runs only on a
     * real change.
     */
    private PropertyChangeListener statusListener = new PropertyChangeListener() {
        @Override // java.beans.PropertyChangeListener
        public void propertyChange(PropertyChangeEvent evt) {
            if (!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
                AppraisalEditorFragment.this.onAppraisalStatusChanged();
            }
        }
    };

    /**
     * Clears thumbnailRequest before anything else, so a response, even a failed one, lets a later
     * request start. The bitmap is applied only when the call succeeded and the fragment still has
     * a view.
     */
    private class ImageHandler implements ApiCallback<Bitmap> {
        @Override // com.oblato.vadroid.api.ApiCallback
        public void onResponse(RequestStatus info, Bitmap item) {
            AppraisalEditorFragment.this.thumbnailRequest = null;
            if (info.getApiStatus() == ApiStatus.SUCCESS && AppraisalEditorFragment.this.getView() != null) {
                AppraisalEditorFragment.this.thumbnail.setImageBitmap(item);
            }
        }
    }

    /**
     * applyAuctions runs first, so the selected auction and the books fragment state are in place
     * before the Guaranteed First Bid button is evaluated and before photos are shown.
     */
    @Override // com.oblato.vadroid.appraisal.AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener
    public void onVehiclesAtAuctionLoaded(List<VehicleAtAuction> auctionVehicles) {
        applyAuctions(auctionVehicles);
        enableGuaranteedFirstBidButton();
        if (getView() != null && this.pendingShowPhotos) {
            this.pendingShowPhotos = false;
            // Posting defers showPhotos until the current UI pass finishes, after the auction
            // views above have been updated.
            getView().post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AppraisalEditorFragment.this.showPhotos();
                }
            });
        }
    }

    /**
     * GFB is allowed only when the client is not Stockwave, the current entity is a US entity, and
     * the user has the appraise feature. If no books fragment is attached, nothing happens.
     */
    private void enableGuaranteedFirstBidButton() {
        boolean canUseGfb = !this.isStockwave && this.currentContext.getEntity().isUsEntity() && this.permissions.hasFeature(Feature.APPRAISAL_APPRAISE);
        if (this.booksFragment != null) {
            this.booksFragment.enableGuaranteedFirstBid(canUseGfb);
        }
    }

    /**
     * Searches in two passes: first for a vehicle whose auction vehicle id matches the selected
     * listing's id, then for the first vehicle at the selected auction site. For example, with no
     * selected listing and site id 5, it returns the first entry whose site id is 5. It returns
     * null for a null list, or when neither pass finds a match.
     */
    private VehicleAtAuction getSelectedAuction(List<VehicleAtAuction> list) {
        if (list == null) {
            return null;
        }
        String selectedAuctionId = this.selectedAuctionVehicle != null ? this.selectedAuctionVehicle.getId() : null;
        if (selectedAuctionId != null) {
            for (VehicleAtAuction auction : list) {
                if (ObjectUtils.equals(auction.getAuctionVehicleId(), selectedAuctionId)) {
                    return auction;
                }
            }
        }
        AuctionSiteDC selectedAuctionSite = this.auctionSelection != null ? this.auctionSelection.getSite() : null;
        if (selectedAuctionSite != null) {
            for (VehicleAtAuction auction2 : list) {
                if (ObjectUtils.equals(auction2.getAuctionSiteId(), selectedAuctionSite.getId())) {
                    return auction2;
                }
            }
            return null;
        }
        return null;
    }

    private void applyAuctions(List<VehicleAtAuction> list) {
        // The context is created lazily, and the listener is added only at creation, so repeated
        // loads never register it twice on the same context.
        if (this.appraisalObjects.getAuctionContext() == null) {
            this.appraisalObjects.setAuctionContext(new AuctionContext());
            this.appraisalObjects.getAuctionContext().addPropertyChangeListener("selectedAuction", this.auctionListener);
        }
        this.appraisalObjects.getAuctionContext().setAuctions(list);
        // Prefer the auction that matches the requested provider, then fall back to the current selection
        VehicleAtAuction selection = null;
        // A missing auction list or an empty provider id is logged, and matching falls through to
        // getSelectedAuction.
        if (this.appraisalObjects.getAuctionContext().getAuctions() == null || TextUtils.isEmpty(this.auctionProviderId)) {
            Log.e("AppraisalEditorFragment", "no auctions or providerId");
        } else {
            Iterator<VehicleAtAuction> it = this.appraisalObjects.getAuctionContext().getAuctions().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                VehicleAtAuction item = it.next();
                // String.valueOf lets a non-string provider id be compared textually; for example,
                // provider id 12 matches the stored "12".
                if (String.valueOf(item.getAuctionProviderId()).equals(this.auctionProviderId)) {
                    selection = item;
                    break;
                }
            }
        }
        invalidateOptionsMenu();
        if (selection == null) {
            selection = getSelectedAuction(list);
        }
        // An existing selection is kept when nothing matches. Location refinement is requested
        // only when there is no match and no earlier selection.
        if (selection != null) {
            this.appraisalObjects.getAuctionContext().setSelectedAuction(selection);
        } else if (this.appraisalObjects.getAuctionContext().getSelectedAuction() == null) {
            requestRefineLocation();
        }
        VehicleAtAuction selectedAuction = this.appraisalObjects.getAuctionContext().getSelectedAuction();
        if (selectedAuction != null) {
            // The favorite listener goes on whichever auction is selected after the steps above,
            // whether it is new or kept.
            selectedAuction.addPropertyChangeListener("isFavorite", this.favoriteListener);
        }
        View topLayout = getView() != null ? getView().findViewById(R.id.auctions_layout) : null;
        // The auction views are touched only while the fragment has a view and auctions are shown.
        if (topLayout != null && this.showAuctions) {
            setupAuctionSelectionView(list, topLayout);
            if (selectedAuction != null) {
                updateFavoriteState(selectedAuction.getIsFavorite());
                // The favorite button stays disabled while the favorite state is unknown (null).
                setFavoriteButtonEnabledState(selectedAuction.getIsFavorite() != null);
            }
            View auctionDetails = topLayout.findViewById(R.id.auctions_layout);
            if (auctionDetails != null) {
                // 0 and 8 are View.VISIBLE and View.GONE; the details stay hidden for a null or
                // empty list.
                auctionDetails.setVisibility(list != null && !list.isEmpty() ? 0 : 8);
            }
        }
        setAuctionsProgressLayoutLoading(false);
        if (this.booksFragment != null) {
            this.booksFragment.auctionVehiclesLayoutIsLoading();
        }
        // For Stockwave, an empty or null list disables the buy-list and favorite buttons and
        // hides the favorite spinner, because there is no auction to act on.
        if (this.isStockwave) {
            boolean noAuctions = list == null || list.size() == 0;
            if (noAuctions) {
                disableBuyListButton();
                if (this.stockwaveFavoriteButton != null) {
                    ViewHelper.setViewEnabled(this.stockwaveFavoriteButton, false);
                    this.stockwaveFavoriteButton.findViewById(R.id.stockwave_favorite_progress_spinner).setVisibility(8);
                }
            }
        }
    }

    /**
     * Refinement runs only when fine location is already granted (0 is PERMISSION_GRANTED).
     * Otherwise the method does nothing and the context location is left unchanged.
     */
    private void requestRefineLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            refineLocation();
        }
    }

    private void refineLocation() {
        // Re-obtains the helper if it is null before the request.
        if (this.locationHelper == null) {
            this.locationHelper = AppFactory.get().provideLocationHelper();
        }
        this.locationHelper.refineLocation(new LocationHelper.Callback() {
            // Belongs to this one callback instance, so only the first refined fix is stored,
            // while every found location overwrites it.
            private boolean isFirstTime = true;

            @Override // com.oblato.vadroid.util.LocationHelper.Callback
            public void onLocationRefined(Location location) {
                if (this.isFirstTime) {
                    AppraisalEditorFragment.this.appraisalObjects.getAuctionContext().setLocation(location);
                    this.isFirstTime = false;
                }
            }

            @Override // com.oblato.vadroid.util.LocationHelper.Callback
            public void onLocationFound(Location location) {
                AppraisalEditorFragment.this.appraisalObjects.getAuctionContext().setLocation(location);
            }
        });
    }

    private void setupAuctionSelectionView(List<VehicleAtAuction> list, View selectionLayout) {
        TextView selectionView = (TextView) selectionLayout.findViewById(R.id.auction_selection);
        // A null list is counted as zero, so the plural text reads for zero auctions.
        int count = list == null ? 0 : list.size();
        selectionView.setText(getResources().getQuantityString(R.plurals.auction_seen_at, count, Integer.valueOf(count)));
        selectionView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AppraisalEditorFragment.this.onAuctionSelectionClick();
            }
        });
    }

    /**
     * Does nothing if the progress bar view is absent.
     */
    public void setAuctionsProgressLayoutLoading(boolean loading) {
        if (this.auctionProgressBar != null) {
            this.auctionProgressBar.setVisibility(loading ? 0 : 8);
        }
    }

    /**
     * Shows the navigation bar when an auction listing list exists or next/previous mode is on,
     * and removes it otherwise. It then shows an auction thumbnail if the selected listing has
     * images and the appraisal has none.
     */
    private void applyAuctionSelection() {
        VehicleNavigationBarFragment frag = (VehicleNavigationBarFragment) getChildFragmentManager().findFragmentByTag(VehicleNavigationBarFragment.TAG);
        boolean showNavBar = this.auctionVehicleList != null;
        if (showNavBar || this.isCallForNextPreviousList) {
            // The fragment is looked up by tag first, so only one navigation bar is ever added.
            // commitAllowingStateLoss permits the commit even after the activity's state has been
            // saved.
            if (frag == null) {
                frag = VehicleNavigationBarFragment.newInstance(getCurrentVehicleIndex(), this.isCallForNextPreviousList);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.vehicle_editor_root, frag, VehicleNavigationBarFragment.TAG);
                ft.commitAllowingStateLoss();
            }
            if (this.auctionVehicleList != null) {
                frag.applyAuctionVehicles(this.auctionVehicleList.getVehiclesList(), getCurrentVehicleIndex());
            }
        } else if (frag != null) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.remove(frag);
            ft2.commitAllowingStateLoss();
        }
        if (hasAuctionImages() && !hasAppraisalImages()) {
            setAuctionThumbnail(null);
        }
    }

    private boolean hasAuctionImages() {
        return this.selectedAuctionVehicle != null && this.selectedAuctionVehicle.getHasImage();
    }

    private boolean hasAuctionImageUrls() {
        // True only when a selected auction exists and it has at least one image URL; a null at
        // any step yields false.
        return (this.appraisalObjects == null || this.appraisalObjects.getAuctionContext() == null || this.appraisalObjects.getAuctionContext().getSelectedAuction() == null || this.appraisalObjects.getAuctionContext().getSelectedAuction().getImageUrls() == null || this.appraisalObjects.getAuctionContext().getSelectedAuction().getImageUrls().size() <= 0) ? false : true;
    }

    private boolean hasAppraisalImages() {
        // True only when the image set holds at least one image.
        return (getImageSet() == null || getImageSet().getImages() == null || getImageSet().getImages().size() <= 0) ? false : true;
    }

    private void setAuctionThumbnail(String imageUrl) {
        Bitmap cachedBitmap = this.selectedAuctionVehicle == null ? null : this.runListImageCache.get(this.selectedAuctionVehicle.getId());
        // Replaces the thumbnail only when the appraisal has no images of its own, and the
        // thumbnail is not already showing the cached bitmap for this listing.
        boolean replace = !hasAppraisalImages() && (this.thumbnail.getDrawable() == null || cachedBitmap == null || ((BitmapDrawable) this.thumbnail.getDrawable()).getBitmap() != cachedBitmap);
        if (replace) {
            // A cached bitmap wins: any download in flight is canceled, so a late response cannot
            // overwrite the cached image.
            if (cachedBitmap != null) {
                if (this.auctionImageRequest != null) {
                    this.auctionImageRequest.cancel();
                    this.auctionImageRequest = null;
                }
                this.thumbnail.setImageBitmap(cachedBitmap);
                return;
            }
            // A download is already running, so no second request is started.
            if (this.auctionImageRequest != null) {
                return;
            }
            ApiCallback<Bitmap> callback = new ApiCallback<Bitmap>() {
                @Override // com.oblato.vadroid.api.ApiCallback
                public void onResponse(RequestStatus info, Bitmap item) {
                    AppraisalEditorFragment.this.auctionImageRequest = null;
                    if (info.getApiStatus() == ApiStatus.SUCCESS) {
                        AppraisalEditorFragment.this.thumbnail.setImageBitmap(item);
                    }
                }
            };
            // Both requests ask for a 64 by 64 image. Without a URL the image is fetched by
            // listing id, so the callers in this section pass null only after hasAuctionImages has
            // confirmed that a listing is selected.
            if (imageUrl != null) {
                this.auctionImageRequest = this.imageApi.getScaledImage(callback, imageUrl, 64, 64);
            } else {
                this.auctionImageRequest = this.auctionApi.getAuctionVehicleImage(callback, this.selectedAuctionVehicle.getId(), 64, 64);
            }
        }
    }

    @Override
    protected SessionContext getSessionContext() {
        return this.currentContext;
    }

    /**
     * Guava EventBus delivers every handler-status event here. Only events whose handler id equals
     * the id built from the current record's id and APPRAISAL_IMAGE are handled, and a missing
     * view or record discards the event.
     */
    @Subscribe
    public void onImageHandlerStatusChanged(final ImageOperationHandler.EventOperationHandlerStatusChanged event) {
        final View retryImagesLayout;
        boolean ours = true;
        if (getView() == null || this.appraisalObjects == null || this.appraisalObjects.getRecord() == null || !event.operationHandlerId.equals(ImageOperationsUtil.generateUniqueId(this.appraisalObjects.getRecord().getId(), ImageType.APPRAISAL_IMAGE))) {
            ours = false;
        }
        if (!ours) {
            DebugUtils.trace("Ignoring ImageUpload event, not ours");
            return;
        }
        retryImagesLayout = getView().findViewById(R.id.image_upload_status);
        // View.post runs the visibility change on the UI thread, whatever thread posted the event;
        // a failed upload shows the retry layout, and anything else hides it.
        getView().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                retryImagesLayout.setVisibility(event.failed ? 0 : 8);
            }
        });
    }

    private void applyAppraisal(Appraisal appraisal) {
        // Detaches listeners from the previous record first, so its later changes no longer reach
        // this fragment.
        if (this.appraisal != null) {
            removeAppraisalPropertyChangeListeners(this.appraisal);
        }
        this.appraisal = appraisal;
        View v = getView();
        updateRecallView(v);
        this.appraisalObjects.setRecord(appraisal);
        // Pending image operations are replayed onto the image set only once a response is loaded.
        // The retry layout is shown if any of them failed, and the updated set is stored on the
        // shared objects.
        if (this.appraisalResponse != null) {
            ImageOperationHandler ioh = new ImageOperationHandler(appraisal.getId(), ImageType.APPRAISAL_IMAGE, getSessionContext());
            ImageSet imageSet = getImageSet();
            if (imageSet != null) {
                DebugUtils.trace("Applying operations");
                ioh.apply(getActivity(), imageSet.getImages());
                boolean failed = ioh.hasFailed();
                v.findViewById(R.id.image_upload_status).setVisibility(failed ? 0 : 8);
                this.appraisalObjects.setImageSet(imageSet);
            }
        }
        if (!this.isStockwave) {
            setImageResources(appraisal);
        }
        // Fallback order without appraisal images: a listing image by id, then the selected
        // auction's first image URL, then the placeholder.
        if (!hasAppraisalImages()) {
            if (hasAuctionImages()) {
                setAuctionThumbnail(null);
            } else if (hasAuctionImageUrls()) {
                setAuctionThumbnail(this.appraisalObjects.getAuctionContext().getSelectedAuction().getImageUrls().get(0));
            } else {
                this.thumbnail.setImageResource(R.drawable.placeholder_photo);
            }
        } else {
            // With appraisal images, the placeholder is shown until the thumbnail request below
            // returns.
            this.thumbnail.setImageResource(R.drawable.placeholder_photo);
        }
        if (!this.isStockwave) {
            appraisal.addPropertyChangeListener("status", this.statusListener);
        }
        Vehicle vehicle = appraisal.getVehicle();
        if (vehicle != null) {
            vehicle.addPropertyChangeListener(this.vehicleChangeListener);
            if (this.scarcityIndexViewModel != null) {
                this.scarcityIndexViewModel.setVehicle(vehicle);
                // The scarcity view model receives the vehicle together with the postal code of
                // the session entity's address.
                this.scarcityIndexViewModel.setPostalCode(getSessionContext().getEntity().getAddress().getPostalCode());
            }
        }
        // The profit-time listener is attached to the appraisal, its vehicle, every exit strategy
        // and every cost, so an edit at any of these levels reaches the profit-time view model.
        if (showProfitTime && this.profitTimeViewModel != null) {
            this.profitTimeViewModel.setAppraisal(appraisal);
            appraisal.addPropertyChangeListener(this.profitTimeListener);
            if (vehicle != null) {
                vehicle.addPropertyChangeListener(this.profitTimeListener);
            }
            if (appraisal.getExitStrategies() != null) {
                for (AppraisalExitStrategy strategy : appraisal.getExitStrategies()) {
                    strategy.addPropertyChangeListener(this.profitTimeListener);
                    if (strategy.getCosts() != null) {
                        for (AppraisalCost cost : strategy.getCosts()) {
                            cost.addPropertyChangeListener(this.profitTimeListener);
                        }
                    }
                }
            }
        }
        // Any earlier thumbnail request is canceled before the appraisal's first image is
        // requested, so only the newest response updates the thumbnail.
        if (this.appraisalResponse != null && this.appraisalResponse.getImages() != null && this.appraisalResponse.getImages().getImages().size() > 0) {
            if (this.thumbnailRequest != null) {
                this.thumbnailRequest.cancel();
            }
            List<Image> images = this.appraisalResponse.getImages().getImages();
            this.thumbnailRequest = this.imageApi.getImageThumbnail(new ImageHandler(), this.appraisalResponse.getAppraisal().getId(), ImageType.APPRAISAL_IMAGE, images.get(0));
        }
        if (this.selectedAuctionVehicle != null) {
            updateNavBar(getCurrentVehicleIndex());
        }
        // The second check rereads the flag, so if building the content sets it, the views are
        // initialized in the same call.
        if (v != null && this.appraisalResponse != null && !this.appraisalSectionsBuilt) {
            buildAppraisalContent(LayoutInflater.from(getActivity()), v);
        }
        if (v != null && this.appraisalResponse != null && this.appraisalSectionsBuilt) {
            initAppraisalViews(v);
        }
        // The similar-vehicle count is fetched only when auctions are shown and
        // shouldLoadSimilarVehicleCount agrees.
        if (this.showAuctions && shouldLoadSimilarVehicleCount()) {
            getSimilarVehicleCount();
        }
    }

    /**
     * All three must hold: similar vehicles are shown, the count is still unloaded (negative), and
     * mobile auctions are available. Once a count of zero or more is stored, it is not fetched
     * again.
     */
    protected boolean shouldLoadSimilarVehicleCount() {
        return showSimilarVehicles() && this.similarVehicleCount < 0 && hasMobileAuctions();
    }
}

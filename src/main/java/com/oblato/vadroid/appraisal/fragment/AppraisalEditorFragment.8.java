/*
 * An Android fragment that edits one appraisal: when an appraisal response arrives it stores the
 * appraisal, cancels image and user requests still pending, reloads the ordered settings sections,
 * and hands the appraisal and pricing data to the books and VSquare child fragments. A new session
 * context in the response is pushed into the image, appraisal and auction API clients and into the
 * books fragment. A user list from the server is split into parallel id and label arrays for the
 * appraiser and salesperson spinners. Placeholder and current-assignee entries are added so the
 * current assignee always has a row. A status listener on the appraisal refreshes the status icon
 * on the UI thread, and the favorite spinner is built from the selected auction's favorite state.
 */
package com.oblato.vadroid.appraisal.fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RankingController;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.AppraisalUser;
import com.oblato.vadroid.model.appraisals.ThirdPartyLink;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.ViewBinder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class AppraisalEditorFragment extends VehicleEditorFragment implements AppraisalLoadedListener,
        AbstractAppraisalEditorActivity.AuctionLoadedListener,
        AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener,
        AbstractAppraisalModelController.ReportCardLoadedListener,
        AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener,
        VehicleNavigationBarFragment.VehicleNavigationCallbacks, VehiclePreviewFragment.VehiclePreviewCallbacks,
        VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener,
        PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener,
        VehicleHistoryFragment.Callbacks {

    /**
     * Shared by every instance of the fragment. setupFavoriteSpinner pairs its entries by position
     * with the labels like, clear and dislike, so their order must match. When an extra entry is
     * needed, it copies this list instead of changing it.
     */
    static final ArrayList<AuctionFavoriteDisposition> favoriteSpinnerValues = new ArrayList<>(3);

    private AppraisalObjects appraisalObjects;
    private ViewBinder<AppraisalObjects> binder;

    private Permission permissions = AppFactory.get().providePermission();
    private FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();

    private Appraisal appraisal;
    private AppraisalResponse appraisalResponse;
    private ImageApi imageApi = AppFactory.get().provideImageApi();
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    private SessionContext currentContext = permissions.getCurrentContext();
    /**
     * True only when the client type constant is 0. It gates the read-only R-book and the buy-list
     * shutdown on a context switch.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;
    private ReportCard reportCard;
    private boolean showVSquare;
    private VSquareFragment vSquareFragment;
    private BooksFragment booksFragment;

    private Cancelable buyListRequest;
    private ProgressBar buyListProgress;
    private View buyListButton;
    private Button notifyAppraiserButton;

    private AppraisalApi api = AppFactory.get().provideAppraisalApi();

    private Cancelable thumbnailRequest;
    private Cancelable auctionImageRequest;
    private Cancelable appraisalUsersRequest;

    private ImageView appraisalStatus;
    /**
     * Taken from the first loaded appraisal's value and then kept across reloads. If that value is
     * null, the next load tries again.
     */
    private Double oldAppraisalValue;
    private List<String> preferenceSectionsOrder;
    private List<ThirdPartyLink> links;

    private Spinner salespersonSpinner;
    private Spinner appraiserSpinner;
    /**
     * The id and label arrays are parallel: index i of an id array belongs to index i of its label
     * array. They start empty, so a lookup made before users load finds nothing.
     */
    private String[] appraiserLabels = new String[0];
    private String[] appraiserIds = new String[0];
    private String[] salespersonIds = new String[0];
    private String[] salespersonLabels = new String[0];
    /**
     * Sized in saveUsers to leave out the placeholder appraiser row.
     */
    private boolean[] selectedAppraisers;

    private Spinner favoriteSpinner;
    private AuctionListing selectedAuctionVehicle;

    private boolean isMultiOut = false;

    /**
     * ObjectUtils.equals treats two nulls as equal, so setting the same status again, including
     * null to null, does not refresh the icon.
     */
    private PropertyChangeListener statusListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(final PropertyChangeEvent properyChangeEvent) {
            if (!ObjectUtils.equals(properyChangeEvent.getNewValue(), properyChangeEvent.getOldValue())) {
                onAppraisalStatusChanged();
            }
        }
    };

    /**
     * Detaches the listeners from the appraisal, its vehicle, each exit strategy and each cost.
     * Null strategy or cost lists count as empty. Without this step, an appraisal that is no
     * longer shown would keep calling back into this fragment.
     */
    private void removeAppraisalPropertyChangeListeners(Appraisal appraisal) {
        appraisal.removePropertyChangeListener("status", statusListener);
        appraisal.removePropertyChangeListener(profitTimeListener);

        if (appraisal.getVehicle() != null) {
            appraisal.getVehicle().removePropertyChangeListener(vehicleChangeListener);
            appraisal.getVehicle().removePropertyChangeListener(profitTimeListener);
        }
        for (AppraisalExitStrategy exitStrategy : ObjectUtils.defaultIfNull(appraisal.getExitStrategies(), Collections.<AppraisalExitStrategy>emptyList())) {
            exitStrategy.removePropertyChangeListener(profitTimeListener);
            for (AppraisalCost cost : ObjectUtils.defaultIfNull(exitStrategy.getCosts(), Collections.<AppraisalCost>emptyList())) {
                cost.removePropertyChangeListener(profitTimeListener);
            }
        }
    }

    private void setupFavoriteSpinner(View root) {

        // With no selected auction, the spinner is neither looked up nor changed.
        if (appraisalObjects == null || appraisalObjects.getAuctionContext() == null || appraisalObjects.getAuctionContext().getSelectedAuction() == null) {
            return;
        } else {

            AuctionFavoriteDisposition isFavoriteState = appraisalObjects.getAuctionContext().getSelectedAuction().getIsFavorite();

            favoriteSpinner = (Spinner) root.findViewById(R.id.favorite_spinner);

            // Hidden for client type 0 when the session has the OMNI_LOGIN feature.
            if (VaDroid.ClientType.CLIENT_TYPE == 0 && permissions.hasFeature(Feature.OMNI_LOGIN)) {
                favoriteSpinner.setVisibility(View.GONE);
            } else {
                favoriteSpinner.setVisibility(View.VISIBLE);

                // EXPIRED_LIKE is not one of the three base choices. A copy of the shared list
                // gets it appended, and the labels come from a string-array resource sized for
                // that longer list.
                if (isFavoriteState == AuctionFavoriteDisposition.EXPIRED_LIKE) {
                    ArrayList<AuctionFavoriteDisposition> tempSpinnerValues = new ArrayList<>(favoriteSpinnerValues);
                    tempSpinnerValues.add(AuctionFavoriteDisposition.EXPIRED_LIKE);
                    favoriteSpinner.setAdapter(new FavSpinnerAdapter(getActivity(), getResources().getStringArray(R.array.favorites_list), tempSpinnerValues));
                } else {
                    String[] favoriteSpinnerLabels = {getString(R.string.like), getString(R.string.clear), getString(R.string.dislike)};
                    favoriteSpinner.setAdapter(new FavSpinnerAdapter(getActivity(), favoriteSpinnerLabels, favoriteSpinnerValues));
                }
                // The adapter was just replaced, so the binder re-applies the bound value to the
                // view identified by its tag.
                if (binder != null) {
                    binder.invalidate((String) favoriteSpinner.getTag());
                }
            }
        }

    }

    /**
     * Walks from the manager to its RADAR configurator, then to its calculator, then to its
     * context, and returns null at the first missing link. The casts assume the RADAR configurator
     * and its context have these concrete types.
     */
    private AppraisalRankingContext findRankingContext(PriceGuideManager priceGuideManager) {
        AppraisalRankingContext ranking = null;

        if (priceGuideManager != null) {
            RadarConfigurator configurator = (RadarConfigurator) priceGuideManager.getConfigurator(PriceGuideType.RADAR);
            RankingController calculator = configurator != null ? configurator.getCalculator() : null;
            ranking = calculator != null ? (AppraisalRankingContext) calculator.getContext() : null;
        }

        return ranking;
    }

    /**
     * Acts only on an initial load with a books fragment present. For example, a call with
     * initialLoad false returns at once, and the pricing from the first load stays in place.
     */
    protected void applyPricingData(AppraisalResponse result, boolean initialLoad) {
        if (booksFragment == null || !initialLoad) {
            return;
        }

        Appraisal appraisal = result.getAppraisal();
        PricingData pricingData = result.getPricingData();
        // VSquare gets data only when the permission check passes and the showVSquare flag is set.
        boolean shouldShowVSquare = permissions.hasVSquare(appraisal, pricingData) && showVSquare;
        enableGuaranteedFirstBidButton();

        booksFragment.setKbbIcoOfferData(result.getKbbIcoOfferData());
        try {
            if (getEnableStockwaveRBook()) {
                // Show the R-book read-only even without Radar day-supply access.
                pricingData.getAvailableGuides().add(PriceGuideType.RADAR);
                // This adds RADAR to the response's own guide lists before they are passed on, so
                // every later reader of this PricingData sees RADAR too.
                pricingData.getAsyncPriceGuides().add(PriceGuideType.RADAR);
                booksFragment.setRbookReadOnly(true);
            }

            PriceGuideHelper.PriceGuideDataImpl data = new PriceGuideHelper.PriceGuideDataImpl();
            data.setSessionContext(getSessionContext());
            data.setAppraisalResponse(result);
            data.setPricingData(pricingData);
            // A PriceGuideException from building the manager or setting its data skips the
            // buy-list, purchase-status and VSquare steps below.
            data.setPriceGuideManager(PriceGuideHelper.newManager(getSessionContext(), result));

            booksFragment.setPriceGuideData(data, initialLoad);

            if (shouldFetchBuyListIds()) {
                getBuyListIdsForVin();
            }
            if (canRequestPurchaseStatus()) {
                requestPurchasedStatus();
            }

            if (shouldShowVSquare) {
                vSquareFragment.setAppraisalData(data);
            }
        } catch (PriceGuideException e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception. The ranking context is null when no RADAR calculator
        // exists.
        appraisalObjects.setRankingContext(findRankingContext(booksFragment.getPriceGuides()), getEnableStockwaveRBook());

    }

    private boolean getEnableStockwaveRBook() {
        // All three must hold: a Stockwave client, no RADAR_DAY_SUPPLY access, and the remote
        // config flag switched on.
        return isStockwave && !getEnrollment().hasAccess(Feature.RADAR_DAY_SUPPLY) && firebaseConfigWrapper.getBoolean("stockwave_scarcity_index_rbook_enabled");
    }

    private void setNotifySpinner() {
        if (canShowNotifyAppraisers()) {
            notifyAppraiserButton.setVisibility(View.VISIBLE);
        } else {
            notifyAppraiserButton.setVisibility(View.GONE);
        }
    }

    private void updateAppraiser() {
        // Returns early while the spinner is hidden, so a hidden spinner keeps its old selection.
        if (appraisal == null || appraiserSpinner.getVisibility() != View.VISIBLE) {
            return;
        }
        // An unknown id is logged and falls back to row 0. For example, ids {"a","b"} with
        // appraiserId "c" give indexOf -1, so row 0 is selected.
        int index = ArrayUtils.indexOf(appraiserIds, appraisal.getAppraiserId());
        if (index >= 0) {
            appraiserSpinner.setSelection(index);
        } else {
            DebugUtils.error("AppraiserId: %s is unknown", appraisal.getAppraiserId());
            appraiserSpinner.setSelection(0);
        }
    }

    private static boolean isAppraisal(Appraisal appraisal) {
        if (appraisal == null) {
            return false;
        }
        AppraisalSource source = appraisal.getSource();
        // Only the APPRAISAL and LEASE_RETURN sources count; a null appraisal gives false.
        return source == AppraisalSource.APPRAISAL || source == AppraisalSource.LEASE_RETURN;
    }

    private void onAppraisalStatusChanged() {
        setImageResources(getAppraisal());
    }

    /**
     * Captures the appraisal at call time and touches the ImageView only on the UI thread. It does
     * nothing if the fragment has no activity, or if the appraisal or its status is null.
     */
    private void setImageResources(final Appraisal appraisal) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                final Appraisal a = appraisal;
                if (a == null) {
                    return;
                }
                final AppraisalStatus status = a.getStatus();
                if (status == null) {
                    return;
                }
                int drawable = getStatusDrawable(status);
                AppraisalEditorFragment.this.appraisalStatus.setImageResource(drawable);
            }
        });
    }

    /**
     * Returns 0 for any status without a matching drawable. A null status would throw in the
     * switch, which setImageResources avoids by checking first.
     */
    public static int getStatusDrawable(AppraisalStatus status) {
        switch (status) {
            case PENDING:
                return R.drawable.appraisal_status_pending;
            case COMPLETED:
                return R.drawable.appraisal_status_completed;
            case DELETED:
                return R.drawable.appraisal_status_deleted;
            case IN_PROCESS:
                return R.drawable.appraisal_status_in_process;
            default:
                return 0;
        }
    }

    // ========================================================================
    // Event Handling
    // ========================================================================

    @Override
    public void onAppraisalLoaded(final AppraisalResponse result) {

        // These fields are stored before the detach check, so later callbacks such as the
        // user-list response read the newest response even if this load stops early.
        appraisalResponse = result;
        appraisal = result != null ? result.getAppraisal() : null;
        links = result != null ? result.getThirdPartyLinks() : null;

        if (isRemovingOrDetached()) {
            return;
        }

        // Cancels requests started for the previous appraisal so that their results are not
        // applied to the new one.
        if (thumbnailRequest != null) {
            thumbnailRequest.cancel();
            thumbnailRequest = null;
        }

        if (auctionImageRequest != null) {
            auctionImageRequest.cancel();
            auctionImageRequest = null;
        }

        if (appraisalUsersRequest != null) {
            appraisalUsersRequest.cancel();
            appraisalUsersRequest = null;
        }

        // Only the first non-null value is kept, so a later comparison sees the value from the
        // first load.
        if (oldAppraisalValue == null) {
            oldAppraisalValue = appraisal != null ? appraisal.getValue() : null;
        }

        // The session switch happens before the settings and pricing steps below run.
        if (result != null && result.getNewSessionContext() != null) {
            onSwitchEntityContext(result.getNewSessionContext());
        }
        // Update Settings;
        preferenceSectionsOrder = SettingsHelper.getOrderedList(SettingsHelper.getOrderedPreferences(getActivity(), getSessionContext(), getEnrollment(),
                SettingsHelper.appendKeys(getSessionContext().getUser().getId(), "APPRAISALS_SETTINGS")));
        initSectionsVisibility();

        // The report card spinner shows only while no report card is loaded and the enrollment
        // allows report cards.
        setReportCardProgressLayoutLoading(reportCard == null && AppraisalHelper.showReportCard(getEnrollment()));
        setAuctionsProgressLayoutLoading(getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS));

        isMultiOut = permissions.hasFeature(Feature.APPRAISAL_EXIT_STRATEGIES);

        final View root = getView();
        // This call always passes initialLoad as true, so each load that has a view and an
        // appraisal re-applies pricing whenever the books fragment exists.
        if (root != null && appraisal != null) {
            applyAppraisal(appraisal);
            applyPricingData(result, true);
            invalidateOptionsMenu();

            // Uses the selected vehicle's favorite state only while the vehicles-at-auction list
            // has not loaded. Once that list exists, applyAuctions handles it instead.
            if (selectedAuctionVehicle != null && getVehiclesAtAuction() == null) {
                updateFavoriteState(selectedAuctionVehicle.getIsFavorite());
            } else if (getVehiclesAtAuction() != null) {
                applyAuctions(getVehiclesAtAuction());
            }
        }
    }

    private void onSwitchEntityContext(SessionContext context) {
        applyNewSessionContext(context);

        // For Stockwave clients, a context switch shuts down any buy-list work done for the old
        // context.
        if (isStockwave) {
            disableBuyListButton();
        }
    }

    /**
     * Disables the button, hides the progress bar and cancels the pending request. Each step
     * checks for null because the views or the request may not exist yet.
     */
    private void disableBuyListButton() {
        if (buyListButton != null) {
            ViewHelper.setViewEnabled(buyListButton, false);
        }
        if (buyListProgress != null) {
            buyListProgress.setVisibility(View.GONE);
        }
        if (buyListRequest != null) {
            buyListRequest.cancel();
            buyListRequest = null;
        }
    }

    /**
     * Builds a new session from the authenticator's current session and the new context. It is
     * given to all three API clients, so the requests that follow use the new context.
     */
    private void applyNewSessionContext(SessionContext context) {
        // Update our session context.
        Session updatedSession = new Session(AppFactory.get().provideAuthenticator().getSession(), context);
        imageApi.setSession(updatedSession);
        api.setSession(updatedSession);
        auctionApi.setSession(updatedSession);
        currentContext = context;

        // Tell the booksFragment about the change.
        if (booksFragment != null) {
            booksFragment.applyNewSessionContext(context);
        }
    }

    private void onAppraisalUsersResponse(List<AppraisalUser> users) {
        // saveUsers needs the stored appraisal and response, so without a response only the binder
        // is refreshed.
        if (appraisalResponse == null) {
            if (binder != null) {
                binder.invalidate();
            }
            return;
        }

        saveUsers(users);

        // With no view, the arrays are saved but the spinners are left alone.
        if (getView() == null) {
            if (binder != null) {
                binder.invalidate();
            }
            return;
        }
        if (canShowSalespersonSpinner()) {
            setSalespersonSpinner();
        }
        // updateAppraiser runs after the adapter gets its new ids, so the index lookup uses the
        // fresh arrays.
        if (canShowAppraiserSpinner()) {
            setAppraisersSpinner();
            updateAppraiser();
        }

        if (binder != null) {
            binder.invalidate();
        }
    }

    private void setSalespersonSpinner() {
        if (salespersonIds != null && salespersonIds.length > 0) {
            salespersonSpinner.setVisibility(View.VISIBLE);
            ((LabelValueSpinnerAdapter) salespersonSpinner.getAdapter()).setValues(salespersonIds, salespersonLabels);
            // Spinners are locked once the appraisal is COMPLETED. With no ids, the spinner is
            // disabled but its visibility is left unchanged.
            salespersonSpinner.setEnabled(appraisal.getStatus() != AppraisalStatus.COMPLETED);
        } else {
            salespersonSpinner.setEnabled(false);
        }
    }

    private void setAppraisersSpinner() {

        if (canShowAppraiserSpinner()) {
            if (appraiserIds != null && appraiserIds.length > 0) {
                appraiserSpinner.setVisibility(View.VISIBLE);
                ((LabelValueSpinnerAdapter) appraiserSpinner.getAdapter()).setValues(appraiserIds, appraiserLabels);
                appraiserSpinner.setEnabled(appraisal.getStatus() != AppraisalStatus.COMPLETED);
            } else {
                appraiserSpinner.setEnabled(false);
            }
        } else {
            // Without permission, the appraiser spinner is hidden entirely.
            appraiserSpinner.setVisibility(View.GONE);
        }

    }

    /**
     * Adds placeholder users to the caller's list. For example, with a null appraiserId, a
     * placeholder with null id and name is added; its id matches the null old id, so
     * appraiserFound becomes true and no extra row is added.
     */
    private void saveUsers(List<AppraisalUser> users) {

        String oldAppraiserId = appraisal.getAppraiserId();
        String oldAppraiserName = appraisalResponse.getAppraiserName();
        String oldSalespersonId = appraisal.getSalespersonId();
        String oldSalespersonName = appraisalResponse.getSalespersonName();
        List<AppraisalUser> salespersons = new ArrayList<>();
        List<AppraisalUser> appraisers = new ArrayList<>();

        boolean appraiserFound = false;
        boolean salespersonFound = false;
        boolean needDummyAppraiser = appraisal.getAppraiserId() == null;
        boolean needDummySalesperson = appraisal.getSalespersonId() == null;

        if (needDummyAppraiser) {
            users.add(new AppraisalUser(null, null, true, false));
        }

        if (needDummySalesperson) {
            users.add(new AppraisalUser(null, null, false, true));
        }

        for (AppraisalUser user : users) {
            if (user.getIsAppraiser()) {
                appraisers.add(user);
                appraiserFound |= ObjectUtils.equals(user.getId(), oldAppraiserId);
            }
            if (user.getIsSalesperson()) {
                salespersons.add(user);
                salespersonFound |= ObjectUtils.equals(user.getId(), oldSalespersonId);
            }
        }

        // A current assignee missing from the list gets a row built from its old id and the
        // response's name, so the spinner can still show it.
        if (!salespersonFound) {
            salespersons.add(new AppraisalUser(oldSalespersonId, oldSalespersonName));
        }

        if (!appraiserFound) {
            appraisers.add(new AppraisalUser(oldAppraiserId, oldAppraiserName));
        }

        Comparator<AppraisalUser> comparator = new Comparator<AppraisalUser>() {
            @Override
            public int compare(AppraisalUser o1, AppraisalUser o2) {
                // The comparison ignores case by lowercasing, and with nullGreater false a null
                // name sorts first. So the unnamed placeholder lands in row 0, which is the
                // fallback row updateAppraiser uses.
                return ObjectUtils.compare(StringUtils.lowerCase(o1.getName()), StringUtils.lowerCase(o2.getName()), false);
            }
        };

        Collections.sort(appraisers, comparator);
        Collections.sort(salespersons, comparator);

        appraiserLabels = new String[appraisers.size()];
        appraiserIds = new String[appraisers.size()];

        // The placeholder is not counted. For example, three appraisers plus a placeholder give
        // four ids and labels but three selection flags.
        selectedAppraisers = new boolean[needDummyAppraiser ? appraisers.size() - 1 : appraisers.size()];

        for (int i = 0; i < appraisers.size(); i++) {
            appraiserLabels[i] = appraisers.get(i).getName();
            appraiserIds[i] = appraisers.get(i).getId();

        }

        salespersonLabels = new String[salespersons.size()];
        salespersonIds = new String[salespersons.size()];
        for (int i = 0; i < salespersons.size(); i++) {
            salespersonLabels[i] = salespersons.get(i).getName();
            salespersonIds[i] = salespersons.get(i).getId();
        }

        setNotifySpinner();

    }

    private boolean canShowSalespersonSpinner() {
        // Requires a loaded appraisal and the permission to change its salesperson.
        return appraisal != null && permissions.canChangeSalesperson(appraisal);
    }

}

/*
 * Lists everything the appraisal editor's host must provide to its fragments. That covers the
 * BooksFragment and VehicleHistoryFragment callbacks plus appraisal access, screen navigation,
 * listener registration, dirty tracking and appraisal lifecycle actions. Listeners registered
 * through the add methods are dropped with the matching remove methods.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Intent;

import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalProvider;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.enrollment.SessionContext;

import java.util.List;

public interface AppraisalEditorFragmentCallbacks extends BooksFragment.Callbacks, VehicleHistoryFragment.Callbacks, AppraisalProvider {
    void openInventory(String vin);

    void startImageSetScreen(boolean readOnly, List<String> imageIds, SessionContext sessionContext);

    /**
     * The add/remove pairs for auction, vehicle-selection, report-card and vehicles-at-auction
     * listeners are meant to be called in matched pairs by each listener.
     */
    void addAuctionLoadedListener(AbstractAppraisalEditorActivity.AuctionLoadedListener l);

    void removeAuctionLoadedListener(AbstractAppraisalEditorActivity.AuctionLoadedListener l);

    void addAuctionVehicleSelectionChangedListener
            (AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener l);

    void removeAuctionVehicleSelectionChangedListener(AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener l);

    void onAuctionVehicleSelected(AuctionListing selectedVehicle);

    void addUpdateReportCardListener(AbstractAppraisalModelController.ReportCardLoadedListener l);

    void removeUpdateReportCardListener(AbstractAppraisalModelController.ReportCardLoadedListener l);

    void addVehicleAtAuctionLoadedListener(AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener l);

    void removeVehicleAtAuctionLoadedListener(AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener l);

    /**
     * isDirty reports whether the appraisal has unsaved changes, and setDirty marks it as having
     * them.
     */
    boolean isDirty();

    void setDirty();

    void setAppraisersToNotify(List<String> appraisersToNotify);

    void startLaneRunChangeScreen();

    void startCommentsScreen(boolean isCreating);

    void startExitStrategyScreen(AppraisalRankingContext rankingContext);

    void startAppraisalCustomerInfoScreen();

    void startAppraisalVehicleInfoScreen();

    void startAppraisalAdditionalInfoScreen();

    /**
     * Opens the costs screen for one exit strategy and one cost type.
     */
    void startAppraisalCostsScreen(AppraisalExitStrategy exitStrategy, AppraisalCostType costType);

    void startSimilarVehiclesScreen();

    void startStockingReportCardScreen();

    void submitToHq();

    void startWholesaleOfferScreen(AppraisalWholesaleOffer o);

    void startWholesalersListScreen();

    void copyAsNewAppraisal();

    /**
     * One call covers both outcomes of the HQ decision, selected by isAccepted.
     */
    void appraisalHqAcceptReject(boolean isAccepted);

    void onSubmitHqReviewed();

    void bumpAppraisal(AppraisalBump appraisalBump);

    void onShareAppraisal(Intent intent);

    void discardAppraisal();

    void reopenAppraisal();

    void finalizeAppraisal();

    void onNexiClicked();

    void startAuctionDetailsScreen(AuctionSite auctionSite, AuctionSiteOccurrence auctionSiteOccurrence);

    void startAppraisalInProvision(Appraisal appraisal);
}

/*
 * Shows and edits one appraisal, and supplies the appraisal, its server response and pricing data
 * to the VehicleEditorFragment base through getter overrides. Most user actions either open a
 * dialog here or are handed to the AppraisalEditorFragmentCallbacks host, which must be set before
 * those handlers run because it is used without null checks. A count of similar vehicles is
 * fetched asynchronously, with a progress bar and a disabled container while it loads. The
 * price-range slider lives as a child fragment on a tagged back-stack entry. Submitting to HQ
 * validates first and scrolls to the offending section, and price guides from the BooksFragment
 * are serialized into pricing data and book values before a save.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.snackbar.Snackbar;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.AbstractAppraisalModelController;
import com.oblato.vadroid.appraisal.AppraisalHelper;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.auction.activity.CrossAuctionVehicleListActivity;
import com.oblato.vadroid.auction.fragment.VehicleNavigationBarFragment;
import com.oblato.vadroid.auction.fragment.VehiclePreviewFragment;
import com.oblato.vadroid.auction.model.AuctionContext;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.auction.util.AuctionSearchUtil;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.ThirdPartyLink;
import com.oblato.vadroid.model.appraisals.VehicleSource;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleCount;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleRequest;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.tags.activity.TagsListActivity;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.HttpHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class AppraisalEditorFragment extends VehicleEditorFragment implements AppraisalLoadedListener,
        AbstractAppraisalEditorActivity.AuctionLoadedListener, AbstractAppraisalEditorActivity.AuctionVehicleSelectionChangedListener, AbstractAppraisalModelController.ReportCardLoadedListener, AbstractAppraisalModelController.VehiclesAtAuctionLoadedListener, VehicleNavigationBarFragment.VehicleNavigationCallbacks, VehiclePreviewFragment.VehiclePreviewCallbacks, VSquareFragment.Callbacks, BooksFragment.Callbacks, BooksFragment.PriceGuideLoadedListener, PriceRangeSeekBarFragment.Callback, VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks {
    /**
     * Host that performs navigation, sharing, discard, inventory, comments and HQ submission;
     * every handler that uses it dereferences it directly.
     */
    private AppraisalEditorFragmentCallbacks callbacks;
    private VehicleHistoryFragment vehicleHistoryFragment;
    private ViewGroup similarVehiclesContainer;
    private ViewGroup viewNoteContainer;
    private ProgressBar similarVehicleCountProgress;
    /**
     * Third-party links for the links menu; while null, buildLinksMenu returns null and
     * onLinksClick shows nothing.
     */
    private List<ThirdPartyLink> links;
    /**
     * Source of the auction context; getVehiclesAtAuction and the auction click handlers read it
     * without a null check.
     */
    private AppraisalObjects appraisalObjects;
    private BooksFragment booksFragment;
    private Appraisal appraisal;
    private AuctionListingList auctionVehicleList;
    private AppSettings prefs = AppFactory.get().provideAppSettings();
    private Permission permissions = AppFactory.get().providePermission();
    /**
     * Server response holding pricing data, vehicle sources, images and any existing inventory id;
     * the getters return null while it is unset.
     */
    private AppraisalResponse appraisalResponse;
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    /**
     * The in-flight similar-vehicle count request, non-null only while one is pending, so a new
     * fetch can cancel the old one.
     */
    private Cancelable vehicleCountRequest;
    private AppraisalApi api = AppFactory.get().provideAppraisalApi();
    /**
     * Postal code used to build similar-vehicle filters and to fill in copied filters whose postal
     * code is empty.
     */
    private String entityPostalCode;
    /**
     * Fixed at construction; it switches the screen title and where the share description and
     * suggested value come from.
     */
    private boolean isStockwave = VaDroid.ClientType.CLIENT_TYPE == 0;

    /**
     * -1 means no preview position has been chosen.
     */
    private int previewIndex = -1;
    /**
     * -1 means no count has been received yet; the count container is only enabled once this is 0
     * or more.
     */
    private int similarVehicleCount = -1;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The preview index and count are saved so a recreated fragment can reuse them instead of
        // starting again from -1.
        outState.putInt("vadroid:preview_index", previewIndex);
        outState.putInt("vadroid:search_similar_vehicles", similarVehicleCount);

        // The scroll offset is saved only when the view exists, since it is read from the live
        // scroll_view.
        if (getView() != null) {
            View scrollContainer = getView().findViewById(R.id.scroll_view);
            outState.putInt("vadroid:scroll_offset", scrollContainer.getScrollY());
        }
    }

    @Override
    protected Appraisal getAppraisal() {
        return appraisal;
    }

    @Override
    protected PricingData getPricingData() {
        // Null until the response has loaded.
        return appraisalResponse != null ? appraisalResponse.getPricingData() : null;
    }

    @Override
    public int getTitleResId() {
        return isStockwave ? R.string.vehicle_details : R.string.appraisal;
    }

    /**
     * Pricing data is stored on the response, so a call made before the response exists changes
     * nothing.
     */
    public void setPricingData(PricingData pricingData) {
        if (appraisalResponse != null) {
            appraisalResponse.setPricingData(pricingData);
        }
    }

    private boolean hasAuctionVehicleList() {
        return auctionVehicleList != null;
    }

    private List<AuctionListing> getAuctionVehicles() {
        return auctionVehicleList != null ? auctionVehicleList.getVehiclesList() : null;
    }

    /**
     * Null when the appraisal objects have no auction context.
     */
    private List<VehicleAtAuction> getVehiclesAtAuction() {
        return appraisalObjects.getAuctionContext() != null ? appraisalObjects.getAuctionContext().getAuctions() : null;
    }

    private List<VehicleSource> getSources() {
        return appraisalResponse != null ? appraisalResponse.getVehicleSources() : null;
    }

    @Override
    protected Vehicle getVehicle() {
        return appraisal != null ? appraisal.getVehicle() : null;
    }

    protected PriceGuideManager getPriceGuides() {
        // Null until the BooksFragment exists, so callers must handle a missing price guide
        // manager.
        return booksFragment != null ? booksFragment.getPriceGuides() : null;
    }

    private ImageSet getImageSet() {
        return appraisalResponse != null ? appraisalResponse.getImages() : null;
    }

    @Override
    protected Enrollment getEnrollment() {
        return api.getEnrollment();
    }

    /**
     * Shows link labels in a dialog and opens the matching URL. menu[0] and menu[1] share indices,
     * so the tapped position i selects its URL directly.
     */
    private void onLinksClick() {
        final String[][] menu = buildLinksMenu();
        if (menu != null) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setItems(menu[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // If no installed app can view the URL, ActivityNotFoundException is caught
                    // and the tap is ignored.
                    try {
                        String url = menu[1][i];
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            alertBuilder.show();
        }
    }

    @Override
    protected Permission getPermissions() {
        return permissions;
    }


    /**
     * Builds an adapter for a single-choice auction dialog. A null list gives a count of 0, and
     * each row shows the auction name in text2, its subheading in text1, and a radio button
     * checked when the auction equals the selection.
     */
    public ListAdapter buildAuctionMenu(final List<VehicleAtAuction> auctions, final VehicleAtAuction selection) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return auctions != null ? auctions.size() : 0;
            }

            @Override
            public Object getItem(int i) {
                return auctions.get(i);
            }

            @Override
            public long getItemId(int i) {
                // Item ids are just positions, which matches how the dialog listener indexes the
                // list.
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                View view = convertView;
                // Row views are reused when convertView is given, and inflated only when none is
                // available.
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.single_select_labeled_spinner_item, viewGroup, false);
                }

                VehicleAtAuction auction = (VehicleAtAuction) getItem(i);
                TextView heading = (TextView) view.findViewById(android.R.id.text2);
                heading.setText(auction.getAuctionName());
                TextView subheading = (TextView) view.findViewById(android.R.id.text1);
                subheading.setText(auction.getAuctionSubheading());

                CheckedTextView checkedTextView = view.findViewById(R.id.radio);
                // Uses equals, so a null selection leaves every row unchecked.
                checkedTextView.setChecked(auction.equals(selection));

                return view;
            }
        };
    }

    private void onSimilarVehiclesClick() {
        callbacks.startSimilarVehiclesScreen();
    }

    /**
     * Does nothing without a vehicle; otherwise builds similar-vehicle filters from the vehicle
     * and the entity postal code.
     */
    private void getSimilarVehicleCount() {
        if (getVehicle() == null) {
            return;
        }

        AuctionVehicleFilters filters = CrossAuctionVehicleListActivity.createSimilarVehicleFilters(getVehicle(), entityPostalCode);

        fetchSimilarVehicleCount(filters);
    }

    /**
     * Cancels any pending count request so that only the latest request's response updates the
     * view. The filters are deep-copied so that filling in the postal code does not change the
     * caller's object, and the callback uses that same copy to choose the relevant count. While
     * the request runs, the count text is cleared, the progress bar is shown and the container is
     * disabled.
     */
    private void fetchSimilarVehicleCount(AuctionVehicleFilters filters) {
        if (vehicleCountRequest != null) {
            vehicleCountRequest.cancel();
        }

        AuctionVehicleRequest auctionRequest = new AuctionVehicleRequest();
        final AuctionVehicleFilters copiedFilters = ParcelableHelper.deepCopy(filters, AuctionVehicleFilters.CREATOR);
        if (StringUtils.isEmpty(copiedFilters.getPostalCode())) {
            copiedFilters.setPostalCode(entityPostalCode);
        }
        auctionRequest.setFilters(copiedFilters);

        vehicleCountRequest = auctionApi.getAuctionVehicleCounts(new ApiCallback<List<AuctionVehicleCount>>() {
            @Override
            public void onResponse(RequestStatus status, List<AuctionVehicleCount> vehicleCounts) {
                // Clears the pending marker so the next fetch does not cancel a finished request.
                vehicleCountRequest = null;
                similarVehicleCountProgress.setVisibility(View.GONE);
                // On failure the previous count is kept: if nothing has succeeded yet, "-1" is
                // shown and the container stays disabled; after an earlier success of 12, a
                // failure shows 12 again and re-enables the container.
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    similarVehicleCount = AuctionSearchUtil.Companion.getRelevantVehicleCount(vehicleCounts, copiedFilters);
                }

                TextView countView = (TextView) similarVehiclesContainer.findViewById(R.id.vehicles_nearby_value);
                countView.setText(String.valueOf(similarVehicleCount));

                if (similarVehicleCount >= 0) {
                    ViewHelper.setViewEnabled(similarVehiclesContainer, true);
                }
            }
        }, auctionRequest);

        ((TextView) similarVehiclesContainer.findViewById(R.id.vehicles_nearby_value)).setText("");
        similarVehicleCountProgress.setVisibility(View.VISIBLE);
        ViewHelper.setViewEnabled(similarVehiclesContainer, false);
    }

    /**
     * Opens a dialog over the context's auctions with the current one checked. Tapping a row sets
     * that auction, by index into the same list the adapter was built from, as the selection;
     * Cancel changes nothing.
     */
    public void onAuctionSelectionClick() {
        final AuctionContext ctx = appraisalObjects.getAuctionContext();
        final ListAdapter adapter = buildAuctionMenu(ctx.getAuctions(), ctx.getSelectedAuction());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                appraisalObjects.getAuctionContext().setSelectedAuction(ctx.getAuctions().get(which));
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Opens auction details only when a selected auction with an auction site exists; otherwise
     * the click does nothing.
     */
    public void onAuctionDetailsClick() {
        final AuctionContext ctx = appraisalObjects.getAuctionContext();
        if (ctx.getSelectedAuction() != null && ctx.getSelectedAuction().getAuctionSite() != null) {
            callbacks.startAuctionDetailsScreen(ctx.getSelectedAuction().getAuctionSite(), new AuctionSiteOccurrence(ctx.getSelectedAuction()));
        }
    }

    @Override
    protected void shareVehicle(Intent intent) {
        callbacks.onShareAppraisal(intent);
    }

    private void onShareSelected(AppraisalObjects results) {
        shareVehicle(results);
    }

    /**
     * Images are attached only when the appraisal has any, wrapped with the appraisal id and the
     * appraisal image type. When isStockwave is set, the description and suggested value are taken
     * from the text currently shown in the note views; otherwise the description comes from the
     * appraisal and no suggested value is passed. The vehicle, id and selected auction come from
     * the results record.
     */
    private void shareVehicle(AppraisalObjects results) {
        ImageSetWrapper imageSet = hasAppraisalImages() ? new ImageSetWrapper(getImageSet(), appraisal.getId(), ImageType.APPRAISAL_IMAGE) : null;
        String description = isStockwave ? ((TextView) viewNoteContainer.findViewById(R.id.note_text)).getText().toString() : appraisal.getVehicleDescription();
        String suggestedValue = isStockwave ? ((TextView) viewNoteContainer.findViewById(R.id.note_suggested_value)).getText().toString() : null;
        onShareSelected(results.getRecord().getVehicle(),
                results.getRecord().getId(),
                false,
                results.getAuctionContext().getSelectedAuction(),
                imageSet,
                description,
                suggestedValue
        );
    }

    /**
     * Returns early when recalls are not shown or the appraisal has no recall. When entity setting
     * 653 is on and the user has the RECALL_EDIT feature, it also waits until the vehicle history
     * fragment reports its report loaded, and only then marks the recall view OPEN.
     */
    private void updateRecallView(View view) {
        Enrollment.Settings settings = getEnrollment().getEntitySettings();
        if (!showRecall() || !appraisal.getRecall()) {
            return;
        }

        if (settings.getBoolean(653) && permissions.hasFeature(Feature.RECALL_EDIT)) {
            if (vehicleHistoryFragment == null || !vehicleHistoryFragment.isCarfaxReportLoaded()) {
                return;
            }
        }

        updateRecallView(view, RecallStatus.OPEN);
    }


    private void onDiscardSelected() {
        callbacks.discardAppraisal();
    }

    /**
     * Opens inventory only when the response names an existing inventory record.
     */
    private void onViewInventoryRecord() {
        final String inventoryId = appraisalResponse.getExistingInventoryId();
        if (inventoryId != null) {
            callbacks.openInventory(inventoryId);
        }
    }

    private void onCommentsClicked() {
        // The comments screen is read-only for users who cannot add comments to this appraisal.
        callbacks.startCommentsScreen(!permissions.canAddComments(appraisal));
    }

    private void onShowTags() {
        if (appraisal != null) {
            // Tags are read-only once the appraisal is completed or when it cannot be saved.
            // Request code 0 is matched in onActivityResult.
            boolean readOnly = appraisal.getStatus() == AppraisalStatus.COMPLETED || !AppraisalHelper.canSave(getEnrollment(), appraisal);
            Intent intent = TagsListActivity.createIntent(getActivity(), appraisal.getTags(), readOnly);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Works as a toggle. popBackStackImmediate returns true when it removed the tagged slider,
     * which closes it; otherwise a new slider is added from the suggested minimum, maximum and
     * current value, with slide-in and slide-out animations, and put on the back stack under the
     * same tag so it can be found again. In both cases the screen then scrolls to the vsquare
     * section.
     */
    private void onShowSlider() {
        FragmentManager fragmentManager = getChildFragmentManager();
        boolean alreadyInStack = fragmentManager.popBackStackImmediate("AppraisalEditorFragment_SEEKBAR", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!alreadyInStack) {
            PriceRangeSeekBarFragment fragment = PriceRangeSeekBarFragment.newInstance(appraisal.getSuggestedAppraisedValueMin(), appraisal.getSuggestedAppraisedValueMax(),
                    appraisal.getValue());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.animate_in_from_bottom, R.anim.animate_out_to_bottom, R.anim.animate_in_from_bottom, R.anim.animate_out_to_bottom);
            transaction.add(R.id.vehicle_editor_root, fragment, "AppraisalEditorFragment_SEEKBAR");
            transaction.addToBackStack("AppraisalEditorFragment_SEEKBAR");
            transaction.commit();
        }
        if (getView() != null) {
            scrollToView(getView().findViewById(R.id.vsquare_container));
        }
    }

    /**
     * Scrolls to the target's top position; does nothing when the fragment view, the scroll view
     * or the target is missing.
     */
    private void scrollToView(final View targetView) {
        final View currView = getView();
        if (null != currView) {
            final NestedScrollView scrollView = currView.findViewById(R.id.scroll_view);
            if (scrollView != null && targetView != null) {
                scrollView.scrollTo(0, targetView.getTop());
            }
        }
    }

    @Override
    public void onSliderValueChanged(Double value) {
        // Each slider change is written straight onto the appraisal.
        appraisal.setValue(value);
    }

    @Override
    public void onCloseSliderFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Inclusive pop removes the tagged slider entry itself, not only the entries above it.
        fragmentManager.popBackStackImmediate("AppraisalEditorFragment_SEEKBAR", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * Validates the appraisal for FINALIZE against the response's pricing data and the user's
     * permissions. A null result means it is valid, so the host submits it. Otherwise, with one
     * issue a snackbar names it; with several, a dialog shows the full message and scrolls on OK.
     * In both cases the first issue decides which section is scrolled to.
     */
    private void onSubmitHqAppraisal() {
        if (getView() != null) {
            Appraisal.ValidationResult validationResult = appraisal.getValidationMessage(Appraisal.SaveAction.FINALIZE, appraisalResponse.getPricingData(), getPermissions());
            if (null == validationResult) {
                callbacks.submitToHq();
            } else {
                Map<String, Appraisal.MissingInfoType> individualIssues = validationResult.getIndividualIssues();
                // Which issue counts as first depends on the iteration order of the returned map.
                String missingInfo = individualIssues.keySet().iterator().next();
                View targetView = getTargetView(individualIssues.get(missingInfo));
                if (1 == individualIssues.keySet().size()) {
                    notifyUserAndScroll(targetView, getString(R.string.unable_to_submit_to_hq, individualIssues.keySet().iterator().next()));
                } else {
                    showDialogAndScroll(validationResult.getTitleResourceId(), validationResult.getValidationMessage(), targetView);
                }
            }
        }
    }

    /**
     * VSQUARE and CUSTOMER_INFO map to their own sections, and every other type maps to the
     * vehicle details section; the result is null when there is no fragment view.
     */
    private View getTargetView(Appraisal.MissingInfoType missingInfoType) {
        View currView = getView();
        View returnView = null;
        if (null != currView) {
            switch (missingInfoType) {
                case VSQUARE:
                    returnView = currView.findViewById(R.id.vsquare_container);
                    break;
                case CUSTOMER_INFO:
                    returnView = currView.findViewById(R.id.other_info);
                    break;
                default:
                    returnView = currView.findViewById(R.id.vehicle_details);
                    break;
            }
        }
        return returnView;
    }

    /**
     * Without a target view, no dialog is shown and only a warning is reported.
     */
    private void showDialogAndScroll(int titleResId, String message, final View targetView) {
        if (targetView != null) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setTitle(titleResId);
            alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    scrollToView(targetView);
                }
            });
            alertBuilder.setMessage(message);
            alertBuilder.show();
        } else {
            ErrorResearchUtil.reportWarningMessage("showDialogAndScroll: targetView is null");
        }
    }

    private void notifyUserAndScroll(View container, String message) {
        // The snackbar is anchored to the target section, so it appears even though scrolling
        // happens right after.
        Snackbar snackBar = Snackbar.make(container, message, Snackbar.LENGTH_SHORT);
        snackBar.show();
        scrollToView(container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 is the tags screen started by onShowTags; only RESULT_OK results are
            // applied, and other codes go to the base class.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    onTagsChanged(data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onTagsChanged(Intent data) {
        String tags = data.getStringExtra("tags");
        appraisal.setTags(tags);
        // Invalidating the options menu lets it be rebuilt from the new tags.
        invalidateOptionsMenu();
    }

    /**
     * Builds two parallel rows: labels in row 0 and URLs in row 1. URLs not starting with "http"
     * (which also covers "https") are made absolute by prefixing the server host, which itself
     * gets DEFAULT_URL_PREFIX when it lacks "http". For example, host "h" and link "/a" become
     * DEFAULT_URL_PREFIX + "h/a". An empty list gives empty rows; null links give null.
     */
    private String[][] buildLinksMenu() {
        if (links != null) {
            String hostname = prefs.getServerHostName();
            if (!hostname.startsWith("http")) {
                hostname = HttpHelper.DEFAULT_URL_PREFIX + hostname;
            }

            String[][] menu = new String[2][links.size()];
            for (int i = 0; i < links.size(); i++) {
                menu[0][i] = links.get(i).getText();
                menu[1][i] = links.get(i).getUrl();
                if (!menu[1][i].startsWith("http")) {
                    menu[1][i] = hostname + menu[1][i];
                }
            }
            return menu;
        }
        return null;
    }

    public void onPostalCodeCalcChange() {
        // Passing null reloads the books fragment so prices are recalculated for the changed
        // postal code.
        reloadBooksFragment(null);
    }

    /**
     * Transforms the price guide listings currently showing into their persistable models
     * (pricing data and book values) and stores them on the appraisal.
     * <p>
     * returns FALSE if there is nothing to save
     */
    public boolean serializeGuides() {
        // Stays null when there is no books fragment, which makes the method return false.
        PriceGuideManager.SerializationResult result = null;
        if (booksFragment != null) {
            result = booksFragment.serializeBooks();
        }
        if (result != null) {
            // Pricing data goes onto the response and book values onto the appraisal, so both are
            // in place for the save.
            setPricingData(result.getPricingData());
            getAppraisal().setBookValues(result.getBookValues());
            return true;
        }
        return false;
    }

    private boolean isBooksFragmentDirty() {
        return (booksFragment != null && booksFragment.isDirty());
    }

    /**
     * Only unsaved price-guide edits count as dirty here.
     */
    public boolean isDirty() {
        return isBooksFragmentDirty();
    }

}

/*
 * Shows one activity's cross-auction vehicle list and filters it on the device, not on the server.
 * The full result list is kept in an activity-scoped view model. It comes either from compressed
 * fragment arguments or from each new load in onListingChanged. Every filter change, sort change
 * or new load sends that full list through onFilterAuctionVehicles, which checks the listings one
 * by one and hands the adapter a fresh list of the survivors. Filter selections are passed on to
 * the host activity through Callbacks. Each finished load is timed from onRefresh and logged as an
 * analytics event.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.gen.auctions.NewCarfaxReportDC;
import com.oblato.vadroid.gen.enrollment.UserDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleList;
import com.oblato.vadroid.model.auctions.AuctionVehicleSortColumn;
import com.oblato.vadroid.model.auctions.CarfaxV2PillarDetailItems;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.AuctionListingHelper;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ProvisionGradeUtil;
import com.oblato.vadroid.viewmodel.AuctionListingListViewModel;
import com.oblato.vadroid.viewmodel.CrossAuctionVehicleListViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class CrossAuctionVehicleListFragment extends GroupedFilteredAuctionVehicleListFragment {
    
    public static final String TAG = CrossAuctionVehicleListFragment.class.getSimpleName();
    
    /**
     * Must be implemented by the host activity, because onAttach casts the context to it. It
     * receives the filters in effect whenever the user picks a filter.
     */
    public interface Callbacks extends GroupedFilteredAuctionVehicleListFragment.Callbacks {
        void onAuctionFilterSelected(AuctionVehicleFilters filters);
    }
    
    /**
     * Set in onAttach and used by onAuctionFilterSelected, so filter selection only works once the
     * fragment is attached.
     */
    private CrossAuctionVehicleListFragment.Callbacks callbacks;
    /**
     * Supplies the session, whose user id is compared with each listing's favoritedBy value when
     * the my-favorites filter is on.
     */
    private AuctionApi auctionApi;
    /**
     * Uptime in milliseconds recorded when a refresh starts. It stays 0 until onRefresh has run
     * once, so a load reported before any refresh is timed from boot.
     */
    private long requestStartTime;
    
    public CrossAuctionVehicleListFragment() {
        auctionApi = AppFactory.get().provideAuctionApi();
    }
    
    /**
     * Builds the argument bundle through the parent's createArgs. When filteredList is given, it
     * wraps the list with hasImages set and a total row count equal to the list size, compresses
     * it and stores it under the vehicle_list key. onActivityCreated later unpacks that key. A
     * null filteredList leaves the key out, so the view model is not seeded from the arguments.
     */
    public static CrossAuctionVehicleListFragment newInstance(ArrayList<AuctionListing> filteredList,
                                                              AuctionVehicleFilters filters, String currentLane) {
        CrossAuctionVehicleListFragment instance = new CrossAuctionVehicleListFragment();
        Bundle args = GroupedFilteredAuctionVehicleListFragment.createArgs(null, filters, 0, currentLane, false, true);
        
        if (filteredList != null) {
            AuctionListingList auctionListingList = AuctionListingHelper.createListingList(filteredList);
            auctionListingList.setHasImages(true);
            auctionListingList.setTotalRowCount(filteredList.size());
            args.putParcelable("vadroid:vehicle_list", ParcelableHelper.compress(auctionListingList));
        }
        
        instance.setArguments(args);
        return instance;
    }
    
    @Override
    protected AuctionListingListViewModel provideModel() {
        // Scoped to the activity, so the unfiltered list survives configuration changes and is
        // shared with any fragment of the same activity that asks for this view model class.
        return ViewModelProviders.of(getActivity()).get(CrossAuctionVehicleListViewModel.class);
    }
    
    @Override
    public void onAuctionFilterSelected() {
        // The parent's handling runs first. The host is then given the filters as they stand
        // afterwards.
        super.onAuctionFilterSelected();
        callbacks.onAuctionFilterSelected(getAuctionVehicleFilters());
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks)context;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Seeds the view model with the list passed through newInstance before super runs, so the
        // list is already in the model during the parent's setup.
        if (auctionListingListViewModel != null) {
            Bundle args = getArguments();
            if (args != null && args.containsKey("vadroid:vehicle_list")) {
                ((CrossAuctionVehicleListViewModel)auctionListingListViewModel).setUnFilteredList((AuctionListingList)ParcelableHelper.decompress(
                        args.getParcelable("vadroid:vehicle_list")));
            }
        }
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    protected void onListingChanged(AuctionListingList data) {
        // Whole seconds since onRefresh, truncated. For example, 2,500 ms gives 2. It is taken
        // before super so the parent's handling is not counted.
        long requestTime = (SystemClock.uptimeMillis() - requestStartTime) / 1000;
        super.onListingChanged(data);
        
        ((CrossAuctionVehicleListViewModel)auctionListingListViewModel).setUnFilteredList(data);
        if (((CrossAuctionVehicleListViewModel)auctionListingListViewModel).getUnFilteredList() != null) {
            onFilterAuctionVehicles(getAuctionVehicleFilters());
            
            if (data != null) {
                // The label is the vehicle count and the seconds, joined by a comma. For example,
                // 25 vehicles in 2 seconds gives "25,2". It reads "null,2" when the list is
                // missing.
                String eventLabel = ((data.getVehiclesList() != null) ? data.getVehiclesList().size() : "null") + "," + requestTime;
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.API, "Cross Auction Search API", eventLabel);
            }
        }
    }
    
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Recorded after super, and onListingChanged measures from here.
        requestStartTime = SystemClock.uptimeMillis();
    }
    
    // local filters
    public void setAuctionVehicleFilters(AuctionVehicleFilters auctionVehicleFilters) {
        // ObjectUtils.equals is null-safe, so passing filters equal to the current ones does
        // nothing. No re-filter and no re-sort happens then.
        if (!ObjectUtils.equals(auctionVehicleFilters, auctionListingListViewModel.getFilters())) {
            onAuctionVehicleFiltersChanged(auctionVehicleFilters);
            
            // Only the first sort column is used, so the filters must hold at least one sort
            // entry. An empty list throws IndexOutOfBoundsException here.
            AuctionVehicleSortColumn vehicleSortColumn = auctionVehicleFilters.getSortBy().get(0);
            GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria = new GroupedAuctionVehicleListAdapter.SortCriteria(GroupedAuctionVehicleListAdapter.SortColumn.mapSortColumn(
                    vehicleSortColumn.getColumn()), vehicleSortColumn.getSortDirection());
            
            // Runs after the filter change, so the newly filtered list is the one sorted.
            updateSortCriteria(sortCriteria);
        }
    }
    
    @Override
    public void onAuctionVehicleFiltersChanged(AuctionVehicleFilters filters) {
        // Calls the parent's two-argument variant with false, then filters locally below.
        super.onAuctionVehicleFiltersChanged(filters, false);
        
        updateFilterDescription(filters);
        
        onFilterAuctionVehicles(filters);
    }
    
    /**
     * Drops a listing at the first rule it fails, through continue. A listing that passes every
     * rule is kept, in its original order. The adapter's list is replaced even when nothing
     * survives.
     */
    private void onFilterAuctionVehicles(AuctionVehicleFilters filters) {
        ArrayList<AuctionListing> filteredList = new ArrayList<AuctionListing>();
        
        // No adapter or no adapter list means there is nothing to show or copy hasImages from, so
        // the call is a no-op.
        if (adapter == null || adapter.list == null) {
            return;
        }
        
        // If the view model holds no full list, an empty list is still pushed to the adapter
        // below.
        if (((CrossAuctionVehicleListViewModel)auctionListingListViewModel).getUnFilteredList() != null) {
            List<AuctionListing> auctionListingList = ((CrossAuctionVehicleListViewModel)auctionListingListViewModel).getUnFilteredList()
                                                                                                                      .getVehiclesList();
            // Read once per pass and used only by the my-favorites rule.
            UserDC userDC = auctionApi.getSession().getContext().getUser();
            // Read once per pass. It is used to work out each vehicle's age for the miles-per-year
            // rule.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            
            for (AuctionListing auctionListing : auctionListingList) {
                // Comparing through Boolean.TRUE.equals treats a null flag the same as false.
                Boolean boolTrue = Boolean.TRUE;
                // remove not checked favorites
                if ((boolTrue.equals(filters.getOnlyFavorites()) || boolTrue.equals(filters.getOnlyMyFavorites())) &&
                        !(auctionListing.getIsFavorite() == AuctionFavoriteDisposition.LIKE ||
                                auctionListing.getIsFavorite() == AuctionFavoriteDisposition.EXPIRED_LIKE)) {
                    continue;
                }
                // remove not checked my favorites
                if (boolTrue.equals(filters.getOnlyMyFavorites()) && !userDC.getId().equals(auctionListing.getFavoritedBy())) {
                    continue;
                }
                // remove not checked expired favorites
                if (filters.getHideExpiredFavorites() && auctionListing.getIsFavorite() == AuctionFavoriteDisposition.EXPIRED_LIKE) {
                    continue;
                }
                // remove not checked dislike favorites
                if (boolTrue.equals(filters.getSuppressDislike()) && auctionListing.getIsFavorite() == AuctionFavoriteDisposition.DISLIKE) {
                    continue;
                }
                // asking price filters
                if (filters.getMinBidLimit() != null && (auctionListing.getAskPrice() == null || filters.getMinBidLimit() > auctionListing.getAskPrice())) {
                    continue;
                }
                if (filters.getMaxBidLimit() != null && (auctionListing.getAskPrice() == null || filters.getMaxBidLimit() < auctionListing.getAskPrice())) {
                    continue;
                }
                // remove listings whose asking price is not above the lower of bid/buy now price
                if (filters.getBidHigherThanLimit()) {
                    // For example, a bid of 9,000 and a buy-now price of 12,000 give 9,000. An ask
                    // of 9,000 is then dropped and an ask of 9,500 is kept. The rule is skipped
                    // when the minimum or the ask is null.
                    Integer buyNow = NumberHelper.min(auctionListing.getBidPrice(), auctionListing.getBuyNowPrice());
                    if (buyNow != null && auctionListing.getAskPrice() != null && auctionListing.getAskPrice() <= buyNow) {
                        continue;
                    }
                }
                // Listings without an odometer reading are dropped only when the miles/year
                // filter is set.
                if (auctionListing.getOdometer() == null && filters.getExcludeHighMiles() && filters.getMilesPerYear() != null) {
                    continue;
                }
                // remove vehicles over the miles/year setting
                if (filters.getExcludeHighMiles() && filters.getMilesPerYear() != null) {
                    // Both the current year and the model year count, so a vehicle from two years
                    // back has an age of 3. At 12,000 miles per year the cap is 36,000, and a
                    // reading of 36,000 or more drops the listing.
                    int age = currentYear - auctionListing.getModelYear() + 1;
                    if (auctionListing.getOdometer() >= age * filters.getMilesPerYear()) {
                        continue;
                    }
                }
                // remove not checked recommended filter
                if (boolTrue.equals(filters.getOnlyRecommended()) && !auctionListing.getRecommended()) {
                    continue;
                }
                // remove below the minimum stocking grade
                if (filters.getMinStockingGrade() != null && auctionListing.getProvisionGrade() != null &&
                        ProvisionGradeUtil.compare(filters.getMinStockingGrade(), auctionListing.getProvisionGrade()) > 0) {
                    continue;
                }
                // positive action
                if (filters.getOnlyPositiveAction() && (auctionListing.getBuySell() == null || auctionListing.getBuySell() < 0)) {
                    continue;
                }
                // No ECR Grade
                if (boolTrue.equals(filters.getNoEcrGrade()) && auctionListing.getConditionReport() != null &&
                        auctionListing.getConditionReport().getGrade() != null) {
                    continue;
                }
                // carfax report
                List<CarfaxV2PillarDetailItems> carfaxFilter = filters.getCarfaxFilters();
                NewCarfaxReportDC carfaxReport = auctionListing.getCarfaxReport();
                // A null filter list skips every Carfax rule. A non-null one, even an empty one,
                // requires a report that has at least one of its four pillars set.
                if (carfaxFilter != null) {
                    // need carfax
                    if (carfaxReport == null || carfaxReport.getCarfaxAccidents() == null &&
                            carfaxReport.getCarfaxServiceRecords() == null && carfaxReport.getCarfaxOwners() == null &&
                            carfaxReport.getCarfaxVehicleUse() == null) {
                        continue;
                    }
                    // Each pillar group below is checked only when the filter holds at least one
                    // item from that group. The listing's value for the pillar must then be one of
                    // the selected items. For example, selecting only MINOR_DAMAGE drops a listing
                    // whose accident value is MAJOR_DAMAGE.
                    if (carfaxFilter.contains(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.MAJOR_DAMAGE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.MINOR_DAMAGE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE)) {
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE) &&
                                carfaxReport.getCarfaxAccidents() == CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE) &&
                                carfaxReport.getCarfaxAccidents() == CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.MAJOR_DAMAGE) &&
                                carfaxReport.getCarfaxAccidents() == CarfaxV2PillarDetailItems.MAJOR_DAMAGE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.MINOR_DAMAGE) &&
                                carfaxReport.getCarfaxAccidents() == CarfaxV2PillarDetailItems.MINOR_DAMAGE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE) &&
                                carfaxReport.getCarfaxAccidents() == CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE ||
                                carfaxReport.getCarfaxAccidents() == CarfaxV2PillarDetailItems.UNKNOWN__ACCIDENTS) {
                            continue;
                        }
                    }
                    // Service-record group. It compares the report's service-record value with the
                    // selected items in the same way as the accident group.
                    if (carfaxFilter.contains(CarfaxV2PillarDetailItems.SERVICE_RECORDS) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES)) {
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.SERVICE_RECORDS) &&
                                carfaxReport.getCarfaxServiceRecords() == CarfaxV2PillarDetailItems.SERVICE_RECORDS) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES) &&
                                carfaxReport.getCarfaxServiceRecords() == CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES ||
                                carfaxReport.getCarfaxServiceRecords() == CarfaxV2PillarDetailItems.UNKNOWN__SERVICE_RECORDS) {
                            continue;
                        }
                    }
                    // Owner-count group. It compares the report's owner value with whichever of
                    // OWNER1 to OWNER3 are selected.
                    if (carfaxFilter.contains(CarfaxV2PillarDetailItems.OWNER1) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.OWNER2) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.OWNER3)) {
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.OWNER1) &&
                                carfaxReport.getCarfaxOwners() == CarfaxV2PillarDetailItems.OWNER1) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.OWNER2) &&
                                carfaxReport.getCarfaxOwners() == CarfaxV2PillarDetailItems.OWNER2) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.OWNER3) &&
                                carfaxReport.getCarfaxOwners() == CarfaxV2PillarDetailItems.OWNER3 ||
                                carfaxReport.getCarfaxOwners() == CarfaxV2PillarDetailItems.UNKNOWN__OWNERS) {
                            continue;
                        }
                    }
                    // Vehicle-use group. A selected use type keeps listings with that use, and
                    // each unselected type drops the listings that carry it.
                    if (carfaxFilter.contains(CarfaxV2PillarDetailItems.RENTAL_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.NON_PROFIT_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.CORPORATE_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.PERSONAL_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.GOVERNMENT_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.LEASE_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.TAXI_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.COMMERCIAL_USE) ||
                            carfaxFilter.contains(CarfaxV2PillarDetailItems.MULTIPLE_USE)) {
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.RENTAL_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.RENTAL_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.NON_PROFIT_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.NON_PROFIT_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.CORPORATE_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.CORPORATE_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.PERSONAL_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.PERSONAL_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.GOVERNMENT_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.GOVERNMENT_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.LEASE_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.LEASE_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.TAXI_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.TAXI_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.COMMERCIAL_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.COMMERCIAL_USE) {
                            continue;
                        }
                        if (!carfaxFilter.contains(CarfaxV2PillarDetailItems.MULTIPLE_USE) &&
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.MULTIPLE_USE ||
                                carfaxReport.getCarfaxVehicleUse() == CarfaxV2PillarDetailItems.UNKNOWN__VEHICLE_USE) {
                            continue;
                        }
                    }
                }
                //search similar
                if (filters.isSearchSimilar()) {
                    if (filters.getMaxOdometer() != null && auctionListing.getOdometer() != null &&
                            auctionListing.getOdometer() > filters.getMaxOdometer()) {
                        continue;
                    }
                    if (filters.getDriveTrain() != null && auctionListing.getDriveTrainType() != null &&
                            !auctionListing.getDriveTrainType().equals(filters.getDriveTrain())) {
                        continue;
                    }
                    // A listing is dropped when its ECR grade is numerically above the filter's
                    // value.
                    if (filters.getMinEcrGrade() != null && auctionListing.getEcrGrade() != null &&
                            auctionListing.getEcrGrade() > filters.getMinEcrGrade()) {
                        continue;
                    }
                }
                //advanced filter
                if (filters.getConditionFilters() != null && auctionListing.getConditions() != null) {
                    boolean isOk = true;
                    for (AuctionVehicleCondition conditionListingDC : auctionListing.getConditions()) {
                        for (Integer conditionId : filters.getConditionFilters()) {
                            if (conditionListingDC.getId() == conditionId && !conditionListingDC.getIsChecked()) {
                                isOk = false;
                                // Leaves only the inner loop. The outer loop keeps going, but isOk
                                // cannot become true again.
                                break;
                            }
                        }
                    }
                    if (!isOk) continue;
                }
                
                // passed all filters
                filteredList.add(auctionListing);
            }
        }
        
        // hasImages is copied from the list the adapter shows now, so the replacement keeps the
        // same image setting.
        AuctionVehicleList vehiclesList = createNewAuctionVehicleList(filteredList, adapter.list.getHasImages());
        adapter.setAuctionVehicleList(vehiclesList);
    }
    
    @Override
    protected GroupedAuctionVehicleListAdapter.SortCriteria getSortCriteria() {
        // When no criteria are set yet, lane run ascending becomes the default. It is stored so
        // later calls return the same criteria.
        GroupedAuctionVehicleListAdapter.SortCriteria sortCriteria = super.getSortCriteria();
        if (sortCriteria == null) {
            sortCriteria = new GroupedAuctionVehicleListAdapter.SortCriteria(GroupedAuctionVehicleListAdapter.SortColumn.LANE_RUN,
                                                                             SortDirection.ASC);
            setSortCriteria(sortCriteria);
        }
        return sortCriteria;
    }
    
    /**
     * The total row count is the size of the filtered list, not of the full list. For example, 3
     * survivors out of 40 listings report 3.
     */
    private AuctionVehicleList createNewAuctionVehicleList(List<AuctionListing> list, boolean hasImages) {
        AuctionVehicleList vehiclesList = new AuctionVehicleList();
        vehiclesList.setTotalRowCount(list.size());
        vehiclesList.setVehiclesList(list);
        vehiclesList.setHasImages(hasImages);
        return vehiclesList;
    }
    
}

/*
 * Lets the user drill down through four breadcrumb lists (region, site, auction date, lane) and
 * reports the finished choice to the hosting activity through Callbacks. Each list is an inner
 * adapter that loads its data from a bound auction service. Every pick is written into one shared
 * AuctionSelection, which the next list reads to scope its request and which is kept across
 * recreation in the saved-instance bundle. Alongside this, the device location and the service are
 * used to fetch the nearest site, which can auto-select the matching region or site while the user
 * is on those lists. Pending service requests are held as Cancelable handles that are replaced
 * when a list reloads and cancelled on detach.
 */
package com.oblato.vadroid.auction.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.auction.model.AuctionRegion;
import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.auction.service.IAuctionSiteBinder;
import com.oblato.vadroid.auction.util.AuctionFilterUtil;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.GeoLocation;
import com.oblato.vadroid.model.HasVehicleCount;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.CustomAuctionLane;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.LocationHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.breadcrumbselector.BreadcrumbAdapter;
import com.oblato.vadroid.view.breadcrumbselector.BreadcrumbSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Presents a series of {@link AuctionRegion}, {@link AuctionSite}, {@link AuctionSiteOccurrence} and
 * {@link AuctionLane} choices.
 *
 * Activities containing the fragment must implement AuctionSelectionFragment.Callbacks to process selection.
 *
 */
public class AuctionSelectionFragment extends FragmentBase implements ServiceConnection,
        BreadcrumbSelector.BreadcrumbListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the fragment arguments and the current
     * selection, and onCreate reads them back.
     */
    private static final String KEY_ARGS = "vadroid:args";
    private static final String KEY_SELECTION = "vadroid:selection";

    public static final String TAG = AuctionSelectionFragment.class.getCanonicalName();
    /**
     * Taken from the host activity in onCreate, so a host that does not implement Callbacks fails
     * there with a ClassCastException.
     */
    private Callbacks mListener;
    private BreadcrumbSelector mBreadcrumbSelector;
    /**
     * Holds one adapter per AuctionAdapterType, indexed by ordinal (REGION 0, SITE 1, DATE 2, LANE
     * 3), so a breadcrumb list index can index this array directly; it stays null until applyData
     * first runs.
     */
    private AuctionSelectionAdapter[] mBreadcrumbAdapters;
    /**
     * Set in onServiceConnected and cleared on disconnect and in onDestroy; the nearest-site and
     * region requests check it before calling.
     */
    private IAuctionSiteBinder mAuctionService;
    /**
     * One handle per kind of in-flight request; each is cancelled before a replacement is issued
     * and nulled inside its own callback, so a non-null handle means a request of that kind is
     * still pending.
     */
    private Cancelable mNearestSiteRequest, mRegionsRequest, mSitesRequest, mDatesRequest, mLanesRequest;
    private SessionApi sessionApi = AppFactory.get().provideSessionApi();
    private LocationHelper locationHelper = AppFactory.get().provideLocationHelper();
    private AppSettings settings = AppFactory.get().provideAppSettings();

    /**
     * Shared selection that the adapters fill level by level; the site, date and lane lists read
     * the previous level from it to decide what to request.
     */
    private AuctionSelection mSelection;
    /**
     * Latest device location from locationHelper; together with mAuctionService it gates the
     * nearest-site request.
     */
    private Location mLocation;
    /**
     * Result of the last successful nearest-site request; null until one arrives.
     */
    private AuctionSite mNearestSite;

    public static AuctionSelectionFragment newInstance() {
        AuctionSelectionFragment fragment = new AuctionSelectionFragment();
        // An empty but non-null arguments bundle, so the putAll on getArguments in onCreate always
        // has a target.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListener = (Callbacks) getActivity();
        // Merges the saved arguments back into the current arguments bundle after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ARGS)) {
            getArguments().putAll(savedInstanceState.getBundle(KEY_ARGS));
        }
        DebugUtils.error("Saved instance = %s", savedInstanceState == null ? "null" : ObjectUtils
                .identityToString(savedInstanceState));

        // A restored selection lets the adapters reselect the previous region, site, date and lane
        // when their data loads.
        if (savedInstanceState != null) {
            mSelection = savedInstanceState.getParcelable(KEY_SELECTION);
        } else {
            mSelection = new AuctionSelection();
        }
        // Binding completes asynchronously in onServiceConnected; it is paired with unbindService
        // in onDestroy.
        getActivity().bindService(new Intent(getActivity(), AuctionService.class), this, Context.BIND_AUTO_CREATE);
        // Location lookup starts at the same time as the bind; whichever finishes last triggers
        // the nearest-site request.
        initLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the bindService call in onCreate.
        getActivity().unbindService(this);
        mAuctionService = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling every pending request on detach stops their callbacks from acting on a
        // fragment with no activity; nulling each handle keeps the non-null-means-pending rule.
        if (mNearestSiteRequest != null) {
            mNearestSiteRequest.cancel();
            mNearestSiteRequest = null;
        }
        if (mRegionsRequest != null) {
            mRegionsRequest.cancel();
            mRegionsRequest = null;
        }
        if (mSitesRequest != null) {
            mSitesRequest.cancel();
            mSitesRequest = null;
        }
        if (mDatesRequest != null) {
            mDatesRequest.cancel();
            mDatesRequest = null;
        }
        if (mLanesRequest != null) {
            mLanesRequest.cancel();
            mLanesRequest = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mAuctionService = (IAuctionSiteBinder) service;
        // The view may not exist yet; in that case onCreateView calls applyData once it sees the
        // service, so the adapters are built by whichever of the two comes second.
        if (getView() != null) {
            applyData();
        }
        // Covers the case where the location arrived before the service connected.
        tryServiceReqestIfPossible();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mAuctionService = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugUtils.error();
        outState.putBundle(KEY_ARGS, getArguments());
        outState.putParcelable(KEY_SELECTION, mSelection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.breadcrumb_list_refreshable, container, false);

        SwipeRefreshLayout srl = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reloads only the list currently shown, plus the lists after it; see
        // onRefreshListener.
        srl.setOnRefreshListener(onRefreshListener);
        setSwipeRefreshLayout(srl);

        mBreadcrumbSelector = (BreadcrumbSelector) v.findViewById(R.id.breadcrumb_selector);
        mBreadcrumbSelector.setListener(this);

        // Mirrors the check in onServiceConnected, since the adapters need both the view and the
        // service.
        if (mAuctionService != null) {
            applyData();
        }

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows a dialog asking the user to enable location sources; Settings opens the system
     * location settings, Skip just closes it, and the check box lets the user stop fetchLocation
     * from showing it again.
     */
    private void showGpsNag() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater layoutInflater = LayoutInflater.from(builder.getContext());
        View view = layoutInflater.inflate(R.layout.save_preference, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved as soon as the box is toggled, whichever button then
                // closes the dialog.
                settings.setIgnoreGpsDisabled(isChecked);
            }
        });

        String themText = getString(R.string.app_uses_location_services, getString(R.string.app_name));
        builder.setTitle(R.string.improve_location_accuracy);
        builder.setMessage(themText);
        builder.setNegativeButton(R.string.skip, null);
        builder.setPositiveButton(R.string.settings_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setView(view);
        builder.show();
    }

    /**
     * On first call, builds the four adapters in ordinal order, and each constructor starts its
     * own load; once the selector already has lists, it reloads the existing adapters instead of
     * replacing them.
     */
    public void applyData() {
        if (mBreadcrumbSelector.getListCount() == 0) {
            mBreadcrumbAdapters = new AuctionSelectionAdapter[] {
                    new AuctionSelectionAdapter(AuctionAdapterType.REGION),
                    new AuctionSelectionAdapter(AuctionAdapterType.SITE),
                    new AuctionSelectionAdapter(AuctionAdapterType.DATE),
                    new AuctionSelectionAdapter(AuctionAdapterType.LANE) };
            mBreadcrumbSelector.setAdapters(mBreadcrumbAdapters);
        } else
            mBreadcrumbSelector.reloadAdapters();
    }

    /**
     * Called by the site adapter after its list loads; if no site is chosen yet and a location is
     * known, it retries the nearest-site auto-selection that may have been skipped while the list
     * was still loading.
     */
    public void onAdapterHasSiteList(AuctionSelectionAdapter adapter, List<AuctionSite> sites) {
        // Select closest site if now in Site tab
        if ((mSelection == null || mSelection.getSite() == null) && mLocation != null) {
            onHasNearestSite(mLocation, mNearestSite);
        }
    }

    /**
     * Region counterpart of onAdapterHasSiteList, run after the region list loads and while no
     * region is chosen yet.
     */
    public void onAdapterHasRegionList(AuctionSelectionAdapter adapter, List<AuctionRegion> regions) {
        // Select region of closest site if now in Region tab
        if ((mSelection == null || TextUtils.isEmpty(mSelection.getRegion())) && mLocation != null) {
            onHasNearestSite(mLocation, mNearestSite);
        }
    }

    /**
     * Acts only when the current list is REGION or SITE and that list has loaded; for example, if
     * the nearest site arrives while regions are still loading, hasRegions is false and nothing
     * happens until onAdapterHasRegionList calls back here.
     */
    public void onHasNearestSite(Location myLocation, AuctionSite nearestSite) {
        if (mBreadcrumbSelector.getCurrentListIndex() == AuctionAdapterType.REGION.ordinal()
                && mBreadcrumbAdapters[AuctionAdapterType.REGION.ordinal()].hasRegions()) {
            autoSelectRegion(myLocation, nearestSite);
        } else if (mBreadcrumbSelector.getCurrentListIndex() == AuctionAdapterType.SITE.ordinal()
                && mBreadcrumbAdapters[AuctionAdapterType.SITE.ordinal()].hasSites()) {
            autoSelectSite(myLocation, nearestSite);
        }
    }

    /**
     * Simulates a tap on row idx after a 500 ms delay; an idx of -1 (item not found) is ignored.
     */
    public void selectItem(final int selectorIndex, final int idx) {
        if (idx >= 0) {
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    // The delayed runnable re-checks that the fragment still has an activity and
                    // the user has not moved to another list, so a late auto-selection does not
                    // land on the wrong list.
                    if (getActivity() != null && selectorIndex == mBreadcrumbSelector.getCurrentListIndex()) {
                        mBreadcrumbSelector.onItemClick(mBreadcrumbSelector.getCurrentList(), null, idx, 0);
                    }
                }
            };
            mBreadcrumbSelector.postDelayed(r, 500);
        }
    }

    /**
     * Picks the nearest site only when LocationHelper.getDistance gives less than 800, the site
     * list is showing, and the selected region equals the site's region, so it never targets a
     * site from another region's list.
     */
    public void autoSelectSite(Location myLocation, AuctionSite nearestSite) {
        int selectorIndex = AuctionAdapterType.SITE.ordinal();
        if (myLocation == null || nearestSite == null
                || LocationHelper.getDistance(myLocation, GeoLocation.toLocation(nearestSite.getGeoLocation())) >= 800
                || mBreadcrumbSelector.getCurrentListIndex() != selectorIndex
                || !ObjectUtils.equals(mSelection.getRegion(), nearestSite.getRegion())) {
            return;
        }
        int idx = mBreadcrumbAdapters[selectorIndex].findAuctionSite(nearestSite);
        selectItem(selectorIndex, idx);
    }

    /**
     * Same checks as autoSelectSite apart from the region match, since no region is chosen yet at
     * this level.
     */
    public void autoSelectRegion(Location myLocation, AuctionSite nearestSite) {
        int selectorIndex = AuctionAdapterType.REGION.ordinal();
        if (myLocation == null || nearestSite == null
                || LocationHelper.getDistance(myLocation, GeoLocation.toLocation(nearestSite.getGeoLocation())) >= 800
                || mBreadcrumbSelector.getCurrentListIndex() != selectorIndex) {
            return;
        }
        int idx = mBreadcrumbAdapters[selectorIndex].findRegion(nearestSite);
        selectItem(selectorIndex, idx);
    }

    /**
     * With fine-location permission, fetches at once; otherwise asks the host to request
     * permission and passes fetchLocation as the runnable to run once it is granted.
     */
    private void initLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            mListener.requestLocationPermission(new Runnable() {
                @Override public void run() {
                    fetchLocation();
                }
            });
        }
    }

    private void fetchLocation() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Counts as enabled only when every provider is enabled; for example, two of three enabled
        // counts as disabled and shows the dialog unless the user chose to ignore it.
        final boolean isGpsEnabled = manager.getProviders(true).size() == manager.getAllProviders().size();
        if (!isGpsEnabled && !settings.ignoreGpsDisabled()) {
            showGpsNag();
        }
        // onLocationFound sets a location only when none is known, while onLocationRefined always
        // overwrites it; each one that sets a location issues a new nearest-site request.
        locationHelper.refineLocation(new LocationHelper.Callback() {
            @Override
            public void onLocationRefined(Location location) {
                mLocation = location;
                tryServiceReqestIfPossible();
            }
            @Override
            public void onLocationFound(Location location) {
                if (mLocation == null) {
                    mLocation = location;
                    tryServiceReqestIfPossible();
                }
            }
        });
    }

    /**
     * Needs both a location and a bound service; any earlier nearest-site request is cancelled
     * first so only the latest answer is applied.
     */
    private void tryServiceReqestIfPossible() {
        if (mLocation == null)
            return;
        if (mAuctionService == null)
            return;
        if (mNearestSiteRequest != null)
            mNearestSiteRequest.cancel();
        try {
            mNearestSiteRequest = mAuctionService.getNearestAuctionSite(sessionApi.getActiveEntity(),
                    new AuctionService.ServiceCallback() {
                        @Override
                        public void onResult(boolean success, Object result) {
                            // Clears the handle before use; a failed result leaves mNearestSite
                            // unchanged and triggers no auto-selection.
                            mNearestSiteRequest = null;
                            if (success) {
                                mNearestSite = (AuctionSite) result;
                                onHasNearestSite(mLocation, mNearestSite);
                            }
                        }
                    });
        } catch (RemoteException e) {
            Log.e("ASF", Log.getStackTraceString(e));
        }
    }

    /**
     * Today as a yyyy-MM-dd string in the default time zone; autoSelect compares it by equals
     * against getAuctionDate, so a match needs the date in that exact form.
     */
    private static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Replaces the whole selection; if the service is bound, the adapters reload now, and
     * otherwise the new selection is used when applyData next runs.
     */
    public void setLaneSelection(AuctionSelection selection) {
        mSelection = selection;
        if (mAuctionService != null) {
            applyData();
        }
    }

    /**
     * Must be implemented by the host activity, which is cast to this type in onCreate.
     */
    public interface Callbacks {
        void onAuctionSelected(SessionContext context, AuctionSelection selection, ArrayList<AuctionLane> lanes);
        void requestLocationPermission(Runnable onPermissionGranted);
    }

    /**
     * Ordinal order is breadcrumb order and the index into mBreadcrumbAdapters; resId is the label
     * shown on a breadcrumb that has no selection yet.
     */
    private enum AuctionAdapterType {
        REGION(R.string.region),
        SITE(R.string.site),
        DATE(R.string.date),
        LANE(R.string.lane);

        public int resId;

        AuctionAdapterType(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Parcelable holder of the four choice levels; region is kept as an id string, the other
     * levels as model objects.
     */
    public static class AuctionSelection implements Parcelable {
        AuctionSiteOccurrence occurence;
        AuctionSite site;
        String region;
        AuctionLane lane;

        public String getRegion() {
            return region;
        }
        public void setRegion(String region) {
            this.region = region;
        }
        public AuctionSite getSite() {
            return site;
        }
        public void setSite(AuctionSite site) {
            this.site = site;
        }
        public AuctionSiteOccurrence getOccurence() {
            return occurence;
        }
        public void setOccurence(AuctionSiteOccurrence occurence) {
            this.occurence = occurence;
        }
        public AuctionLane getLane() {
            return lane;
        }
        public void setLane(AuctionLane lane) {
            this.lane = lane;
        }

        public AuctionSelection(String region, AuctionSite site, AuctionSiteOccurrence occurence, AuctionLane lane) {
            this.region = region;
            this.site = site;
            this.occurence = occurence;
            this.lane = lane;
        }

        public AuctionSelection() {}

        /**
         * Must read fields in the same order writeToParcel writes them: region, site, occurrence,
         * lane.
         */
        public AuctionSelection(Parcel in) {
            region = in.readString();
            site = in.readParcelable(getClass().getClassLoader());
            occurence = in.readParcelable(getClass().getClassLoader());
            lane = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the read order the Parcel constructor depends on.
            dest.writeString(region);
            dest.writeParcelable(site, PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeParcelable(occurence, PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeParcelable(lane, flags);
        }

        public static Parcelable.Creator<AuctionSelection> CREATOR = new Parcelable.Creator<AuctionSelection>() {
            @Override
            public AuctionSelection createFromParcel(Parcel in) {
                return new AuctionSelection(in);
            }

            @Override
            public AuctionSelection[] newArray(int size) {
                return new AuctionSelection[size];
            }
        };


        /**
         * Copies the selection into filters; the auction date and site id come from the
         * occurrence, so a non-null occurrence is required.
         */
        public void applyTo(AuctionVehicleFilters filters) {
             // The all-lanes entry is a CustomAuctionLane, so picking it leaves the filter's lane
             // as it was.
             if (!(getLane() instanceof CustomAuctionLane)) {
                 filters.setLane(getLane());
             }
            filters.setAuctionDate(getOccurence().getAuctionDate());
            filters.setAuctionSiteId(getOccurence().getAuctionSiteId());
            // Resets condition filters to an empty list, then AuctionFilterUtil turns remaining
            // null flags into false.
            filters.setConditionFiltersResetValue(new ArrayList<Integer>());
            AuctionFilterUtil.setNullsToFalse(filters);
		}
    }

    /**
     * One adapter per list level; only the list field matching currentType is used, a null list
     * means still loading, and selection is the chosen row index or -1.
     */
    private class AuctionSelectionAdapter extends BreadcrumbAdapter {
        private List<AuctionRegion> regions;
        private List<AuctionSite> sites;
        private List<AuctionSiteOccurrence> occurrences;
        private ArrayList<AuctionLane> lanes;

        private int selection = -1;
        private AuctionAdapterType currentType;

        /**
         * Matches by site id; returns -1 when the list is not loaded or no id matches.
         */
        private int findAuctionSite(AuctionSite site) {
            if (sites != null) {
                for (int i = 0; i < sites.size(); i++) {
                    if (ObjectUtils.equals(sites.get(i).getId(), site.getId())) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Compares each region id with the site's region string; -1 when not loaded or not found.
         */
        private int findRegion(AuctionSite site) {
            if (regions != null) {
                for (int i = 0; i < regions.size(); i++) {
                    if (ObjectUtils.equals(regions.get(i).getId(), site.getRegion())) {
                        return i;
                    }
                }
            }
            return -1;
        }

        private boolean hasRegions() {
            return regions != null;
        }

        private boolean hasSites() {
            return sites != null;
        }

        /**
         * Nulls the list so rows show the loading state, then requests regions; isManualRefresh is
         * true only from pull-to-refresh and is passed on to the service.
         */
        private void displayRegionList(boolean isManualRefresh) {
            regions = null;
            if (mAuctionService != null) {
                if (mRegionsRequest != null) {
                    mRegionsRequest.cancel();
                }
                try {
                    mRegionsRequest = mAuctionService.getRegions(sessionApi.getActiveEntity(),
                            new AuctionService.ServiceCallback() {

                                @Override
                                public void onResult(boolean success, Object result) {
                                    mRegionsRequest = null;
                                    if (success) {
                                        regions = (List<AuctionRegion>) result;
                                        String selectedRegion = mSelection.getRegion();
                                        if (!TextUtils.isEmpty(selectedRegion)) {
                                            ErrorResearchUtil
                                                    .reportWarningMessage("displayRegionList : " + "selectedRegion="
                                                            + selectedRegion + ", regions size="
                                                            + (regions == null ? "null" : regions.size()));
                                            // indexOf compares with equals against a probe region
                                            // built from the saved id, so selection becomes -1
                                            // when no loaded region equals it.
                                            AuctionRegion region = new AuctionRegion(selectedRegion, null, 0);
                                            selection = regions.indexOf(region);
                                        }
                                        DebugUtils.trace("Seleciton:%d -- Region:%s -- mSelection:%s", selection,
                                                getBreadcrumbText(), mSelection.getRegion());
                                        // Lets the fragment try nearest-site auto-selection now
                                        // that regions exist.
                                        onAdapterHasRegionList(AuctionSelectionAdapter.this, regions);
                                        notifyDataSetChanged();
                                        mBreadcrumbSelector.jumpSelectedAdapters(false);
                                    }
                                    // Runs on success and on failure, re-enabling the selector
                                    // that clearAdapter disables during a refresh.
                                    ViewHelper.setViewEnabled(mBreadcrumbSelector, true);
                                }
                            }, isManualRefresh);
                } catch (Exception e) {
                    // Any exception while issuing the request clears the handle so a later call is
                    // not blocked by a stale one.
                    mRegionsRequest = null;
                    ErrorResearchUtil.reportWarningMessage(Log.getStackTraceString(e));
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }

        /**
         * Without a selected region nothing is requested and the list stays null, so rows keep
         * showing the loading text.
         */
        private void displaySiteList(boolean isManualRefresh) {
            sites = null;
            if (!(TextUtils.isEmpty(mSelection.getRegion()))) {
                if (mSitesRequest != null) {
                    mSitesRequest.cancel();
                }
                try {
                    mSitesRequest = mAuctionService.getAuctionSites(sessionApi.getActiveEntity(),
                            mSelection.getRegion(), new AuctionService.ServiceCallback() {

                                @Override
                                public void onResult(boolean success, Object result) {
                                    mSitesRequest = null;
                                    if (success) {
                                        sites = (List<AuctionSite>) result;
                                        if (mSelection.getSite() != null) {
                                            // Restores the row of a previously chosen site, or -1
                                            // if the new list does not contain it.
                                            selection = sites.indexOf(mSelection.getSite());
                                        }
                                        onAdapterHasSiteList(AuctionSelectionAdapter.this, sites);
                                        notifyDataSetChanged();
                                        mBreadcrumbSelector.jumpSelectedAdapters(false);
                                    }
                                    ViewHelper.setViewEnabled(mBreadcrumbSelector, true);
                                }
                            }, isManualRefresh);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Needs a selected site; occurrences for that site become the date rows, and a previous
         * date choice is restored by indexOf.
         */
        private void displayDateList(boolean isManualRefresh) {
            occurrences = null;
            if (mSelection.getSite() != null) {
                try {
                    if (mDatesRequest != null) {
                        mDatesRequest.cancel();
                    }
                    mDatesRequest = mAuctionService.getAuctionOccurrences(sessionApi.getActiveEntity(),
                            mSelection.getSite(), new AuctionService.ServiceCallback() {

                                @Override
                                public void onResult(boolean success, Object result) {
                                    mDatesRequest = null;
                                    if (success) {
                                        occurrences = (List<AuctionSiteOccurrence>) result;
                                        if (mSelection.getOccurence() != null) {
                                            selection = occurrences.indexOf(mSelection.getOccurence());
                                        }
                                        notifyDataSetChanged();
                                        mBreadcrumbSelector.jumpSelectedAdapters(false);
                                    }
                                    ViewHelper.setViewEnabled(mBreadcrumbSelector, true);
                                }
                            }, isManualRefresh);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Requests the occurrences of the selected site and takes the lanes of the one matching
         * the selected occurrence; when there are two or more lanes, an all-lanes entry goes
         * first, so 3 lanes become 4 rows with all-lanes at index 0.
         */
        private void displayLaneList(boolean isManualRefresh) {
            lanes = null;
            if (mSelection.getOccurence() != null) {
                if (mLanesRequest != null) {
                    mLanesRequest.cancel();
                }
                try {
                    mLanesRequest = mAuctionService.getAuctionOccurrences(sessionApi.getActiveEntity(),
                            mSelection.getSite(), new AuctionService.ServiceCallback() {

                                @Override
                                public void onResult(boolean success, Object result) {
                                    mLanesRequest = null;
                                    if (success) {
                                        // Reuses the existing list object when present and empties
                                        // it in place rather than replacing it.
                                        if (lanes == null)
                                            lanes = new ArrayList<AuctionLane>();
                                        else
                                            lanes.clear();
                                        if (result != null) {
                                            lanes.addAll(getAuctionLanes((List<AuctionSiteOccurrence>) result));
                                            if (lanes.size() > 1) {
                                                lanes.add(0, new CustomAuctionLane(getActivity().getString(
                                                        R.string.all_lanes)));
                                            }
                                        }
                                        // A previous lane choice is looked up after the all-lanes
                                        // entry is inserted, so its index counts that entry.
                                        if (mSelection.getLane() != null) {
                                            selection = lanes.indexOf(mSelection.getLane());
                                        }
                                        notifyDataSetChanged();
                                        mBreadcrumbSelector.jumpSelectedAdapters(false);
                                    }
                                    ViewHelper.setViewEnabled(mBreadcrumbSelector, true);
                                }

                                // Returns the lanes of the first occurrence with the same site id
                                // and date as the selected occurrence and non-null lanes;
                                // otherwise an empty list, which shows as no lanes.
                                private List<AuctionLane> getAuctionLanes(List<AuctionSiteOccurrence> occurrences) {
                                    for (AuctionSiteOccurrence occurence : occurrences) {
                                        if (occurence.getAuctionSiteId().equals(
                                                mSelection.getOccurence().getAuctionSiteId())
                                                && occurence.getAuctionDate().equals(
                                                        mSelection.getOccurence().getAuctionDate())) {
                                            if (occurence.getLanes() != null) {
                                                return occurence.getLanes();
                                            }
                                        }
                                    }
                                    return Lists.newArrayList();
                                }

                            }, isManualRefresh);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Construction starts this level's load at once; levels whose previous choice is missing
         * stay in the loading state.
         */
        private AuctionSelectionAdapter(AuctionAdapterType type) {
            currentType = type;
            setDisplayList(type);
        }

        /**
         * Notifies straight after starting the load so rows switch to the loading state before
         * data arrives.
         */
        private void setDisplayList(AuctionAdapterType type) {
            switch (type) {
            case REGION:
                displayRegionList(false);
                break;
            case SITE:
                displaySiteList(false);
                break;
            case DATE:
                displayDateList(false);
                break;
            case LANE:
                displayLaneList(false);
                break;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getDataSetCount() {
            return getAdapterData() == null ? 0 : getAdapterData().size();
        }

        @Override
        public int getCount() {
            // Never below 1, so a single placeholder row can show loading or a no-items message;
            // for example, an empty site list gives one row reading no sites.
            return Math.max(getDataSetCount(), 1);
        }

        @Override
        public Object getItem(int position) {
            // Positions past the data give null, which covers the placeholder row of an empty
            // list.
            return position >= getAdapterData().size() ? null : getAdapterData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private List<?> getAdapterData() {
            // Returning the correct items adapter to use
            switch (currentType) {
            case REGION:
                return regions;
            case SITE:
                return sites;
            case DATE:
                return occurrences;
            case LANE:
                return lanes;
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflates a row only when no recycled view is given; otherwise the recycled view
                // is rebound.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.textview_radiobtn_cell, null);
            }

            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setText(getStringFromPos(position));
            text.setEnabled(getIndicatorEnabledFromPos(position));

            // The spinner shows only while this level's list is still null.
            convertView.findViewById(R.id.progress_spinner).setVisibility(getAdapterData() == null ? View.VISIBLE : View.GONE);

            CheckedTextView check = (CheckedTextView) convertView.findViewById(R.id.radio_button);
            check.setChecked(selection == position);
            // The radio button is disabled while loading even though the row text stays enabled
            // then.
            check.setEnabled(getIndicatorEnabledFromPos(position) && getAdapterData() != null);

            return convertView;
        }

        /**
         * For DATE, today's occurrence wins first; otherwise it returns the one item with a
         * positive vehicle count, so counts [0, 5, 0] give 1 and [2, 5] give -1. LANE is never
         * auto-selected, and items are cast to HasVehicleCount.
         */
        @Override
        public int autoSelect() {
            // If there is only one item with > 0 vehicles, auto select it.
            List<?> data = null;
            if (currentType == AuctionAdapterType.REGION && regions != null) {
                data = regions;
            } else if (currentType == AuctionAdapterType.SITE && sites != null) {
                data = sites;
            } else if (currentType == AuctionAdapterType.DATE && occurrences != null) {
                // Auto select today's date
                for (int i = 0; i < occurrences.size(); i++) {
                    AuctionSiteOccurrence occurrence = occurrences.get(i);
                    if (ObjectUtils.equals(getToday(), occurrence.getAuctionDate())) {
                        return i;
                    }
                }
                data = occurrences;
            }
            if (data != null) {
                int count = 0;
                int autoIndex = -1;
                for (int i = 0; i < data.size(); i++) {
                    HasVehicleCount o = (HasVehicleCount) data.get(i);
                    if (o.getVehicleCount() > 0) {
                        autoIndex = i;
                        count++;
                    }
                }
                if (count == 1) {
                    return autoIndex;
                }
            }
            return -1;
        }

        /**
         * True while loading; false for the placeholder row of an empty list; otherwise an item is
         * enabled only with a positive vehicle count (total count for sites), while any lane row
         * is enabled.
         */
        private boolean getIndicatorEnabledFromPos(int position) {
            switch (currentType) {
            case REGION:
                return regions == null || (regions.size() > 0 && (regions.get(position).getVehicleCount() > 0));
            case SITE:
                return sites == null || (sites.size() > 0 && (sites.get(position).getTotalVehicleCount() > 0));
            case DATE:
                return occurrences == null || (occurrences.size() > 0 && (occurrences.get(position).getVehicleCount() > 0));
            case LANE:
                return lanes == null || (lanes.size() > 0);
            }
            return true;
        }

        /**
         * Gives loading text while null, a no-items message for an empty list, otherwise the item
         * label; a region with an empty name shows its id.
         */
        private CharSequence getStringFromPos(int position) {
            if (getAdapterData() == null) {
                return getString(R.string.loading);
            }
            switch (currentType) {
            case REGION:
                if (regions.size() == 0) {
                    return getString(R.string.auctions_no_regions);
                }
                return TextUtils.isEmpty(regions.get(position).getName()) ? regions.get(position).getId() : regions.get(
                        position).getName();
            case SITE:
                if (sites.size() == 0) {
                    return getString(R.string.auctions_no_sites);
                }
                return sites.get(position).getName();
            case DATE:
                if (occurrences.size() == 0) {
                    return getString(R.string.auctions_no_dates);
                }
                // The list uses the full weekday form, while getBreadcrumbText uses the short
                // form.
                return occurrences.get(position).getFormattedDateString("EEEE, MMM dd");
            case LANE:
                if (lanes.size() == 0) {
                    return getString(R.string.auctions_no_lanes);
                }
                return VehicleHelper.getLane(getActivity(), lanes.get(position), true);
            }
            return null;
        }

        @Override
        public int getSelected() {
            return selection;
        }

        /**
         * Stores the row and writes the matching item into the shared selection; -1 clears that
         * level.
         */
        @Override
        public void setSelected(int pos) {
            selection = pos;
            switch (currentType) {
            case REGION:
                // A new region choice cancels any pending site request, so sites of the earlier
                // region cannot arrive and fill the list.
                if (mSitesRequest != null) {
                    mSitesRequest.cancel();
                    mSitesRequest = null;
                }
                // Region is stored by id, which displaySiteList then sends to the service.
                mSelection.setRegion(selection == -1 ? null : regions.get(selection).getId());
                break;
            case SITE:
                mSelection.setSite(selection == -1 ? null : sites.get(selection));
                break;
            case DATE:
                mSelection.setOccurence(selection == -1 ? null : occurrences.get(selection));
                break;
            case LANE:
                DebugUtils.trace("LANE: %d", selection);
                if (selection == -1)
                    mSelection.setLane(null);
                else {
                    mSelection.setLane(lanes.get(selection));
                    // The host is notified only once region, site, date and lane are all set; the
                    // lanes passed along are this adapter's own list object.
                    if (!TextUtils.isEmpty(mSelection.getRegion()) && mSelection.getOccurence() != null
                            && mSelection.getSite() != null) {
                        mListener.onAuctionSelected(sessionApi.getActiveSession().getContext(), mSelection, lanes);
                    }
                }
                break;
            }
            notifyDataSetChanged();
        }

        /**
         * With no selection, shows this level's label from resId; a date shows in short form, a
         * region shows its id, and other levels show the same text as their row.
         */
        @Override
        public CharSequence getBreadcrumbText() {
            if (selection == -1) {
                return Html.fromHtml(getString(currentType.resId));
            }
            if (AuctionAdapterType.DATE.equals(currentType)) {
                if (occurrences != null && occurrences.size() > 0) {
                    return occurrences.get(selection).getFormattedDateString("E, MMM dd");
                }
            } else if (AuctionAdapterType.REGION.equals(currentType)) {
                if (regions != null && regions.size() > 0) {
                    return regions.get(selection).getId();
                }
            }
            return getStringFromPos(selection);
        }

        @Override
        public void updateItems() {
            // Reloads this level with isManualRefresh false.
            setDisplayList(currentType);
        }
    }

    @Override
    public void onBreadcrumbClicked(int position) {
        // Nothing to do here
    }

    @Override
    public void onListItemSelected(int listId, int position) {
        // Nothing to do here
    }

    @Override
    public int getTitleResId() {
        return R.string.auctions;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Auctions";
    }

    @Override
    public void setSwipeRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Clears the current list and every later one, then reloads the current list with
     * isManualRefresh true; for example, on the date list the date and lane lists are reset while
     * region and site keep their choices.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            int currentListIndex = mBreadcrumbSelector.getCurrentListIndex();
            if (currentListIndex == AuctionAdapterType.REGION.ordinal()) {
                clearAdapter(currentListIndex);
                mBreadcrumbAdapters[currentListIndex].displayRegionList(true);
            } else if (currentListIndex == AuctionAdapterType.SITE.ordinal()) {
                clearAdapter(currentListIndex);
                mBreadcrumbAdapters[currentListIndex].displaySiteList(true);
            } else if (currentListIndex == AuctionAdapterType.DATE.ordinal()) {
                clearAdapter(currentListIndex);
                mBreadcrumbAdapters[currentListIndex].displayDateList(true);
            } else if (currentListIndex == AuctionAdapterType.LANE.ordinal()) {
                clearAdapter(currentListIndex);
                mBreadcrumbAdapters[currentListIndex].displayLaneList(true);
            }
            // Hides the pull indicator right away; the list's own loading row shows progress until
            // data returns.
            hideRefresh();
        }

        // Disables the selector until a load callback re-enables it and hides the breadcrumbs
        // after fromIndex.
        private void clearAdapter(int fromIndex) {
            ViewHelper.setViewEnabled(mBreadcrumbSelector, false);
            mBreadcrumbSelector.hideCrumbs(fromIndex + 1);
            for (int i = fromIndex; i < mBreadcrumbAdapters.length; i++) {
                AuctionSelectionAdapter adapter = mBreadcrumbAdapters[i];
                if (adapter.getAdapterData() != null) {
                    // Resetting through setSelected also clears that level in the shared
                    // selection, and for REGION cancels a pending site request; the list is then
                    // emptied in place.
                    adapter.setSelected(-1);
                    adapter.getAdapterData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
}

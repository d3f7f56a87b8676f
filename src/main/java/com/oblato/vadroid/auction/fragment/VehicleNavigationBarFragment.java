package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;

import java.util.List;

/**
 * Bar at the bottom of the appraisal editor for stepping through a run list: previous/next,
 * "n of m" and the lane/run of the vehicle at the bar's index (tap to change lane/run). The host
 * is the parent fragment, which implements {@link VehicleNavigationCallbacks}.
 */
public class VehicleNavigationBarFragment extends FragmentBase {
    public static final String TAG = VehicleNavigationBarFragment.class.getCanonicalName() + ".TAG";
    private static final String KEY_NAV_LIST_INDEX = "key_nav_list_index";
    private static final String KEY_NEXT_PREVIOUS_LIST = "key_next_previous_list";

    /**
     * Read by the click listeners and the visibility runnable at the time they run.
     */
    VehicleNavigationCallbacks mListener;
    private List<AuctionListing> mVehicles;
    /**
     * -1 when the current vehicle is not in the list.
     */
    private int mNavListIndex = -1;
    private View mPrevButton;
    private View mNextButton;
    private TextView mPositionText;
    private TextView mLaneRunText;

    public static VehicleNavigationBarFragment newInstance(int navListIndex, boolean isCallForNextPreviousList) {
        VehicleNavigationBarFragment fragment = new VehicleNavigationBarFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_NAV_LIST_INDEX, navListIndex);
        args.putBoolean(KEY_NEXT_PREVIOUS_LIST, isCallForNextPreviousList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement VehicleNavigationCallbacks, or this cast throws.
        mListener = (VehicleNavigationCallbacks) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        mNavListIndex = state.getInt(KEY_NAV_LIST_INDEX, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_navigation_bar, container, false);
        mPrevButton = view.findViewById(R.id.nav_bar_prev);
        mNextButton = view.findViewById(R.id.nav_bar_next);
        mPositionText = (TextView) view.findViewById(R.id.nav_bar_position);
        mLaneRunText = (TextView) view.findViewById(R.id.nav_bar_lane_run);
        mNextButton.setOnClickListener(new NextVehicleClickListener(this));
        mPrevButton.setOnClickListener(new PrevVehicleClickListener(this));
        // A plain next/previous list has no lanes, so there is no lane/run change then.
        if (getArguments().getBoolean(KEY_NEXT_PREVIOUS_LIST)) {
            mLaneRunText.setVisibility(View.GONE);
        } else {
            mLaneRunText.setOnClickListener(new LaneRunClickListener(this));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
        // Posted so the host sees the bar once it has been laid out.
        view.post(new NavBarVisibleRunnable(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_NAV_LIST_INDEX, mNavListIndex);
    }

    public void applyAuctionVehicles(List<AuctionListing> vehicles, int navListIndex) {
        mVehicles = vehicles;
        updateNavListIndex(navListIndex);
    }

    public void updateNavListIndex(int navListIndex) {
        mNavListIndex = navListIndex;
        updateViews();
    }

    public List<AuctionListing> getAuctionVehicles() {
        return mVehicles;
    }

    private void updateViews() {
        if (getView() == null) {
            return;
        }
        int count = mVehicles != null ? mVehicles.size() : 0;
        boolean inList = mNavListIndex >= 0 && mNavListIndex < count;
        mPositionText.setText(inList ? getString(R.string.nav_bar_position, mNavListIndex + 1, count)
                : getResources().getQuantityString(R.plurals.nav_bar_vehicle_count, count, count));
        // "Previous" from outside the list has nowhere to go; "next" from -1 goes to the first.
        mPrevButton.setEnabled(mNavListIndex > 0 && count > 0);
        mNextButton.setEnabled(mNavListIndex + 1 < count);
        if (inList) {
            AuctionListing vehicle = mVehicles.get(mNavListIndex);
            mLaneRunText.setText(getString(R.string.nav_bar_lane_run,
                    vehicle.getLane() != null ? vehicle.getLane() : "-",
                    vehicle.getRunNumber() != null ? vehicle.getRunNumber() : "-"));
        } else {
            mLaneRunText.setText(R.string.nav_bar_change_lane_run);
        }
    }

    public interface VehicleNavigationCallbacks {
        void onPreviewNextVehicle();

        void onPreviewPrevVehicle();

        void onLaneRunChangeRequested();

        void onNavBarVisible();
    }
}

/*
 * Click handler that ignores the clicked view and passes each click to the navigation bar
 * fragment's mListener as onLaneRunChangeRequested.
 */
package com.oblato.vadroid.auction.fragment;

import android.view.View;

class LaneRunClickListener implements View.OnClickListener {
    final VehicleNavigationBarFragment fragment;

    public void onClick(View view) {
        fragment.mListener.onLaneRunChangeRequested();
    }

    LaneRunClickListener(VehicleNavigationBarFragment fragment) {
        this.fragment = fragment;
    }
}

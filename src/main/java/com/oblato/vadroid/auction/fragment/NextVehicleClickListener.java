/*
 * Click handler that ignores the clicked view and passes each click to the navigation bar
 * fragment's mListener as onPreviewNextVehicle.
 */
package com.oblato.vadroid.auction.fragment;

import android.view.View;

class NextVehicleClickListener implements View.OnClickListener {
    final VehicleNavigationBarFragment fragment;

    public void onClick(View view) {
        fragment.mListener.onPreviewNextVehicle();
    }

    NextVehicleClickListener(VehicleNavigationBarFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Click handler that ignores the clicked view and passes each click to the navigation bar
 * fragment's mListener as onPreviewPrevVehicle.
 */
package com.oblato.vadroid.auction.fragment;

import android.view.View;

class PrevVehicleClickListener implements View.OnClickListener {
    final VehicleNavigationBarFragment fragment;

    public void onClick(View view) {
        fragment.mListener.onPreviewPrevVehicle();
    }

    PrevVehicleClickListener(VehicleNavigationBarFragment fragment) {
        this.fragment = fragment;
    }
}

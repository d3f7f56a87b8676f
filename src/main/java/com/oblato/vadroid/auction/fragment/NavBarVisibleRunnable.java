/*
 * Runnable that calls onNavBarVisible on the navigation bar fragment's mListener, and reads that
 * listener only when run.
 */
package com.oblato.vadroid.auction.fragment;

class NavBarVisibleRunnable implements Runnable {
    final VehicleNavigationBarFragment fragment;

    public void run() {
        fragment.mListener.onNavBarVisible();
    }

    NavBarVisibleRunnable(VehicleNavigationBarFragment fragment) {
        this.fragment = fragment;
    }
}

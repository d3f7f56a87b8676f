/*
 * Runnable that a navigation item runs to log the user out. It hands the logout to the fragment's
 * listener, or, when there is no listener, starts LoginActivity directly and finishes the current
 * activity.
 */
package com.oblato.vadroid.nav;

import android.content.Intent;

import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.util.DebugUtils;

/**
 * A Runnable to log out the user
 */
class LogoutRunnable implements Runnable {
    final NavigationItemsFragment fragment;

    LogoutRunnable(NavigationItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NavigationItemsFragment.NavigationListListener listener = fragment.getListener();
        if (listener == null) {
            DebugUtils.error("Could not log out, no listener found");
            // Fall back to going directly to the Login screen
            final Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
            fragment.getActivity().finish();
        } else {
            listener.onLogoutClicked();
        }
    }

}

/*
 * Click handler for the vehicle preview that logs a trace, then closes the preview by popping the
 * parent fragment's child fragment back stack synchronously.
 */
package com.oblato.vadroid.auction.fragment;

import android.view.View;

import com.oblato.vadroid.util.DebugUtils;

class DismissPreviewClickListener implements View.OnClickListener {
    final VehiclePreviewFragment fragment;

    public void onClick(View view) {
        DebugUtils.trace("Dismiss preview", new Object[0]);
        fragment.getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    DismissPreviewClickListener(VehiclePreviewFragment fragment) {
        this.fragment = fragment;
    }
}

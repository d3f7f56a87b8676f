/*
 * Runnable that animates the preview fragment to its mPreviewIndex, taking the direction from the
 * key_animate_right argument, which reads as false when absent.
 */
package com.oblato.vadroid.auction.fragment;

class PreviewAnimationRunnable implements Runnable {
    final VehiclePreviewFragment fragment;

    public void run() {
        fragment.animateToPreview(fragment.mPreviewIndex, fragment.getArguments().getBoolean("key_animate_right"));
    }

    PreviewAnimationRunnable(VehiclePreviewFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Runs circular reveal animations on a view. One shrinks the view's clip to nothing around a point
 * the caller gives and then runs a callback. The other grows or shrinks a circle from the view's
 * center to show or hide a dialog's content.
 */
package com.oblato.vadroid.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AnimationUtils {

    /**
     * Starting from the full diagonal covers the whole view from any center inside it; for
     * example, 300 by 400 gives 500. This method never changes visibility, so the runnable must
     * hide or remove the view.
     */
    public static void circularDismiss(View rootView, final Runnable onAnimationFinishedRunnable, final int centerVisualX, final int centerY, int durationMS){
            int width = rootView.getWidth();
            int height = rootView.getHeight();
            float startRadius = (float) Math.sqrt(width*width+height*height);    // diagonal of the view

            Animator removeCircularEffectAnimator = ViewAnimationUtils.createCircularReveal(
                    rootView,
                    centerVisualX,
                    centerY,
                    startRadius,
                    0);
            removeCircularEffectAnimator.setDuration(durationMS);
            removeCircularEffectAnimator.setInterpolator(new FastOutSlowInInterpolator());
            removeCircularEffectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onAnimationFinishedRunnable.run();
                }
            });
            removeCircularEffectAnimator.start();
    }

    /**
     * A circle of half the diagonal drawn from the center just reaches the corners; 300 by 400
     * gives sqrt(22500 + 40000) = 250. Each square is divided by 4 in integer arithmetic before
     * the two are added.
     */
    public static void toggleDialogStateWithCircularAnimation(final View rootView, boolean showDialog, final Dialog dialog){
        final int width = rootView.getWidth();
        final int height = rootView.getHeight();
        float startRadius = (float) Math.sqrt((width * width) / 4 + (height * height) / 4);    // half the diagonal of the view
        if (showDialog) {
            Animator circularRevealAnimator =
                    ViewAnimationUtils.createCircularReveal(rootView, width / 2, height / 2, 0, startRadius);
            // The view is made visible before the reveal starts, so the growing circle is actually
            // seen.
            rootView.setVisibility(View.VISIBLE);
            circularRevealAnimator.start();
        } else {
            Animator circularRevealAnimator =
                    ViewAnimationUtils.createCircularReveal(rootView, width / 2, height / 2, startRadius, 0);
            // Dismissing the dialog and hiding the view wait until the shrink ends, so the
            // animation plays out in full.
            circularRevealAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    rootView.setVisibility(View.INVISIBLE);
                }
            });
            circularRevealAnimator.start();
        }
    }
}

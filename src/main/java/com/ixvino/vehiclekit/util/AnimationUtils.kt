package com.ixvino.vehiclekit.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * The feature highlighter's animations. Offsets and durations are in milliseconds.
 */
object AnimationUtils {

    fun getFadeInAnimation(startOffset: Int, duration: Int): Animation =
        AlphaAnimation(0f, 1f).apply {
            this.startOffset = startOffset.toLong()
            this.duration = duration.toLong()
        }

    /** Grows from nothing to full size about the view's centre. */
    fun getScaleAnimation(startOffset: Int, duration: Int): Animation =
        ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            this.startOffset = startOffset.toLong()
            this.duration = duration.toLong()
        }

    /** Pulses the view (to 110% and back) until the view is gone. */
    fun setBouncingAnimation(view: View, startOffset: Int, duration: Int) {
        val bounce = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            this.startOffset = startOffset.toLong()
            this.duration = duration.toLong()
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        setAnimationToView(view, bounce)
    }

    fun setAnimationToView(view: View?, animation: Animation?) {
        if (view == null || animation == null) return
        view.startAnimation(animation)
    }
}

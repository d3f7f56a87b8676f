/*
 * Hides the animated view once its animation ends, setting GONE so it stops taking layout space
 * and touches.
 */
package com.talsanor.cameraxlibrary.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        this@FadeOutListener.view.visibility = View.GONE
    }
}

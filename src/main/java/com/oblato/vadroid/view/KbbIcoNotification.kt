/*
 * Shows an indefinite Snackbar with an inflated notification layout inside it, holding a
 * view-or-associate button and a dismiss button. The first button runs onViewOffers on the
 * callback and then dismisses the bar only while shouldDismiss is true; the second button just
 * dismisses it. The context passed in must be an Activity.
 */
package com.oblato.vadroid.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.oblato.vadroid.R

class KbbIcoNotification {

    /**
     * Read at tap time, so changing it after showKbbIcoNotification still affects a bar that is
     * already showing.
     */
    var shouldDismiss = true
    fun showKbbIcoNotification(context: Context, view: View, callbacks: AssociateOfferCallback) {

        // The cast throws ClassCastException if the context is not an Activity.
        val activity = context as Activity
        val window = activity.window
        // Only used as the parent when inflating; the content view is not attached to it.
        val coordinatorLayout =
            window.decorView.findViewById<CoordinatorLayout>(R.id.vehicle_editor_root)

        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Empty text and LENGTH_INDEFINITE: the bar stays until one of the buttons dismisses it.
        val snack = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
        val snackbarLayout = snack.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(
            activity.resources.getDimensionPixelSize(R.dimen.default_padding),
            activity.resources.getDimensionPixelSize(R.dimen.default_padding),
            activity.resources.getDimensionPixelSize(R.dimen.default_padding),
            activity.resources.getDimensionPixelSize(R.dimen.default_padding)
        )

        val contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.appraisal_ico_notification, coordinatorLayout, false)
        contentView.findViewById<TextView>(R.id.tv_potential_match)
            .apply {
                text = activity.resources.getString(R.string.tv_single_ico_offer)
            }

        contentView.findViewById<MaterialButton>(R.id.btn_view_or_associate)
            .apply {
                setOnClickListener {
                    callbacks.onViewOffers()
                    if (shouldDismiss) {
                        snack.dismiss()
                    }
                }
            }

        contentView.findViewById<MaterialButton>(R.id.btn_dismiss_ico)
            .apply {
                setOnClickListener {
                    snack.dismiss()
                }
            }
        // customize snackBar view
        snackbarLayout.setBackgroundColor(activity.resources.getColor(R.color.transparent))
        // The inflated layout goes inside the Snackbar's own layout, full width and wrapping its
        // height.
        snackbarLayout.addView(contentView, params)


        snack.show()
    }
}

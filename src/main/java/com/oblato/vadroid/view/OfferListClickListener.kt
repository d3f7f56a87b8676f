/*
 * Gets the tapped row view and its adapter position from KbbIcoListItemView.
 */
package com.oblato.vadroid.view

import android.view.View

interface OfferListClickListener {

    fun onItemClick(view: View, position: Int)
}

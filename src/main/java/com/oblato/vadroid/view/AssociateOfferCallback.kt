/*
 * Callback that KbbIcoNotification runs when its view-or-associate button is tapped.
 */
package com.oblato.vadroid.view

interface AssociateOfferCallback {

    fun onViewOffers()
}

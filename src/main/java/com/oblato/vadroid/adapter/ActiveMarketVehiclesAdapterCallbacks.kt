/*
 * Interface through which adapter rows report which vehicle was tapped.
 */
package com.oblato.vadroid.adapter

import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle

interface ActiveMarketVehiclesAdapterCallbacks {

    fun onAdapterItemClicked(adapterItem: ActiveMarketVehicle)
}

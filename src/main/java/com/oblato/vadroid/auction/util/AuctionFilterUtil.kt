package com.oblato.vadroid.auction.util

import com.oblato.vadroid.model.auctions.AuctionVehicleFilters

class AuctionFilterUtil {
    companion object {
        /**
         * Sets any null boolean values to false in the provided filter.
         *
         * @param filters Filter on which we are going to set nulls to false
         */
        @JvmStatic
        fun setNullsToFalse(filters: AuctionVehicleFilters) {
            // Only nulls are replaced; a flag already set to true or false keeps its value, so
            // calling this again on the same filters changes nothing.
            filters.physicalAuctionsUseDistance = filters.physicalAuctionsUseDistance ?: false
            filters.onlyRecommended = filters.onlyRecommended ?: false
            filters.onlyFavorites = filters.onlyFavorites ?: false
            filters.onlyMyFavorites = filters.onlyMyFavorites ?: false
            filters.onlyLikeMine = filters.onlyLikeMine ?: false
            filters.suppressDislike = filters.suppressDislike ?: false
            filters.noEcrGrade = filters.noEcrGrade ?: false
        }
    }
}

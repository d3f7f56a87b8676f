/*
 * Adds up the counts of the vehicle-count records that pass every filter the user has set: make,
 * model, lowest and highest model year, and series. A text filter that is null or empty is
 * skipped. A year bound is applied only when NumberHelper.isNotZero accepts it.
 */
package com.oblato.vadroid.auction.util

import com.google.common.base.Strings
import com.oblato.vadroid.gen.auctions.AuctionVehicleCountDC
import com.oblato.vadroid.model.auctions.AuctionVehicleCount
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters
import com.oblato.vadroid.util.NumberHelper

import org.apache.commons.lang3.ObjectUtils

class AuctionSearchUtil {
    companion object {
        fun getRelevantVehicleCount(list: List<AuctionVehicleCount>?, filters: AuctionVehicleFilters): Int {
            var count = 0
            list?.let {
                for (vehicleCount in it) {
                    // Every element must really be an AuctionVehicleCountDC, because this cast
                    // throws ClassCastException for any other AuctionVehicleCount.
                    vehicleCount as AuctionVehicleCountDC
                    if (!Strings.isNullOrEmpty(filters.make) && vehicleCount.make != filters.make) {
                        continue
                    }
                    if (!Strings.isNullOrEmpty(filters.model) && vehicleCount.model != filters.model) {
                        continue
                    }
                    if (NumberHelper.isNotZero(filters.minModelYear) && vehicleCount.modelYear < filters.minModelYear) {
                        continue
                    }
                    if (NumberHelper.isNotZero(filters.maxModelYear) && vehicleCount.modelYear > filters.maxModelYear) {
                        continue
                    }
                    // ObjectUtils.equals allows for nulls, so a record whose series is null is
                    // dropped whenever a series filter is set.
                    if (!Strings.isNullOrEmpty(filters.series) && !ObjectUtils.equals(vehicleCount.series, filters.series)) {
                        continue
                    }

                    // A record that passes every filter but has a null count adds nothing. For
                    // example, with make set and records (same make, 3), (other make, 5) and (same
                    // make, null), the result is 3.
                    if(vehicleCount.count != null) {
                        count += vehicleCount.count.toInt()
                    }
                }
            }
            return count
        }
    }
}

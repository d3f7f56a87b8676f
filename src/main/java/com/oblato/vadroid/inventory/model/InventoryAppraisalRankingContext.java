/*
 * Supplies ranking data for an inventory vehicle from a radar pricing context rather than a
 * competitive set. All other ranking behavior is inherited from the base class.
 */
package com.oblato.vadroid.inventory.model;

import com.oblato.vadroid.appraisal.priceguides.RadarContext;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.net.AuthenticationContext;

public class InventoryAppraisalRankingContext extends InventoryRankingContextBase {
    private RadarContext radarContext;

    public InventoryAppraisalRankingContext(AuthenticationContext context, InventoryVehicleResponse vehicleWrapper, RadarContext radarContext) {
        super(context, vehicleWrapper);
        this.radarContext = radarContext;
    }

    @Override
    public CompetitiveSetData getData() {
        // Returns null when the radar context or its pricing data is absent, so base-class values
        // derived from getData come back null.
        return radarContext != null && radarContext.getRadarPricingData() != null
                ? radarContext.getRadarPricingData().getRankCalculatorData() : null;
    }
}

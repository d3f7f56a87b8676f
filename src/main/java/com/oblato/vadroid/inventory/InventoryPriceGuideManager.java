/*
 * Specialises the price-guide manager for inventory vehicles by keeping the inventory API and the
 * initial vehicle response passed to init and using them when a ranking context is built. Callers
 * run one of the init overloads first; it stores both values, then hands the api, appraisal and
 * pricing data to the base class. createRankingContext combines them with the base class's radar
 * context.
 */
package com.oblato.vadroid.inventory;

import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManagerBase;
import com.oblato.vadroid.appraisal.priceguides.RadarContext;
import com.oblato.vadroid.appraisal.priceguides.RankingContext;
import com.oblato.vadroid.inventory.model.InventoryAppraisalRankingContext;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.inventory.InventoryAppraisal;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.net.AuthenticationContext;

/**
 * PriceGuideManagerBase for inventory vehicles; builds its ranking context
 * from the inventory API and the vehicle response.
 */
public class InventoryPriceGuideManager extends PriceGuideManagerBase {

    private InventoryApi api;
    private InventoryVehicleResponse response;

    public InventoryPriceGuideManager(AuthenticationContext authenticationContext) {
        super(authenticationContext);
    }

	/**
	 * The fields are stored before delegating, so they are set even when base initialisation
	 * throws PriceGuideException.
	 */
	public void init(InventoryApi api, InventoryAppraisal appraisal, InventoryVehicleResponse initialVehicleData, PricingData data, boolean getMMRRadar) throws PriceGuideException {
		this.api = api;
		this.response = initialVehicleData;
        super.init(api, appraisal, data, getMMRRadar);
	}

    public void init(InventoryApi api, InventoryAppraisal appraisal, InventoryVehicleResponse initialVehicleData, PricingData data) throws PriceGuideException {
        
        // Defaults getMMRRadar to true.
        init(api, appraisal, initialVehicleData, data, true);
    }

	@Override
    public RankingContext createRankingContext() {
        // Whatever the base returns for RADAR is cast to RadarContext; before init, api and
        // response are still null.
        return new InventoryAppraisalRankingContext(api, response, (RadarContext)getPriceGuideContext(PriceGuideType.RADAR));
    }
}

/*
 * Guide context for Galves, keeping its book value in the appraisal's Galves slot as a
 * StandardBookValue. It has equipment but no subtotals. The conditional view is never offered, and
 * printing is always enabled regardless of showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class GalvesContext extends GuidebookContext {
    
    public GalvesContext(PriceGuideManager manager, AuthenticationContext authContext) {
        super(manager, authContext);
    }

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.GALVES;
    }

    @Override
    public boolean hasEquipment() {
        return true;
    }

    @Override
    public boolean hasConditionalView() {
        return false;
    }

    @Override
    public boolean supportsSubTotals() {
        return false;
    }


    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getGalves();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
    	// Null clears the slot; other non-standard book value types raise AssertionError.
    	if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
    		throw new AssertionError("Attempted to set a non-standard book value on Galves!");
    	}
        getAppraisal().getBookValues().setGalves((StandardBookValue) bookValue);
    }

    @Override
    public void writePricingData(PricingData pricingData) {
        // Writes this guide's pricing data into the aggregate; a non-standard pricing data object
        // fails the cast.
        pricingData.setGalves((StandardPricingData) getPricingData());
    }

	@Override
	public boolean isPrintEnabled() {
		return true;
	}

	@Override
	public String getDisclaimer() {
		return null;
	}

	@Override
	public String getGuideDescription() {
		return null;
	}
	
}

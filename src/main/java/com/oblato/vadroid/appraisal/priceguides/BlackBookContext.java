/*
 * Guide context for Black Book, storing its book value in the appraisal's Black Book slot as a
 * StandardBookValue. It reports equipment support and no subtotals. Both printing and the
 * conditional view depend on showPrices, so hiding prices also disables printing.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class BlackBookContext extends GuidebookContext {
    
    public BlackBookContext(PriceGuideManager manager, AuthenticationContext authContext) {
        super(manager, authContext);
    }

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.BLACK_BOOK;
    }

    @Override
    public boolean hasEquipment() {
        return true;
    }

    @Override
    public boolean supportsSubTotals() {
        return false;
    }

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getBlackBook();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
    	// Null clears the slot; any book value that is not a StandardBookValue raises
    	// AssertionError.
    	if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
    		throw new AssertionError("Attempted to set a non-standard book value on BlackBook!");
    	}
        getAppraisal().getBookValues().setBlackBook((StandardBookValue) bookValue);
    }

    @Override
    public void writePricingData(PricingData pricingData) {
        // The context's pricing data must be StandardPricingData or this cast fails.
        pricingData.setBlackBook((StandardPricingData) getPricingData());
    }

	@Override
	public boolean isPrintEnabled() {
		// Unlike Black Book Canada and Galves, printing here is tied to whether prices are shown.
		return showPrices();
	}

	@Override
	public boolean hasConditionalView() {
		return showPrices();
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

/*
 * Guide context for Black Book Canada. Its book value lives in the appraisal's Black Book Canada
 * slot and must be a StandardBookValue. It reports no equipment and no subtotals. Printing is
 * always enabled, and the conditional view follows showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class BlackBookCanadaContext extends GuidebookContext {
	
	public BlackBookCanadaContext(PriceGuideManager manager, AuthenticationContext authContext) {
		super(manager, authContext);
	}

	@Override
	public PriceGuideType getGuideType() {
		return PriceGuideType.BLACK_BOOK_CANADA;
	}

	@Override
	public boolean hasEquipment() {
		return false;
	}

	@Override
	public boolean hasConditionalView() {
		return showPrices();
	}

	@Override
	public boolean supportsSubTotals() {
		return false;
	}

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getBlackBookCanada();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
    	// Null is accepted to clear the slot; any non-standard subtype raises AssertionError
    	// rather than being stored.
    	if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
    		throw new AssertionError("Attempted to set a non-standard book value on BlackBookCanada!");
    	}
        getAppraisal().getBookValues().setBlackBookCanada((StandardBookValue) bookValue);
    }

    @Override
    public void writePricingData(PricingData pricingData) {
        // Copies this context's pricing data into the shared aggregate, which fails with a
        // ClassCastException unless it is StandardPricingData.
        pricingData.setBlackBookCanada((StandardPricingData) getPricingData());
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

/*
 * Context for the NADA guide, storing a StandardBookValue in the appraisal's Nada slot and writing
 * StandardPricingData back. The inherited GuidebookContext serialization is used as is. Subtotals
 * are off, while printing and equipment are on, and the conditional view follows showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class NadaContext extends GuidebookContext {

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    public NadaContext(PriceGuideManager delegate, AuthenticationContext authenticationContext) {
        super(delegate, authenticationContext);
    }

    //-------------------------------------------------------------------------
    // Accessors
    //-------------------------------------------------------------------------

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.NADA;
    }

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getNada();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
        // Only null or a StandardBookValue may be stored, which keeps the inherited
        // getStandardBookValue cast from failing; null clears the slot.
        if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
            throw new AssertionError("Attempted to set a non-standard book value on Nada!");
        }

        getAppraisal().getBookValues().setNada((StandardBookValue) bookValue);
    }

    @Override
    public void writePricingData(PricingData data) {
        // The cast fails unless the current pricing data is a StandardPricingData.
        data.setNada((StandardPricingData) getPricingData());
    }

    @Override
    public boolean supportsSubTotals() {
        // No subtotals are supported for this guide.
        return false;
    }

    @Override
    public boolean isPrintEnabled() {
        // Printing is enabled whether or not prices are shown.
        return true;
    }

    @Override
    public boolean hasConditionalView() {
        return this.showPrices();
    }

    @Override
    public String getDisclaimer() {
        return null;
    }

    @Override
    public String getGuideDescription() {
        return null;
    }

    @Override
    public boolean hasEquipment() {
        // Equipment is reported as available for this guide.
        return true;
    }
}

/*
 * Context for the KELLEY_BLUE_BOOK guide, storing a StandardBookValue in the appraisal's
 * KelleyBlueBook slot and writing StandardPricingData back. Serialization is inherited unchanged
 * from GuidebookContext. Subtotals and equipment are supported, and both printing and the
 * conditional view depend on showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class KelleyBlueBookContext extends GuidebookContext {

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    public KelleyBlueBookContext(PriceGuideManager delegate, AuthenticationContext authenticationContext) {
        super(delegate, authenticationContext);
    }

    //-------------------------------------------------------------------------
    // Accessors
    //-------------------------------------------------------------------------

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.KELLEY_BLUE_BOOK;
    }

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getKelleyBlueBook();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
        // Only null or a StandardBookValue is accepted, as the inherited getStandardBookValue cast
        // requires; null clears the slot.
        if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
            throw new AssertionError("Attempted to set a non-standard book value on KBB!");
        }

        getAppraisal().getBookValues().setKelleyBlueBook((StandardBookValue) bookValue);
    }

    @Override
    public void writePricingData(PricingData data) {
        // The cast fails unless the current pricing data is a StandardPricingData.
        data.setKelleyBlueBook((StandardPricingData) getPricingData());
    }

    @Override
    public boolean supportsSubTotals() {
        return true;
    }

    @Override
    public boolean isPrintEnabled() {
        // Printing is offered only when prices are shown.
        return this.showPrices();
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

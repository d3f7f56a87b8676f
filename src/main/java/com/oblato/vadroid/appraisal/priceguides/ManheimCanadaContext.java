/*
 * Context for the MANHEIM_CANADA guide, storing a StandardBookValue in the appraisal's
 * ManheimCanada slot and writing ManheimCanadaPricingData back. It keeps the inherited
 * GuidebookContext serialization. Subtotals, printing and equipment are all disabled, and the
 * conditional view follows showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.ManheimCanadaPricingData;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.net.AuthenticationContext;

public class ManheimCanadaContext extends GuidebookContext {

    public ManheimCanadaContext(PriceGuideManager delegate, AuthenticationContext authenticationContext) {
        super(delegate, authenticationContext);
    }

    @Override
    public void writePricingData(PricingData data) {
        // The cast fails unless the current pricing data is a ManheimCanadaPricingData.
        data.setManheimCanada((ManheimCanadaPricingData) getPricingData());
    }

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.MANHEIM_CANADA;
    }

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getManheimCanada();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
        // Rejects any non-null value that is not a StandardBookValue; null clears the slot.
        if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
            throw new AssertionError("Attempted to set a non-standard book value on ManheimCanada!");
        }

        getAppraisal().getBookValues().setManheimCanada((StandardBookValue) bookValue);
    }

    @Override
    public boolean supportsSubTotals() {
        // No subtotals are supported for this guide.
        return false;
    }

    @Override
    public boolean isPrintEnabled() {
        return false;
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
        // Equipment is reported as unavailable for this guide.
        return false;
    }
}

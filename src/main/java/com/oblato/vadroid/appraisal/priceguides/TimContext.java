/*
 * Price guide context for the TIM guide type, built on GuidebookContext. Printing is always
 * enabled, while equipment, sub-totals, a disclaimer and a guide description are not offered; the
 * conditional view follows showPrices().
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class TimContext extends GuidebookContext {
    public TimContext(PriceGuideManager priceGuideManager, AuthenticationContext authenticationContext) {
        super(priceGuideManager, authenticationContext);
    }

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.TIM;
    }

    @Override
    public boolean isPrintEnabled() {
        return true;
    }

    @Override
    public boolean hasEquipment() {
        return false;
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
    public boolean hasConditionalView() {
        return showPrices();
    }

    @Override
    public StandardBookValue getBookValue() {
        return getAppraisal().getBookValues().getTim();
    }

    /**
     * Only a StandardBookValue is stored, in the appraisal's TIM slot; anything else raises
     * AssertionError.
     */
    @Override
    public void setBookValue(HasBookValue value) {
        if (value instanceof StandardBookValue) {
            getAppraisal().getBookValues().setTim((StandardBookValue) value);
        } else {
            throw new AssertionError("Attempted to set a non-standard book value on TIM!");
        }
    }

    /**
     * Casts this context's pricing data to TimPricingData and writes it into the TIM slot of the
     * given data.
     */
    @Override
    public void writePricingData(PricingData data) {
        data.setTim((TimPricingData) getPricingData());
    }

    @Override
    public boolean supportsSubTotals() {
        return false;
    }
}

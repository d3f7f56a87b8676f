/*
 * Context for the NAAA guide, storing a StandardBookValue in the appraisal's Naaa slot and writing
 * AuctionPricingData back. It replaces the field-based serialization of GuidebookContext with a
 * step that only marks a positive stored value as an override. Subtotals are off, while printing
 * and equipment are on, and the conditional view follows showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.net.AuthenticationContext;

public class NaaaContext extends GuidebookContext {

    public NaaaContext(PriceGuideManager delegate, AuthenticationContext authenticationContext) {
        super(delegate, authenticationContext);
    }

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.NAAA;
    }

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getNaaa();
    }

    /**
     * This reads the stored value and sets the vendor key to "OVERRIDE" only when the value is
     * greater than zero; for example, 12500 is marked, while 0, a negative value or null is left
     * untouched. Vendor data is never changed, and with no book value nothing happens.
     */
    @Override
    public void serialize() throws PriceGuideException {
        HasBookValue bookValue = getBookValue();
        Double valToSubmit = null;
        if (bookValue != null) {
            valToSubmit = bookValue.getValue();
        }

        if (getBookValue() != null && valToSubmit != null && valToSubmit > 0) {
            getBookValue().setVendorKey("OVERRIDE");
        }
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
        // Rejects any non-null value that is not a StandardBookValue; null clears the slot.
        if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
            throw new AssertionError("Attempted to set a non-standard book value on NAAA!");
        }

        getAppraisal().getBookValues().setNaaa((StandardBookValue) bookValue);
    }

    @Override
    public void writePricingData(PricingData data) {
        // The cast fails unless the current pricing data is an AuctionPricingData.
        data.setNaaa((AuctionPricingData) getPricingData());
    }

    @Override
    public boolean supportsSubTotals() {
        // No subtotals are supported for this guide.
        return false;
    }

    @Override
    public boolean isPrintEnabled() {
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
        return true;
    }
}

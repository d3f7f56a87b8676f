/*
 * Context for the KBB_ONLINE guide, storing its book value in the appraisal's KbbOnline slot and
 * writing StandardPricingData back. It reuses the GuidebookContext serialization and adds a cached
 * list of computational price types. That list merges the pricing data's price types with the
 * types found in base pricing, and rebuildRelationships discards it. Subtotals, printing and
 * equipment are enabled, and the conditional view follows showPrices.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

import java.util.List;

/**
 * Context provides metadata, state, and state manipulation to a price guide being managed by a
 * {@link PriceGuideManager} for a single appraisal.
 *
 * @see PriceGuideManager
 */
public class KbbOnlineContext extends GuidebookContext {

    /**
     * Null until the first call to getComputationalPriceTypes, and reset to null by
     * rebuildRelationships.
     */
    private List<PricingType> cachedTypes;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    /**
     * Constructs a new price guide context orchestrated by the specified delegate.
     *
     * @param delegate              The manager for this price guide context.
     * @param authenticationContext The authentication context.
     */
    public KbbOnlineContext(PriceGuideManager delegate, AuthenticationContext authenticationContext) {
        super(delegate, authenticationContext);
    }


    //--------------------------------------------------------------------------
    // Overrides
    //--------------------------------------------------------------------------

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.KBB_ONLINE;
    }

    @Override
    public HasBookValue getBookValue() {
        return getAppraisal().getBookValues().getKbbOnline();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
        // Accepts null or a StandardBookValue only; the explicit throw raises AssertionError
        // whether or not assertions are enabled. Passing null clears the slot.
        if (bookValue != null && !(bookValue instanceof StandardBookValue)) {
            throw new AssertionError("Attempted to set a non-standard book value on KBB.com!");
        }

        getAppraisal().getBookValues().setKbbOnline((StandardBookValue) bookValue);
    }

    @Override
    public List<PricingType> getComputationalPriceTypes() {
        // This adds every base pricing type that is not already present to the list returned by
        // getPricingData().getPriceTypes(), then caches that list. For example, [A, B] merged with
        // base prices of types B and C gives [A, B, C]. Pricing data must be non-null on the first
        // call.
        if (cachedTypes == null) {
            List<PricingType> priceTypes = this.getPricingData().getPriceTypes();
            List<PricingValue> basePricing = this.getBasePricing();
            if (basePricing != null) {
                for (PricingValue basePrice : basePricing) {
                    if (!priceTypes.contains(basePrice.getPriceType())) {
                        priceTypes.add(basePrice.getPriceType());
                    }
                }
            }
            cachedTypes = priceTypes;
        }
        return cachedTypes;
    }

    @Override
    public void rebuildRelationships() {
        // Cleared first so the next getComputationalPriceTypes call recomputes the list from the
        // rebuilt data instead of returning a stale one.
        cachedTypes = null;
        super.rebuildRelationships();
    }

    @Override
    public void writePricingData(PricingData data) {
        // The cast fails unless the current pricing data is a StandardPricingData.
        data.setKbbOnline((StandardPricingData) getPricingData());
    }

    @Override
    public boolean supportsSubTotals() {
        return true;
    }

    @Override
    public boolean isPrintEnabled() {
        // Printing is always on here, while KelleyBlueBookContext ties it to showPrices.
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

/*
 * Recomputes auction book values from auction pricing data held by the guide context. The regional
 * average becomes both the regional total and the context value when regional data exists. The
 * national total is set independently from the national average.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.StandardBookValue;

public class AuctionConfigurator extends PricingConfigurator {
    
    /**
     * The same context as the base class holds, kept under its auction-specific type; the
     * constructor cast fails for any other context type.
     */
    private NaaaContext context;
    
    public AuctionConfigurator(PriceGuideContext context) {
        super(context);
        this.context = (NaaaContext) context;
    }

    @Override
    protected void recalculateBookValue() throws PriceGuideException {
        if (context == null) {
            throw new PriceGuideException("Missing auction context");
        }

        if (context.getPricingData() == null) {
            throw new PriceGuideException("Missing pricing data");
        }

        // Marked valid once both checks pass, even if no region or national data is present.
        setValid(true);

        HasBookValue    bookValue = context.getBookValue();
        AuctionPricingData pricingData = (AuctionPricingData) context.getPricingData();
        
        // A region count of zero means no regional average, so the regional total is cleared
        // instead.
        if (pricingData.getRegionCount() > 0) {
            context.setTotalValue(PricingType.REGIONAL, null, pricingData.getRegionalAveragePrice());
            if (bookValue == null) {
                // A book value is created only when a regional price exists to store in it.
                bookValue = new StandardBookValue();
                context.setBookValue(bookValue);
            }
            context.setValue(pricingData.getRegionalAveragePrice());
        } else {
            context.setTotalValue(PricingType.REGIONAL, null, null);
            // Without regional data the value is cleared only if a book value already exists; none
            // is created here.
            if (bookValue != null) {
                context.setValue(null);
            }
        }        
        if (pricingData.getNationalCount() > 0) {
            context.setTotalValue(PricingType.NATIONAL, null, pricingData.getNationalAveragePrice());
        } else {
            context.setTotalValue(PricingType.NATIONAL, null, null);
        }        
    }
}

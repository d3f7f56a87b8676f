/*
 * Unpacks session context, guide type, pricing data, read-only flag and price guide manager from
 * the fragment arguments in onCreate. The guide's configurator and context are then looked up
 * lazily from the manager and cached. When the arguments carry no price guide data, every field
 * keeps its default, and the accessors return null or false.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.os.Bundle;

import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;

public class PriceGuideFragmentBase extends FragmentBase {

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    protected SessionContext sessionContext;


    private PriceGuideType guide;
    private PricingData pricingData;
    private boolean isReadOnly;
    private PriceGuideManager priceGuides;
    private PricingConfigurator configurator;
    private PriceGuideContext context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PriceGuideHelper reads the arguments bundle; a null result leaves all fields unset.
        PriceGuideHelper.PriceGuideData bookData = PriceGuideHelper.getPriceGuideData(getArguments());
        if (bookData != null) {
            sessionContext = bookData.getSessionContext();
            guide = bookData.getGuideType();
            pricingData = bookData.getPricingData();
            isReadOnly = bookData.isReadOnly();
            priceGuides = bookData.getPriceGuideManager();
        }
    }

    public PriceGuideManager getPriceGuides() {
        return priceGuides;
    }

    /**
     * Caches the configurator for the guide type seen on the first successful lookup. While the
     * manager is null it returns null and retries on the next call.
     */
    protected PricingConfigurator getConfigurator() {
        if (configurator == null) {
            PriceGuideManager priceGuideMgr = getPriceGuides();
            configurator = (priceGuideMgr != null ? priceGuideMgr.getConfigurator(getGuideType()) : null);
        }
        return configurator;
    }

    /**
     * Cached like the configurator, and null for as long as no configurator can be found.
     */
    protected PriceGuideContext getPriceGuideContext() {
        if (context == null) {
            PricingConfigurator configurator = getConfigurator();
            context = (configurator != null ? configurator.getContext() : null);
        }
        return context;
    }

    /**
     * Both accessors return null instead of throwing when no context is available.
     */
    public HasBookValue getBookValue() {
        return (getPriceGuideContext() != null ? getPriceGuideContext().getBookValue() : null);
    }

    public HasPricingData getPricingData() {
        return (getPriceGuideContext() != null ? getPriceGuideContext().getPricingData() : null);
    }

    public PriceGuideType getGuideType() {
        return guide;
    }

    protected boolean isReadOnly() {
        return isReadOnly;
    }

}

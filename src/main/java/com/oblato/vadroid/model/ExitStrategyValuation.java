/*
 * Describes one valuation option: a label, its price guide, whether it is selected, and a value
 * computed using a supplied PriceGuideManager.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.model.priceguides.PriceGuideType;

public interface ExitStrategyValuation
{
    public Double getValue(PriceGuideManager priceGuideManager);
    public PriceGuideType getPriceGuide();
    public String getLabel();
    public boolean getIsSelected();
}

/*
 * Computes guidebook book values for an appraisal. For every computational price type and each
 * condition, it adds a base price, the add/deducts of included options, and capped odometer and
 * historical adjustments, then writes each part and the total back to the GuidebookContext. That
 * context is held both here and by the PricingConfigurator parent, and it supplies all inputs. For
 * the primary price type at the selected condition, any stored book-value adjustment is also
 * applied, creating the book value if needed. For enhanced MMR on Manheim guides, the
 * average-condition total is then replaced by Manheim's final average price.
 */
package com.oblato.vadroid.appraisal.priceguides;

import android.util.Log;

import com.google.common.collect.Lists;
import com.oblato.vadroid.gen.priceguides.ManheimFinalPriceDC;
import com.oblato.vadroid.gen.priceguides.ManheimPriceDC;
import com.oblato.vadroid.gen.priceguides.PricingValueDC;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.priceguides.BookValueAdjustmentType;
import com.oblato.vadroid.model.priceguides.HasManheimData;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.util.NumberHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class GuidebookConfigurator extends PricingConfigurator {

    private static final String      TAG     = "GuidebookConfigurator";

    private GuidebookContext         context;
    /**
     * Fixed at construction and read in recalculateBookValue to decide whether Manheim totals are
     * overridden.
     */
    private boolean                  isEnhancedMMR = false;
    
    
	public GuidebookConfigurator(GuidebookContext context) {
		super(context);
		this.context = context;
        // True only when the context has a manager and that manager reports an enrollment; both
        // checks are needed because either may be null.
        isEnhancedMMR = context.getManager() != null && context.getManager().getEnrollment() != null;
	}

    /**
     * Flattens the options of every field into one list, keeping only those the context reports as
     * included, in field order and then option order.
     */
    private Collection<PricingOption> getIncludedOptions() {
        List<PricingOption> list = Lists.newArrayList();

        for (PricingField field : context.getFields()) {
            for (PricingOption option : field.getOptions()) {
                if (context.isOptionIncluded(option)) {
                    list.add(option);
                }
            }
        }

        return list;
    }

    /**
     * Filters alternatives to those that apply to the given price type and condition, keeping
     * their order; a null collection or null entries give no matches, so an empty list is returned
     * rather than null.
     */
    private List<PricingValue> getPricingValues(Collection<PricingValue> alternatives, PricingType priceType,
            PriceGuideCondition priceCondition) {
        List<PricingValue> list = Lists.newArrayList();

        if (alternatives != null) {
            for (PricingValue alternativeIn : alternatives) {
                // Entries are cast to PricingValueDC because the condition, selected-condition
                // flag and price type are read from that class.
                PricingValueDC alternative = (PricingValueDC) alternativeIn;
                // Because && binds tighter than ||, an entry matches if it has no condition, or
                // the requested condition is null and the entry is flagged as selected, or its
                // condition equals the requested one.
                if ((alternative != null) && ((alternative.getCondition() == null) || priceCondition == null && alternative.getSelectedCondition() || (alternative.getCondition() == priceCondition))) {
                    // An entry marked PricingType.ALL matches every requested price type.
                    if ((alternative.getPriceType() == priceType) || (alternative.getPriceType() == PricingType.ALL)) {
                        list.add(alternativeIn);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns the first matching entry in iteration order, so when several alternatives match, the
     * earlier ones win; null when none match.
     */
    private PricingValueDC getPricingValue(Collection<PricingValue> alternatives, PricingType priceType,
            PriceGuideCondition priceCondition) {
        List<PricingValue> values = getPricingValues(alternatives, priceType, priceCondition);
        if (values != null && values.size() > 0) {
            return (PricingValueDC) values.get(0);
        }
        return null;
    }

    /**
     * Yields the base price only when the matching entry carries no exception text; a blank or
     * null exception counts as none.
     */
    private Double calcBasePricing(PricingType priceType, PriceGuideCondition priceCondition) {
        PricingValueDC value = getPricingValue(context.getBasePricing(), priceType, priceCondition);

        if (value != null) {
            if (StringUtils.isBlank(value.getException())) {
                return value.getValue();
            }
        }
        return null;
    }
    
    /**
     * Same lookup as the base price, but returns the historical adjustment instead and logs the
     * exception text when one is present.
     */
    private Double calcHistoricalAdjustment(PricingType priceType, PriceGuideCondition priceCondition) {
        PricingValueDC value = getPricingValue(context.getBasePricing(), priceType, priceCondition);
        if (value != null) {
            if (StringUtils.isBlank(value.getException())) {
                return value.getHistoricalAdjustment();
            } else {
                Log.d(TAG, "calcHistoricalAdjustment: " + value.getException());
            }
        }
        return null;
    }
    
    /**
     * Unlike the base and historical lookups, the odometer adjustment is returned even when the
     * entry has an exception.
     */
    private Double calcOdometerAdjustment(PricingType priceType, PriceGuideCondition priceCondition) {
        PricingValueDC value = getPricingValue(context.getBasePricing(), priceType, priceCondition);
        if (value != null) {
            return value.getOdometerAdjustment();
        }
        return null;
    }
    
    /**
     * Adds the values of every matching pricing entry for every included option; the total starts
     * as null, so it stays null when no entry matches at all.
     */
    private Double calcAddDeducts(PricingType priceType, PriceGuideCondition priceCondition) {
        Double add_deducts = null;

        Collection<PricingOption> options = getIncludedOptions();
        for (PricingOption option : options) {
            List<PricingValue> pricingAlternatives = getPricingValues(option.getPricing(), priceType, priceCondition);
            for (PricingValue pricing : pricingAlternatives) {
                add_deducts = NumberHelper.addIf(add_deducts, pricing.getValue());
            }
        }
        return add_deducts;
    }
    
    @Override
    protected void recalculateBookValue() throws PriceGuideException {
        // Historical adjustments only take part for the two Black Book guide types; for any other
        // guide the historical term is null.
        boolean useHistorical = context.getGuideType().equals(PriceGuideType.BLACK_BOOK_CANADA) ||
                                context.getGuideType().equals(PriceGuideType.BLACK_BOOK);
        
        if (context == null) {
            throw new PriceGuideException("Unable to calculate book value: missing context");
        }

        if (context.getPricingData() == null) {
            throw new PriceGuideException("Unable to calculate book value: missing pricing data");
        }

        // if no conditions passed use 'null' (i.e. as zero conditions)
        List<PriceGuideCondition> priceConditions = context.getConditions();
        PriceGuideCondition       selectedCondition = context.getSelectedCondition();
        // An empty condition list gets a single null entry so the loop still runs once. In
        // getPricingValues, that null picks out entries with no condition or entries flagged as
        // selected.
        if (priceConditions.size() == 0) {
            priceConditions.add(null);
        }
        
        for (PricingType priceType : context.getComputationalPriceTypes()) {
            for (PriceGuideCondition priceCondition : priceConditions) {
                Double base         = calcBasePricing(priceType, priceCondition);
                Double add_deducts  = calcAddDeducts(priceType, priceCondition);
                Double odom_adjust  = calcOdometerAdjustment(priceType, priceCondition);
                Double hist_adjust = useHistorical ? calcHistoricalAdjustment(priceType, priceCondition) : null;
                Double value_adjust = null;
                
                if (context.getBookValue() != null) {
                	value_adjust = context.getBookValue().getAdjustment();
                } 
                
                // With no conditions and no selected condition, both sides are null, so the
                // primary type still qualifies.
                boolean primary_type = context.isPrimaryPriceType(priceType) && selectedCondition == priceCondition;
                boolean odom_adj_in_base = context.getPricingData().getOdometerAdjustmentIncludedInBase();
                // Odometer and historical adjustments are combined into one amount, which is
                // capped and stored as the odometer adjustment below.
                Double odom_and_hist_adjust = NumberHelper.addIf(odom_adjust, hist_adjust); 
                Double value = null;
    
                // A total is computed only when isComplete() holds and NumberHelper.isNotZero
                // accepts the base; otherwise the else branch nulls every part so stale figures
                // are overwritten.
                if (isComplete() && NumberHelper.isNotZero(base)) {
                    value = NumberHelper.addIf(base, add_deducts);
                    
                    // The combined adjustment is skipped when the pricing data says the odometer
                    // adjustment is already included in the base, which avoids counting it twice.
                    if ((value != null) && (odom_and_hist_adjust != null) && !odom_adj_in_base) {
                        // value adjust capped at raw value before adjustments
                        {
                            HasPricingData pricingData = context.getPricingData();
                            if (NumberHelper.isReal(pricingData.getOdometerMaxPercent())) {
                                // The cap is a fraction of base plus add/deducts. For example, a
                                // value of 20000 with max percent 0.1 gives a cap of 2000, so an
                                // adjustment of -2500 becomes -1 * floor(2000) = -2000 and the
                                // value becomes 18000.
                                double odometerMaxAmt = value * pricingData.getOdometerMaxPercent();
                                if (Math.abs(odom_and_hist_adjust) > odometerMaxAmt) {
                                    odom_and_hist_adjust = Math.signum(odom_and_hist_adjust) * Math.floor(odometerMaxAmt);
                                }
                            }
                            value = NumberHelper.addIf(value, odom_and_hist_adjust);
                        }
                    }
                    
                         
                    // The matching base entry may carry a minimum value; the total is raised to it
                    // but never lowered.
                    PricingValueDC pricingValue = getPricingValue(context.getBasePricing(), priceType, priceCondition);
                    Double minValue = (pricingValue != null) ? pricingValue.getMinimumValue() : null;
                    if (minValue != null) {
                        if (minValue > value) {
                            value = minValue;
                        }
                    }
                } else {
                    odom_and_hist_adjust = null;
                    base = null;
                    add_deducts = null;
                    value = null;
                }
                
                if (primary_type) {
                    // Validity is decided only by the primary type, and only a strictly positive
                    // base counts.
                    setValid(base != null && base>0.0); // used only for primary type - saves doing anything for secondary types.
                    
                    // Temporary object so we don't affect the entity
                    Double        value_temp = value; 
                    Double        value_adjust_temp = value_adjust;
                    BookValueAdjustmentType 
                	              adjustType = null;
                    String        comment    = null;
                   
                    if (context.getBookValue() != null) {
	                    adjustType = context.getBookValue().getAdjustmentType();
	                    comment    = context.getBookValue().getAdjustmentComment();
                    }
                    // ABSOLUTE always replaces the total with the adjustment, while
                    // ABSOLUTE_IF_NULL does so only when no total could be computed; RELATIVE adds
                    // the adjustment to an existing total.
                    boolean absoluteType = (adjustType == BookValueAdjustmentType.ABSOLUTE) || ((adjustType == BookValueAdjustmentType.ABSOLUTE_IF_NULL) && value == null);
                    boolean relativeType = (adjustType == BookValueAdjustmentType.RELATIVE);
                    
                    // The stored adjustment is honoured when adjustments are allowed on the
                    // default guide, or once the appraisal is completed; otherwise the type and
                    // amount are dropped, so the total stays unadjusted.
                    boolean override = (context.allowAdjustment() && context.isDefaultGuide()) || (context.getAppraisal().getStatus() == AppraisalStatus.COMPLETED);
                    if (!override) {
                        adjustType = null;
                        value_adjust_temp = null;
                    }
                   
                    if (absoluteType && value_adjust_temp != null) {
                        value_temp = value_adjust_temp;
                    } else if (relativeType && value_adjust_temp != null && value_temp != null) {
                        value_temp += value_adjust_temp;
                    }
                    
                    // A book value is created only when there is something to keep: a total, an
                    // adjustment amount, an adjustment type or a comment.
                    boolean createBookValue = (value_temp != null) || (value_adjust_temp != null) || (adjustType != null) || (comment != null);
                    if (createBookValue) {
                    	if (context.getBookValue() == null) {
                    		context.setBookValue(new StandardBookValue());
                    	}
                    }
                    if (context.getBookValue() != null) {
                        context.getStandardBookValue().setValue(value_temp);
                        // The raw value keeps the computed total from before any adjustment, while
                        // the value holds the adjusted one.
                        context.getStandardBookValue().setRawValue(value);
                        context.getStandardBookValue().setAdjustmentType(adjustType);
                        context.getStandardBookValue().setAdjustment(value_adjust_temp);
                    }
                    
                    // Now we can reassign value for real
                    value = value_temp;
                }
             
                context.setBaseValue(priceType, priceCondition, base);
                context.setAddDeductsValue(priceType, priceCondition, add_deducts);
                // The stored odometer figure is the combined, capped odometer and historical
                // amount, or null when the total was not computed.
                context.setOdometerAdjustmentValue(priceType, priceCondition, odom_and_hist_adjust);
                context.setTotalValue(priceType, priceCondition, value);

                // this is for enhanced MMR
                if (isEnhancedMMR && priceCondition == PriceGuideCondition.AVERAGE &&
                    (context.getGuideType() == PriceGuideType.MANHEIM || context.getGuideType() == PriceGuideType.MANHEIM_CANADA)) {
                    // This runs after the total and book value are written, so it replaces them
                    // for the average condition.
                    overrideManheimTotal(priceType, priceCondition);
                }
                Log.d(TAG, String.format("Recalculated %s value: [%20s] %s", ObjectUtils.toString(context.getGuideType()), ObjectUtils.toString(priceType), ObjectUtils.toString(value)));
            }
        }
    }

    /**
     * Looks up Manheim's final prices for the current guide type and takes the average for
     * wholesale or retail. Any other price type, or missing data, leaves the total and book value
     * as they were.
     */
    private void overrideManheimTotal(PricingType priceType, PriceGuideCondition priceCondition){
        ManheimFinalPriceDC finalPrice = ((HasManheimData) context.getManager().getPricingData(context.getGuideType()))
                .getFinalPrices();
        ManheimPriceDC mmrPrice = null;
        
        if (priceType == PricingType.WHOLESALE){ 
            mmrPrice = (finalPrice == null) ? null : finalPrice.getWholesale();
        } else if (priceType == PricingType.RETAIL) {
            mmrPrice = (finalPrice == null) ? null : finalPrice.getRetail();
        }
        Double value = ((mmrPrice == null) ? null : mmrPrice.getAverage());
        
        if (value != null) {
            if (context.getBookValue() != null) {
                // Only the book value's adjusted value is replaced here; its raw value keeps the
                // guidebook figure.
                context.getStandardBookValue().setValue(value);
            }
            context.setTotalValue(priceType, priceCondition, value);
        }
     }
}

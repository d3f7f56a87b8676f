/*
 * Base class for price guide contexts whose stored book value is a vendor key plus a map of option
 * lists. deserialize turns that stored book value into a pricing request. serialize folds the
 * user's current field and option selections back into the same key and map. getRequestData builds
 * a request straight from the live fields instead. The class also keeps per-slot base values,
 * add/deduct values, odometer adjustments and totals, each keyed by a pricing type and condition
 * pair packed by getKey. Subclasses supply the guide type and the appraisal slot that holds the
 * book value.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.oblato.vadroid.model.priceguides.AddDeduct;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.PricingRequest;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.net.AuthenticationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class GuidebookContext extends PriceGuideContext {

    /**
     * Each map is keyed by getKey and starts empty, so a getter returns null for a slot that was
     * never set; a null value can also be stored explicitly.
     */
    private Map<Integer, Double> baseValues = Maps.newHashMap();
    private Map<Integer, Double> addDeducts = Maps.newHashMap();
    private Map<Integer, Double> odometerAdjustments = Maps.newHashMap();
    private Map<Integer, Double> totals = Maps.newHashMap();

    public GuidebookContext(PriceGuideManager delegate, AuthenticationContext authenticationContext) {
        super(delegate, authenticationContext);
    }

    /**
     * Packs the pricing type ordinal into the high 16 bits and the condition ordinal into the low
     * bits; for example, ordinals 2 and 3 give (2 << 16) | 3 = 131075. A null argument is mapped
     * to NONE first, so null and NONE share one slot. Keys stay distinct only while condition
     * ordinals are below 65536.
     */
    private int getKey(PricingType pricingType, PriceGuideCondition priceGuideCondition) {
        if (pricingType == null) {
            pricingType = PricingType.NONE;
        }
        if (priceGuideCondition == null) {
            priceGuideCondition = PriceGuideCondition.NONE;
        }
        return (pricingType.ordinal() << 16) | priceGuideCondition.ordinal();
    }

    public void setBaseValue(PricingType pricingType, PriceGuideCondition priceGuideCondition, Double baseValue) {
        baseValues.put(getKey(pricingType, priceGuideCondition), baseValue);
    }

    public Double getBaseValue(PricingType pricingType, PriceGuideCondition priceGuideCondition) {
        return baseValues.get(getKey(pricingType, priceGuideCondition));
    }

    public void setAddDeductsValue(PricingType pricingType, PriceGuideCondition priceGuideCondition, Double addDeductsValue) {
        addDeducts.put(getKey(pricingType, priceGuideCondition), addDeductsValue);
    }

    public Double getAddDeductsValue(PricingType pricingType, PriceGuideCondition priceGuideCondition) {
        return addDeducts.get(getKey(pricingType, priceGuideCondition));
    }

    public void setOdometerAdjustmentValue(PricingType pricingType, PriceGuideCondition priceGuideCondition, Double odometerAdjustmentValue) {
        odometerAdjustments.put(getKey(pricingType, priceGuideCondition), odometerAdjustmentValue);
    }

    public Double getOdometerAdjustmentValue(PricingType pricingType, PriceGuideCondition priceGuideCondition) {
        return odometerAdjustments.get(getKey(pricingType, priceGuideCondition));
    }

    public void setTotalValue(PricingType pricingType, PriceGuideCondition priceGuideCondition, Double value) {
        totals.put(getKey(pricingType, priceGuideCondition), value);
    }

    public Double getTotalValue(PricingType pricingType, PriceGuideCondition priceGuideCondition) {
        return totals.get(getKey(pricingType, priceGuideCondition));
    }

    /**
     * The cast throws ClassCastException if the appraisal slot holds another type; the subclasses'
     * setBookValue only accepts null or StandardBookValue.
     */
    public StandardBookValue getStandardBookValue() {
        return (StandardBookValue) this.getBookValue();
    }

    @Override
    public HasPricingRequest deserialize() throws PriceGuideException {
        // Both checks run before any request is built, so a missing appraisal or guide type fails
        // with PriceGuideException rather than a NullPointerException further down.
        if (this.getAppraisal() == null) {
            throw new PriceGuideException("Missing appraisal");
        }
        PriceGuideType priceGuide = this.getGuideType();
        if (priceGuide == null) {
            throw new PriceGuideException("Missing guide type?!");
        }
        StandardBookValue bookValue = this.getStandardBookValue();
        // With no stored book value the key and map are null, so the request goes out with an
        // empty add/deduct list.
        String vendorKey = bookValue != null ? bookValue.getVendorKey() : null;
        Map<String, String> vendorData = bookValue != null ? bookValue.getVendorData() : null;
        PricingRequest request = new PricingRequest();
        request.setAddDeducts(new ArrayList<>());
        request.setAppraisalId(this.getAppraisal().getId());
        request.setPriceGuide(priceGuide);
        request.setVehicle(this.getAppraisal().getVehicle());
        // BooleanUtils.isTrue treats a null flag as false; when the flag is true, the appraisal's
        // customer must be non-null.
        if (BooleanUtils.isTrue(this.getAppraisal().getUsingCustPostalCode())) {
            request.setPostalCode(this.getAppraisal().getCustomer().getPostalCode());
        }
        // The trim is added first, under the field id "K", and then one entry for each
        // comma-separated option in the vendor data. For example, key "X" with value "A,-B" yields
        // A selected and B deselected, both marked as defaults. This is the inverse of the format
        // that serialize writes. Options are only restored when a vendor key is present.
        if (!StringUtils.isEmpty(vendorKey)) {
            AddDeduct defaultTrim = new AddDeduct(vendorKey, "K");
            request.getAddDeducts().add(defaultTrim);
            if (vendorData == null) {
                vendorData = Maps.newHashMap();
            }
            for (String key : vendorData.keySet()) {
                // StringUtils.split returns null for a null value and drops empty tokens, so
                // "A,,B" gives two components.
                String[] components = StringUtils.split(vendorData.get(key), ",");
                if (components != null) {
                    for (String component : components) {
                        boolean selected = true;
                        if (component.startsWith("-")) {
                            component = component.substring(1);
                            selected = false;
                        }
                        AddDeduct option = new AddDeduct(component, key);
                        option.setIsSelected(selected);
                        option.setIsDefault(true);
                        request.getAddDeducts().add(option);
                    }
                }
            }
        }
        return request;
    }

    /**
     * The selected option of a key field becomes the vendor key and is left out of the map. For
     * any other field, selected options are stored by id and unselected inverse options with a "-"
     * prefix. For example, A selected and B unselected-inverse store "A,-B" under the field id.
     */
    @Override
    public void serialize() throws PriceGuideException {
        String trimPair = null;
        Map<String, String> vendorData = Maps.newHashMap();
        List<PricingField> fields = Lists.newArrayList();
        if (getPricingData() != null && getPricingData().getFields() != null) {
            fields = getPricingData().getFields();
        }
        for (PricingField field : fields) {
            List<String> optionIds = Lists.newArrayList();
            for (PricingOption option : field.getOptions()) {
                if (field.getKeyField()) {
                    // Don't send it.
                    if (option.getSelected()) {
                        trimPair = option.getId();
                    }
                } else {
                    if (option.getSelected()) {
                        optionIds.add(option.getId());
                    } else if (option.getInverse()) {
                        optionIds.add("-" + option.getId());
                    }
                    // Special treatment for the TK field
                    if (field.getId().equals("TK")) {
                        // Runs once per option in the TK field, after that option is collected.
                        // For example, if the first option is unselected and not inverse, nothing
                        // has been collected yet, so the key becomes "OVERRIDE". A later selected
                        // option replaces it with that option's id.
                        if (option.getSelected()) {
                            trimPair = option.getId();
                        }
                        if (optionIds.size() == 0) {
                            trimPair = "OVERRIDE";
                        }
                    }
                }
            }
            // A field with nothing collected is left out of the map entirely, so deserialize
            // recreates no entries for it.
            if (optionIds.size() > 0) {
                vendorData.put(field.getId(), StringUtils.join(optionIds, ","));
            }
        }

        // For this pricing data type a placeholder key keeps trimPair non-null, so the offer
        // entries below are not discarded by the null check that follows.
        if (this.getPricingData() instanceof TimPricingData){
            if (trimPair == null){
                trimPair = "Trim selection not available";
            }

            vendorData.put("offer_price", ((TimPricingData) this.getPricingData()).getOffer());
            vendorData.put("offer_source", ((TimPricingData) this.getPricingData()).getOfferSource());
            vendorData.put("offer_date", ((TimPricingData) this.getPricingData()).getOfferDate());
            vendorData.put("offer_status", ((TimPricingData) this.getPricingData()).getOfferStatus());
            vendorData.put("offer_id", ((TimPricingData) this.getPricingData()).getRawOfferId());
        }

        // If we got here and don't have anything, don't send across options, but send a keypair(s).
        if (trimPair == null) {
            vendorData = null;
            // In no-data override mode the stored key is "OVERRIDE" and the vendor data is null.
            if (isNoDataOverrideMode()) {
                trimPair = "OVERRIDE";
            }
        }

        // This creates a book value when needed and writes both key and map. If there is neither
        // data nor override mode, an existing book value is replaced with a fresh
        // StandardBookValue, which drops its old key and map. getStandardBookValue reads back
        // through the subclass slot that setBookValue just wrote.
        if (vendorData != null || isNoDataOverrideMode()) {
            if (getBookValue() == null) {
                setBookValue(new StandardBookValue());
            }
            getStandardBookValue().setVendorData(vendorData);
            getStandardBookValue().setVendorKey(trimPair);
        } else if (getBookValue() != null) {
            setBookValue(new StandardBookValue());
        }
    }

    /**
     * Truth table: an option selected by proxy is never included; a selected option is included
     * unless it is inverse; an unselected option is included only if it is inverse.
     */
    public boolean isOptionIncluded(PricingOption option) {
        if (option.getSelectedByProxy()) {
            return false;
        } else if (option.getSelected()) {
            return !option.getInverse();
        }
        return option.getInverse();
    }

    @Override
    public HasPricingRequest getRequestData() {
        PricingRequest request = new PricingRequest();
        request.setAddDeducts(new ArrayList<>());
        request.setPriceGuide(this.getGuideType());
        request.setAppraisalId(this.getAppraisal().getId());
        request.setSelectExact(false);
        if (BooleanUtils.isTrue(this.getAppraisal().getUsingCustPostalCode())) {
            request.setPostalCode(this.getAppraisal().getCustomer().getPostalCode());
        }
        request.setVehicle(this.getAppraisal().getVehicle());

        // Every option is sent unless it is both not included and either a default value or
        // selected by proxy. A non-included option that is neither is still sent. The field id is
        // set after the add, which still applies because the list holds the same object.
        for (PricingField field : this.getFields()) {
            for (PricingOption option : field.getOptions()) {
                // Ignore options that are providing defaults
                if (!isOptionIncluded(option)) {
                    if (option.getIsDefaultValue()) {
                        continue;
                    }
                    if (option.getSelectedByProxy()) {
                        continue;
                    }
                }
                AddDeduct choice = new AddDeduct(option);
                request.getAddDeducts().add(choice);
                choice.setFieldId(field.getId());
            }
        }
        return request;
    }
}

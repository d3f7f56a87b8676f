/*
 * Radar price guide context that builds pricing requests from the appraisal and its stored radar
 * book value, and writes fetched radar pricing data back into that book value and the appraisal.
 * deserialize builds the first request, restoring saved selections when a vendor key exists;
 * getRequestData builds a request from the options currently selected; serialize rebuilds the
 * vendor data from the current selections, criteria and market figures. The book value is held in
 * the appraisal's book values, so most methods need a non-null appraisal. The enableStockwaveRBook
 * flag makes criteria use automatic distance and the RECENT market mode.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.gen.competitivesets.CompetitiveSetCriteriaDC;
import com.oblato.vadroid.gen.priceguides.PricingFieldDC;
import com.oblato.vadroid.gen.priceguides.RadarBookValueDC;
import com.oblato.vadroid.gen.priceguides.RadarPricingDataDC;
import com.oblato.vadroid.gen.priceguides.RadarVendorDataDC;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.AddDeduct;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.MarketSeenMode;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.RadarBookValue;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.RadarRequest;
import com.oblato.vadroid.model.priceguides.RadarVendorData;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

@Instrumented
public class RadarContext extends PriceGuideContext {
    /**
     * Set in the constructor only when the client type is 0, the enrollment lacks RADAR_DAY_SUPPLY
     * access and the remote config key is true; setEnableStockwaveRBook can change it later.
     */
    private boolean enableStockwaveRBook;
    public RadarContext(PriceGuideManager parentManager, AuthenticationContext authContext) {
        super(parentManager, authContext);
        this.enableStockwaveRBook = VaDroid.ClientType.CLIENT_TYPE == 0
                && !authContext.getEnrollment().hasAccess(Feature.RADAR_DAY_SUPPLY)
                && FirebaseConfigWrapper.getInstance().getBoolean("stockwave_scarcity_index_rbook_enabled");
    }

    public RadarPricingData getRadarPricingData() {
        return (RadarPricingData) getPricingData();
    }

    private CompetitiveSetCriteria getCriteria() {
        return getCriteria(getAppraisal(), enableStockwaveRBook);
    }

    /**
     * With no saved radar book value, returns criteria that reset everything, plus auto distance
     * and RECENT mode when the flag is on. Otherwise saved vendor values are copied, with the flag
     * forcing auto distance and RECENT; e.g. a saved distance of 50 with the flag on gives
     * distance 50, auto distance true and RECENT mode. When vendor data is missing, only the
     * postal code can be set and resetAll stays unset.
     */
    static CompetitiveSetCriteria getCriteria(IsAppraisal appraisal, boolean enableStockwaveRBook) {
        CompetitiveSetCriteria result = new CompetitiveSetCriteria();
        RadarBookValueDC radarBookValue = appraisal.getBookValues().getRadar();
        // This is a new value, so set smart defaults
        if (radarBookValue == null) {
            // There's no vendor data
            if (enableStockwaveRBook) {
                result.setIsAutoDistance(true);
                result.setMarketMode(MarketSeenMode.RECENT);
            }
            result.setResetAll(true);
            return result;
        }

        // We have vendor data, fill in the existing criteria
        if (BooleanUtils.isTrue(appraisal.getUsingCustPostalCode())) {
            result.setPostalCode(appraisal.getCustomer().getPostalCode());
        }

        RadarVendorDataDC vendorData = radarBookValue.getVendorData();
        if (vendorData != null) {
            result.setDistance(vendorData.getDistance());
            result.setIsAutoDistance(enableStockwaveRBook || vendorData.getIsAutoDistance());
            result.setMarketMode(enableStockwaveRBook ? MarketSeenMode.RECENT: vendorData.getMarketMode());
            result.setMinOdometer(vendorData.getMinOdometer());
            result.setMaxOdometer(vendorData.getMaxOdometer());
        }

        return result;
    }

    public void setEnableStockwaveRBook(boolean enableStockwaveRBook) {
        this.enableStockwaveRBook = enableStockwaveRBook;
    }

    @Override
    public void onDataLoaded() {
        // Creates the book value and its vendor data when missing, then copies the criteria
        // returned with the loaded pricing data into it before the base class handles the load;
        // the pricing data's criteria must be non-null.
        if (getBookValue() == null) {
            setBookValue(new RadarBookValue());
        }

        // There is no need for a local variable, this is simply here to remind us that
        // the book value must not be null
        RadarBookValueDC bookValue = getRadarBookValue();

        if (bookValue.getVendorData() == null) {
            bookValue.setVendorData(new RadarVendorData());
        }

        RadarVendorDataDC vendorData = bookValue.getVendorData();
        CompetitiveSetCriteriaDC criteria = getRadarPricingData().getCriteria();

        vendorData.setMarketMode(criteria.getMarketMode());
        vendorData.setDistance(criteria.getDistance());
        // A null auto-distance flag is stored as false.
        vendorData.setIsAutoDistance(BooleanUtils.isTrue(criteria.getIsAutoDistance()));
        vendorData.setMaxOdometer(criteria.getMaxOdometer());
        vendorData.setMinOdometer(criteria.getMinOdometer());

        super.onDataLoaded();
    }

    @Override
    public HasPricingRequest deserialize() throws PriceGuideException {
        // Both the appraisal and its book values are read below, so a missing appraisal is
        // reported as a PriceGuideException instead of failing later.
        if (getAppraisal() == null) {
            throw new PriceGuideException("Missing appraisal");
        }

        RadarRequest request = new RadarRequest();

        request.setAddDeducts(new ArrayList<AddDeduct>());
        request.setAppraisalId(getAppraisal().getId());
        request.setVehicle(getAppraisal().getVehicle());
        request.setCriteria(getCriteria());

        RadarBookValueDC bookValue = (RadarBookValue) getBookValue();

        if (bookValue != null) {
            RadarVendorDataDC vendorData = bookValue.getVendorData();

            // A blank vendor key means the selections were never serialized, so the server resets
            // all criteria. Any key written by serialize, even "[]" with no selections, is not
            // blank and requests an exact match, in that case with no add/deducts.
            if (StringUtils.isBlank(bookValue.getVendorKey())) {
                request.getCriteria().setResetAll(true);
            } else {
                request.setSelectExact(Boolean.TRUE);

                if (vendorData != null) {
                    List<AddDeduct> addDeducts = request.getAddDeducts();
                    // Each saved pair becomes one AddDeduct; e.g. fields {"F1": ["O1", "O2"]} give
                    // AddDeduct("O1", "F1") and AddDeduct("O2", "F1"). Saved vendor data must have
                    // a non-null fields map.
                    for (String fieldId : vendorData.getFields().keySet()) {
                        for (String optionId : vendorData.getFields().get(fieldId)) {
                            addDeducts.add(new AddDeduct(optionId, fieldId));
                        }
                    }
                }
            }
        }
        return request;
    }

    @Override
    public void serialize() throws PriceGuideException {
        // No pricing data means nothing to save; pricing data of another guide type is an error.
        if (getPricingData() == null) {
            return;
        }

        if (!(getPricingData() instanceof RadarPricingData)) {
            throw new PriceGuideException("Missing pricing data");
        }

        RadarPricingDataDC pricingData = (RadarPricingData) getPricingData();
        CompetitiveSetCriteriaDC criteria = pricingData.getCriteria();

        if (getBookValue() == null) {
            setBookValue(new RadarBookValue());
        }

        RadarBookValueDC bookValue = (RadarBookValue) getBookValue();
        // Fresh vendor data replaces whatever was stored before, so fields that no longer have
        // selections are dropped.
        RadarVendorData vendorData = new RadarVendorData();

        bookValue.setVendorData(vendorData);

        JSONArray keys = new JSONArray();
        Map<String, List<String>> fields = Maps.newHashMap();

        if (pricingData.getFields() != null) {
            // Builds a map from field id to selected option ids, and a JSON array of the ids of
            // fields with at least one selection, in field order. Example: field A with a1
            // selected and a2 not, and field B with none, give {A: [a1]} and the key ["A"].
            for (PricingField field : pricingData.getFields()) {
                boolean fieldHasSelection = false;
                for (PricingOption option : field.getOptions()) {
                    if (option.getSelected()) {
                        if (!fields.containsKey(field.getId())) {
                            fields.put(field.getId(), new ArrayList<String>());
                        }
                        fieldHasSelection = true;
                        fields.get(field.getId()).add(option.getId());
                    }
                }

                if (fieldHasSelection) {
                    keys.put(field.getId());
                }
            }
        }

        vendorData.setFields(fields);
        vendorData.setDistance(criteria.getDistance());
        vendorData.setIsAutoDistance(BooleanUtils.isTrue(criteria.getIsAutoDistance()));
        vendorData.setMarketMode(criteria.getMarketMode());
        vendorData.setMinOdometer(criteria.getMinOdometer());
        vendorData.setMaxOdometer(criteria.getMaxOdometer());
        vendorData.setCompetitiveVehicleCount(pricingData.getCompetitiveVehicleCount());
        vendorData.setAdjustedCompetitiveVehicleCount(pricingData.getAdjustedCompetitiveVehicleCount());

        Double avgOdometer = NumberHelper.roundIf(pricingData.getMarketAvgOdometer(), 0);
        vendorData.setMarketVehicleCount(pricingData.getMarketVehicleCount());
        // A null average odometer is stored as -1.
        vendorData.setMarketAvgOdometer(avgOdometer != null ? avgOdometer : -1);
        bookValue.setVendorKey(keys.toString());

        // Update the book value
        bookValue.setVendorData(vendorData);
        IsAppraisal appraisal = getAppraisal();
        // Day supply figures from the pricing data are copied onto the appraisal as well as the
        // book value.
        if (appraisal != null) {
            appraisal.setLikeMineDaySupply(pricingData.getExactDaySupply());
            appraisal.setMarketDaySupply(pricingData.getYearMakeModelDaySupply());
        }
    }


    @Override
    public HasPricingRequest getRequestData() {
        RadarRequest request = new RadarRequest();
        List<AddDeduct> addDeducts = Lists.newArrayList();
        RadarBookValueDC bookValue = (RadarBookValue) getBookValue();

        request.setCriteria(getCriteria());
        request.setVehicle(getAppraisal().getVehicle());
        request.setAppraisalId(getAppraisal().getId());
        request.setPriceGuide(getGuideType());
        request.setAddDeducts(addDeducts);

        // When a radar book value exists, only its vendor data is created here if
        // missing.
        if(bookValue != null && bookValue.getVendorData() == null) {
            bookValue.setVendorData(new RadarVendorData());
        }

        if(getPricingData().getFields() != null) {
            for (PricingFieldDC field : getPricingData().getFields()) {
                for (PricingOption option : field.getOptions()) {
                    if (option.getSelected()) {
                        AddDeduct ad = new AddDeduct(option);
                        ad.setFieldId(field.getId());
                        addDeducts.add(ad);
                    }
                }
            }
        }

        return request;
    }

    @Override
    public void writePricingData(PricingData data) {
        data.setRadar(getRadarPricingData());
    }

    @Override
    public PriceGuideType getGuideType() {
        return PriceGuideType.RADAR;
    }

    @Override
    public HasBookValue getBookValue() {
        // The radar book value lives in the appraisal's book values, so this throws when there is
        // no appraisal.
        return getAppraisal().getBookValues().getRadar();
    }

    public RadarBookValue getRadarBookValue() {
        return (RadarBookValue) getBookValue();
    }

    @Override
    public void setBookValue(HasBookValue bookValue) {
        // Null is accepted and clears the radar slot; any book value that is not a RadarBookValue
        // is rejected with an AssertionError.
        if(bookValue != null && !(bookValue instanceof RadarBookValue)) {
            throw new AssertionError("Someone attempted to use a non-radar book value for radar!");
        }

        getAppraisal().getBookValues().setRadar((RadarBookValue) bookValue);
    }

    /**
     * Radar supplies no description or disclaimer and no subtotals; printing, the conditional view
     * and equipment are enabled.
     */
    @Override
    public String getGuideDescription() {
        return null;
    }

    @Override
    public String getDisclaimer() {
        return null;
    }

    @Override
    public boolean supportsSubTotals() {
        return false;
    }

    @Override
    public boolean isPrintEnabled() {
        return true;
    }

    @Override
    public boolean hasConditionalView() {
        return true;
    }

    @Override
    public boolean hasEquipment() {
        return true;
    }
}

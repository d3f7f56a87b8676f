package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.model.vehicle.Vehicle;

import java.util.List;

/**
 * Common methods among the various data classes used to make pricing requests.
 */
public interface HasPricingRequest {

    PriceGuideType getPriceGuide();

    void setPriceGuide(PriceGuideType value);

    String getAppraisalId();

    void setAppraisalId(String value);

    Vehicle getVehicle();

    void setVehicle(Vehicle value);

    List<AddDeduct> getAddDeducts();

    void setAddDeducts(List<AddDeduct> addDeducts);

    /**
     * Boxed, so it may be null as well as true or false. Unboxing null throws.
     */
    Boolean getSelectExact();

    void setSelectExact(Boolean selectExact);
}

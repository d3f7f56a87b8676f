/*
 * Read access to an appraisal's id, source, status, vehicle, customer, book values and postal-code
 * choice, plus setters for two day-supply counts.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.model.priceguides.BookValues;
import com.oblato.vadroid.model.vehicle.Vehicle;

public interface IsAppraisal {
    AppraisalSource getSource();
    AppraisalStatus getStatus();
    BookValues getBookValues();
    Boolean getUsingCustPostalCode();
    void setLikeMineDaySupply(Integer integer);
    void setMarketDaySupply(Integer integer);
    Vehicle getVehicle();
    Person getCustomer();
    String getId();
}

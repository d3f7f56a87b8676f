package com.oblato.vadroid.model;

import com.oblato.vadroid.model.vehicle.MileageUnit;

/**
 * Read getOdometerUom() together with getOdometer(), since neither is defaulted here.
 */
public interface HasOdometer
{
    /*
     * The odometer value might be a 0 or NULL.
     */
    Integer getOdometer();

    /*
     * This might be NULL. Do not assume that the unit is kilometers. 
     */
    MileageUnit getOdometerUom();
}

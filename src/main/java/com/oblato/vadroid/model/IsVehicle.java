/*
 * Common identity of a vehicle: make, model, series, title, year and VIN.
 */
package com.oblato.vadroid.model;

public interface IsVehicle {
    String getMake();
    String getModel();
    String getSeries();
    String getSeriesDetail();
    String getVehicleTitle();
    Integer getModelYear();
    String getVin();
}

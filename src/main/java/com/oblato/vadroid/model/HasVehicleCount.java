/*
 * Lets any type report a count of vehicles as a primitive int.
 */
package com.oblato.vadroid.model;

public interface HasVehicleCount
{
    int getVehicleCount();
}

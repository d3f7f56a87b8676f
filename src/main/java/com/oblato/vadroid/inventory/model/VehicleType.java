/*
 * Broad vehicle categories into which VehicleSegment constants are grouped.
 */
package com.oblato.vadroid.inventory.model;

public enum VehicleType {
    TRUCK,
    CAR,
    UTILITY,
    VAN
}

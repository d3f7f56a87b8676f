/*
 * Lists vehicle segments, each tied at construction to one broader vehicle type so segments can be
 * grouped. For example, CHASSIS, LARGE_PICKUP and SMALL_PICKUP all map to TRUCK.
 */
package com.oblato.vadroid.inventory.model;

public enum VehicleSegment {
    CHASSIS(VehicleType.TRUCK),
    COMPACT(VehicleType.CAR),
    COMPACT_SPORT_UTILITY(VehicleType.UTILITY),
    FULL_SIZE_VANS(VehicleType.VAN),
    INTERMEDIATE(VehicleType.CAR),
    INTERMEDIATE_SPORT_UTILITY(VehicleType.UTILITY),
    LARGE_PICKUP(VehicleType.TRUCK),
    LARGE_SPORT_UTILITY(VehicleType.UTILITY),
    LUXURY(VehicleType.CAR),
    LUXURY_HIGH(VehicleType.CAR),
    LUXURY_SPORT(VehicleType.CAR),
    LUXURY_SPORT_UTILITY(VehicleType.UTILITY),
    SMALL_PICKUP(VehicleType.TRUCK),
    SMALL_VAN(VehicleType.VAN),
    SPORT(VehicleType.CAR),
    SUBCOMPACT(VehicleType.CAR);

    /**
     * Fixed per constant and never null, since every constant passes a type.
     */
    private VehicleType type;

    VehicleSegment(VehicleType type) {
        this.type = type;
    }

    public VehicleType getVehicleType() {
        return type;
    }
}

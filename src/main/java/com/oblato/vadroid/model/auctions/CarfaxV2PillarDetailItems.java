/*
 * Enum whose constants each carry an explicit serialized number through SerializableEnum.
 * getSerializedOrdinal returns a stored field rather than ordinal(), so reordering the constants
 * leaves each number unchanged. The values run from 0 to 22 and currently match each constant's
 * position.
 */
package com.oblato.vadroid.model.auctions;

import com.oblato.vadroid.json.SerializableEnum;

public enum CarfaxV2PillarDetailItems implements SerializableEnum {

    NO_ACCIDENT_DAMAGE(0),
    ACCIDENT_DAMAGE(1),
    MAJOR_DAMAGE(2),
    MINOR_DAMAGE(3),
    ACCIDENT_NO_DAMAGE(4),
    UNKNOWN__ACCIDENTS(5),
    OWNER1(6),
    OWNER2(7),
    OWNER3(8),
    UNKNOWN__OWNERS(9),
    SERVICE_RECORDS(10),
    REGULAR_OIL_CHANGES(11),
    UNKNOWN__SERVICE_RECORDS(12),
    RENTAL_USE(13),
    NON_PROFIT_USE(14),
    CORPORATE_USE(15),
    PERSONAL_USE(16),
    GOVERNMENT_USE(17),
    LEASE_USE(18),
    TAXI_USE(19),
    COMMERCIAL_USE(20),
    MULTIPLE_USE(21),
    UNKNOWN__VEHICLE_USE(22);

    /**
     * Set once by the constructor from the value in each constant's declaration.
     */
    private int serializedOrdinal;

    private CarfaxV2PillarDetailItems(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }

}

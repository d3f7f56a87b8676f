/*
 * Lists the two mileage units. Each has an explicit number returned by getSerializedOrdinal, so
 * reordering the constants leaves these values unchanged.
 */
package com.oblato.vadroid.model.vehicle;

import com.oblato.vadroid.json.SerializableEnum;

public enum MileageUnit implements SerializableEnum {
    MILES(0),
    KILOMETERS(1);

    private int serializedOrdinal;

    MileageUnit(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

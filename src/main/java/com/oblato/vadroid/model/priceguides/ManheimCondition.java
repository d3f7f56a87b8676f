/*
 * Above, below and average condition values for Manheim data, each with the number
 * getSerializedOrdinal reports. Because these numbers are explicit, reordering the constants does
 * not change serialized values.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum ManheimCondition implements SerializableEnum {
    ABOVE(0),
    BELOW(1),
    AVG(2);

    private int serializedOrdinal;

    ManheimCondition(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

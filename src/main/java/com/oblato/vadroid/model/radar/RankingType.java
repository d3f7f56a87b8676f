/*
 * Maps each ranking choice to a fixed integer that getSerializedOrdinal reports for serialization,
 * independent of declaration order.
 */
package com.oblato.vadroid.model.radar;

import com.oblato.vadroid.json.SerializableEnum;

public enum RankingType implements SerializableEnum {

    RANK(0),
    EFFECTIVE_RANK(1);

    private int serializedOrdinal;

    RankingType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

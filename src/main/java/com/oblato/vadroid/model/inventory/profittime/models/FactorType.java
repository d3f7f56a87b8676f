/*
 * Rates a profit-time factor as invalid, positive, neutral or negative, coded 1 to 4. UNKNOWN
 * carries -1, so no code here matches its ordinal().
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import com.oblato.vadroid.json.SerializableEnum;

public enum FactorType implements SerializableEnum {
    INVALID(1),
    POSITIVE(2),
    NEUTRAL(3),
    NEGATIVE(4),
    UNKNOWN(-1);

    private int serializedOrdinal;

    FactorType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

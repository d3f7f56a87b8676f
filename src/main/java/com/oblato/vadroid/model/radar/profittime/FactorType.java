/*
 * Pairs each score factor kind with a fixed code starting at 1, so INVALID reports 1 while its
 * Java ordinal() is 0.
 */
package com.oblato.vadroid.model.radar.profittime;

import com.oblato.vadroid.json.SerializableEnum;

public enum FactorType implements SerializableEnum {

    INVALID(0x1),
    POSITIVE(0x2),
    NEUTRAL(0x3),
    NEGATIVE(0x4),
    NOTES(0x5);

    private int serializedOrdinal;

    FactorType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

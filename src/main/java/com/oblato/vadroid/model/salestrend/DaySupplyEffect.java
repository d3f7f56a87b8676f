/*
 * Five-step scale of day supply effect, from extreme increase to extreme decrease, where each
 * constant carries the fixed number getSerializedOrdinal returns, 0 through 4.
 */
package com.oblato.vadroid.model.salestrend;

import com.oblato.vadroid.json.SerializableEnum;

public enum DaySupplyEffect implements SerializableEnum {
    EXTREME_INCREASE(0),
    MODERATE_INCREASE(1),
    NO_CHANGE(2),
    MODERATE_DECREASE(3),
    EXTREME_DECREASE(4);
    
    private int serializedOrdinal;

    private DaySupplyEffect(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

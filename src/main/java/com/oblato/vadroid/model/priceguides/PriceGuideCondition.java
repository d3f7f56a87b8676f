/*
 * Condition grades that are serialized as explicit numbers. These follow declaration order from 0
 * to 10, except NONE.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum PriceGuideCondition implements SerializableEnum {
    OUTSTANDING(0),
    EXTRA_CLEAN(1),
    EXCELLENT(2),
    GOOD(3),
    CLEAN(4),
    ABOVE(5),
    FAIR(6),
    AVERAGE(7),
    BELOW(8),
    ROUGH(9),
    VERY_GOOD(10),
    /**
     * NONE has ordinal() 11 but is serialized as -1, so wire values must come from
     * getSerializedOrdinal and never from ordinal().
     */
    NONE(-1);

    private int serializedOrdinal;

    private PriceGuideCondition(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

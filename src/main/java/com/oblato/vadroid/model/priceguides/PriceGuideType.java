/*
 * Price guide sources, each serialized as a fixed number. The numbers have gaps at 3, 4 and 10,
 * and none equals the ordinal.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum PriceGuideType implements SerializableEnum {
    /**
     * BLACK_BOOK has ordinal() 0 but is sent as 1, so ordinal() cannot stand in for the serialized
     * value.
     */
    BLACK_BOOK(1),
    KELLEY_BLUE_BOOK(2),
    NADA(5),
    RADAR(6),
    GALVES(7),
    NAAA(8),
    KBB_ONLINE(9),
    BLACK_BOOK_CANADA(11),
    MANHEIM(12),
    TIM(13),
    MANHEIM_CANADA(14);

    private int serializedOrdinal;

    private PriceGuideType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

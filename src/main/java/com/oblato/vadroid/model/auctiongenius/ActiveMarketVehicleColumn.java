/*
 * Columns an active-market vehicle list can be sorted on, each paired with a fixed serialized
 * ordinal that getSerializedOrdinal exposes. The written and read form depends on those numbers,
 * not on declaration order.
 */
package com.oblato.vadroid.model.auctiongenius;

import com.oblato.vadroid.json.SerializableEnum;

public enum ActiveMarketVehicleColumn implements SerializableEnum {
    LIST_PRICE(0),
    MODEL_YEAR(1),
    ODOMETER(2),
    DISTANCE(3);

    private int serializedOrdinal;

    ActiveMarketVehicleColumn(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

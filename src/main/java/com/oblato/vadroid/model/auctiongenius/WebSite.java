package com.oblato.vadroid.model.auctiongenius;

import com.oblato.vadroid.json.SerializableEnum;

/**
 * Listing sites, each with a fixed serialized ordinal; AUTO_TRADER, at 0, is the default that
 * resetToDefaults sets.
 */
public enum WebSite implements SerializableEnum {

    AUTO_TRADER(0),
    CARS_COM(1),
    TRADER_CA(2),
    CAR_GURUS(3);

    private int serializedOrdinal;

    WebSite(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

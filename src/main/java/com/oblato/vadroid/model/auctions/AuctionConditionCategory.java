/*
 * Lists the auction condition categories, each paired with a fixed serialized number from 1 to 8
 * that the SerializableEnum contract exposes in place of the Java ordinal.
 */
package com.oblato.vadroid.model.auctions;

import com.oblato.vadroid.json.SerializableEnum;

public enum AuctionConditionCategory implements SerializableEnum {
    GENERAL(1),
    EQUIPMENT(2),
    DRIVE_TRAIN(3),
    TITLE(4),
    WHEELS(5),
    BODY(6),
    JUNK(7),
    CHASSIS(8);

    /**
     * Each value is its declaration position plus one, but it is set explicitly, so reordering the
     * constants would not change it.
     */
    private int serializedOrdinal;

    private AuctionConditionCategory(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

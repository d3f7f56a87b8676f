/*
 * Seller categories, each carrying a fixed serialized ordinal from 0 to 4. The written and read
 * form depends on these numbers, so they must stay stable.
 */
package com.oblato.vadroid.model.auctiongenius;

import com.oblato.vadroid.json.SerializableEnum;

public enum SellerType implements SerializableEnum {
    DEALER(0),
    INDIVIDUAL(1),
    REGION(2),
    WEBSITE(3),
    OTHER(4);

    private int serializedOrdinal;

    SellerType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

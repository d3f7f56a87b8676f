/*
 * Manheim sale types, each with an explicit number that getSerializedOrdinal reports. Because the
 * numbers are explicit, reordering the constants does not change serialized values.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum ManheimSaleType implements SerializableEnum {
    FACTORY(0),
    REGULAR(1),
    LEASE(2);

    private int serializedOrdinal;

    ManheimSaleType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

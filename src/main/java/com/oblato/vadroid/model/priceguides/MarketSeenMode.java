/*
 * Two market modes that are serialized as the fixed number passed to each constant, 0 for RECENT
 * and 1 for ACTIVE, rather than by name.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum MarketSeenMode implements SerializableEnum {
    RECENT(0), ACTIVE(1);

    private int serializedOrdinal;

    private MarketSeenMode(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }

}

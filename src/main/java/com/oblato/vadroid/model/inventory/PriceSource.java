/*
 * Where a price came from, each with a fixed code; UNKNOWN is the only negative one, -1, and sits
 * outside the 0 to 4 run.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum PriceSource implements SerializableEnum {

    MANUAL(0),
    INVENTORY(1),
    MARKET(2),
    SITE_INTEGRATION(3),
    APPRAISAL(4),
    UNKNOWN(-1);

    private int serializedOrdinal;

    PriceSource(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }

}

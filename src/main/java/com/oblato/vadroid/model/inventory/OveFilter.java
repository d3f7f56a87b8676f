/*
 * Listing filter choices with fixed codes 0 to 7; NONE takes the last code, 7.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum OveFilter implements SerializableEnum {

    PENDING(0), ERRORS(1), LIVE(2), ACTIVE(3), READY(4), EXPIRED(5), SOLD(6), NONE(7);

    private int serializedOrdinal;
    OveFilter(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }

}

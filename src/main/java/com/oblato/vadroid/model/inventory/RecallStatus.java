/*
 * Enumerates the recall states NONE, OPEN and CLOSED with codes 0, 1 and 2, which
 * getSerializedOrdinal returns when a value is serialized.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum RecallStatus implements SerializableEnum {
    NONE(0),
    OPEN(1),
    CLOSED(2);

    private int serializedOrdinal;

    RecallStatus(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

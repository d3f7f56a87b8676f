/*
 * Lists four sticker filter states, each tied to a fixed integer code from 0 to 3 that
 * getSerializedOrdinal returns for the SerializableEnum contract.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum PrintableFilterType implements SerializableEnum {
    NO_STICKER(0),
    GENERATED_STICKER(1),
    UP_TO_DATE_STICKER(2),
    OUTDATED_STICKER(3);

    private int serializedOrdinal;

    PrintableFilterType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

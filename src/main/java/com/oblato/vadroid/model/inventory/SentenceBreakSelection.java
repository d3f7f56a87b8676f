/*
 * Selection among none, all, opening or closing, coded 0 to 3. getSerializedOrdinal reports the
 * declared code rather than the constant's ordinal().
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum SentenceBreakSelection implements SerializableEnum {
    NONE(0),
    ALL(1),
    OPENING(2),
    CLOSING(3);

    private int serializedOrdinal;

    SentenceBreakSelection(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

/*
 * Two-value enum whose codes start at 1, so RED serializes as 1 although its ordinal() is 0.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum RedBlack implements SerializableEnum {
    RED(1),
    BLACK(2);

    private int serializedOrdinal;

    RedBlack(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

/*
 * New or used flag with fixed codes 0 and 1; Disposition.hashCode multiplies this code by 100.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum NewUsed implements SerializableEnum {
    NEW(0), USED(1);

    private int serializedOrdinal;
    NewUsed(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

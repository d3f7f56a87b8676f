/*
 * Appraisal states with explicit numbers that skip 4 and give NOT_SAVED the value -1. ordinal()
 * never equals the number: IN_PROCESS has ordinal 3 but its number is 5.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.json.SerializableEnum;

public enum AppraisalStatus implements SerializableEnum {
    PENDING(1),
    COMPLETED(2),
    DELETED(3),
    IN_PROCESS(5),
    NOT_SAVED(-1);

    private int serializedOrdinal;

    private AppraisalStatus(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

/*
 * Appraisal origins, each with a fixed number from 1 to 4 exposed through SerializableEnum. The
 * number is kept apart from ordinal(), so reordering the constants does not change it.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.json.SerializableEnum;

public enum AppraisalSource implements SerializableEnum {
    APPRAISAL(1),
    INVENTORY(2),
    LEASE_RETURN(3),
    STOCKING(4);

    private int serializedOrdinal;

    AppraisalSource(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

/*
 * HQ review states serialized through SerializableEnum, with a gap in the values.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.json.SerializableEnum;

public enum AppraisalHQStatus implements SerializableEnum {

    NONE(0),
    HQ_PENDING(1),
    HQ_REVIEWED(2),
    /**
     * HQ_ACCEPTED has ordinal() 3 but serializes as 7, so serialized values must come from
     * getSerializedOrdinal.
     */
    HQ_ACCEPTED(7),
    HQ_REJECTED(8),
    ANY(9);

    private AppraisalHQStatus(int serialized) {
        serializedOrdinal = serialized;
    }

    private int serializedOrdinal;

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

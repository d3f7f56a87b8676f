/*
 * Kinds of appraisal cost, serialized 0 to 6 through SerializableEnum; AppraisalExitStrategy
 * matches costs against these by identity.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.json.SerializableEnum;

public enum AppraisalCostType implements SerializableEnum {
    TRANSPORTATION(0),
    AUCTION(1),
    CERTIFICATION(2),
    RECONDITIONING(3),
    PACK(4),
    OTHER(5),
    PER_MILE(6);

    private AppraisalCostType(int serialized) {
        serializedOrdinal = serialized;
    }

    private int serializedOrdinal;

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

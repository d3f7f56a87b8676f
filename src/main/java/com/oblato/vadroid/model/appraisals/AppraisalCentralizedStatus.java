/*
 * Centralized appraisal states NONE, HQ_APPRAISE and HQ_REVIEWED, serialized as 0, 1 and 2 through
 * SerializableEnum.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.json.SerializableEnum;

public enum AppraisalCentralizedStatus implements SerializableEnum {
    NONE(0),
    HQ_APPRAISE(1),
    HQ_REVIEWED(2);

    private AppraisalCentralizedStatus(int serialized){
        serializedOrdinal = serialized;
    }

    private int serializedOrdinal;
    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }


}

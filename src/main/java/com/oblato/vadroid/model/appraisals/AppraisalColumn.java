/*
 * Appraisal columns serialized 0 to 11 in declaration order through SerializableEnum;
 * AppraisalFilters uses MODIFIED for its default sort.
 */
package com.oblato.vadroid.model.appraisals;

import com.oblato.vadroid.json.SerializableEnum;

public enum AppraisalColumn implements SerializableEnum {
    APPRAISED_VALUE(0),
    APPRAISER(1),
    CREATED(2),
    MODIFIED(3),
    MAKE(4),
    MODEL(5),
    YEAR(6),
    RETAIL_WHOLESALE(7),
    SALESPERSON(8),
    STATUS(9),
    VIN(10),
    PROVISION_GRADE(11);

    private AppraisalColumn(int serialized){
        serializedOrdinal = serialized;
    }

    private int serializedOrdinal;
    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

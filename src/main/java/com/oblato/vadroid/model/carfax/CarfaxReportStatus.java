/*
 * Status of a Carfax report, serialized as the explicit number each constant carries.
 */
package com.oblato.vadroid.model.carfax;

import com.oblato.vadroid.json.SerializableEnum;

public enum CarfaxReportStatus implements SerializableEnum{
    REPORT_AVAILABLE(0),
    REQUIRES_PURCHASE(1),
    ERROR(2),
    NO_DATA_AVAILABLE(3);

    /**
     * This number is given in the constructor and does not use ordinal(), so reordering the
     * constants does not change the serialized values.
     */
    private int serializedOrdinal;

    CarfaxReportStatus(int serializedOrdinal){
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

/*
 * Kind of Carfax report, serialized as the explicit number each constant carries.
 */
package com.oblato.vadroid.model.carfax;

import com.oblato.vadroid.json.SerializableEnum;

public enum CarfaxReportType implements SerializableEnum{
    VEHICLE_HISTORY_REPORT(0),
    CONSUMER_INFO_PACK(1),
    BRANDED_TITLE_CHECK(2);

    /**
     * This number is set explicitly, so adding or reordering constants leaves the existing
     * serialized values unchanged.
     */
    private int serializedOrdinal;

    CarfaxReportType(int serializedOrdinal){
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

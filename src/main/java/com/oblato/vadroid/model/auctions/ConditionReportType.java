/*
 * Three report types, each tied to a fixed serialized number from 0 to 2. getSerializedOrdinal
 * returns that number independently of ordinal().
 */
package com.oblato.vadroid.model.auctions;

import com.oblato.vadroid.json.SerializableEnum;

public enum ConditionReportType implements SerializableEnum {

    UNKNOWN(0),
    MANHEIM(1),
    ADESA(2);


    private int serializedOrdinal;

    private ConditionReportType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }

}

/*
 * Names resource categories with fixed codes written in hex from 0x1 to 0xA, so WEB serializes as
 * 10 while its ordinal() is 9.
 */
package com.oblato.vadroid.model.resources;

import com.oblato.vadroid.json.SerializableEnum;

public enum ResourceType  implements SerializableEnum {

    APPRAISAL(0x1),
    EULA(0x2),
    MOBILE(0x3),
    RADAR(0x4),
    REAL_DEAL(0x5),
    VALIDATION(0x6),
    VA(0x7),
    VA_WEB(0x8),
    VEHICLE(0x9),
    WEB(0xA);

    private int serializedOrdinal;

    ResourceType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

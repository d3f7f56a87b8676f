/*
 * Assigns each recent-item kind a fixed serialized code, with UNKNOWN reporting -1 rather than its
 * ordinal() of 4.
 */
package com.oblato.vadroid.model.recentitems;

import com.oblato.vadroid.json.SerializableEnum;

public enum RecentItemType implements SerializableEnum {

    APPRAISAL(0),
    RECOMMENDATION(1),
    INVENTORY(2),
    VIN(3),
    UNKNOWN(-1);

    private int serializedOrdinal;

    RecentItemType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

/*
 * Lists recent-item states with fixed serialized codes 0 to 6, plus UNKNOWN at -1, whose Java
 * ordinal() is 7 since it is declared last.
 */
package com.oblato.vadroid.model.recentitems;

import com.oblato.vadroid.json.SerializableEnum;

public enum RecentItemStatus implements SerializableEnum {

    APPRAISAL_PENDING(0),
    APPRAISAL_IN_PROCESS(1),
    APPRAISAL_COMPLETED(2),
    INVENTORY_ACTIVE(3),
    INVENTORY_USER_ADDED(4),
    INVENTORY_HIDDEN(5),
    DELETED(6),
    UNKNOWN(-1);

    private int serializedOrdinal;

    RecentItemStatus(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

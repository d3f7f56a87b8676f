/*
 * Inventory record status, each constant fixing the number getSerializedOrdinal reports;
 * InventoryRecord.isActuallyDeleted treats USER_DELETED as deleted.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum InventoryStatus implements SerializableEnum {

    /**
     * The codes start at 1, not 0, so they differ from the declaration ordinals by one.
     */
    AUTOMATICALLY_ADDED(1), USER_ADDED(2), USER_DELETED(3);

    private int serializedOrdinal;
    InventoryStatus(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }

}

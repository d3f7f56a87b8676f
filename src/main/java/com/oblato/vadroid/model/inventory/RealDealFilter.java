/*
 * Names four report-presence filters with codes 0 to 3. getSerializedOrdinal returns the declared
 * code, which here matches each constant's position.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum RealDealFilter implements SerializableEnum {
    WITH_REPORTS(0),
    NO_REPORTS(1),
    NO_ACTIVE_REPORTS(2),
    NO_DEFAULT_REPORT(3);

    private int serializedOrdinal;

    RealDealFilter(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

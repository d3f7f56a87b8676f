/*
 * Enumerates a feature's selection state (off, on, or standout), each constant carrying a fixed
 * integer that getSerializedOrdinal reports for serialization.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum FeatureSelection implements SerializableEnum {

    FALSE(0),
    TRUE(1),
    STANDOUT(2);

    /**
     * Kept apart from ordinal(), so reordering the constants leaves these numbers unchanged.
     */
    private int serializedOrdinal;

    FeatureSelection(int serializedOrdinal)
    {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal()
    {
        return this.serializedOrdinal;
    }
}

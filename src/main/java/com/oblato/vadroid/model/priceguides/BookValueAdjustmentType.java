package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

/**
 * Options for how the adjustment specified for a Book Value should be applied to the underlying book value.
 */
public enum BookValueAdjustmentType implements SerializableEnum {
    /**
     * Apply the change as a relative percentage adjustment to the book value.
     */
    RELATIVE(0),
    /**
     * Replace the book value with the specified adjustment value.
     */
    ABSOLUTE(1),
    /**
     * Replace the book value with the specified adjustment value if no book value exists.
     */
    ABSOLUTE_IF_NULL(2);

    /**
     * Stored separately from ordinal(), so reordering the constants keeps each serialized number.
     * Changing a number changes how stored values map back.
     */
    private int serializedOrdinal;

    BookValueAdjustmentType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

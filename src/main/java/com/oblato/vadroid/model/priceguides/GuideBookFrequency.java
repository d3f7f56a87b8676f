/*
 * Guide book update frequencies, each carrying the explicit number that getSerializedOrdinal
 * reports. These numbers start at 1, unlike Java ordinals, which start at 0.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum GuideBookFrequency implements SerializableEnum {
    DAILY(1),
    WEEKLY(2),
    MONTHLY(3);

    private int serializedOrdinal;

    GuideBookFrequency(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

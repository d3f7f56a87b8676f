/*
 * Competitive relation kinds with explicit serialized values 0, 2, 3 and 4. Because 1 is skipped,
 * the serialized value differs from ordinal() for every constant except NONE.
 */
package com.oblato.vadroid.model.competitivesets;

import com.oblato.vadroid.json.SerializableEnum;

public enum CompetitiveRelation implements SerializableEnum {
    NONE(0),
    OWNED_BY_ME(2),
    MY_TARGET(3),
    ENTERPRISE(4);

    private int serializedOrdinal;
    CompetitiveRelation(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

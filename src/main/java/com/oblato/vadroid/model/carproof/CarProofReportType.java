/*
 * Lists the CarProof report kinds. Each one carries a fixed integer that getSerializedOrdinal
 * returns, so the serialized value stays the same even if the constants are reordered.
 */
package com.oblato.vadroid.model.carproof;

import com.oblato.vadroid.json.SerializableEnum;

public enum CarProofReportType implements SerializableEnum {
    CLAIMS(0),
    CLAIMS_BC(1),
    VERIFIED(2),
    VERIFIED_BC(3);

    private int serializedOrdinal;
    CarProofReportType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

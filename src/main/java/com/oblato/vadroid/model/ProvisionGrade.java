/*
 * Provision grades from A_PLUS down to F_REG plus NO_GRADE, each with a fixed serialized ordinal
 * exposed through SerializableEnum.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.json.SerializableEnum;

public enum ProvisionGrade implements SerializableEnum {
	NO_GRADE(0),
    A_PLUS(1),
    A_REG(2),
    A_MINUS(3),
    B_PLUS(4),
    B_REG(5),
    B_MINUS(6),
    C_PLUS(7),
    C_REG(8),
    C_MINUS(9),
    D_PLUS(10),
    D_REG(11),
    D_MINUS(12),
    F_REG(13);
	
    /**
     * Values run 0 to 13 in declaration order and are set explicitly, so reordering the constants
     * leaves them unchanged.
     */
    private ProvisionGrade(int serializedOrdinal) {
        _serializedOrdinal = serializedOrdinal;
    }
	
    public int getSerializedOrdinal() { 
        return _serializedOrdinal;
    }
    
    private int _serializedOrdinal;
}

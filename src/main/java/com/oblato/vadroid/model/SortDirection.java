/*
 * Ascending or descending sort order, serialized as 0 and 1 through SerializableEnum.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.json.SerializableEnum;

public enum SortDirection implements SerializableEnum {
	ASC(0),
	DESC(1);
	
    private SortDirection(int serializedOrdinal) {
        _serializedOrdinal = serializedOrdinal;
    }
	
    public int getSerializedOrdinal() { 
        return _serializedOrdinal;
    }
    
    private int _serializedOrdinal;
}

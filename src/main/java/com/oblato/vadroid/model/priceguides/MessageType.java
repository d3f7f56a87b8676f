/*
 * Message severity levels, each serialized as the fixed number given to its constructor. INFO,
 * WARN and ERROR map to 0, 1 and 2 in declaration order.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum MessageType implements SerializableEnum {
    INFO(0),
    WARN(1),
    ERROR(2);
    
    private int serializedOrdinal;

    private MessageType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }
    
    @Override 
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

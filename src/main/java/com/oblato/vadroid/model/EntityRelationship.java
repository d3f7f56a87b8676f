/*
 * Relates one entity to another as same, parent, child, enterprise or none, each with a fixed
 * number that getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.json.SerializableEnum;

public enum EntityRelationship implements SerializableEnum
{
    SAME( 0 ),
    PARENT( 1 ),
    CHILD( 2 ),
    ENTERPRISE( 3 ),
    NONE( 4 );

    private int serializedOrdinal;

    private EntityRelationship( int serializedOrdinal )
    {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {

        return serializedOrdinal;
    }
}

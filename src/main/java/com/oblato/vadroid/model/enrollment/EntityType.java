/*
 * Lists entity kinds with fixed integer codes. UNKNOWN uses -1, which differs from its ordinal of
 * 4 and falls outside the 0 to 3 range of the others.
 */
package com.oblato.vadroid.model.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

public enum EntityType implements SerializableEnum {
	CONTAINER(0), 
	DEALER(1), 
	WHOLESALER(2), 
	ENTERPRISE(3),
	UNKNOWN(-1);
	
	private int serializedOrdinal;
	private EntityType(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Enum with a single constant whose serialized number comes from its constructor rather than its
 * declaration position.
 */
package com.oblato.vadroid.model.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

public enum InventoryState implements SerializableEnum {
	RECALL(0);
	
	private int serializedOrdinal;
	
	private InventoryState(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	
	/**
	 * Returns the number fixed in the constructor, 0 for RECALL.
	 */
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

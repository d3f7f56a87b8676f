/*
 * Filter choices whose codes 0 to 4 are fixed in the constants, so reordering or renaming them
 * must keep those numbers.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum InventoryStatusFilter implements SerializableEnum {

	ALL_ACTIVE(0),
	ONLY_USER_ADDED(1),
	ONLY_AUTO_ADDED(2),
	ONLY_HIDDEN(3),
	ALL(4);
	
	private int serializedOrdinal;
	InventoryStatusFilter(int serializedOrdinal) {
	this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

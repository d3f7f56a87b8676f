/*
 * Three-way choice of both, new or used, with the fixed numbers 0, 1 and 2 returned by
 * getSerializedOrdinal.
 */
package com.oblato.vadroid.model.settings;

import com.oblato.vadroid.json.SerializableEnum;

public enum CarfaxAutoPurchase implements SerializableEnum {
	BOTH(0), NEW(1), USED(2);

	private int serializedOrdinal;

	private CarfaxAutoPurchase(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

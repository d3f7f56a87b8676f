/*
 * Lists client version states with fixed codes 0 to 2, which getSerializedOrdinal returns
 * regardless of declaration order.
 */
package com.oblato.vadroid.model.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

public enum ClientVersionStatus implements SerializableEnum {
	MOST_CURRENT(0),
	UPGRADE_AVAILABLE(1),
	INVALID_VERSION(2);
		
	private int serializedOrdinal;

	ClientVersionStatus(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Outcomes of username recovery with fixed serialized numbers: SUCCESS 0 and USER_NOT_FOUND 1.
 */
package com.oblato.vadroid.model.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

public enum UsernameRecoveryResult implements SerializableEnum {
	SUCCESS(0), 
	USER_NOT_FOUND(1);

	private int serializedOrdinal;

	private UsernameRecoveryResult(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	/**
	 * Returns the constructor value, not ordinal(), so the serialized numbers don't depend on
	 * declaration order.
	 */
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

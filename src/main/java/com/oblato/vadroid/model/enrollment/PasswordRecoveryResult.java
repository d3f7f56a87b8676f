/*
 * Outcomes of password recovery, each tied to a fixed serialized number: SUCCESS 0, USER_NOT_FOUND
 * 1, EMAIL_REQUIRED 2.
 */
package com.oblato.vadroid.model.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

public enum PasswordRecoveryResult implements SerializableEnum {
	SUCCESS(0),
	USER_NOT_FOUND(1),
	EMAIL_REQUIRED(2);
	
	private int serializedOrdinal;
	
	private PasswordRecoveryResult(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	
	/**
	 * Returns the constructor value rather than ordinal(), so reordering the constants keeps their
	 * serialized numbers.
	 */
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Lists address kinds, each with a fixed integer that getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

public enum AddressType implements SerializableEnum {
	NONE(0),
	OFFICE(1),
	HOME(2),
	BILLING(3),
	SHIPPING(4);
	
	/**
	 * Kept separate from ordinal(), so reordering the constants does not change this value.
	 */
	private int serializedOrdinal;
	AddressType(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

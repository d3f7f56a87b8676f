/*
 * Lists the kinds of emphasis, each with an explicit integer that getSerializedOrdinal returns for
 * serialization.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum EmphasisType implements SerializableEnum {
	SIMPLE(0),
	FIELD(1);

	private int serializedOrdinal;

	EmphasisType(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Lists the exit strategy kinds, each with an explicit integer that getSerializedOrdinal returns
 * for serialization.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum ExitStrategyType implements SerializableEnum {
	RETAIL(0),
	WHOLESALE(1),
	SPECIAL_FINANCE(2);

	private int serializedOrdinal;

	ExitStrategyType(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

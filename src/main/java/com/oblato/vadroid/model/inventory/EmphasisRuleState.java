/*
 * Lists the rule states of an emphasis, namely none, include or required, each with an explicit
 * integer used for serialization.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum EmphasisRuleState implements SerializableEnum {
	NONE(0),
	INCLUDE(1),
	REQUIRED(2), ;

	private int serializedOrdinal;

	EmphasisRuleState(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Lists ranking choices, each with an explicit serialized integer starting at 1, so
 * LIST_PRICE_TRANSFER serializes as 1 although ordinal() gives 0.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum EnterpriseRanking implements SerializableEnum {
	LIST_PRICE_TRANSFER(1),
	DAY_SUPPLY_TRANSFER(2),
	EITHER(3);

	private int serializedOrdinal;

	EnterpriseRanking(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

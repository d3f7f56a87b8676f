/*
 * Lists the auction states an inventory filter can select, each with an explicit integer that
 * getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum EbayFilter implements SerializableEnum {
	ACTIVE_AUCTION(0),
	CLOSED_AUCTION(1),
	NO_AUCTION(2),
	ENDS_SOON(3);

	private int serializedOrdinal;

	EbayFilter(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

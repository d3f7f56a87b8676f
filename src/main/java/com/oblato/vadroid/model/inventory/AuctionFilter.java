/*
 * Lists the auction states an inventory filter can take, each with an explicit integer returned
 * for serialization.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum AuctionFilter implements SerializableEnum {
	AT_AUCTION(0),
	NOT_AT_AUCTION(1),
	PENDING(2);

	private int serializedOrdinal;

	AuctionFilter(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

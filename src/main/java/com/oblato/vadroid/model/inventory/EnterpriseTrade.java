/*
 * Lists the trade network states an item can be in, each with an explicit integer that
 * getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum EnterpriseTrade implements SerializableEnum {
	NOT_IN_TRADE_NETWORK(0),
	IN_TRADE_NETWORK(1),
	EXPIRED_TRADE_NETWORK(2);

	private int serializedOrdinal;

	EnterpriseTrade(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Two sales trend flags, low sales volume and too small a market, numbered 0 and 1 by the value
 * getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model.salestrend;

import com.oblato.vadroid.json.SerializableEnum;

public enum SalesTrendFlags implements SerializableEnum {
	SALES_VOLUME_TOO_LOW(0), MARKET_TOO_SMALL(1);

	private int serializedOrdinal;

	private SalesTrendFlags(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Three wholesale transaction kinds, each carrying a fixed number exposed through
 * SerializableEnum.
 */
package com.oblato.vadroid.model.omni;

import com.oblato.vadroid.json.SerializableEnum;

public enum WholesaleTransactionType implements SerializableEnum {
	WHOLESALE_ESTIMATE(0),
	CURRENT_BID(1),
	BUY_NOW_PRICE(2);
	
	/**
	 * Comes from the constructor, not ordinal(), so reordering the constants keeps each one's
	 * value.
	 */
	private int serializedOrdinal;
	
	private WholesaleTransactionType(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	
	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}

}

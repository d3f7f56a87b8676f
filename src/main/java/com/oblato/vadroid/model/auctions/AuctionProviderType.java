/*
 * Lists the two auction provider kinds, physical and online, with serialized numbers 1 and 2 used
 * in place of Java ordinals.
 */
package com.oblato.vadroid.model.auctions;

import com.oblato.vadroid.json.SerializableEnum;

public enum AuctionProviderType implements SerializableEnum {
	PHYSICAL(1),
	ONLINE(2);
	
	private int serializedOrdinal;

	private AuctionProviderType(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	
	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Offer kinds, each carrying a fixed serialized number that does not follow declaration order.
 */
package com.oblato.vadroid.model.manheim;

import com.oblato.vadroid.json.SerializableEnum;

public enum OfferType implements SerializableEnum {
	IN_LANE(12), 
	IN_LANE_CANADA(13), 
	OVE(14), 
	OVE_CANADA(15);

	private int serializedOrdinal; 
	OfferType(int serializedOrdinal) {this.serializedOrdinal = serializedOrdinal;}
	/**
	 * OVE returns 14 although its ordinal() is 2.
	 */
	@Override
	public int getSerializedOrdinal() {return serializedOrdinal;}
}

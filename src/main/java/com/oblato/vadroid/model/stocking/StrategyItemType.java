/*
 * Kinds of strategy item, each with an explicit serialized number, so reordering the constants
 * leaves the written values unchanged.
 */
package com.oblato.vadroid.model.stocking;

import com.oblato.vadroid.json.SerializableEnum;

public enum StrategyItemType implements SerializableEnum {
                                                          
	VEHICLE_SEGMENT(0),
	CERTIFIED_MAKE(1);

	private int serializedOrdinal;

	StrategyItemType(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

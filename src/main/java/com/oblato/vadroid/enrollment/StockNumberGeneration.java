package com.oblato.vadroid.enrollment;

import com.oblato.vadroid.json.SerializableEnum;

/**
 * Stock number generation setting, serialized by its ordinal value.
 */
public enum StockNumberGeneration implements SerializableEnum {
	/**
	 * Serialized values are fixed in the constructor, so reordering constants leaves them
	 * unchanged.
	 */
	ALLOW(0),
	ON(1),
	OFF(2);

	int ord;
	private StockNumberGeneration(int ord) {
		this.ord = ord;
	}

	@Override
	public int getSerializedOrdinal() {
		return ord;
	}
}

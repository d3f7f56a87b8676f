/*
 * Seven-step significance scale for a sales trend, symmetric around NO_CHANGE at 3, with increases
 * numbered 0 to 2 and decreases 4 to 6 by getSerializedOrdinal.
 */
package com.oblato.vadroid.model.salestrend;

import com.oblato.vadroid.json.SerializableEnum;

public enum SalesTrendSignificance implements SerializableEnum {
	EXTREME_INCREASE(0), MODERATE_INCREASE(1), SMALL_INCREASE(2), NO_CHANGE(3), SMALL_DECREASE(4), MODERATE_DECREASE(5), EXTREME_DECREASE(6);

	private int serializedOrdinal;

	private SalesTrendSignificance(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

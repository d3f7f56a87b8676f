/*
 * Lists the report states an inventory filter can select, each paired with an explicit integer
 * that getSerializedOrdinal returns for serialization.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum AutoVisorFilter implements SerializableEnum {
	WITH_REPORTS(0),
	NO_REPORTS(1),
	INELIGIBLE_REPORTS(2),
	NO_PRICE_REPORTS(3),
	NO_ODOMETER_REPORTS(4);

	private int serializedOrdinal;

	AutoVisorFilter(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Lists the listing states an inventory filter can select, each with an explicit integer that
 * getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum CraigsListFilter implements SerializableEnum {
	ACTIVE_LISTING(0),
	PENDING_LISTING(1),
	NO_LISTINGS(2);

	private int serializedOrdinal;

	CraigsListFilter(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

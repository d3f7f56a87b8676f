/*
 * Lists the report, guarantee, problem, warning and owner states an inventory filter can select,
 * each paired with an explicit integer that getSerializedOrdinal returns.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum CarfaxFilter implements SerializableEnum {
	NO_REPORT(0),
	HAS_REPORT(1),
	HAS_GAURANTEE(2),
	NO_GAURANTEE(3),
	HAS_PROBLEMS(4),
	NO_PROBLEMS(5),
	HAS_WARNINGS(6),
	NO_WARNINGS(7),
	HAS_ONE_OWNER(8),
	NO_ONE_OWNER(9);

	private int serializedOrdinal;

	CarfaxFilter(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Lists feature ordering choices, each with a serialized integer starting at 1, so DEFAULT_ORDER
 * serializes as 1 although ordinal() gives 0.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum FeatureOrder implements SerializableEnum {
	DEFAULT_ORDER(1),
	CUSTOM_FEATURES_IN_FRONT(2),
	STANDOUT_ATTRIBUTES_IN_FRONT(3);

	private int serializedOrdinal;

	FeatureOrder(final int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

/*
 * Sort columns for recommendation lists, each with a fixed serialized number, so the value written
 * out does not depend on the order of declaration.
 */
package com.oblato.vadroid.model.stocking;

import com.oblato.vadroid.json.SerializableEnum;

public enum RecommendationColumn implements SerializableEnum {
                                                              
	AVERAGE_ODOMETER(0),
	AVERAGE_PRICE(1),
	CREATED_DATE(2),
	LIKE_MINE(3),
	MAKE_MODEL(4),
	OVERALL(5),
	STOCKING_GRADE(6),
	MODEL_YEAR(7);

	private int serializedOrdinal;

	RecommendationColumn(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}

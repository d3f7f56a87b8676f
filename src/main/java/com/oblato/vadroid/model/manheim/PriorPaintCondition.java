/*
 * Paint conditions, each tied to a serialized number that here equals its declaration position.
 */
package com.oblato.vadroid.model.manheim;

import com.oblato.vadroid.json.SerializableEnum;

public enum PriorPaintCondition implements SerializableEnum {
	NOTSPECIFIED(0), 
	ACCEPTABLE(1), 
	SUBSTANDARD(2);

	private int serializedOrdinal; 
	PriorPaintCondition(int serializedOrdinal) {this.serializedOrdinal = serializedOrdinal;}
	/**
	 * ACCEPTABLE returns 1; reordering the constants would not change these numbers.
	 */
	@Override
	public int getSerializedOrdinal() {return serializedOrdinal;}
}

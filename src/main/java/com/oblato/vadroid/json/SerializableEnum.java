package com.oblato.vadroid.json;

/**
 * Enums implementing this are written to JSON as this number rather than as their name.
 */
public interface SerializableEnum {
	/**
	 * @return The ordinal number that corresponds to this constant
	 */
	public int getSerializedOrdinal();
}

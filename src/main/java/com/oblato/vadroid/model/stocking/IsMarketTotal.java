/*
 * Contract for models that report an exact count and a YMM count as nullable Integers.
 */
package com.oblato.vadroid.model.stocking;

public interface IsMarketTotal {
	Integer getExactCount();

	Integer getYMMCount();
}

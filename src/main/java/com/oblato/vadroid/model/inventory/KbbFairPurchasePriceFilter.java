/*
 * Fair purchase price filter choices with fixed codes 0 to 3, where NONE takes the last code 3.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum KbbFairPurchasePriceFilter implements SerializableEnum {

    FAIR_PRICE(0), ABOVE_FAIR_PRICE(1), BELOW_FAIR_PRICE(2), NONE(3);

    private int serializedOrdinal;
    KbbFairPurchasePriceFilter(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
	
}

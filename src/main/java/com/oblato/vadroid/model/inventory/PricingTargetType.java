/*
 * Rule set type that chooses which day count getPricingTargetRule compares with match values: days
 * in inventory, or exact days supply.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum PricingTargetType implements SerializableEnum {

    DAYS_IN_INVENTORY (1),
    EXACT_DAYS_SUPPLY (2);

    private int serializedOrdinal;
    PricingTargetType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

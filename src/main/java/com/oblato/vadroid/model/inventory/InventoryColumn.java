/*
 * Lists the inventory columns, such as days in inventory, market percentage, price, rank and VIN.
 * Each carries an explicit serialized integer, numbered 0 to 12 in declaration order.
 */
package com.oblato.vadroid.model.inventory;

import com.oblato.vadroid.json.SerializableEnum;

public enum InventoryColumn implements SerializableEnum {
    DAYS_IN_INVENTORY(0),
    DEFAULT_PERCENT_OF_MARKET(1),
    MAKE(2),
    YMM_DAY_SUPPLY(3),
    MODEL(4),
    ODOMETER(5),
    LIST_PRICE(6),
    RANK(7),
    RETAIL_WHOLESALE(8),
    STOCK_NUMBER(9),
    VIN(10),
    EFFECTIVE_RANK(11),
    MODEL_YEAR(12);

    /**
     * Because this value is stored explicitly, new constants can be inserted anywhere without
     * shifting the numbers of existing ones.
     */
    private int serializedOrdinal;

    private InventoryColumn(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return this.serializedOrdinal;
    }
}

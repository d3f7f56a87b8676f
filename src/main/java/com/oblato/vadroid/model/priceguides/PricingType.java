/*
 * Pricing categories, each serialized as a fixed number rather than its ordinal. The values run
 * from 0 to 11, jump to 20 through 23, and NONE is -1.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.json.SerializableEnum;

public enum PricingType implements SerializableEnum {
    ALL(0),
    WHOLESALE(1),
    RETAIL(2),
    LOAN(3),
    TRADE_IN(4),
    PRIVATE_PARTY(5),
    MARKET_READY(6),
    FINANCE_ADVANCE(7),
    REGIONAL(8),
    NATIONAL(9),
    AUCTION(10),
    OFFER(11),
    /**
     * UCFPP has ordinal() 12 but serializes as 20, so code must use getSerializedOrdinal, not
     * ordinal(), on the wire.
     */
    UCFPP(20),
    UCFP_P__LOW(21),
    UCFP_P__HIGH(22),
    CPO(23),
    NONE(-1);

    private int serializedOrdinal;

    private PricingType(int serializedOrdinal) {
        this.serializedOrdinal = serializedOrdinal;
    }

    @Override
    public int getSerializedOrdinal() {
        return serializedOrdinal;
    }
}

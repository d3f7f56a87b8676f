/*
 * Renders an auction count pair as "ymm / exact", with an asterisk for any count NumberHelper does
 * not treat as nonzero, so counts 12 and 0 give "12 / *"; a null market total gives null.
 */
package com.oblato.vadroid.stocking;

import com.oblato.vadroid.model.stocking.IsMarketTotal;
import com.oblato.vadroid.util.NumberHelper;

public class StockingHelper {

    public static String formatAuctionData(IsMarketTotal marketTotal) {
        String auctionData = null;
        if (marketTotal != null) {
            Integer ymmCount = marketTotal.getYMMCount();
            Integer exactCount = marketTotal.getExactCount();
            auctionData = ("");
            if (NumberHelper.isNotZero(ymmCount)) auctionData += (ymmCount);
            else auctionData += ("*");
            auctionData += (" / ");
            if (NumberHelper.isNotZero(exactCount)) auctionData += (exactCount);
            else auctionData += ("*");
        }

        return auctionData;
    }
}

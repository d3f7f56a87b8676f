/*
 * Lists the sort choices, each holding the string resource of its label. The static helpers map
 * between declaration order and resolved labels, so a position in the label list is also an index
 * into values().
 */
package com.oblato.vadroid.auction;

import android.content.Context;

import com.oblato.vadroid.R;

import java.util.ArrayList;

public enum StockwaveSortType {

    MOST_RECENT(R.string.most_recent),
    AUCTION_DATE(R.string.offer_sort_auction_date),
    DISTANCE(R.string.offer_sort_distance),
    BID_LIMIT(R.string.offer_sort_bid_limit),
    PROJECTED_PROFIT(R.string.offer_sort_projected_profit),
    YEAR(R.string.offer_sort_year),
    MAKE_MODEL(R.string.offer_sort_make_model),
    LANE_RUN(R.string.lane_run),
    CR_SCORE(R.string.offer_sort_cr_score),
    ODOMETER(R.string.offer_sort_odometer);

    private int stringId;

    private StockwaveSortType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }

    /**
     * Labels are added in declaration order, so list index i names values()[i].
     */
    public static ArrayList<String> getListOfStrings(Context context) {
        ArrayList<String> list = new ArrayList<>();
        for (StockwaveSortType type : StockwaveSortType.values()) {
            list.add(context.getString(type.getStringId()));
        }
        return list;
    }

    /**
     * Finds the position by exact, case-sensitive comparison with each resolved label. For
     * example, the DISTANCE label gives 2, and text that matches no label gives -1.
     */
    public static int getPositionByString(Context context, String string) {
        int i = 0;
        for (StockwaveSortType type : StockwaveSortType.values()) {
            if (context.getString(type.getStringId()).equals(string)) {
                return i;
            }
            i++;
        }
        return -1;
    }
}

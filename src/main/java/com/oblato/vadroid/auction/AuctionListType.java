/*
 * Names the three kinds of auction list: vehicles, buy lists and saved searches.
 */
package com.oblato.vadroid.auction;

public enum AuctionListType {
    VEHICLES, BUY_LISTS, SAVED_SEARCHES
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.oblato.vadroid.auction.service;

public class AuctionSiteSyncService {
}

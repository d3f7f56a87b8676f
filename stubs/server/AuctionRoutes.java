/*
 * Stand-in for the app's backend, one area of it: auction sites, run lists, notes, favourites, online auctions, Omni live sales, buy lists, saved searches, active market.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import server.Backend.Reply;

class AuctionRoutes {

    static Reply handle(Backend b, Backend.Req r) {
        return null;
    }
}

/*
 * Stand-in for the app's backend, one area of it: stocking recommendations, market vehicles, strategy, report cards and ProfitTime, settings saved on the server.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import server.Backend.Reply;

class StockingRoutes {

    static Reply handle(Backend b, Backend.Req r) {
        return null;
    }
}

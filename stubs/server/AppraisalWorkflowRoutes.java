/*
 * Stand-in for the app's backend, one area of it: appraisal images, vehicle history reports, status actions (finalize, reopen, copy, bump), HQ workflow, save rules.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import server.Backend.Reply;

class AppraisalWorkflowRoutes {

    static Reply handle(Backend b, Backend.Req r) {
        return null;
    }
}

/*
 * Stand-in for the app's backend, one area of it: the session's own calls beyond logging on: interstitials and announcements, impersonation, recent items.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.Backend.Reply;

class SessionRoutes {

    /** Feedback the users sent, each with who sent it and from which dealership. */
    static final JsonArray feedback = new JsonArray();

    static Reply handle(Backend b, Backend.Req r) {
        if (r.is("PUT", "feedback/V1")) {
            JsonObject sent = r.obj().deepCopy();
            sent.addProperty("UserName", Store.str(r.session.user, "UserName"));
            sent.addProperty("EntityId", r.entityId);
            synchronized (feedback) {
                feedback.add(sent);
            }
            System.out.println("feedback from " + Store.str(sent, "UserName") + ": " + Store.str(sent, "Comments"));
            return Reply.status(200);
        }
        return null;
    }
}

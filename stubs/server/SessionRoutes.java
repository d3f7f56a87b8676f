/*
 * Stand-in for the app's backend, one area of it: the session's own calls beyond logging on: interstitials and announcements, impersonation, recent items.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Backend.Reply;

class SessionRoutes {

    /** Feedback the users sent, each with who sent it and from which dealership. */
    static final JsonArray feedback = new JsonArray();

    /** The announcements each user accepted on their page ("user name|announcement id"). */
    static final java.util.Set<String> accepted = java.util.concurrent.ConcurrentHashMap.newKeySet();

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
        if (r.is("GET", "announcements/V1")) {
            JsonArray out = new JsonArray();
            for (JsonObject a : announcements(b, r.session)) out.add(Store.pick(a, "Id", "Subject", "Type", "Body", "Created"));
            return Reply.json(out);
        }
        if (r.is("GET", "announcements/V1/{id}")) {
            // The page the app shows as an interstitial: the announcement, and a link that accepts it
            // (the page again with "accepted", which records it and closes the app's screen).
            for (JsonObject a : announcements(b, r.session)) {
                if (a.get("Id").getAsString().equals(r.args[0])) {
                    if (r.q("accepted") != null) {
                        accepted.add(Store.str(r.session.user, "UserName") + "|" + r.args[0]);
                        return closing();
                    }
                    Reply page = Reply.status(200);
                    page.text = "<html><head><title>" + Store.str(a, "Subject") + "</title></head><body><h1>"
                            + Store.str(a, "Subject") + "</h1><p>" + Store.str(a, "Body")
                            + "</p><p><a href=\"" + r.session.base + "announcements/V1/" + r.args[0] + "?accepted=true\">I accept</a></p></body></html>";
                    page.headers.put("Content-Type", "text/html; charset=utf-8");
                    return page;
                }
            }
            throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
        }
        return null;
    }

    /** The announcements for the session's user: those for everyone and those for that user. */
    static java.util.List<JsonObject> announcements(Backend b, Backend.Session s) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : b.store.announcements) {
            String user = Store.str(e.getAsJsonObject(), "UserName");
            if (user == null || user.equalsIgnoreCase(Store.str(s.user, "UserName"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The session context's interstitials: the user's announcements to read and accept (not yet accepted), as pages. */
    static JsonArray interstitials(Backend b, Backend.Session s) {
        JsonArray out = new JsonArray();
        for (JsonObject a : announcements(b, s)) {
            if (!Store.bool(a, "Interstitial") || accepted.contains(Store.str(s.user, "UserName") + "|" + Store.str(a, "Id"))) continue;
            JsonObject i = new JsonObject();
            i.addProperty("Url", s.base + "announcements/V1/" + Store.str(a, "Id"));
            i.addProperty("CanIgnore", false);
            out.add(i);
        }
        return out;
    }

    /** A price guide's terms the user has not yet accepted (an announcement naming the guide): the page its pricing data sends them to. */
    static JsonObject guideTerms(Backend b, Backend.Session s, String guide) {
        for (JsonObject a : announcements(b, s)) {
            if (guide == null || !guide.equals(Store.str(a, "PriceGuide")) || accepted.contains(Store.str(s.user, "UserName") + "|" + Store.str(a, "Id"))) continue;
            JsonObject i = new JsonObject();
            i.addProperty("Url", s.base + "announcements/V1/" + Store.str(a, "Id"));
            i.addProperty("CanIgnore", true);
            return i;
        }
        return null;
    }

    /** What a page answers once done: a redirect to the link that closes the app's screen with success. */
    static Reply closing() {
        Reply r = Reply.status(302);
        r.headers.put("Location", "vamobile://window.close");
        return r;
    }
}

/*
 * Stand-in for the app's backend, one area of it: appraisal vehicle info, books and price guides (pricing data), Radar, V² exit strategies, pricing targets, wholesalers.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import server.Backend.Reply;

class AppraisalRoutes {

    static Reply handle(Backend b, Backend.Req r) {
        return null;
    }

    /** A new appraisal's exit strategies: the dealership's defaults (pricing.json), each with an id of its own. */
    static JsonArray exitStrategies(Store st) {
        JsonArray out = st.pricing.getAsJsonArray("ExitStrategies").deepCopy();
        for (JsonElement x : out) x.getAsJsonObject().addProperty("Id", UUID.randomUUID().toString());
        return out;
    }

    /** An appraisal's pricing ("P"): the entity's guides, each loaded by the app through its pricingData route. */
    static JsonObject pricing(Store st, String entityId) {
        JsonObject entity = st.entity(entityId), p = new JsonObject();
        JsonArray guides = new JsonArray();
        if (entity != null && entity.has("PriceGuides")) {
            for (JsonElement g : entity.getAsJsonArray("PriceGuides")) guides.add(g.getAsJsonObject().get("PriceGuideType"));
        }
        p.add("GuidesToDisplay", guides);
        p.add("AvailableGuides", guides.deepCopy());
        p.add("AsyncPriceGuides", guides.deepCopy());
        return p;
    }
}

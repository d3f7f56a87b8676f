/*
 * Stand-in for the app's backend, one area of it: appraisal vehicle info, books and price guides (pricing data), Radar, V² exit strategies, pricing targets, wholesalers.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;

import server.Backend.Reply;

import static server.Store.str;

class AppraisalRoutes {

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        if (r.is("POST", "pricingData/V6/standard")) {
            return Reply.json(standardPricing(st, r.obj(), str(r.obj(), "PriceGuide")));
        }
        return null;
    }

    // ---- books ----

    /** The book of a vehicle (pricing.json "Books", by year, make and model), or null. */
    static JsonObject book(Store st, JsonObject vehicle) {
        for (JsonElement x : st.pricing.getAsJsonArray("Books")) {
            JsonObject bk = x.getAsJsonObject();
            if (str(bk, "ModelYear").equals(str(vehicle, "ModelYear")) && str(bk, "Make").equalsIgnoreCase(str(vehicle, "Make"))
                    && str(bk, "Model").equalsIgnoreCase(str(vehicle, "Model"))) return bk;
        }
        return null;
    }

    /** What the request says of an option: selected (true/false), or null when it does not name it. */
    static Boolean sent(JsonObject request, String fieldId, String optionId) {
        if (request.has("AddDeducts") && request.get("AddDeducts").isJsonArray()) {
            for (JsonElement x : request.getAsJsonArray("AddDeducts")) {
                JsonObject ad = x.getAsJsonObject();
                if (optionId.equalsIgnoreCase(str(ad, "OptionId")) && fieldId.equals(str(ad, "FieldId"))) {
                    return !ad.has("IsSelected") || ad.get("IsSelected").isJsonNull() || ad.get("IsSelected").getAsBoolean();
                }
            }
        }
        return null;
    }

    /** The id of the one item (trim, condition) the request selects in a field, or null. */
    static String chosen(JsonObject request, String fieldId, JsonArray items) {
        for (JsonElement x : items) {
            if (Boolean.TRUE.equals(sent(request, fieldId, str(x.getAsJsonObject(), "Id")))) return str(x.getAsJsonObject(), "Id");
        }
        return null;
    }

    static JsonObject field(String id, String description, boolean required, boolean postback, boolean exclusive, boolean key) {
        JsonObject f = new JsonObject();
        f.addProperty("Id", id);
        f.addProperty("Description", description);
        f.addProperty("Required", required);
        f.addProperty("RequiresPostback", postback);
        f.addProperty("MutuallyExclusive", exclusive);
        f.addProperty("KeyField", key);
        f.addProperty("IsEquipment", !required);
        f.add("Options", new JsonArray());
        return f;
    }

    static JsonObject option(JsonObject field, String id, String description, boolean selected, boolean isDefault, JsonArray pricing) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("TranslatedDescription", description);
        o.addProperty("FieldId", str(field, "Id"));
        o.addProperty("Selected", selected);
        o.addProperty("IsDefaultValue", isDefault);
        o.add("Pricing", pricing);
        field.getAsJsonArray("Options").add(o);
        return o;
    }

    static JsonObject value(int priceType, Integer condition, double value) {
        JsonObject v = new JsonObject();
        v.addProperty("PriceType", priceType);
        if (condition != null) v.addProperty("Condition", condition);
        v.addProperty("Value", value);
        return v;
    }

    static double round25(double v) {
        return Math.round(v / 25.0) * 25.0;
    }

    /** Miles more or fewer than a vehicle of its age usually has (12,000 a year). */
    static int milesUnderAverage(JsonObject vehicle) {
        if (!vehicle.has("Odometer") || vehicle.get("Odometer").isJsonNull()) return 0;
        int age = Math.max(1, LocalDate.now().getYear() - vehicle.get("ModelYear").getAsInt());
        return 12000 * age - vehicle.get("Odometer").getAsInt();
    }

    /**
     * A standard guide's pricing of the request's vehicle: the book's trims (the key field; the
     * vehicle's series picks one unless the user sent another), the guide's conditions and the
     * book's options; base values for each price type and condition from the trim's base value and
     * the guide's factors, with the odometer adjustment for the vehicle's mileage.
     */
    static JsonObject standardPricing(Store st, JsonObject request, String guideType) {
        JsonObject guide = st.pricing.getAsJsonObject("Guides").getAsJsonObject(guideType);
        JsonObject vehicle = request.has("Vehicle") && request.get("Vehicle").isJsonObject() ? request.getAsJsonObject("Vehicle") : new JsonObject();
        JsonObject bk = book(st, vehicle), out = new JsonObject();
        JsonArray fields = new JsonArray(), base = new JsonArray(), messages = new JsonArray();
        out.add("Fields", fields);
        out.add("BasePricing", base);
        out.add("OdometerAdjustments", new JsonArray());
        out.add("Messages", messages);
        out.add("PriceTypes", guide.get("PriceTypes").deepCopy());
        out.add("DefaultPriceType", guide.get("DefaultPriceType"));
        out.addProperty("ValidOdometerAdjustments", true);
        out.addProperty("OdometerMaxPercent", 0.5);
        if (bk == null) {
            JsonObject m = new JsonObject();
            m.addProperty("Type", 2);
            m.addProperty("Text", "No " + str(guide, "Name") + " values for this vehicle.");
            messages.add(m);
            out.addProperty("Complete", false);
            return out;
        }
        out.add("Msrp", bk.get("Msrp"));
        JsonObject trims = field("K", "Trim", true, true, true, true);
        JsonObject trim = null;
        String trimId = chosen(request, "K", bk.getAsJsonArray("Trims"));
        for (JsonElement x : bk.getAsJsonArray("Trims")) {
            JsonObject t = x.getAsJsonObject();
            boolean selected = str(t, "Id").equalsIgnoreCase(trimId != null ? trimId : str(vehicle, "Series"));
            option(trims, str(t, "Id"), str(t, "Name"), selected, trimId == null, new JsonArray());
            if (selected) trim = t;
        }
        fields.add(trims);
        JsonObject conditions = field("CD", "Condition", true, true, true, false);
        JsonObject condition = null;
        String conditionId = chosen(request, "CD", guide.getAsJsonArray("Conditions"));
        for (JsonElement x : guide.getAsJsonArray("Conditions")) {
            JsonObject c = x.getAsJsonObject();
            boolean selected = conditionId != null ? str(c, "Id").equals(conditionId) : Store.bool(c, "Default");
            option(conditions, str(c, "Id"), str(c, "Name"), selected, conditionId == null, new JsonArray());
            if (selected) condition = c;
        }
        if (conditions.getAsJsonArray("Options").size() > 0) fields.add(conditions);
        JsonObject equipment = field("EQ", "Equipment", false, false, false, false);
        for (JsonElement x : bk.getAsJsonArray("Options")) {
            JsonObject o = x.getAsJsonObject();
            Boolean chosen = sent(request, "EQ", str(o, "Id"));
            JsonArray pricing = new JsonArray();
            pricing.add(value(0, null, o.get("Value").getAsDouble()));
            option(equipment, str(o, "Id"), str(o, "Name"), chosen != null ? chosen : Store.bool(o, "Default"), chosen == null, pricing);
        }
        fields.add(equipment);
        out.addProperty("Complete", trim != null);
        if (trim == null) return out;
        double odometer = round25(milesUnderAverage(vehicle) * guide.get("MileRate").getAsDouble());
        for (JsonElement pt : guide.getAsJsonArray("PriceTypes")) {
            double typed = trim.get("Base").getAsDouble() * guide.getAsJsonObject("Factors").get(pt.getAsString()).getAsDouble();
            if (guide.getAsJsonArray("Conditions").size() == 0) {
                JsonObject v = value(pt.getAsInt(), null, round25(typed));
                v.addProperty("OdometerAdjustment", odometer);
                base.add(v);
            }
            for (JsonElement x : guide.getAsJsonArray("Conditions")) {
                JsonObject c = x.getAsJsonObject();
                JsonObject v = value(pt.getAsInt(), c.get("Id").getAsInt(), round25(typed * c.get("Factor").getAsDouble()));
                v.addProperty("OdometerAdjustment", odometer);
                v.addProperty("SelectedCondition", c == condition);
                base.add(v);
            }
        }
        return out;
    }

    /** A new appraisal's exit strategies: the dealership's defaults (pricing.json), each with an id of its own. */
    static JsonArray exitStrategies(Store st) {
        JsonArray out = st.pricing.getAsJsonArray("ExitStrategies").deepCopy();
        for (JsonElement x : out) x.getAsJsonObject().addProperty("Id", UUID.randomUUID().toString());
        return out;
    }

    /**
     * An appraisal's pricing ("P"): the entity's guides (the first is its default), each loaded by
     * the app through its pricingData route.
     */
    static JsonObject pricing(Store st, String entityId) {
        JsonObject entity = st.entity(entityId), p = new JsonObject();
        JsonArray guides = new JsonArray();
        if (entity != null && entity.has("PriceGuides")) {
            for (JsonElement g : entity.getAsJsonArray("PriceGuides")) guides.add(g.getAsJsonObject().get("PriceGuideType"));
        }
        p.add("GuidesToDisplay", guides);
        p.add("AvailableGuides", guides.deepCopy());
        p.add("AsyncPriceGuides", guides.deepCopy());
        p.add("DefaultPriceGuide", guides.size() > 0 ? guides.get(0) : JsonNull.INSTANCE);
        return p;
    }
}

/*
 * Stand-in for the app's backend, one area of it: appraisal images, vehicle history reports, status actions (finalize, reopen, copy, bump), HQ workflow, save rules.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.Backend.Reply;

import static server.Store.bool;
import static server.Store.str;

class AppraisalWorkflowRoutes {

    /** Each appraisal's photos, in order: file name -> the bytes the app uploaded. */
    static final Map<String, LinkedHashMap<String, byte[]>> images = new ConcurrentHashMap<>();

    /** VINs whose CARFAX report a dealership bought while the server runs. */
    static final Set<String> carfaxBought = ConcurrentHashMap.newKeySet();

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        String e = r.entityId;

        // -- the Stockwave build's save: the save request beside the buyer's financials --
        if (r.is("PUT", "appraisals/V25/stockwave")) {
            Backend.Req save = new Backend.Req();
            save.method = "PUT";
            save.path = "appraisals/V25";
            save.relativeUri = r.relativeUri;
            save.body = r.obj().has("AppraisalSaveRequest") ? r.obj().get("AppraisalSaveRequest") : new JsonObject();
            save.ex = r.ex;
            save.session = r.session;
            save.entityId = e;
            return Routes.handle(b, save);
        }

        // -- appraisal photos --
        if (r.is("GET", "appraisalImages/V2/{appraisalId}/imageset")) return Reply.json(imageSet(r.args[0]));
        if (r.is("GET", "appraisalImages/V2/{appraisalId}/image")) {
            byte[] bytes = photos(r.args[0]).get(String.valueOf(r.q("fileName")));
            if (bytes == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            return Reply.bytes(bytes, bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "image/png" : "image/jpeg");
        }
        if (r.is("PUT", "appraisalImages/V2/{appraisalId}/image")) {
            if (r.raw.length == 0) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, "No image sent.");
            synchronized (images) { photos(r.args[0]).put(fileName(r), r.raw); }
            return imageResult(st, e, r.args[0]);
        }
        if (r.is("DELETE", "appraisalImages/V2/{appraisalId}/image")) {
            synchronized (images) {
                if (photos(r.args[0]).remove(fileName(r)) == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            }
            return imageResult(st, e, r.args[0]);
        }
        if (r.is("POST", "appraisalImages/V2/{appraisalId}/reorder")) {
            synchronized (images) {
                LinkedHashMap<String, byte[]> set = photos(r.args[0]);
                byte[] moved = set.remove(fileName(r));
                if (moved == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
                List<Map.Entry<String, byte[]>> order = new ArrayList<>(set.entrySet());
                order.add(Math.max(0, Math.min(order.size(), r.qi("index", order.size()))), Map.entry(fileName(r), moved));
                set.clear();
                for (Map.Entry<String, byte[]> x : order) set.put(x.getKey(), x.getValue());
            }
            return imageResult(st, e, r.args[0]);
        }

        // -- vehicle history reports: the dealership must subscribe to the service --
        if (r.is("GET", "autocheck/V1/{vin}")) {
            if (!bool(st.entity(e), "HasAccessToExperian")) throw new Backend.Fail(403, Backend.INSUFFICIENT_PERMISSIONS, null);
            // The app asks for the VIN's report id, then shows the report page under that id.
            JsonObject byId = Store.find(st.workflow.getAsJsonArray("Histories"), "AutoCheckReport", r.args[0]);
            if (byId != null) {
                String page = "<html><head><title>AutoCheck vehicle history report</title></head><body><h1>AutoCheck report "
                        + r.args[0] + "</h1><p>VIN " + str(byId, "Vin") + "</p><p>AutoCheck score: " + byId.get("AutoCheckScore") + "</p></body></html>";
                return Reply.bytes(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            String report = str(history(st, r.args[0]), "AutoCheckReport");
            if (report == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, "No AutoCheck report for this VIN.");
            return Reply.json(new JsonPrimitive(report));
        }
        if (r.is("GET", "carfax/V2/{vin}") || r.is("GET", "carfax/V2/{vin}/{entityId}")) {
            return Reply.json(carfax(st, r.args.length > 1 ? r.args[1] : e, r.args[0]));
        }
        if (r.is("GET", "carfax/V2/purchase/{vin}/{type}")) {
            JsonObject h = history(st, r.args[0]);
            if (h != null && h.has("Carfax") && bool(st.entity(e), "HasAccessToCarfax")) carfaxBought.add(r.args[0].toUpperCase());
            return Reply.json(carfax(st, e, r.args[0]));
        }

        // -- bump a completed appraisal's value, with its reason --
        if (r.is("PUT", "appraisals/V25/{appraisalId}/bump")) {
            JsonObject a = Routes.appraisal(st, e, r.args[0]), bump = r.obj();
            if (a.get("Status").getAsInt() != 2) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, "Only a completed appraisal can be bumped.");
            if (!bump.has("NewValue") || bump.get("NewValue").isJsonNull()) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, "No new value.");
            refuse(st, "Value", bump.get("NewValue"));
            JsonObject comment = new JsonObject();
            comment.addProperty("Id", UUID.randomUUID().toString());
            comment.addProperty("UserId", str(r.session.user, "Id"));
            comment.addProperty("UserName", str(r.session.user, "FullName"));
            comment.addProperty("Created", Routes.now());
            comment.addProperty("LastModified", Routes.now());
            comment.add("SuggestedValue", bump.get("NewValue"));
            comment.addProperty("Text", "Bumped from " + a.get("Value") + ": " + str(bump, "Reason"));
            comment.addProperty("IsPublic", true);
            if (!a.has("Comments") || !a.get("Comments").isJsonArray()) a.add("Comments", new JsonArray());
            a.getAsJsonArray("Comments").add(comment);
            a.add("Value", bump.get("NewValue"));
            a.addProperty("RowVersion", UUID.randomUUID().toString());
            Routes.listItem(st, e, a);
            return Reply.status(204);
        }

        // -- HQ workflow: the group's stores, with how each sells this model --
        if (r.is("PUT", "appraisals/V25/getAppraisalSisterStores")) {
            JsonObject a = r.obj().has("Appraisal") ? r.obj().getAsJsonObject("Appraisal") : new JsonObject();
            JsonObject own = st.entity(str(a, "EntityId") != null ? str(a, "EntityId") : e);
            JsonObject v = a.has("Vehicle") && a.get("Vehicle").isJsonObject() ? a.getAsJsonObject("Vehicle") : new JsonObject();
            JsonArray stores = new JsonArray();
            for (JsonElement x : st.entities) {
                JsonObject ent = x.getAsJsonObject();
                String group = str(own, "ParentName");
                if (group == null || !group.equals(str(ent, "ParentName"))) continue;
                stores.add(sisterStore(st, ent, str(v, "Make"), str(v, "Model")));
            }
            JsonObject out = new JsonObject();
            out.add("SisterStores", stores);
            out.addProperty("IsEditable", true);
            out.addProperty("IsVisible", stores.size() > 0);
            return Reply.json(out);
        }

        // -- scarcity index: how few like vehicles are for sale (inventory and auctions) --
        if (r.is("POST", "autoTraderScarcity/V1/scarcity")) {
            JsonObject q = r.obj(), item = new JsonObject();
            int supply = 0;
            List<JsonElement> listed = new ArrayList<>();
            st.inventory.forEach(listed::add);
            st.auctions.getAsJsonArray("Vehicles").forEach(listed::add);
            for (JsonElement x : listed) {
                JsonObject o = x.getAsJsonObject();
                if (same(str(o, "Make"), str(q, "Make")) && same(str(o, "Model"), str(q, "Model"))) supply++;
            }
            String dma = null;
            for (JsonElement x : st.entities) {
                JsonObject ent = x.getAsJsonObject();
                if (ent.has("Address") && same(str(ent.getAsJsonObject("Address"), "PostalCode"), str(q, "PostalCode"))) dma = str(ent, "City");
            }
            item.addProperty("DMA", dma);
            item.addProperty("ScarcityIndex", Math.round(100f / (1 + supply)));
            item.addProperty("PriceToMarketIndex", 100);
            item.add("Make", q.get("Make"));
            item.add("Model", q.get("Model"));
            item.add("ModelYear", q.get("ModelYear"));
            JsonArray items = new JsonArray();
            if (str(q, "Make") != null && str(q, "Model") != null) items.add(item);
            JsonObject out = new JsonObject();
            out.addProperty("TotalRowCount", items.size());
            out.add("Items", items);
            return Reply.json(out);
        }
        return null;
    }

    /**
     * What a save does besides keeping the appraisal: the data's save rules refuse it (a value out
     * of range), an HQ review names its destination store, an HQ appraisal that is finalized
     * records the store's answer, and a finalize that
     * asks for it creates the inventory record (answered as "I").
     */
    static void onSave(Store st, String e, JsonObject a, JsonObject request, JsonObject out) {
        for (JsonElement x : st.workflow.getAsJsonArray("SaveRules")) {
            JsonElement value = a;
            for (String k : str(x.getAsJsonObject(), "Field").split("\\.")) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(k) : null;
            }
            refuse(st, str(x.getAsJsonObject(), "Field"), value);
        }
        JsonObject hq = a.has("HqAppraisalData") && a.get("HqAppraisalData").isJsonObject() ? a.getAsJsonObject("HqAppraisalData") : null;
        if (hq != null && str(hq, "TransferEntityId") != null) hq.addProperty("TransferEntityName", str(st.entity(str(hq, "TransferEntityId")), "Name"));
        if (hq != null && a.get("Status").getAsInt() == 2 && a.has("Centralized") && a.get("Centralized").getAsInt() == 2) {
            hq.addProperty("HqState", bool(hq, "Accepted") ? 7 : 8);
            hq.addProperty("AcknowledgedDate", Routes.now());
        }
        if (request.has("CreateInventory") && request.get("CreateInventory").isJsonObject()) {
            out.add("I", createInventory(st, e, a, request.getAsJsonObject("CreateInventory")));
        }
    }

    /** Fails with VALIDATION_FAILED when a save rule of the field finds the value out of range. */
    static void refuse(Store st, String field, JsonElement value) {
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) return;
        for (JsonElement x : st.workflow.getAsJsonArray("SaveRules")) {
            JsonObject rule = x.getAsJsonObject();
            if (!field.equals(str(rule, "Field"))) continue;
            double v = value.getAsDouble();
            if ((rule.has("Min") && v < rule.get("Min").getAsDouble()) || (rule.has("Max") && v > rule.get("Max").getAsDouble())) {
                throw new Backend.Fail(400, Backend.VALIDATION_FAILED, str(rule, "Message"));
            }
        }
    }

    /** A new inventory record of the finalized appraisal's vehicle (InventoryVehicleResponse keys). */
    static JsonObject createInventory(Store st, String e, JsonObject a, JsonObject request) {
        JsonObject v = a.getAsJsonObject("Vehicle"), item = new JsonObject(), record = new JsonObject();
        String id = "I-" + UUID.randomUUID().toString().substring(0, 8);
        item.addProperty("Id", id);
        item.addProperty("EntityId", e);
        item.addProperty("Status", 1);
        item.addProperty("DealerId", e);
        item.addProperty("DealerName", str(st.entity(e), "Name"));
        for (String k : new String[]{"Vin", "ModelYear", "Make", "Model", "Series", "Odometer", "OdometerUom"}) if (v.has(k)) item.add(k, v.get(k));
        item.add("StockNumber", request.get("StockNumber"));
        item.add("ListPrice", request.get("ListPrice"));
        item.add("UnitCost", a.get("Value"));
        item.addProperty("YMMSSD", (str(v, "ModelYear") + " " + str(v, "Make") + " " + str(v, "Model") + " " + (str(v, "Series") == null ? "" : str(v, "Series"))).trim());
        item.addProperty("DaysInInventory", 0);
        item.addProperty("Ex", a.has("ExitStrategyType") ? a.get("ExitStrategyType").getAsInt() : 0);
        item.addProperty("IsNew", false);
        item.addProperty("ImageCount", photos(str(a, "Id")).size());
        item.addProperty("AppraisalId", str(a, "Id"));
        synchronized (st.inventory) { st.inventory.add(item); }
        record.addProperty("I", id);
        record.add("V", v.deepCopy());
        record.add("AI", a.get("Id"));
        record.addProperty("S", 1);
        record.add("P", request.get("ListPrice"));
        record.addProperty("D", e);
        record.add("U", a.get("Value"));
        record.addProperty("u", 2);
        JsonObject out = new JsonObject();
        out.add("V", record);
        out.add("I", imageSet(str(a, "Id")));
        out.addProperty("D", 0);
        out.addProperty("cS", true);
        return out;
    }

    /** An appraisal's image set ("I"): its photos in order, and a hash that changes with them. */
    static JsonObject imageSet(String appraisalId) {
        JsonArray list = new JsonArray();
        for (String name : photos(appraisalId).keySet()) {
            JsonObject image = new JsonObject();
            image.addProperty("F", name);
            image.addProperty("C", Integer.toHexString(name.hashCode()));
            list.add(image);
        }
        JsonObject set = new JsonObject();
        set.addProperty("ISH", Integer.toHexString(list.toString().hashCode()));
        set.add("I", list);
        return set;
    }

    private static LinkedHashMap<String, byte[]> photos(String appraisalId) {
        return appraisalId == null ? new LinkedHashMap<>() : images.computeIfAbsent(appraisalId, k -> new LinkedHashMap<>());
    }

    private static String fileName(Backend.Req r) {
        String name = r.q("fileName");
        if (name == null || name.isEmpty()) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, "No file name.");
        return name;
    }

    /** An image call's answer: the new set, and the appraisal's row version before and after. */
    private static Reply imageResult(Store st, String e, String appraisalId) {
        JsonObject out = new JsonObject();
        out.addProperty("S", true);
        out.add("I", imageSet(appraisalId));
        JsonObject a = Routes.appraisalDetails.get(appraisalId);
        if (a != null) {
            out.addProperty("OldRV", str(a, "RowVersion"));
            a.addProperty("RowVersion", UUID.randomUUID().toString());
            out.addProperty("NewRV", str(a, "RowVersion"));
        }
        return Reply.json(out);
    }

    private static JsonObject history(Store st, String vin) {
        return Store.find(st.workflow.getAsJsonArray("Histories"), "Vin", vin);
    }

    /** The CARFAX answer for a VIN at a dealership (CarfaxReportResponse keys). */
    private static JsonObject carfax(Store st, String entityId, String vin) {
        JsonObject out = new JsonObject(), h = history(st, vin), entity = st.entity(entityId);
        if (entity == null || !bool(entity, "HasAccessToCarfax")) throw new Backend.Fail(403, Backend.INSUFFICIENT_PERMISSIONS, null);
        if (h == null || !h.has("Carfax")) {
            out.addProperty("Status", 3);
            return out;
        }
        boolean available = !bool(h, "CarfaxNeedsPurchase") || carfaxBought.contains(vin.toUpperCase());
        JsonObject report = h.getAsJsonObject("Carfax").deepCopy();
        report.addProperty("Vin", vin);
        if (available) report.addProperty("Url", "https://reports.vehicle-service.example/carfax/" + vin);
        out.addProperty("Status", available ? 0 : 1);
        out.add("Report", report);
        return out;
    }

    /** A group store's figures for a make and model, from its inventory (AppraisalSisterStore keys). */
    private static JsonObject sisterStore(Store st, JsonObject ent, String make, String model) {
        int count = 0;
        double price = 0, odometer = 0, daySupply = 0;
        for (JsonElement x : Store.ofEntity(st.inventory, str(ent, "Id"))) {
            JsonObject o = x.getAsJsonObject();
            if (!same(str(o, "Make"), make) || !same(str(o, "Model"), model)) continue;
            count++;
            price += o.has("ListPrice") ? o.get("ListPrice").getAsDouble() : 0;
            odometer += o.has("Odometer") ? o.get("Odometer").getAsDouble() : 0;
            daySupply += o.has("ExactDaySupply") ? o.get("ExactDaySupply").getAsDouble() : 0;
        }
        JsonObject store = new JsonObject();
        store.add("EntityId", ent.get("Id"));
        store.add("EntityName", ent.get("Name"));
        store.addProperty("ActiveCount", count);
        if (count > 0) {
            store.addProperty("AverageListPrice", price / count);
            store.addProperty("AverageOdometer", Math.round(odometer / count));
            store.addProperty("DaySupply", Math.round(daySupply / count));
        }
        // A store with none of the model in stock wants one (buy action 1).
        store.addProperty("StrategyAction", count == 0 ? 1 : 0);
        return store;
    }

    private static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }
}

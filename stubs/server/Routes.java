/*
 * Stand-in for the app's backend: the signed "api/mobile/..." endpoints (paths as the app's
 * gen/Routes builds them, after its API path). Each answers in the JSON shape of the app's model
 * classes (their @SerializedName keys). Lists are paged by "pageSize"/"firstRecord" where the
 * route has them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.Backend.Reply;

import static server.Store.bool;
import static server.Store.matches;
import static server.Store.ofEntity;
import static server.Store.str;

class Routes {

    static final String[] VEHICLE_KEYS = {"Vin", "StockNumber", "Make", "Model", "Series", "ModelYear", "T", "YMMSSD"};

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        Backend.Session s = r.session;
        String e = r.entityId;

        // -- session --
        if (r.is("GET", "session/V5")) return Reply.json(b.context(s, s.entityId));
        if (r.is("DELETE", "session/V5")) {
            s.loggedOut = true;
            return Reply.status(204);
        }
        if (r.is("PUT", "session/V5/Impersonate")) {
            if (!b.context(s, e).getAsJsonArray("Features").contains(st.featureNumbers.get("ADMIN_IMPERSONATE_USER"))) {
                throw new Backend.Fail(403, Backend.INSUFFICIENT_PERMISSIONS, null);
            }
            JsonObject target = st.user(str(r.obj(), "UserName"));
            if (target == null) throw new Backend.Fail(404, 17, "No such user.");
            return b.newSession(r, target, s.deviceId);
        }
        if (r.is("GET", "session/V5/{entityId}")) {
            if (!st.canAccess(s.user, r.args[0])) throw new Backend.Fail(403, Backend.NO_ACCESS_TO_ENTITY, null);
            s.entityId = st.entity(r.args[0]).get("Id").getAsString();
            return Reply.json(b.context(s, s.entityId));
        }

        // -- entities (dealerships the user may switch to) --
        if (r.is("POST", "entities/V1")) {
            JsonArray found = new JsonArray();
            for (JsonElement x : st.entities) {
                JsonObject ent = x.getAsJsonObject();
                if (st.canAccess(s.user, str(ent, "Id")) && matches(ent, str(r.obj(), "Search"), "Id", "Name", "City", "Region", "LogicalId")) {
                    found.add(Store.pick(ent, "Id", "Name", "Type", "City", "Region", "ParentName"));
                }
            }
            return page(r, found, "TotalRowCount", "Items");
        }

        // -- Omni profiles --
        if (r.is("GET", "omniProfiles/V2")) {
            JsonArray out = new JsonArray();
            for (JsonElement x : st.profiles) {
                JsonObject p = x.getAsJsonObject();
                if (st.canAccess(s.user, str(p, "EntityId"))) {
                    JsonObject copy = p.deepCopy();
                    copy.remove("Filters");
                    copy.addProperty("IsMine", str(s.user, "UserName").equalsIgnoreCase(str(p, "Owner")));
                    out.add(copy);
                }
            }
            return Reply.json(out);
        }
        if (r.is("GET", "omniAuctions/V1/profiles/{profileId}/filters")) {
            JsonObject p = Store.find(st.profiles, "Id", r.args[0]);
            if (p == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            return Reply.json(p.has("Filters") ? p.get("Filters") : new JsonArray());
        }

        // -- drawer: menu configuration, recent items, quick search --
        if (r.is("GET", "configuration/V1/getMenuConfiguration")) {
            JsonArray mine = recentOf(st, s);
            JsonObject recent = new JsonObject();
            recent.addProperty("TotalRowCount", mine.size());
            recent.add("Items", mine);
            int tasks = 0;
            for (JsonElement x : ofEntity(st.appraisals, e)) {
                if (x.getAsJsonObject().get("S").getAsInt() == 1) tasks++;
            }
            JsonObject out = new JsonObject();
            out.add("RecentItems", recent);
            out.addProperty("MyTaskCount", tasks);
            return Reply.json(out);
        }
        if (r.is("GET", "recentItems/V2")) {
            return page(r, recentOf(st, s), "TotalRowCount", "Items");
        }
        if (r.is("PUT", "recentItems/V2")) {
            JsonObject in = r.obj(), item = new JsonObject();
            String vin = str(in, "Vin");
            JsonObject inv = Store.find(ofEntity(st.inventory, e), "Vin", vin);
            JsonObject appr = Store.find(ofEntity(st.appraisals, e), "Vin", vin);
            item.addProperty("Id", UUID.randomUUID().toString());
            item.addProperty("Type", appr != null ? 0 : inv != null ? 2 : 3);
            item.addProperty("IsPinned", false);
            item.addProperty("Title", str(in, "Title"));
            item.addProperty("ItemDescription", str(in, "Description"));
            item.addProperty("ItemId", appr != null ? str(appr, "Id") : inv != null ? str(inv, "Id") : null);
            item.addProperty("EntityId", e);
            item.addProperty("EntityName", str(st.entity(e), "Name"));
            item.addProperty("Vin", vin);
            item.addProperty("UserName", str(s.user, "UserName"));
            synchronized (st.recentItems) {
                JsonArray rest = new JsonArray();
                rest.add(item);
                for (JsonElement x : st.recentItems) {
                    JsonObject o = x.getAsJsonObject();
                    boolean same = vin != null && vin.equalsIgnoreCase(str(o, "Vin"))
                            && str(item, "UserName").equalsIgnoreCase(str(o, "UserName")) && e.equalsIgnoreCase(str(o, "EntityId"));
                    if (!same) rest.add(x);
                }
                while (st.recentItems.size() > 0) st.recentItems.remove(0);
                st.recentItems.addAll(rest);
            }
            return Reply.json(item);
        }
        if (r.is("POST", "recentItems/V2/{id}")) {
            synchronized (st.recentItems) {
                JsonObject item = Store.find(st.recentItems, "Id", r.args[0]);
                if (item == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
                item.addProperty("IsPinned", bool(r.obj(), "IsPinned"));
            }
            return Reply.status(204);
        }
        if (r.is("POST", "quickSearch/V5")) {
            String q = str(r.obj(), "Search"), site = str(r.obj(), "AuctionSiteId");
            JsonArray a = new JsonArray(), v = new JsonArray(), au = new JsonArray();
            for (JsonElement x : ofEntity(st.appraisals, e)) if (matches(x.getAsJsonObject(), q, VEHICLE_KEYS)) a.add(x);
            for (JsonElement x : ofEntity(st.inventory, e)) {
                JsonObject o = x.getAsJsonObject();
                if (!matches(o, q, VEHICLE_KEYS)) continue;
                JsonObject item = o.deepCopy();
                item.add("ExitStrategyType", o.get("Ex"));
                item.addProperty("IsActive", !"sold".equalsIgnoreCase(str(o, "State")));
                v.add(item);
            }
            for (JsonElement x : st.auctions.getAsJsonArray("Vehicles")) {
                JsonObject o = x.getAsJsonObject();
                if ((site == null || site.equals(str(o, "AuctionSiteId"))) && matches(o, q, VEHICLE_KEYS)) au.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("A", pageOf(r, a, "C", "I"));
            out.add("V", pageOf(r, v, "TotalRowCount", "Items"));
            out.add("Au", pageOf(r, au, "TotalRowCount", "Items"));
            return Reply.json(out);
        }

        // -- appraisals --
        if (r.is("POST", "appraisals/V25/GetList")) {
            JsonObject f = r.obj();
            JsonArray found = new JsonArray();
            for (JsonElement x : ofEntity(st.appraisals, e)) {
                JsonObject o = x.getAsJsonObject();
                int status = o.get("S").getAsInt();
                if (f.has("Completed") && !f.get("Completed").isJsonNull() && (status == 2) != f.get("Completed").getAsBoolean()) continue;
                if (status == 3) continue;
                // Appraiser and salesperson filters carry a user id; the list item names its salesperson.
                if (str(f, "Appraiser") != null && !str(f, "Appraiser").equals(str(o, "AppraiserId"))) continue;
                if (str(f, "Salesperson") != null && !String.valueOf(str(Store.find(st.users, "Id", str(f, "Salesperson")), "FullName")).equals(str(o, "SP"))) continue;
                if (matches(o, str(f, "Search"), VEHICLE_KEYS)) found.add(o);
            }
            return page(r, found, "C", "I");
        }
        if (r.is("GET", "appraisalUsers/V1/appraisers") || r.is("GET", "appraisalUsers/V1/salespeople") || r.is("GET", "appraisalUsers/V1")) {
            JsonArray out = new JsonArray();
            for (JsonElement x : st.users) {
                JsonObject u = x.getAsJsonObject();
                if (!st.canAccess(u, e) || bool(u, "Disabled")) continue;
                JsonObject item = new JsonObject();
                if (r.path.split("/").length == 2) {
                    // The editor's users (AppraisalUser): appraisers are those whose role may appraise.
                    JsonArray roles = u.getAsJsonArray("Features");
                    item.addProperty("Id", str(u, "Id"));
                    item.addProperty("N", str(u, "FullName"));
                    item.addProperty("A", roles.contains(new JsonPrimitive("*")) || roles.contains(new JsonPrimitive("APPRAISAL_APPRAISE")));
                    item.addProperty("S", true);
                } else {
                    item.addProperty("Text", str(u, "FullName"));
                    item.addProperty("Value", str(u, "Id"));
                }
                out.add(item);
            }
            return Reply.json(out);
        }

        if (r.is("GET", "ymm/V1")) {
            JsonObject out = pageOf(r, st.vehicles, "TotalCount", "Records");
            out.addProperty("Done", r.qi("firstRecord", 0) + r.qi("pageSize", 100) >= st.vehicles.size());
            return Reply.json(out);
        }
        if (r.is("GET", "vehicleMatch/V1")) {
            // Appraisals of the VIN at this dealership and at its sister stores (same parent).
            JsonArray found = new JsonArray();
            String parent = str(st.entity(e), "ParentName");
            for (JsonElement x : st.appraisals) {
                JsonObject o = x.getAsJsonObject(), m = new JsonObject();
                if (!String.valueOf(r.q("vin")).equalsIgnoreCase(str(o, "Vin")) || o.get("S").getAsInt() == 3) continue;
                boolean same = e.equalsIgnoreCase(str(o, "EntityId"));
                if (!same && (parent == null || !parent.equals(str(st.entity(str(o, "EntityId")), "ParentName")))) continue;
                m.add("AppraisalId", o.get("Id"));
                m.add("Status", o.get("S"));
                m.addProperty("Source", 1);
                m.add("DealerName", o.get("D"));
                m.addProperty("DealerRelationship", same ? 0 : 3);
                m.add("AppraisedValue", o.get("Val"));
                m.add("LastModified", o.get("LM"));
                m.add("AppraiserId", o.get("AppraiserId"));
                m.addProperty("AppraiserName", str(Store.find(st.users, "Id", str(o, "AppraiserId")), "FullName"));
                for (String k : new String[]{"CanView", "CanReappraise"}) m.addProperty(k, same);
                for (String k : new String[]{"CanCopy", "CanIgnore"}) m.addProperty(k, true);
                found.add(m);
            }
            // The dealership's own inventory vehicles of the VIN (neither sold nor deleted), stocked DaysInInventory ago.
            JsonArray stocked = new JsonArray();
            for (JsonElement x : ofEntity(st.inventory, e)) {
                JsonObject o = x.getAsJsonObject(), m = new JsonObject();
                if (!String.valueOf(r.q("vin")).equalsIgnoreCase(str(o, "Vin")) || o.get("Status").getAsInt() == 3 || "sold".equals(str(o, "State"))) continue;
                m.add("InventoryId", o.get("Id"));
                m.addProperty("InventoryDate", InventoryRoutes.iso(System.currentTimeMillis() - o.get("DaysInInventory").getAsLong() * 24 * 3600 * 1000));
                m.add("DealerId", o.get("DealerId"));
                m.add("DealerName", o.get("DealerName"));
                stocked.add(m);
            }
            JsonObject out = new JsonObject();
            out.add("Appraisals", found);
            out.add("InventoryVehicles", stocked);
            return Reply.json(out);
        }
        if (r.is("POST", "appraisals/V25/getOrCreateByVin")) {
            // The Stockwave build opens a vehicle by VIN: the dealership's appraisal of it, else one made for it now.
            String vin = str(r.obj(), "Vin");
            for (JsonElement x : ofEntity(st.appraisals, e)) {
                JsonObject o = x.getAsJsonObject();
                if (vin != null && vin.equalsIgnoreCase(str(o, "Vin")) && o.get("S").getAsInt() != 3) return Reply.json(appraisalReply(st, appraisal(st, e, str(o, "Id")), s));
            }
            // The vehicle the VIN decodes to, else the auction vehicle of that VIN as listed.
            JsonObject v = AppraisalRoutes.decodeVin(st, vin), listed = Store.find(st.auctions.getAsJsonArray("Vehicles"), "Vin", vin);
            if (v == null && listed != null) v = vehicleOf(listed);
            JsonObject a = newAppraisal(st, e, v == null ? new JsonObject() : v);
            a.getAsJsonObject("Vehicle").addProperty("Vin", vin);
            a.addProperty("Status", 5);
            a.addProperty("CreatedById", str(s.user, "Id"));
            appraisalDetails.put(str(a, "Id"), a);
            listItem(st, e, a);
            JsonObject out = appraisalReply(st, a, s);
            out.addProperty("F", v == null);
            return Reply.json(out);
        }
        if (r.is("GET", "appraisals/V25/newByVin")) {
            String vin = r.q("vin");
            JsonObject v = AppraisalRoutes.decodeVin(st, vin), a = newAppraisal(st, e, v == null ? new JsonObject() : v);
            a.getAsJsonObject("Vehicle").addProperty("Vin", vin);
            JsonObject out = appraisalReply(st, a, s);
            out.addProperty("F", v == null);
            return Reply.json(out);
        }
        if (r.is("GET", "appraisals/V25/newByYmm")) {
            JsonObject v = new JsonObject();
            v.addProperty("ModelYear", r.qi("year", 0));
            v.addProperty("Make", r.q("make"));
            v.addProperty("Model", r.q("model"));
            v.addProperty("Series", r.q("series"));
            return Reply.json(appraisalReply(st, newAppraisal(st, e, v), s));
        }
        if (r.is("GET", "appraisals/V25/{appraisalId}/copy")) {
            // A sister store's appraisal (offered by vehicleMatch) is copied into this dealership.
            JsonObject item = Store.find(st.appraisals, "Id", r.args[0]);
            String from = str(item, "EntityId"), parent = str(st.entity(e), "ParentName");
            boolean sister = parent != null && parent.equals(str(st.entity(from), "ParentName"));
            String owner = item != null && (st.canAccess(s.user, from) || sister) ? from : e;
            JsonObject copy = newAppraisal(st, e, appraisal(st, owner, r.args[0]).getAsJsonObject("Vehicle").deepCopy());
            return Reply.json(appraisalReply(st, copy, s));
        }
        if (r.is("GET", "appraisals/V25/{appraisalId}/reopen")) {
            JsonObject a = appraisal(st, e, r.args[0]);
            a.addProperty("Status", 5);
            listItem(st, e, a);
            return Reply.json(appraisalReply(st, a, s));
        }
        if (r.is("GET", "appraisals/V25/{appraisalId}")) {
            return Reply.json(appraisalReply(st, appraisal(st, e, r.args[0]), s));
        }
        if (r.is("PUT", "appraisals/V25")) {
            JsonObject a = r.obj().getAsJsonObject("Appraisal").deepCopy(), out = new JsonObject();
            if (str(a, "Id") == null) a.addProperty("Id", "A-" + UUID.randomUUID().toString().substring(0, 8));
            if (str(a, "EntityId") == null) a.addProperty("EntityId", e);
            if (str(a, "CreatedById") == null && Store.find(st.appraisals, "Id", str(a, "Id")) == null) a.addProperty("CreatedById", str(s.user, "Id"));   // a new one
            boolean finalize = r.obj().has("CreateInventory") && r.obj().get("CreateInventory").isJsonObject();
            if (finalize || !a.has("Status") || a.get("Status").getAsInt() < 1) a.addProperty("Status", finalize ? 2 : 5);
            AppraisalWorkflowRoutes.onSave(st, e, a, r.obj(), out);
            out.addProperty("OldRecordRowVersion", str(a, "RowVersion"));
            a.addProperty("RowVersion", UUID.randomUUID().toString());
            a.addProperty("LastModified", now());
            appraisalDetails.put(str(a, "Id"), a);
            StockingRoutes.keepRecommendation(r.obj(), a);
            listItem(st, e, a);
            out.addProperty("NewRecordRowVersion", str(a, "RowVersion"));
            out.add("Status", a.get("Status"));
            return Reply.json(out);
        }

        // -- inventory --
        if (r.is("POST", "inventory/V12/list")) {
            // A HistoricalDaySpan asks for the vehicles sold within that many days (listed at what they
            // sold for), else the unsold ones; the price range is on the list price, as the strategy counts.
            JsonObject f = r.obj();
            JsonArray found = new JsonArray();
            for (JsonElement x : ofEntity(st.inventory, e)) {
                JsonObject o = x.getAsJsonObject();
                int days = o.has("DaysInInventory") ? o.get("DaysInInventory").getAsInt() : 0;
                if (f.has("MinDays") && !f.get("MinDays").isJsonNull() && days < f.get("MinDays").getAsInt()) continue;
                if (f.has("MaxDays") && !f.get("MaxDays").isJsonNull() && days > f.get("MaxDays").getAsInt()) continue;
                boolean sold = "sold".equals(str(o, "State"));
                String price = str(o, "PendingPrice") != null ? str(o, "PendingPrice") : str(o, "ListPrice");
                if (o.get("Status").getAsInt() == 3 || sold != (str(f, "HistoricalDaySpan") != null)
                        || sold && o.has("DaysSinceSale") && o.get("DaysSinceSale").getAsInt() > f.get("HistoricalDaySpan").getAsInt()
                        || str(f, "Make") != null && !str(f, "Make").equalsIgnoreCase(str(o, "Make"))
                        || str(f, "IsCertified") != null && bool(f, "IsCertified") == (str(o, "Certification") == null)
                        || str(f, "IsNew") != null && bool(f, "IsNew") != bool(o, "IsNew")
                        || str(f, "MinListPrice") != null && (price == null || Double.parseDouble(price) < f.get("MinListPrice").getAsDouble())
                        || str(f, "MaxListPrice") != null && (price == null || Double.parseDouble(price) > f.get("MaxListPrice").getAsDouble())
                        || str(f, "StartModelYear") != null && o.get("ModelYear").getAsInt() < f.get("StartModelYear").getAsInt()
                        || str(f, "VehicleSegment") != null && !str(f, "VehicleSegment").equals(str(o, "VehicleSegment"))
                        || f.has("ExitStrategyTypes") && f.get("ExitStrategyTypes").isJsonArray() && !f.getAsJsonArray("ExitStrategyTypes").contains(o.get("Ex"))) continue;
                if (sold && str(o, "SalePrice") != null) {
                    o = o.deepCopy();
                    o.add("ListPrice", o.get("SalePrice"));
                }
                if (matches(o, str(f, "Search"), VEHICLE_KEYS)) found.add(o);
            }
            return page(r, found, "TotalRowCount", "Items");
        }
        if (r.is("POST", "inventory/V12/sync")) {
            // One batch: every vehicle of the entity that is neither sold nor deleted, in the
            // short keys of InventoryDetails; the others are listed as deleted.
            JsonObject out = new JsonObject();
            JsonArray nm = new JsonArray(), gone = new JsonArray();
            for (JsonElement x : ofEntity(st.inventory, e)) {
                JsonObject o = x.getAsJsonObject(), d = new JsonObject();
                if (o.get("Status").getAsInt() == 3 || "sold".equals(str(o, "State"))) { gone.add(o.get("Id")); continue; }
                for (int i = 0; i < SYNC_KEYS.length; i += 2) if (o.has(SYNC_KEYS[i])) d.add(SYNC_KEYS[i + 1], o.get(SYNC_KEYS[i]));
                d.addProperty("HD", str(o, "Description") != null);
                nm.add(d);
            }
            out.addProperty("T", nm.size());
            out.addProperty("D", true);
            out.addProperty("S", "sync-" + System.currentTimeMillis());
            out.add("De", gone);
            out.add("NM", nm);
            return Reply.json(out);
        }
        if (r.is("POST", "inventory/V12/sell") || r.is("POST", "inventory/V12/delete") || r.is("POST", "inventory/V12/undelete")) {
            JsonObject o = inventoryOf(st, e, str(r.obj(), "I"));
            synchronized (st.inventory) {
                if (r.path.endsWith("sell")) {
                    o.addProperty("State", "sold");
                    o.add("SalePrice", r.obj().get("P"));
                    o.addProperty("DaysSinceSale", 0);
                } else {
                    o.addProperty("Status", r.path.endsWith("undelete") ? 2 : 3);
                }
            }
            return Reply.status(204);
        }
        if (r.is("POST", "inventory/V12")) {
            // The record as sent comes back on the next get; the list keys follow it.
            JsonObject rec = r.obj().getAsJsonObject("I");
            JsonObject o = inventoryOf(st, e, str(r.obj(), "Id"));
            if (rec == null) return Reply.status(204);
            synchronized (st.inventory) {
                o.add("Record", rec.deepCopy());
                if (r.obj().has("LF")) o.add("LockedFields", r.obj().get("LF"));
                if (r.obj().has("FS")) o.add("FeatureSelection", r.obj().get("FS"));
                if (r.obj().has("B")) o.add("BookValues", r.obj().get("B"));
                for (String[] k : RECORD_KEYS) if (rec.has(k[1])) o.add(k[0], rec.get(k[1])); else o.remove(k[0]);
                JsonObject v = rec.has("V") && rec.get("V").isJsonObject() ? rec.getAsJsonObject("V") : new JsonObject();
                if (v.has("Odometer")) o.add("Odometer", v.get("Odometer"));
                if (v.has("Exterior") && v.get("Exterior").isJsonObject()) o.add("ExteriorColor", v.getAsJsonObject("Exterior").get("Color"));
            }
            return Reply.status(204);
        }
        if (r.is("GET", "inventory/V12/{id}")) {
            JsonObject o = inventoryOf(st, e, r.args[0]), rec, out = new JsonObject();
            boolean deleted = o.get("Status").getAsInt() == 3, sold = "sold".equals(str(o, "State"));
            if (o.has("Record")) {
                rec = o.getAsJsonObject("Record").deepCopy();
            } else {
                rec = new JsonObject();
                rec.addProperty("I", str(o, "Id"));
                rec.add("V", Store.pick(o, "Vin", "StockNumber", "ModelYear", "Make", "Model", "Series", "SeriesDetail", "YMMSSD", "Odometer", "OdometerUom"));
                JsonObject color = new JsonObject();
                color.add("Color", o.get("ExteriorColor"));
                rec.getAsJsonObject("V").add("Exterior", color);
                for (String k : new String[]{"Body", "Engine", "Transmission", "DriveTrain", "Interior"}) rec.getAsJsonObject("V").add(k, new JsonObject());
                for (String[] k : RECORD_KEYS) if (o.has(k[0])) rec.add(k[1], o.get(k[0]));
                rec.addProperty("u", bool(o, "IsNew") ? 0 : 1);
            }
            rec.add("S", o.get("Status"));
            rec.addProperty("Dl", deleted);
            rec.addProperty("EFC", bool(o, "ExcludeFromCounts"));
            if (o.has("SalePrice")) rec.add("sp", o.get("SalePrice"));
            rec.addProperty("v", "rv-" + str(o, "Id") + "-" + System.nanoTime());
            out.add("V", rec);
            out.add("I", InventoryRoutes.imageSet(o));
            out.add("D", o.get("DaysInInventory"));
            out.addProperty("cS", !deleted && !sold);
            out.addProperty("cD", !deleted && !sold);
            out.addProperty("cU", deleted);
            out.addProperty("cL", !deleted && !sold);
            out.addProperty("cB", true);
            out.addProperty("hB", true);
            out.addProperty("cSb", !deleted && !sold);
            out.add("L", InventoryRoutes.lookupValues(st, rec.getAsJsonObject("V")));
            out.add("LF", o.has("LockedFields") ? o.get("LockedFields").deepCopy() : new JsonArray());
            if (o.has("Concierge")) out.add("MEC", o.get("Concierge"));
            return Reply.json(out);
        }

        // -- auctions --
        if (r.is("GET", "auctions/V10/sites")) {
            return Reply.json(list(st.auctions.getAsJsonArray("Sites"), "Items", "TotalRowCount"));
        }
        if (r.is("GET", "auctions/V10/occurrences")) {
            return Reply.json(list(st.auctions.getAsJsonArray("Occurrences"), "Items", "TotalRowCount"));
        }
        // -- Omni buy lists and saved searches --
        if (r.is("GET", "omniBuyLists/V2/profiles/{profileId}")) {
            return Reply.json(filter(st.buyLists, "ProfileId", r.args[0]));
        }
        if (r.is("POST", "omniBuyLists/V2/profiles/{profileId}")) {
            JsonObject list = new JsonObject();
            list.addProperty("Id", UUID.randomUUID().toString());
            list.addProperty("ProfileId", r.args[0]);
            list.addProperty("Name", str(r.obj(), "Name"));
            list.addProperty("Hidden", false);
            list.addProperty("VehicleCount", 0);
            list.addProperty("Created", now());
            list.addProperty("CreatedBy", str(s.user, "FullName"));
            list.add("Vehicles", new JsonArray());
            synchronized (st.buyLists) { st.buyLists.add(list); }
            return Reply.json(withoutVehicles(list));
        }
        if (r.is("DELETE", "omniBuyLists/V2/{buyListId}")) {
            synchronized (st.buyLists) { st.buyLists.remove(found(st.buyLists, r.args[0])); }
            return Reply.status(204);
        }
        if (r.is("GET", "omniBuyLists/V2/{buyListId}/vehicles")) {
            JsonObject list = found(st.buyLists, r.args[0]);
            return Reply.json(list(AuctionRoutes.buyListVehicles(st, list), "Items", "TotalRowCount"));
        }
        if (r.is("PUT", "omniBuyLists/V2/{buyListId}/vehicles/{vin}") || r.is("DELETE", "omniBuyLists/V2/{buyListId}/vehicles/{vin}")) {
            synchronized (st.buyLists) {
                JsonObject list = found(st.buyLists, r.args[0]);
                JsonArray vins = list.getAsJsonArray("Vehicles");
                vins.remove(new JsonPrimitive(r.args[1]));
                if (r.method.equals("PUT")) vins.add(r.args[1]);
                list.addProperty("VehicleCount", vins.size());
            }
            if (r.method.equals("DELETE")) return Reply.status(204);
            JsonObject item = r.obj().deepCopy();
            item.addProperty("Vin", r.args[1]);
            item.addProperty("Created", now());
            return Reply.json(item);
        }
        if (r.is("GET", "omniBuyLists/V2/vehicles/{vin}")) {
            JsonArray ids = new JsonArray();
            for (JsonElement x : st.buyLists) {
                if (x.getAsJsonObject().getAsJsonArray("Vehicles").contains(new JsonPrimitive(r.args[0]))
                        && (r.q("profileId") == null || r.q("profileId").equalsIgnoreCase(str(x.getAsJsonObject(), "ProfileId")))) ids.add(x.getAsJsonObject().get("Id"));
            }
            return Reply.json(ids);
        }
        if (r.is("GET", "omniSavedSearches/V1/profiles/{profileId}")) {
            return Reply.json(filter(st.savedSearches, "ProfileId", r.args[0]));
        }
        if (r.is("POST", "omniSavedSearches/V1/profiles/{profileId}")) {
            JsonObject p = Store.find(st.profiles, "Id", r.args[0]);
            JsonObject search = new JsonObject();
            search.addProperty("Id", UUID.randomUUID().toString());
            search.addProperty("Name", r.q("name") != null ? r.q("name") : "Saved search");
            search.addProperty("ProfileId", r.args[0]);
            search.addProperty("ProfileName", str(p, "Name"));
            search.addProperty("CreatedBy", str(s.user, "FullName"));
            search.addProperty("Created", now());
            search.add("LastRun", search.get("Created"));   // saved from the results the user has just run
            search.addProperty("NewVehicleCount", 0);
            search.add("ProfileFilters", AuctionRoutes.fieldFilters(r.obj().get("ProfileFilters")));
            JsonArray terms = r.obj().get("Terms") != null && r.obj().get("Terms").isJsonArray() ? r.obj().getAsJsonArray("Terms").deepCopy() : new JsonArray();
            if (r.q("keywords") != null && !r.q("keywords").trim().isEmpty()) {   // kept as the "Keyword" search filter the app reads back
                JsonObject keyword = new JsonObject();
                keyword.addProperty("Field", "Keyword");
                keyword.addProperty("Value", r.q("keywords"));
                terms.add(keyword);
            }
            search.add("SearchFilters", AuctionRoutes.fieldFilters(terms));
            synchronized (st.savedSearches) { st.savedSearches.add(search); }
            return Reply.json(search);
        }
        if (r.is("DELETE", "omniSavedSearches/V1/{savedSearchId}")) {
            synchronized (st.savedSearches) { st.savedSearches.remove(found(st.savedSearches, r.args[0])); }
            return Reply.status(204);
        }
        if (r.is("GET", "omniSavedSearches/V1/{savedSearchId}/vehicles")) {
            JsonObject saved = found(st.savedSearches, r.args[0]);
            saved.addProperty("LastRun", now());
            return page(r, AuctionRoutes.savedSearchVehicles(st, saved), "TotalRowCount", "Items");
        }

        return null;
    }

    /** The VIN scanner's prefix table (an unsigned GET); its ETag lets the app ask "only if changed". */
    static Reply vinPrefixes(Backend b, Backend.Req r) {
        JsonElement table = b.store.vinPrefixes;
        String tag = "\"" + Integer.toHexString(table.toString().hashCode()) + "\"";
        Reply reply = tag.equals(r.ex.getRequestHeaders().getFirst("If-None-Match")) ? Reply.status(304) : Reply.json(table);
        reply.headers.put("ETag", tag);
        return reply;
    }

    // ---- helpers ----

    /** inventory.json keys -> the short keys of the app's InventoryDetails (sync rows), in pairs. */
    static final String[] SYNC_KEYS = {"Id", "I", "Status", "S", "DealerId", "D", "DealerName", "DN", "Vin", "V", "StockNumber", "SN",
            "ModelYear", "MY", "Make", "M", "Model", "Mo", "Series", "Se", "SeriesDetail", "SD", "DaysInInventory", "DI", "YMMSSD", "YMMSSD",
            "ListPrice", "L", "UnitCost", "U", "Ex", "Ex", "Odometer", "O", "OdometerUom", "OU", "ExactDaySupply", "E",
            "OnTarget", "OT", "IsNew", "IN", "ImageCount", "IC", "ExteriorColor", "EC", "Tags", "T", "Certification", "Ce"};

    /** inventory.json keys -> the keys of the app's InventoryRecord, in pairs: what a save changes. */
    static final String[][] RECORD_KEYS = {{"ListPrice", "P"}, {"PendingPrice", "PP"}, {"UnitCost", "U"}, {"DealerId", "D"},
            {"Description", "MD"}, {"Tags", "T"}, {"Ex", "Ex"}};

    static JsonObject inventoryOf(Store st, String entityId, String id) {
        JsonObject o = Store.find(ofEntity(st.inventory, entityId), "Id", id);
        if (o == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
        return o;
    }

    /** Full appraisals saved (or first opened) while the server runs, by Id. */
    static final Map<String, JsonObject> appraisalDetails = new ConcurrentHashMap<>();

    /** The full appraisal of an Id: as saved, else built from its list item. */
    static JsonObject appraisal(Store st, String e, String id) {
        JsonObject a = appraisalDetails.get(id);
        if (a != null) return a;
        JsonObject o = found(ofEntity(st.appraisals, e), id);
        a = new JsonObject();
        a.add("Id", o.get("Id"));
        a.add("EntityId", o.get("EntityId"));
        a.add("Status", o.get("S"));
        a.add("Value", o.get("Val"));
        a.add("Created", o.get("LM"));
        a.add("LastModified", o.get("LM"));
        a.add("Recall", o.get("Recall"));
        a.addProperty("Source", 1);
        a.add("ExitStrategies", AppraisalRoutes.exitStrategies(st, e));
        a.add("Scenarios", AppraisalRoutes.scenarios(st, e));
        a.addProperty("ExitStrategyType", 0);
        a.add("WholesaleOffers", AppraisalRoutes.wholesaleOffers(st, e));
        a.add("BookValues", new JsonObject());
        a.addProperty("RowVersion", "1");
        JsonObject v = vehicleOf(o);
        v.add("Vin", o.get("Vin"));
        v.add("Odometer", o.get("O"));
        v.add("OdometerUom", o.get("OU"));
        v.add("YMMSSD", o.get("T"));
        a.add("Vehicle", v);
        a.add("Customer", o.has("Customer") ? o.get("Customer").deepCopy() : new JsonObject());
        a.add("Comments", o.has("Comments") ? o.get("Comments").deepCopy() : new JsonArray());
        a.addProperty("Centralized", 0);   // not sent to HQ
        for (String k : new String[]{"Centralized", "HqAppraisalData", "AppraiserId", "SalespersonId"}) if (o.has(k)) a.add(k, o.get(k).deepCopy());
        appraisalDetails.put(id, a);
        return a;
    }

    static JsonObject vehicleOf(JsonObject o) {
        JsonObject v = new JsonObject();
        v.add("ModelYear", o.has("ModelYear") ? o.get("ModelYear") : o.get("Year"));
        for (String k : new String[]{"Make", "Model", "Series"}) v.add(k, o.get(k));
        for (String k : VEHICLE_PARTS) v.add(k, o.has(k) ? o.get(k).deepCopy() : new JsonObject());
        return v;
    }

    /** The parts of a vehicle the app reads as always present (empty where the data tells nothing of them). */
    static final String[] VEHICLE_PARTS = {"Body", "Engine", "Transmission", "DriveTrain", "Exterior", "Interior"};

    static JsonObject newAppraisal(Store st, String e, JsonObject vehicle) {
        JsonObject a = new JsonObject();
        a.addProperty("Id", "A-" + UUID.randomUUID().toString().substring(0, 8));   // the app keys its queued saves by id
        a.addProperty("RowVersion", UUID.randomUUID().toString());   // and tells them apart by row version
        a.addProperty("EntityId", e);
        a.addProperty("Source", 1);
        a.addProperty("Centralized", 0);
        a.add("ExitStrategies", AppraisalRoutes.exitStrategies(st, e));
        a.add("Scenarios", AppraisalRoutes.scenarios(st, e));
        a.addProperty("ExitStrategyType", 0);
        a.add("WholesaleOffers", AppraisalRoutes.wholesaleOffers(st, e));
        a.add("BookValues", new JsonObject());
        a.addProperty("Status", -1);
        a.addProperty("Created", now());
        for (String k : VEHICLE_PARTS) if (!vehicle.has(k)) vehicle.add(k, new JsonObject());
        a.add("Vehicle", vehicle);
        a.add("Customer", new JsonObject());
        a.add("Comments", new JsonArray());
        return a;
    }

    static JsonObject appraisalReply(Store st, JsonObject a, Backend.Session s) {
        JsonObject out = new JsonObject();
        AppraisalRoutes.suggestedRange(st, a);
        out.add("A", a);
        out.add("P", AppraisalRoutes.pricing(st, str(a, "EntityId"), a));
        out.add("Kio", AppraisalRoutes.kbbIcoOffers(st, a));
        out.addProperty("SP", str(Store.find(st.users, "Id", str(a, "SalespersonId")), "FullName"));
        out.addProperty("Ap", str(Store.find(st.users, "Id", str(a, "AppraiserId")), "FullName"));
        // Read-only unless the user may save any appraisal, or their own and this is theirs (new, or made, sold or appraised by them).
        JsonObject entity = st.entity(str(a, "EntityId"));
        JsonArray rights = st.features(s.user, entity);
        boolean mine = a.get("Status").getAsInt() < 1 || java.util.Arrays.asList(str(a, "CreatedById"), str(a, "SalespersonId"), str(a, "AppraiserId")).contains(str(s.user, "Id"));
        out.addProperty("R", !rights.contains(st.featureNumbers.get("APPRAISAL_SAVE_ANY")) && !(mine && rights.contains(st.featureNumbers.get("APPRAISAL_SAVE_MINE"))));
        out.addProperty("B", bool(entity, "UseBumpSystem"));
        out.addProperty("cR", a.get("Status").getAsInt() == 2);
        out.addProperty("cC", a.has("Id"));
        out.add("VS", entity.has("VehicleSources") ? entity.get("VehicleSources").deepCopy() : new JsonArray());
        // The dealership's third-party links, for a user with the right to them, each with the vehicle's VIN.
        JsonArray links = new JsonArray();
        if (bool(entity, "EntityHasThirdPartyLinks") && rights.contains(st.featureNumbers.get("APPRAISAL3RD_PARTY_LINKS"))) {
            for (JsonElement x : entity.getAsJsonArray("ThirdPartyLinks")) {
                JsonObject link = x.getAsJsonObject().deepCopy();
                link.addProperty("Url", str(link, "Url").replace("{Vin}", String.valueOf(str(a.getAsJsonObject("Vehicle"), "Vin"))));
                links.add(link);
            }
        }
        out.add("T", links);
        out.add("I", AppraisalWorkflowRoutes.imageSet(str(a, "Id")));
        return out;
    }

    /** Puts a saved appraisal's list fields into its list item (adding the item if new). */
    static void listItem(Store st, String e, JsonObject a) {
        synchronized (st.appraisals) {
            JsonObject o = Store.find(st.appraisals, "Id", str(a, "Id"));
            if (o == null) {
                o = new JsonObject();
                o.add("Id", a.get("Id"));
                o.addProperty("EntityId", e);
                o.addProperty("D", str(st.entity(e), "Name"));
                st.appraisals.add(o);
            }
            JsonObject v = a.has("Vehicle") && a.get("Vehicle").isJsonObject() ? a.getAsJsonObject("Vehicle") : new JsonObject();
            for (String k : new String[]{"Vin", "ModelYear", "Make", "Model", "Series"}) if (v.has(k)) o.add(k, v.get(k));
            o.addProperty("T", (str(v, "ModelYear") + " " + str(v, "Make") + " " + str(v, "Model") + " " + (str(v, "Series") == null ? "" : str(v, "Series"))).trim());
            if (v.has("Odometer")) o.add("O", v.get("Odometer"));
            o.add("Val", a.get("Value"));
            o.add("S", a.get("Status"));
            if (a.has("AppraiserId")) o.add("AppraiserId", a.get("AppraiserId"));
            if (a.has("SalespersonId")) o.addProperty("SP", str(Store.find(st.users, "Id", str(a, "SalespersonId")), "FullName"));
            o.addProperty("LM", now());
        }
    }

    static JsonArray recentOf(Store st, Backend.Session s) {
        JsonArray mine = new JsonArray();
        synchronized (st.recentItems) {
            for (JsonElement x : st.recentItems) {
                if (str(s.user, "UserName").equalsIgnoreCase(str(x.getAsJsonObject(), "UserName"))) mine.add(x);
            }
        }
        return mine;
    }

    static Reply page(Backend.Req r, JsonArray items, String countKey, String itemsKey) {
        return Reply.json(pageOf(r, items, countKey, itemsKey));
    }

    static JsonObject pageOf(Backend.Req r, JsonArray items, String countKey, String itemsKey) {
        return pageAt(items, r.qi("firstRecord", 0), r.qi("pageSize", 100), countKey, itemsKey);
    }

    static JsonObject pageAt(JsonArray items, int first, int size, String countKey, String itemsKey) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(0, first); i < items.size() && slice.size() < Math.max(size, 1); i++) slice.add(items.get(i));
        JsonObject out = new JsonObject();
        out.addProperty(countKey, items.size());
        out.add(itemsKey, slice);
        return out;
    }

    static JsonObject list(JsonArray items, String itemsKey, String countKey) {
        JsonObject out = new JsonObject();
        out.add(itemsKey, items);
        out.addProperty(countKey, items.size());
        return out;
    }

    static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        synchronized (items) {
            for (JsonElement x : items) {
                if (value.equalsIgnoreCase(str(x.getAsJsonObject(), key))) out.add(withoutVehicles(x.getAsJsonObject()));
            }
        }
        return out;
    }

    static JsonObject withoutVehicles(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("Vehicles");
        return copy;
    }

    static JsonObject found(JsonArray items, String id) {
        JsonObject o = Store.find(items, "Id", id);
        if (o == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
        return o;
    }

    static String now() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(new Date());
    }
}

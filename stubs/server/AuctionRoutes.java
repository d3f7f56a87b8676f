/*
 * Stand-in for the app's backend, one area of it: auction sites, run lists, notes, favourites, online auctions, Omni live sales, buy lists, saved searches, active market.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import server.Backend.Reply;

import static server.Store.bool;
import static server.Store.matches;
import static server.Store.ofEntity;
import static server.Store.str;

class AuctionRoutes {

    /** Auction Genius notes saved while the server runs, by entity and VIN. */
    static final Map<String, JsonObject> notes = new ConcurrentHashMap<>();

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        JsonObject auctions = st.auctions;
        String e = r.entityId;

        if (r.is("GET", "driveTrainLookup/V2")) return Reply.json(auctions.get("DriveTrains").deepCopy());
        if (r.is("GET", "auctionConditions/V1/list")) return Reply.json(auctions.get("Conditions").deepCopy());
        if (r.is("POST", "auctions/V10/vehicles")) {
            JsonObject req = r.obj();
            JsonArray found = vehicles(st, r.session, filters(req));
            JsonObject out = Routes.pageAt(found, intOf(req, "FirstRecord", 0), intOf(req, "PageSize", 100), "TotalRowCount", "Items");
            boolean images = false;
            for (JsonElement x : found) images |= bool(x.getAsJsonObject(), "HasImage");
            out.addProperty("HasImages", images);
            return Reply.json(out);
        }
        if (r.is("POST", "auctions/V10/vehicleCounts")) {
            // Vehicles matching the filters, counted by year, make, model and series.
            Map<String, JsonObject> counts = new java.util.LinkedHashMap<>();
            for (JsonElement x : vehicles(st, r.session, filters(r.obj()))) {
                JsonObject v = x.getAsJsonObject();
                String key = str(v, "ModelYear") + "|" + str(v, "Make") + "|" + str(v, "Model") + "|" + str(v, "Series");
                JsonObject c = counts.computeIfAbsent(key, k -> {
                    JsonObject o = Store.pick(v, "ModelYear", "Make", "Model", "Series");
                    o.addProperty("Count", 0);
                    return o;
                });
                c.addProperty("Count", c.get("Count").getAsInt() + 1);
            }
            JsonArray out = new JsonArray();
            counts.values().forEach(out::add);
            return Reply.json(out);
        }
        if (r.is("GET", "auctions/V10/vehicles/online")) {
            JsonArray items = new JsonArray();
            for (JsonElement x : auctions.getAsJsonArray("OnlineAuctions")) {
                JsonObject a = x.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement v : auctions.getAsJsonArray("Vehicles")) {
                    if (str(a, "ProviderId").equals(str(v.getAsJsonObject(), "ProviderId"))) count++;
                }
                a.addProperty("AuctionVehicleCount", count);
                items.add(a);
            }
            return Reply.json(Routes.list(items, "Items", "TotalRowCount"));
        }
        if (r.is("PUT", "stocking/V3/favorite")) {
            JsonObject v = vehicle(st, str(r.obj(), "AuctionVehicleId"));
            synchronized (auctions) {
                v.add("IsFavorite", r.obj().get("Disposition"));
                v.addProperty("FavoritedBy", str(r.session.user, "Id"));
            }
            return Reply.status(200);
        }
        if (r.is("GET", "appraisals/V25/getByAuctionVehicle/{auctionVehicleId}")) {
            // The dealership's appraisal of this VIN, else a new one of the auction vehicle.
            JsonObject v = vehicle(st, r.args[0]);
            JsonObject listed = Store.find(ofEntity(st.appraisals, e), "Vin", str(v, "Vin"));
            JsonObject a = listed != null ? Routes.appraisal(st, e, str(listed, "Id"))
                    : Routes.newAppraisal(st, e, listedVehicle(auctions, v));
            return Reply.json(Routes.appraisalReply(st, a, r.session));
        }
        if (r.is("GET", "appraisals/V25/auctionVehiclesByVin/{vin}")) {
            // The VIN's listings at the auctions, as VehicleAtAuction (short keys), with the listing's photo.
            JsonArray out = new JsonArray();
            for (JsonElement x : auctions.getAsJsonArray("Vehicles")) {
                JsonObject v = x.getAsJsonObject(), a = new JsonObject();
                if (!r.args[0].equalsIgnoreCase(str(v, "Vin"))) continue;
                String[][] keys = {{"Id", "VI"}, {"AuctionSiteId", "A"}, {"AuctionName", "AN"}, {"AuctionDate", "D"}, {"ProviderId", "API"},
                        {"SellerName", "S"}, {"Conditions", "CO"}, {"Lane", "L"}, {"RunNumber", "R"}, {"IsFavorite", "IF"}, {"Closed", "Cl"}};
                for (String[] k : keys) if (v.has(k[0])) a.add(k[1], v.get(k[0]).deepCopy());
                a.addProperty("U", "https://auctions.example/listing/" + str(v, "Id"));
                JsonArray images = new JsonArray();
                if (v.has("ImageUrl") && !v.get("ImageUrl").isJsonNull()) images.add(v.get("ImageUrl").getAsString());
                a.add("I", images);
                out.add(a);
            }
            return Reply.json(out);
        }
        if (r.is("GET", "auctions/V10/vehicles/{auctionVehicleId}/image")) {
            vehicle(st, r.args[0]);
            return image(r.qi("width", 64), r.qi("height", 48));
        }
        if (r.is("GET", "scaledImage/V1")) {
            // The picture the stand-in holds at that address (a photo the app uploaded, at its own
            // image route) scaled to fit the size asked; a vehicle picture of the data, which has
            // no file for it, a plain placeholder; any other address is not found.
            String url = String.valueOf(r.q("imageUrl"));
            int width = Math.max(1, Math.min(r.qi("width", 200), 2048)), height = Math.max(1, Math.min(r.qi("height", 150), 2048));
            if (r.session.base != null && url.startsWith(r.session.base)) {
                Backend.Req held = new Backend.Req();
                held.method = "GET";
                held.relativeUri = url;
                held.path = url.substring(r.session.base.length()).split("\\?")[0];
                for (String pair : url.contains("?") ? url.substring(url.indexOf('?') + 1).split("&") : new String[0]) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) held.query.put(Backend.decode(pair.substring(0, eq)), Backend.decode(pair.substring(eq + 1)));
                }
                held.ex = r.ex;
                held.session = r.session;
                held.entityId = e;
                Reply photo = AppraisalWorkflowRoutes.handle(b, held);
                if (photo == null) photo = InventoryRoutes.handle(b, held);
                if (photo != null && photo.bytes != null) return scaled(photo.bytes, width, height);
            }
            for (JsonElement x : auctions.getAsJsonArray("Vehicles")) {
                if (url.equals(str(x.getAsJsonObject(), "ImageUrl"))) return image(width, height);
            }
            throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
        }
        if (r.is("GET", "auctionGeniusNotes/V2/{vin}")) {
            JsonObject note = notes.get(e + "|" + r.args[0]);
            if (note == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            return Reply.json(note);
        }
        if (r.is("PUT", "auctionGeniusNotes/V2/{vin}")) {
            JsonObject old = notes.get(e + "|" + r.args[0]), note = new JsonObject();
            note.addProperty("C", old != null ? str(old, "C") : Routes.now());
            note.addProperty("M", Routes.now());
            note.addProperty("P", "mobile");
            note.add("N", r.obj().deepCopy());
            notes.put(e + "|" + r.args[0], note);
            return Reply.status(200);
        }
        if (r.is("DELETE", "auctionGeniusNotes/V2/{vin}")) {
            notes.remove(e + "|" + r.args[0]);
            return Reply.status(204);
        }

        // -- Omni live sales: the auction vehicles, searched by terms, profile filters and keywords --
        if (r.is("GET", "omniAuctions/V1/sortOptions")) return Reply.json(st.omni.get("SortOptions").deepCopy());
        if (r.is("POST", "omniAuctions/V1/search")) {
            List<JsonObject> found = search(st, r.obj(), r.q("keywords"), null, r.q("profileId"));
            Map<String, JsonObject> byVin = new java.util.LinkedHashMap<>();
            for (JsonObject v : found) {
                JsonObject c = byVin.computeIfAbsent(str(v, "Vin"), vin -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("Vin", vin);
                    o.addProperty("ExistsOnActiveBuyList", bool(v, "OnActiveBuyList"));
                    o.add("Listings", new JsonArray());
                    return o;
                });
                c.getAsJsonArray("Listings").add(v);
            }
            JsonArray all = new JsonArray();
            byVin.values().forEach(all::add);
            JsonObject out = Routes.pageAt(all, r.qi("startIndex", 0), r.qi("maxResults", 25), "TotalHitCount", "Vehicles");
            out.addProperty("MaxHitScore", 1.0);
            return Reply.json(out);
        }
        if (r.is("POST", "omniAuctions/V1/facets")) {
            // Each facet counts the vehicles that pass every term but its own field's.
            JsonObject out = new JsonObject();
            out.addProperty("TotalCount", search(st, r.obj(), r.q("keywords"), null, r.q("profileId")).size());
            JsonArray facets = new JsonArray();
            for (String[] field : FACETS) {
                Map<String, JsonObject> buckets = new java.util.TreeMap<>();
                for (JsonObject v : search(st, r.obj(), r.q("keywords"), field[0], r.q("profileId"))) {
                    JsonObject bucket = buckets.computeIfAbsent(str(v, field[0]), value -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("Value", value);
                        o.addProperty("DisplayValue", value);
                        o.addProperty("Count", 0);
                        if (field.length > 2) o.addProperty("ParentValue", str(v, field[2]));
                        return o;
                    });
                    bucket.addProperty("Count", bucket.get("Count").getAsInt() + 1);
                }
                JsonObject facet = new JsonObject();
                facet.addProperty("DisplayName", field[1]);
                facet.addProperty("FieldName", field[0]);
                facet.addProperty("SortByValue", true);
                facet.addProperty("Visible", true);
                if (field.length > 2) facet.addProperty("ParentField", field[2]);
                JsonArray values = new JsonArray();
                buckets.values().forEach(values::add);
                facet.add("Values", values);
                facets.add(facet);
            }
            out.add("Facets", facets);
            out.add("ProjectedProfitHistogram", new JsonArray());
            return Reply.json(out);
        }
        if (r.is("GET", "omniVehicles/V1/{vehicleId}/financials") || r.is("GET", "omniVehicles/V1/financials")) {
            JsonObject v = r.args.length > 0 ? vehicle(st, r.args[0]) : Store.find(st.auctions.getAsJsonArray("Vehicles"), "Vin", r.q("vin"));
            if (v == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            return Reply.json(financials(st, v, r.q("profileId")));
        }
        if (r.is("POST", "omniVehicles/V1/{listingId}/PriceOverrides/{profileId}")) {
            JsonObject v = vehicle(st, r.args[0]);
            JsonObject sent = r.obj().has("Overrides") && r.obj().get("Overrides").isJsonObject() ? r.obj().getAsJsonObject("Overrides") : new JsonObject();
            overrides.put(r.args[1] + "|" + str(v, "Id"), sent.deepCopy());
            return Reply.json(financials(st, v, r.args[1]));
        }
        if (r.is("GET", "omniPurchased/V1/GetPurchasedStatus")) {
            JsonObject p = purchased.get(r.q("profileId") + "|" + r.q("vin"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("Purchased", false);
            }
            return Reply.json(p);
        }
        if (r.is("POST", "omniPurchased/V1/UpdatePurchasedStatus")) {
            JsonObject in = r.obj(), p = new JsonObject();
            p.addProperty("Purchased", bool(in, "MarkPurchased"));
            if (bool(in, "MarkPurchased")) {
                p.addProperty("PurchasedDate", Routes.now());
                p.add("Price", in.get("Price"));
            }
            purchased.put(str(in, "ProfileId") + "|" + str(in, "Vin"), p);
            return Reply.status(204);
        }

        // -- active market: retail listings like the vehicle on the site asked for (its seller's sites), paged --
        if (r.is("POST", "activeMarketVehicles/V2/list")) {
            JsonObject req = r.obj(), v = req.has("Vehicle") && req.get("Vehicle").isJsonObject() ? req.getAsJsonObject("Vehicle") : new JsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement x : st.auctions.getAsJsonArray("RetailListings")) {
                JsonObject o = x.getAsJsonObject();
                int year = o.get("ModelYear").getAsInt();
                JsonArray sites = st.auctions.getAsJsonObject("SellerSites").getAsJsonArray(str(o, "SellerName"));
                if (req.has("WebSite") && !req.get("WebSite").isJsonNull() && (sites == null || !sites.contains(req.get("WebSite")))) continue;
                if (!same(v, o, "Make") || !same(v, o, "Model") || (!bool(req, "ShowAllTrims") && !same(v, o, "Series"))) continue;
                if (req.has("MinModelYear") && !req.get("MinModelYear").isJsonNull() && year < req.get("MinModelYear").getAsInt()) continue;
                if (req.has("MaxModelYear") && !req.get("MaxModelYear").isJsonNull() && year > req.get("MaxModelYear").getAsInt()) continue;
                if (intOf(req, "Distance", 0) > 0 && intOf(o, "Distance", 0) > intOf(req, "Distance", 0)) continue;
                if (matches(o, str(req, "QuickSearch"), "Make", "Model", "Series", "SellerName", "ExteriorColor")) found.add(o);
            }
            JsonArray sortBy = req.has("SortBy") && req.get("SortBy").isJsonArray() ? req.getAsJsonArray("SortBy") : new JsonArray();
            if (sortBy.size() > 0) {
                JsonObject first = sortBy.get(0).getAsJsonObject();
                String key = new String[]{"ListPrice", "ModelYear", "Odometer", "Distance"}[Math.min(3, intOf(first, "Column", 0))];
                Comparator<JsonObject> order = Comparator.comparingDouble((JsonObject o) -> o.get(key).getAsDouble());
                found.sort(intOf(first, "SortDirection", 0) == 1 ? order.reversed() : order);
            }
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            JsonObject out = Routes.pageAt(all, r.qi("firstRecord", 0), r.qi("pageSize", 50), "TotalRowCount", "Items");
            JsonObject criteria = Store.pick(req, "Distance", "PostalCode", "MinModelYear", "MaxModelYear", "QuickSearch");
            criteria.addProperty("FirstRecord", r.qi("firstRecord", 0));
            criteria.addProperty("PageSize", r.qi("pageSize", 50));
            out.add("Criteria", criteria);
            return Reply.json(out);
        }
        return null;
    }


    /** An auction listing as an appraisal's vehicle: its VIN, YMM, odometer, body type and drive train (described as driveTrainLookup describes it). */
    static JsonObject listedVehicle(JsonObject auctions, JsonObject v) {
        JsonObject out = Store.pick(v, "Vin", "ModelYear", "Make", "Model", "Series", "SeriesDetail", "Odometer", "OdometerUom");
        JsonObject body = new JsonObject(), driveTrain = new JsonObject();
        body.add("Type", v.get("BodyType"));
        driveTrain.add("Type", v.get("DriveTrainType"));
        for (JsonElement d : auctions.getAsJsonArray("DriveTrains")) {
            JsonObject name = d.getAsJsonObject().getAsJsonObject("Name");
            if (name.get("V").equals(v.get("DriveTrainType"))) driveTrain.add("Description", name.get("D"));
        }
        out.add("Body", body);
        out.add("DriveTrain", driveTrain);
        return out;
    }

    // ---- Omni ----

    /** Facets offered: listing key, display name and, for a child facet, its parent's key. */
    static final String[][] FACETS = {{"Make", "Make"}, {"Model", "Model", "Make"}, {"ModelYear", "Year"},
            {"BodyType", "Body"}, {"AuctionProviderName", "Auction"}};

    /** Price overrides (PriceOverrides keys) and purchased marks sent while the server runs, by profile and vehicle. */
    static final Map<String, JsonObject> overrides = new ConcurrentHashMap<>(), purchased = new ConcurrentHashMap<>();

    /**
     * The vehicles (as Omni listings) that pass a SearchRequest's terms and profile filters and the
     * keywords; the terms of field "except" are left out (for that facet's own counts), and only the
     * buy lists of profile "profileId" mark a listing as on one. Terms of
     * one field match any of their values; "a-b" values are numeric ranges.
     */
    static List<JsonObject> search(Store st, JsonObject req, String keywords, String except, String profileId) {
        Map<String, List<String>> terms = new java.util.HashMap<>();
        for (String key : new String[]{"Terms", "ProfileFilters"}) {
            if (!req.has(key) || !req.get(key).isJsonArray()) continue;
            for (JsonElement t : req.getAsJsonArray(key)) {
                String field = str(t.getAsJsonObject(), "Field");
                if (field != null && !field.equals(except)) terms.computeIfAbsent(field, f -> new ArrayList<>()).add(str(t.getAsJsonObject(), "Value"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (st.auctions) {
            next:
            for (JsonElement x : st.auctions.getAsJsonArray("Vehicles")) {
                JsonObject o = x.getAsJsonObject();
                for (Map.Entry<String, List<String>> t : terms.entrySet()) {
                    if (!o.has(t.getKey())) continue;   // a field the listings do not carry (profit targets)
                    if (t.getValue().stream().noneMatch(value -> fits(str(o, t.getKey()), value))) continue next;
                }
                if (!matches(o, keywords, Routes.VEHICLE_KEYS)) continue;
                JsonObject listing = o.deepCopy();
                boolean listed = false;
                for (JsonElement b : st.buyLists) {
                    listed |= !bool(b.getAsJsonObject(), "Hidden") && b.getAsJsonObject().getAsJsonArray("Vehicles").contains(o.get("Vin"))
                            && String.valueOf(profileId).equalsIgnoreCase(str(b.getAsJsonObject(), "ProfileId"));
                }
                listing.addProperty("OnActiveBuyList", listed);
                listing.add("AuctionProviderId", o.get("ProviderId"));
                listing.addProperty("ProjectedProfit", (int) financial(o, "RetailEstimate") - (int) costs(o) - intOf(o, "BuyNowPrice", 0));
                found.add(listing);
            }
        }
        String sort = str(req, "SortField");
        if ("saleDate".equals(sort)) found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "AuctionDate"))));
        if ("price".equals(sort)) found.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "BuyNowPrice", 0)));
        return found;
    }

    static boolean fits(String have, String want) {
        int dash = want == null ? -1 : want.indexOf('-', 1);
        if (dash > 0 && have != null) {
            try {
                double v = Double.parseDouble(have);
                return v >= Double.parseDouble(want.substring(0, dash)) && v <= Double.parseDouble(want.substring(dash + 1));
            } catch (NumberFormatException notARange) {
                // compared as text below
            }
        }
        return want != null && want.equalsIgnoreCase(have);
    }

    /** Transport, recon and the other costs of a vehicle (its keys, else the stand-in's defaults). */
    static double costs(JsonObject v) {
        return financial(v, "TransportCost") + financial(v, "ReconCost");
    }

    static double financial(JsonObject v, String key) {
        if (v.has(key)) return v.get(key).getAsDouble();
        return key.equals("TransportCost") ? 350 : key.equals("ReconCost") ? 600 : key.equals("ProfitObjective") ? 1500 : 0;
    }

    /** ProfileFinancials of a vehicle for a profile: its figures, the profile's overrides, and both applied. */
    static JsonObject financials(Store st, JsonObject v, String profileId) {
        JsonObject base = new JsonObject(), sent = overrides.get(profileId + "|" + str(v, "Id"));
        JsonObject out = new JsonObject(), over = new JsonObject();
        for (String k : new String[]{"RetailEstimate", "TransportCost", "ReconCost", "ProfitObjective"}) base.addProperty(k, financial(v, k));
        base.addProperty("WholesaleEstimate", financial(v, "AskPrice"));
        base.add("OtherCosts", new JsonArray());
        base.add("BuyNowPrice", v.get("BuyNowPrice"));
        base.addProperty("WholesaleTransaction", v.has("BuyNowPrice") ? 2 : 0);
        JsonObject adjusted = base.deepCopy();
        for (String k : new String[]{"RetailEstimate", "WholesaleEstimate", "TransportCost", "ReconCost", "ProfitObjective"}) {
            JsonArray mine = new JsonArray();
            if (sent != null && sent.has(k) && sent.get(k).isJsonArray()) {
                for (JsonElement o : sent.getAsJsonArray(k)) {
                    JsonObject po = o.getAsJsonObject();
                    if (!bool(po, "FromCurrentProfile") || po.get("Value") == null || po.get("Value").isJsonNull()) continue;
                    po.addProperty("ProfileId", profileId);
                    mine.add(po);
                    adjusted.addProperty(k, po.get("Value").getAsDouble());
                }
            }
            over.add(k, mine);
        }
        over.add("OtherCosts", new JsonArray());
        for (JsonObject f : new JsonObject[]{base, adjusted}) {
            double totalCosts = f.get("TransportCost").getAsDouble() + f.get("ReconCost").getAsDouble();
            double bidLimit = f.get("RetailEstimate").getAsDouble() - totalCosts - f.get("ProfitObjective").getAsDouble();
            f.addProperty("TotalCosts", totalCosts);
            f.addProperty("BidLimit", bidLimit);
            f.addProperty("ProjectedProfit", f.get("RetailEstimate").getAsDouble() - totalCosts - intOf(v, "BuyNowPrice", (int) bidLimit));
        }
        out.addProperty("ProfileId", profileId);
        out.addProperty("ListingId", str(v, "Id"));
        out.add("Financials", base);
        out.add("PositiveHighlights", new JsonArray());
        out.add("NegativeHighlights", new JsonArray());
        out.add("Overrides", over);
        out.add("AdjustedFinancials", adjusted);
        return out;
    }

    /** A saved search's results: its search filters (FieldFilters) and keywords run as a search. */
    static JsonArray savedSearchVehicles(Store st, JsonObject saved) {
        JsonObject req = new JsonObject();
        String keywords = null;
        for (String[] key : new String[][]{{"SearchFilters", "Terms"}, {"ProfileFilters", "ProfileFilters"}}) {
            JsonArray terms = new JsonArray();
            for (JsonElement f : saved.has(key[0]) ? saved.getAsJsonArray(key[0]) : new JsonArray()) {
                JsonObject ff = f.getAsJsonObject();
                JsonObject values = ff.has("ValueMap") && ff.get("ValueMap").isJsonObject() ? ff.getAsJsonObject("ValueMap") : new JsonObject();
                if ("Keyword".equals(str(ff, "Field"))) keywords = values.keySet().stream().findFirst().orElse(null);
                for (String value : values.keySet()) {
                    JsonObject t = new JsonObject();
                    t.add("Field", ff.get("Field"));
                    t.addProperty("Value", value);
                    terms.add(t);
                }
            }
            req.add(key[1], terms);
        }
        JsonArray out = new JsonArray();
        search(st, req, keywords, null, str(saved, "ProfileId")).forEach(out::add);
        return out;
    }

    /** SearchTerms (Field, Value, DisplayValue) as the FieldFilters a saved search keeps, one a field. */
    static JsonArray fieldFilters(JsonElement terms) {
        Map<String, JsonObject> byField = new java.util.LinkedHashMap<>();
        for (JsonElement t : terms != null && terms.isJsonArray() ? terms.getAsJsonArray() : new JsonArray()) {
            JsonObject term = t.getAsJsonObject();
            JsonObject ff = byField.computeIfAbsent(str(term, "Field"), field -> {
                JsonObject o = new JsonObject();
                o.addProperty("Name", field);
                o.addProperty("Field", field);
                o.add("Values", new JsonArray());
                o.add("ValueMap", new JsonObject());
                return o;
            });
            String shown = str(term, "DisplayValue") != null ? str(term, "DisplayValue") : str(term, "Value");
            ff.getAsJsonArray("Values").add(shown);
            ff.getAsJsonObject("ValueMap").addProperty(str(term, "Value"), shown);
        }
        JsonArray out = new JsonArray();
        byField.values().forEach(out::add);
        return out;
    }

    /** The listings of the VINs on a buy list, one each. */
    static JsonArray buyListVehicles(Store st, JsonObject list) {
        JsonArray out = new JsonArray();
        for (JsonObject v : search(st, new JsonObject(), null, null, str(list, "ProfileId"))) {
            boolean first = true;
            for (JsonElement o : out) first &= !str(o.getAsJsonObject(), "Vin").equals(str(v, "Vin"));
            if (first && list.getAsJsonArray("Vehicles").contains(v.get("Vin"))) out.add(v);
        }
        return out;
    }

    // ---- run lists ----

    static JsonObject filters(JsonObject req) {
        return req.has("Filters") && req.get("Filters").isJsonObject() ? req.getAsJsonObject("Filters") : new JsonObject();
    }

    /** The auction vehicles that pass the filters (AuctionVehicleFilters keys), in their SortBy order. */
    static JsonArray vehicles(Store st, Backend.Session s, JsonObject f) {
        List<JsonObject> found = new ArrayList<>();
        String lane = f.has("Lane") && f.get("Lane").isJsonObject() ? str(f.getAsJsonObject("Lane"), "N") : null;
        synchronized (st.auctions) {
            for (JsonElement x : st.auctions.getAsJsonArray("Vehicles")) {
                JsonObject o = x.getAsJsonObject();
                int favorite = o.has("IsFavorite") ? o.get("IsFavorite").getAsInt() : 1;
                boolean liked = favorite == 2 || favorite == 3;
                if (!same(f, o, "AuctionSiteId") || !same(f, o, "ProviderId") || !same(f, o, "Make") || !same(f, o, "Model")
                        || !same(f, o, "Series") || !same(f, "DriveTrain", o, "DriveTrainType")) continue;
                if (str(f, "AuctionDate") != null && !str(f, "AuctionDate").startsWith(String.valueOf(str(o, "AuctionDate")).substring(0, 10))) continue;
                if (lane != null && !lane.equals(str(o, "Lane"))) continue;
                if ((bool(f, "OnlyFavorites") || bool(f, "OnlyMyFavorites")) && !liked) continue;
                if (bool(f, "OnlyMyFavorites") && !String.valueOf(str(s.user, "Id")).equals(str(o, "FavoritedBy"))) continue;
                if (bool(f, "SuppressDislike") && favorite == 0) continue;
                if (bool(f, "HideExpiredFavorites") && favorite == 3) continue;
                if (bool(f, "OnlyRecommended") && !bool(o, "Recommended")) continue;
                int year = o.get("ModelYear").getAsInt();
                if (f.has("MinModelYear") && !f.get("MinModelYear").isJsonNull() && year < f.get("MinModelYear").getAsInt()) continue;
                if (f.has("MaxModelYear") && !f.get("MaxModelYear").isJsonNull() && year > f.get("MaxModelYear").getAsInt()) continue;
                if (f.has("MaxOdometer") && !f.get("MaxOdometer").isJsonNull() && intOf(o, "Odometer", 0) > f.get("MaxOdometer").getAsInt()) continue;
                if (!StockingRoutes.auctionFilter(st, f, o)) continue;
                if (matches(o, str(f, "QuickSearch"), Routes.VEHICLE_KEYS)) found.add(o.deepCopy());
            }
        }
        JsonArray sortBy = f.has("SortBy") && f.get("SortBy").isJsonArray() ? f.getAsJsonArray("SortBy") : new JsonArray();
        if (sortBy.size() > 0) {
            JsonObject first = sortBy.get(0).getAsJsonObject();
            Comparator<JsonObject> order = sortOrder(first.has("Column") ? first.get("Column").getAsInt() : 100);
            found.sort(intOf(first, "SortDirection", 0) == 1 ? order.reversed() : order);
        }
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** AuctionVehicleColumn numbers: 0 recommended, 1 title ("Make/model": make, then model, then the title), 5 ask price, 6 auction date, 7 favourite; else lane and run. */
    static Comparator<JsonObject> sortOrder(int column) {
        switch (column) {
            case 0: return Comparator.comparing((JsonObject o) -> !bool(o, "Recommended"));
            case 1: return Comparator.comparing((JsonObject o) -> str(o, "Make") + "|" + str(o, "Model") + "|" + str(o, "YMMSSD"));
            case 5: return Comparator.comparingInt((JsonObject o) -> intOf(o, "AskPrice", Integer.MAX_VALUE));
            case 6: return Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "AuctionDate")));
            case 7: return Comparator.comparingInt((JsonObject o) -> -intOf(o, "IsFavorite", 1));
            default: return Comparator.comparing((JsonObject o) -> String.format("%20s|%20s", str(o, "Lane"), str(o, "RunNumber")));
        }
    }

    /** True when the filter key is unset or equals the item's value (case-insensitive). */
    static boolean same(JsonObject f, JsonObject o, String key) {
        return same(f, key, o, key);
    }

    static boolean same(JsonObject f, String filterKey, JsonObject o, String key) {
        String want = str(f, filterKey);
        return want == null || want.isEmpty() || want.equalsIgnoreCase(str(o, key));
    }

    static JsonObject vehicle(Store st, String id) {
        JsonObject v = Store.find(st.auctions.getAsJsonArray("Vehicles"), "Id", id);
        if (v == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
        return v;
    }

    static int intOf(JsonObject o, String key, int def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    /** A plain picture of the requested size (one solid colour): the listings' photos are not kept here. */
    static Reply image(int width, int height) {
        BufferedImage picture = new BufferedImage(Math.max(1, Math.min(width, 800)), Math.max(1, Math.min(height, 600)), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) picture.setRGB(x, y, 0x6B7F99);
        }
        return png(picture);
    }

    /** A picture (PNG or JPEG bytes) scaled to fit width x height, its proportions kept, as PNG. */
    static Reply scaled(byte[] bytes, int width, int height) {
        BufferedImage from;
        try {
            from = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (IOException ex) {
            from = null;
        }
        if (from == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, "Not a picture.");
        double f = Math.min((double) width / from.getWidth(), (double) height / from.getHeight());
        BufferedImage picture = new BufferedImage(Math.max(1, (int) Math.round(from.getWidth() * f)), Math.max(1, (int) Math.round(from.getHeight() * f)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(from, 0, 0, picture.getWidth(), picture.getHeight(), null);
        g.dispose();
        return png(picture);
    }

    static Reply png(BufferedImage picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return Reply.bytes(png.toByteArray(), "image/png");
    }
}

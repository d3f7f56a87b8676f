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
                    : Routes.newAppraisal(e, Store.pick(v, "Vin", "ModelYear", "Make", "Model", "Series", "SeriesDetail", "Odometer", "OdometerUom"));
            return Reply.json(Routes.appraisalReply(a, r.session));
        }
        if (r.is("GET", "auctions/V10/vehicles/{auctionVehicleId}/image")) {
            vehicle(st, r.args[0]);
            return image(r.qi("width", 64), r.qi("height", 48));
        }
        if (r.is("GET", "scaledImage/V1")) {
            if (r.q("imageUrl") == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            return image(r.qi("width", 200), r.qi("height", 150));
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
        return null;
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

    /** AuctionVehicleColumn numbers: 0 recommended, 1 title, 5 ask price, 6 auction date, 7 favourite; else lane and run. */
    static Comparator<JsonObject> sortOrder(int column) {
        switch (column) {
            case 0: return Comparator.comparing((JsonObject o) -> !bool(o, "Recommended"));
            case 1: return Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "YMMSSD")));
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
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return Reply.bytes(png.toByteArray(), "image/png");
    }
}

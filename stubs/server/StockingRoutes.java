/*
 * Stand-in for the app's backend, one area of it: stocking recommendations, market vehicles, strategy, report cards and ProfitTime, settings saved on the server.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 *
 * Figures follow the data: a recommendation's market averages and counts come from the market
 * vehicles (data/stocking.json) of its year, make and model ("like mine": the same series too), its
 * auction counts from the auction vehicles (auctions.json) of the providers the dealership selected,
 * the strategy's counts from the dealership's inventory, report cards from the make and model asked
 * about, ProfitTime scores from the figures sent (the vAuto API's "api/vauto/..." calls come here too).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.Backend.Reply;

import static server.Store.bool;
import static server.Store.str;

class StockingRoutes {

    /** Settings saved by the app, by "kind#entityId"; a GET answers them once saved. */
    static final Map<String, JsonElement> saved = new ConcurrentHashMap<>();
    /** Recommendation notes saved with their appraisal, and the id of that appraisal, by recommendation id. */
    static final Map<String, String> notes = new ConcurrentHashMap<>(), appraisals = new ConcurrentHashMap<>();

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        String e = r.entityId;

        if (r.is("POST", "stocking/V3/recommendations")) {
            JsonObject f = r.obj();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement x : st.stocking.getAsJsonArray("Recommendations")) {
                JsonObject o = x.getAsJsonObject();
                if (f.has("VehicleType") && !f.get("VehicleType").isJsonNull() && !str(f, "VehicleType").equals(str(o, "VehicleType"))) continue;
                if (f.has("VehicleSegment") && !f.get("VehicleSegment").isJsonNull() && !str(f, "VehicleSegment").equals(str(o, "VehicleSegment"))) continue;
                if (Store.matches(o, str(f, "QuickSearch"), "Make", "Model", "Series", "ModelYear")) found.add(recommendation(st, e, o));
            }
            JsonArray sortBy = f.has("SortBy") && f.get("SortBy").isJsonArray() ? f.getAsJsonArray("SortBy") : new JsonArray();
            if (sortBy.size() == 0) sortBy.add(com.google.gson.JsonParser.parseString("{\"Column\": 6, \"SortDirection\": 1}"));   // as Refine shows: stocking grade, descending
            for (int i = sortBy.size() - 1; i >= 0; i--) {   // the first column decides, the next ones break ties
                JsonObject c = sortBy.get(i).getAsJsonObject();
                Comparator<JsonObject> by = (x, y) -> sortKey(x, c.get("Column").getAsInt()).compareTo(sortKey(y, c.get("Column").getAsInt()));
                found.sort(c.has("SortDirection") && c.get("SortDirection").getAsInt() == 1 ? by.reversed() : by);
            }
            JsonArray items = new JsonArray();
            for (JsonObject o : found) items.add(o);
            return Routes.page(r, items, "TotalRowCount", "Items");
        }
        if (r.is("GET", "appraisals/V25/getByRecommendation/{recommendationId}")) {
            // The appraisal saved for the recommendation, else a new (unsaved) one of the recommended vehicle.
            JsonObject rec = recommendation(st, e, recommendationData(st, r.args[0]));
            String saved = appraisals.get(r.args[0]);
            JsonObject out = Routes.appraisalReply(st, saved != null ? Routes.appraisal(st, e, saved)
                    : Routes.newAppraisal(st, e, Store.pick(rec, "ModelYear", "Make", "Model", "Series", "SeriesDetail")), r.session);
            out.add("Re", rec);
            return Reply.json(out);
        }
        if (r.is("POST", "marketVehicles/V1/list")) {
            JsonObject rec = recommendationData(st, str(r.obj(), "RecommendationId"));
            return Routes.page(r, marketLike(st, rec, bool(r.obj(), "OnlyLikeMine")), "TotalRowCount", "Items");
        }
        if (r.is("GET", "stocking/V3/strategy")) {
            return Reply.json(strategy(st, e));
        }
        if (r.is("POST", "reportCard/V2")) {
            return Reply.json(reportCard(st, r.obj()));
        }
        if (r.is("POST", "vauto/profitTimeScore/V2")) {
            return Reply.json(profitTime(st, r.obj()));
        }
        if (r.is("POST", "vauto/inventoryProfitTime/V1")) {
            // The scored inputs of an inventory vehicle: its own figures against its competitive set's.
            JsonObject v = r.obj().has("Vehicle") && r.obj().get("Vehicle").isJsonObject() ? r.obj().getAsJsonObject("Vehicle") : new JsonObject();
            JsonObject rank = r.obj().has("RankingData") && r.obj().get("RankingData").isJsonObject() ? r.obj().getAsJsonObject("RankingData") : new JsonObject();
            JsonObject in = Store.pick(v, "Odometer", "UnitCost", "DaysInInventory"), out = new JsonObject();
            if (rank.has("AverageEffectivePrice")) in.add("EffectiveAverageListPrice", rank.get("AverageEffectivePrice"));
            if (rank.has("EffectiveStandardDeviation")) in.add("EffectiveStandardDeviation", rank.get("EffectiveStandardDeviation"));
            if (rank.has("ExactDaySupply")) in.add("ExactMarketDaySupply", rank.get("ExactDaySupply"));
            if (in.has("UnitCost") && !in.get("UnitCost").isJsonNull() && in.has("EffectiveAverageListPrice") && !in.get("EffectiveAverageListPrice").isJsonNull()) {
                in.addProperty("EffectiveCostToMarket", Math.round(100 * in.get("UnitCost").getAsDouble() / in.get("EffectiveAverageListPrice").getAsDouble()) / 100.0);
            }
            out.add("CalculationRequest", in);
            out.add("CalculationResponse", profitTime(st, in));
            return Reply.json(out);
        }
        if (r.is("GET", "settings/V2/getpriceguidessettings")) {
            JsonElement s = saved.get("priceguides#" + e);
            return Reply.json(s != null ? s.deepCopy() : st.stocking.get("PriceGuideSettings").deepCopy());
        }
        if (r.is("POST", "settings/V2/savepriceguidessettings")) {
            saved.put("priceguides#" + e, r.obj().deepCopy());
            return Reply.status(204);
        }
        if (r.is("GET", "settings/V2/getauctionssettings")) {
            JsonObject out = new JsonObject();
            out.add("AuctionProviders", auctionProviders(st, e));
            return Reply.json(out);
        }
        if (r.is("POST", "settings/V2/saveauctionssettings")) {
            saved.put("auctions#" + e, r.obj().getAsJsonArray("AuctionProviders").deepCopy());
            return Reply.status(204);
        }
        return null;
    }

    // ---- recommendations ----

    static JsonObject recommendationData(Store st, String id) {
        JsonObject o = Store.find(st.stocking.getAsJsonArray("Recommendations"), "Id", id);
        if (o == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
        return o;
    }

    /** A recommendation as the app reads it: its data plus the market, auction and report-card figures. */
    static JsonObject recommendation(Store st, String e, JsonObject data) {
        JsonObject rec = data.deepCopy();
        JsonArray all = marketLike(st, data, false), mine = marketLike(st, data, true);
        rec.add("MarketAveragePrice", average(all, "ListPrice"));
        rec.add("MarketAverageOdometer", average(all, "Odometer"));
        if (notes.containsKey(str(data, "Id"))) rec.addProperty("Notes", notes.get(str(data, "Id")));

        JsonArray providers = new JsonArray();
        int auctionAll = 0, auctionMine = 0;
        for (JsonElement x : auctionProviders(st, e)) {
            JsonObject p = x.getAsJsonObject();
            if (!bool(p, "Selected")) continue;
            int ymm = auctionLike(st, data, p.get("Id").getAsInt(), false).size(), exact = auctionLike(st, data, p.get("Id").getAsInt(), true).size();
            JsonObject total = new JsonObject();
            total.add("Name", p.get("DisplayName"));
            total.add("ProviderId", p.get("Id"));
            total.addProperty("YMMCount", ymm);
            total.addProperty("ExactCount", exact);
            providers.add(total);
            auctionAll += ymm;
            auctionMine += exact;
        }
        JsonObject totals = new JsonObject(), auctionData = new JsonObject();
        totals.add("Market", counts(all.size(), mine.size()));
        totals.add("Auction", counts(auctionAll, auctionMine));
        totals.add("Total", counts(all.size() + auctionAll, mine.size() + auctionMine));
        auctionData.add("Totals", totals);
        auctionData.add("Providers", providers);
        rec.add("AuctionData", auctionData);
        rec.add("ReportCard", reportCard(st, data));
        return rec;
    }

    static JsonObject counts(int ymm, int exact) {
        JsonObject c = new JsonObject();
        c.addProperty("YMMCount", ymm);
        c.addProperty("ExactCount", exact);
        c.addProperty("WatchCount", 0);
        return c;
    }

    /** Sort value of a RecommendationColumn (numbered as the app's enum). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Comparable sortKey(JsonObject rec, int column) {
        JsonObject totals = rec.getAsJsonObject("AuctionData").getAsJsonObject("Totals");
        int grade = rec.getAsJsonObject("ReportCard").get("T").getAsInt();
        switch (column) {
            case 0: return rec.get("MarketAverageOdometer").isJsonNull() ? 0.0 : rec.get("MarketAverageOdometer").getAsDouble();
            case 1: return rec.get("MarketAveragePrice").isJsonNull() ? 0.0 : rec.get("MarketAveragePrice").getAsDouble();
            case 2: return String.valueOf(str(rec, "Created"));
            case 3: return totals.getAsJsonObject("Market").get("ExactCount").getAsInt();
            case 4: return (str(rec, "Make") + " " + str(rec, "Model")).toLowerCase();
            case 5: return totals.getAsJsonObject("Total").get("YMMCount").getAsInt();
            case 6: return grade == 0 ? 0 : 14 - grade;   // A+ (1) is the best grade, no grade (0) the worst
            default: return rec.get("ModelYear").getAsInt();
        }
    }

    static boolean sameModel(JsonObject a, JsonObject b) {
        return a.get("ModelYear").getAsInt() == b.get("ModelYear").getAsInt()
                && String.valueOf(str(a, "Make")).equalsIgnoreCase(str(b, "Make"))
                && String.valueOf(str(a, "Model")).equalsIgnoreCase(str(b, "Model"));
    }

    static boolean likeMine(JsonObject a, JsonObject b) {
        return sameModel(a, b) && String.valueOf(str(a, "Series")).equalsIgnoreCase(str(b, "Series"));
    }

    /** Market vehicles of the vehicle's year, make and model (and series when only "like mine"). */
    static JsonArray marketLike(Store st, JsonObject vehicle, boolean onlyLikeMine) {
        JsonArray out = new JsonArray();
        for (JsonElement x : st.stocking.getAsJsonArray("MarketVehicles")) {
            JsonObject o = x.getAsJsonObject();
            if (onlyLikeMine ? likeMine(o, vehicle) : sameModel(o, vehicle)) out.add(o);
        }
        return out;
    }

    /** Auction vehicles of the vehicle's year, make and model at the sites of a provider (any when null). */
    static JsonArray auctionLike(Store st, JsonObject vehicle, Integer providerId, boolean onlyLikeMine) {
        JsonArray out = new JsonArray();
        for (JsonElement x : st.auctions.getAsJsonArray("Vehicles")) {
            JsonObject o = x.getAsJsonObject();
            if ((providerId == null || providerId == providerOf(st, o)) && (onlyLikeMine ? likeMine(o, vehicle) : sameModel(o, vehicle))) out.add(o);
        }
        return out;
    }

    /** The vehicle's auction provider: its own (online auctions), else its site's. */
    static int providerOf(Store st, JsonObject auctionVehicle) {
        if (auctionVehicle.has("ProviderId")) return auctionVehicle.get("ProviderId").getAsInt();
        JsonObject site = Store.find(st.auctions.getAsJsonArray("Sites"), "Id", str(auctionVehicle, "AuctionSiteId"));
        return site == null || !site.has("Pr") ? 0 : site.get("Pr").getAsInt();
    }

    static JsonElement average(JsonArray items, String key) {
        double sum = 0;
        for (JsonElement x : items) sum += x.getAsJsonObject().get(key).getAsDouble();
        return items.size() == 0 ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Math.round(sum / items.size()));
    }

    /**
     * The filters of POST auctions/V10/vehicles that stocking screens send: a make, a range of the
     * market average price (strategy drill-down), a recommendation with its provider (vehicles like it).
     */
    static boolean auctionFilter(Store st, JsonObject f, JsonObject vehicle) {
        if (str(f, "Make") != null && !str(f, "Make").equalsIgnoreCase(str(vehicle, "Make"))) return false;
        if (f.has("MinAvgPrice") && !f.get("MinAvgPrice").isJsonNull() || f.has("MaxAvgPrice") && !f.get("MaxAvgPrice").isJsonNull()) {
            JsonElement avg = average(marketLike(st, vehicle, false), "ListPrice");
            if (avg.isJsonNull()) return false;
            if (f.has("MinAvgPrice") && !f.get("MinAvgPrice").isJsonNull() && avg.getAsDouble() < f.get("MinAvgPrice").getAsDouble()) return false;
            if (f.has("MaxAvgPrice") && !f.get("MaxAvgPrice").isJsonNull() && avg.getAsDouble() > f.get("MaxAvgPrice").getAsDouble()) return false;
        }
        if (str(f, "RecommendationId") != null) {
            JsonObject rec = recommendationData(st, str(f, "RecommendationId"));
            if (!(bool(f, "OnlyLikeMine") ? likeMine(vehicle, rec) : sameModel(vehicle, rec))) return false;
            if (f.has("ProviderId") && !f.get("ProviderId").isJsonNull() && f.get("ProviderId").getAsInt() != providerOf(st, vehicle)) return false;
        }
        return true;
    }

    /** Keeps the appraisal saved for a recommendation (PUT appraisals/V25) and the notes sent with it. */
    static void keepRecommendation(JsonObject saveRequest, JsonObject appraisal) {
        JsonElement rec = saveRequest.get("Recommendation");
        if (rec != null && rec.isJsonObject() && str(rec.getAsJsonObject(), "ReccomendationId") != null) {
            String id = str(rec.getAsJsonObject(), "ReccomendationId");
            notes.put(id, String.valueOf(str(rec.getAsJsonObject(), "Notes")));
            appraisals.put(id, str(appraisal, "Id"));
        }
    }

    // ---- strategy ----

    /**
     * The strategy of stocking.json with each bucket's counts taken from the dealership's used
     * inventory (certified, of the item's make, in the bucket's price range, of a model year the
     * strategy covers, of its exit strategies): active and sold vehicles; the buy action compares
     * the active count with the bucket's target.
     */
    static JsonObject strategy(Store st, String e) {
        JsonObject out = st.stocking.getAsJsonObject("Strategy").deepCopy();
        String years = str(st.entity(e).getAsJsonObject("Settings"), "295");
        int minYear = years == null ? out.get("MinModelYear").getAsInt() : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(years.trim());
        out.addProperty("MinModelYear", minYear);
        JsonArray defs = out.getAsJsonArray("BucketDefinitions"), exits = out.getAsJsonArray("ExitStrategyTypes");
        for (JsonElement c : out.getAsJsonArray("Categories")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("Items")) {
                JsonObject item = i.getAsJsonObject();
                JsonArray targets = (JsonArray) item.remove("Targets"), buckets = new JsonArray();
                for (int k = 0; k < defs.size(); k++) {
                    JsonObject def = defs.get(k).getAsJsonObject(), bucket = new JsonObject();
                    int active = 0, sold = 0;
                    for (JsonElement x : Store.ofEntity(st.inventory, e)) {
                        JsonObject v = x.getAsJsonObject();
                        JsonElement price = v.has("PendingPrice") ? v.get("PendingPrice") : v.get("ListPrice");
                        if (v.get("Status").getAsInt() == 3 || bool(v, "IsNew") || str(v, "Certification") == null
                                || !str(item, "Id").equalsIgnoreCase(str(v, "Make")) || price == null || price.isJsonNull()
                                || v.get("ModelYear").getAsInt() < minYear || !exits.contains(v.get("Ex"))) continue;
                        if (!def.get("Min").isJsonNull() && price.getAsDouble() < def.get("Min").getAsDouble()) continue;
                        if (!def.get("Max").isJsonNull() && price.getAsDouble() > def.get("Max").getAsDouble()) continue;
                        if ("sold".equals(str(v, "State"))) sold++; else active++;
                    }
                    JsonElement target = targets.get(k);
                    bucket.addProperty("InventoryCount", active);
                    bucket.addProperty("SaleCount", sold);
                    bucket.addProperty("Include", !target.isJsonNull());
                    bucket.addProperty("Action", target.isJsonNull() ? 0 : Integer.signum(target.getAsInt() - active));
                    buckets.add(bucket);
                }
                item.add("Buckets", buckets);
            }
        }
        return out;
    }

    // ---- report cards ----

    /**
     * The report card of a vehicle's make and model (stocking.json; a card without grades for
     * others), with the auction vehicles of that make and model counted and the average list
     * price of its market vehicles.
     */
    static JsonObject reportCard(Store st, JsonObject vehicle) {
        JsonObject card = null;
        for (JsonElement x : st.stocking.getAsJsonArray("ReportCards")) {
            JsonObject o = x.getAsJsonObject();
            if (String.valueOf(str(o, "Make")).equalsIgnoreCase(str(vehicle, "Make")) && String.valueOf(str(o, "Model")).equalsIgnoreCase(str(vehicle, "Model"))) card = o.deepCopy();
        }
        if (card == null) {
            card = new JsonObject();
            for (String grade : new String[]{"T", "V", "DS", "P", "C", "D", "A", "E", "PP"}) card.addProperty(grade, 0);
        }
        card.remove("Make");
        card.remove("Model");
        int auction = 0;
        for (JsonElement x : st.auctions.getAsJsonArray("Vehicles")) if (sameMakeModel(x.getAsJsonObject(), vehicle)) auction++;
        card.addProperty("AVC", auction);
        JsonArray market = new JsonArray();
        for (JsonElement x : st.stocking.getAsJsonArray("MarketVehicles")) if (sameMakeModel(x.getAsJsonObject(), vehicle)) market.add(x);
        if (market.size() > 0) card.add("ALP", average(market, "ListPrice"));
        return card;
    }

    static boolean sameMakeModel(JsonObject a, JsonObject b) {
        return String.valueOf(str(a, "Make")).equalsIgnoreCase(str(b, "Make")) && String.valueOf(str(a, "Model")).equalsIgnoreCase(str(b, "Model"));
    }

    // ---- ProfitTime ----

    /**
     * A ProfitTime score: the base score of stocking.json's "ProfitTime" plus the points of each
     * factor whose input (a ProfitTimeRequest key) is within its range (or equals its value),
     * kept within 0-100 and named by the badge of the highest "Min" it reaches; no score without
     * any of the inputs, only a note and the badge "NA".
     */
    static JsonObject profitTime(Store st, JsonObject in) {
        JsonObject pt = st.stocking.getAsJsonObject("ProfitTime"), out = new JsonObject();
        JsonArray factors = new JsonArray();
        int score = pt.get("BaseScore").getAsInt();
        boolean known = false;
        for (JsonElement x : pt.getAsJsonArray("Factors")) {
            JsonObject f = x.getAsJsonObject();
            JsonElement v = in.get(str(f, "Field"));
            if (v == null || v.isJsonNull()) continue;
            known = true;
            boolean hit = f.has("Equals") ? v.equals(f.get("Equals"))
                    : (!f.has("Min") || v.getAsDouble() >= f.get("Min").getAsDouble()) && (!f.has("Max") || v.getAsDouble() <= f.get("Max").getAsDouble());
            if (!hit) continue;
            score += f.get("Points").getAsInt();
            factors.add(Store.pick(f, "FactorType", "Code", "Message"));
        }
        if (!known) {
            out.add("Score", JsonNull.INSTANCE);
            out.addProperty("ScoreBadge", "NA");
            factors.add(pt.get("NoDataNote").deepCopy());
        } else {
            score = Math.max(0, Math.min(100, score));
            String badge = null;
            for (JsonElement x : pt.getAsJsonArray("Badges")) if (score >= x.getAsJsonObject().get("Min").getAsInt() && badge == null) badge = str(x.getAsJsonObject(), "Badge");
            out.addProperty("Score", score);
            out.addProperty("ScoreBadge", badge);
        }
        out.add("ScoreFactors", factors);
        return out;
    }

    // ---- settings ----

    /** The dealership's auction providers with their sites (auctions.json): as saved, else as stocking.json selects them. */
    static JsonArray auctionProviders(Store st, String e) {
        JsonElement s = saved.get("auctions#" + e);
        if (s != null) return s.getAsJsonArray().deepCopy();
        JsonArray out = new JsonArray();
        for (JsonElement x : st.stocking.getAsJsonArray("AuctionProviders")) {
            JsonObject p = x.getAsJsonObject().deepCopy(), distances = st.stocking.getAsJsonObject("SiteDistances");
            JsonArray chosen = (JsonArray) p.remove("SelectedSites"), sites = new JsonArray();
            for (JsonElement y : st.auctions.getAsJsonArray("Sites")) {
                JsonObject site = y.getAsJsonObject(), item = new JsonObject();
                if (!site.has("Pr") || site.get("Pr").getAsInt() != p.get("Id").getAsInt()) continue;
                item.add("Id", site.get("Id"));
                item.add("Name", site.get("N"));
                item.add("Distance", distances.get(str(site, "Id")));
                item.addProperty("Selected", chosen.contains(site.get("Id")));
                sites.add(item);
            }
            p.add("AuctionSites", sites);
            out.add(p);
        }
        return out;
    }
}

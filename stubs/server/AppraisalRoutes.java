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
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.UUID;

import server.Backend.Reply;

import static server.Store.str;

class AppraisalRoutes {

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        if (r.is("POST", "pricingData/V6/standard")) {
            JsonObject out = standardPricing(st, r.obj(), str(r.obj(), "PriceGuide"));
            out.add("Interstitial", SessionRoutes.guideTerms(b, r.session, str(r.obj(), "PriceGuide")));
            return Reply.json(out);
        }
        if (r.is("GET", "pricingTargetRuleSets/V1/forentity/{entityId}")) {
            // The rule sets every dealership has, and the entity's own.
            JsonObject targets = st.pricing.getAsJsonObject("PricingTargets").deepCopy();
            JsonArray sets = new JsonArray();
            for (JsonElement x : targets.getAsJsonArray("RuleSets")) {
                String owner = str(x.getAsJsonObject(), "EntityId");
                if (owner == null || owner.equalsIgnoreCase(r.args[0])) sets.add(x);
            }
            targets.add("RuleSets", sets);
            return Reply.json(targets);
        }
        if (r.is("GET", "pricingTargetRuleSets/V1/{ruleSetId}")) {
            return Reply.json(Routes.found(st.pricing.getAsJsonObject("PricingTargets").getAsJsonArray("RuleSets"), r.args[0]));
        }
        if (r.is("GET", "exitStrategy/V1/getWholesalers")) {
            // The dealership's active wholesalers.
            JsonArray out = new JsonArray();
            for (JsonElement x : Store.ofEntity(st.pricing.getAsJsonArray("Wholesalers"), r.q("entityId"))) {
                if (Store.bool(x.getAsJsonObject(), "IsActive")) out.add(x);
            }
            return Reply.json(out);
        }
        if (r.is("POST", "pricingData/V6/manheim") || r.is("POST", "pricingData/V6/manheimCanada")) {
            return Reply.json(manheimPricing(st, r.obj(), r.path.endsWith("Canada") ? "14" : "12"));
        }
        if (r.is("POST", "pricingData/V6/auction")) {
            return Reply.json(auctionPricing(st, r.obj(), str(st.entity(r.entityId), "Region")));
        }
        if (r.is("POST", "manheimTransactions/V2") || r.is("POST", "manheimTransactions/V2/canada")) {
            // The sales of the book value's vehicle and trim (its key: year|make|model|series).
            String[] key = String.valueOf(str(r.obj(), "VendorKey")).split("\\|");
            JsonArray items = new JsonArray();
            if (key.length == 4) {
                JsonObject v = new JsonObject();
                v.addProperty("ModelYear", key[0]);
                v.addProperty("Make", key[1]);
                v.addProperty("Model", key[2]);
                for (JsonElement x : sales(st, v, key[3], null)) {
                    JsonObject sale = x.getAsJsonObject(), t = new JsonObject();
                    t.add("TransactionDate", sale.get("Date"));
                    t.add("Auction", sale.get("Auction"));
                    t.add("Region", sale.get("Region"));
                    t.add("RegionId", sale.get("Region"));
                    t.add("SaleType", sale.get("SaleType"));
                    t.add("PurchasePrice", sale.get("Price"));
                    t.add("Odometer", sale.get("Odometer"));
                    t.addProperty("OdometerUom", 0);
                    t.add("Condition", sale.get("Condition"));
                    t.add("Grade", sale.get("Grade"));
                    t.add("ExteriorColor", sale.get("ExteriorColor"));
                    t.add("EngineCode", sale.get("EngineCode"));
                    t.add("TransmissionType", sale.get("TransmissionType"));
                    t.addProperty("IncludedInSample", true);
                    items.add(t);
                }
            }
            return Routes.page(r, items, "TotalRowCount", "Items");
        }
        if (r.is("PUT", "appraisals/V24/getSeriesData")) {
            // The body, engine, transmission and drive train choices of the vehicle's model.
            JsonObject bk = book(st, r.obj());
            if (bk == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            JsonObject series = bk.getAsJsonObject("SeriesData").deepCopy();
            series.addProperty("Name", str(r.obj(), "Series"));
            return Reply.json(series);
        }
        if (r.is("POST", "appraisals/V25/switchVin") || r.is("POST", "appraisals/V25/switchYmm")) {
            // The appraisal as sent, of the vehicle the VIN decodes to (or the year, make, model
            // and series given); its odometer and colour stay, its book values start anew.
            JsonObject a = r.obj().deepCopy(), old = vehicleOf(a), v = new JsonObject();
            boolean byVin = r.path.endsWith("switchVin");
            JsonObject decoded = byVin ? decodeVin(st, r.q("vin")) : null;
            if (byVin) {
                for (String k : new String[]{"ModelYear", "Make", "Model", "Series"}) v.add(k, (decoded != null ? decoded : old).get(k));
                v.addProperty("Vin", r.q("vin"));
            } else {
                v.addProperty("ModelYear", r.qi("year", 0));
                v.addProperty("Make", r.q("make"));
                v.addProperty("Model", r.q("model"));
                v.addProperty("Series", r.q("series"));
                v.add("Vin", old.get("Vin"));
            }
            for (String k : new String[]{"Odometer", "OdometerUom", "Exterior", "Interior"}) if (old.has(k)) v.add(k, old.get(k));
            for (String k : Routes.VEHICLE_PARTS) if (!v.has(k)) v.add(k, decoded != null ? decoded.get(k) : new JsonObject());
            a.add("Vehicle", v);
            a.add("BookValues", new JsonObject());
            JsonObject out = Routes.appraisalReply(st, a, r.session);
            out.addProperty("F", byVin && decoded == null);
            return Reply.json(out);
        }
        if (r.is("GET", "kbbIcoFunnel/V1/KbbIcoFunnelUrl")) {
            // An offer already made for the VIN (and its appraisal), else the funnel for a new one.
            JsonObject offer = Store.find(Store.ofEntity(st.pricing.getAsJsonArray("KbbIcoOffers"), r.entityId), "Vin", r.q("vin"));
            JsonObject appraisal = Store.find(Store.ofEntity(st.appraisals, r.entityId), "Vin", r.q("vin")), out = new JsonObject();
            String funnel = str(st.pricing, "KbbIcoFunnel");
            out.addProperty("NewOfferUrl", offer == null ? funnel + "?vin=" + r.q("vin") + "&dealer=" + r.entityId : null);
            out.addProperty("ExistingOfferUrl", offer != null ? funnel + "/offers/" + str(offer, "Id") : null);
            out.addProperty("AppraisalId", appraisal != null ? str(appraisal, "Id") : null);
            return Reply.json(out);
        }
        if (r.is("POST", "appraisals/V25/getKbbIcoOfferList")) {
            // The entity's offers for the VIN, else for the year, make and model.
            JsonArray offers = new JsonArray();
            for (JsonElement x : Store.ofEntity(st.pricing.getAsJsonArray("KbbIcoOffers"), str(r.obj(), "EntityId") != null ? str(r.obj(), "EntityId") : r.entityId)) {
                JsonObject o = x.getAsJsonObject();
                boolean byVin = str(r.obj(), "Vin") != null && str(r.obj(), "Vin").equalsIgnoreCase(str(o, "Vin"));
                boolean byYmm = str(r.obj(), "Vin") == null && str(o, "ModelYear").equals(str(r.obj(), "ModelYear"))
                        && str(o, "Make").equalsIgnoreCase(str(r.obj(), "Make")) && str(o, "Model").equalsIgnoreCase(str(r.obj(), "Model"));
                if (byVin || byYmm) offers.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("TotalOffers", offers.size());
            out.add("Offers", offers);
            return Reply.json(out);
        }
        if (r.is("POST", "pricingData/V6/tim")) return Reply.json(timPricing(st, r.obj(), r.entityId));
        if (r.is("POST", "pricingData/V6/radar")) return Reply.json(radarPricing(st, r.obj()));
        if (r.is("POST", "pricingData/V6/radar/competitiveSet")) {
            JsonObject out = new JsonObject();
            out.add("Vehicles", competitiveSet(st, r.obj()));
            return Reply.json(out);
        }
        return null;
    }

    static final int INVALID_VIN = 27;   // reason code, as numbered by the app's ErrorType

    /**
     * The make, model and series the VIN's first characters give (vehicles.json "VinPrefix"), of the
     * model year its 10th character gives, or null; a string that is no VIN (17 characters of the
     * VIN alphabet, the 9th its check digit) answers 400 INVALID_VIN.
     */
    static JsonObject decodeVin(Store st, String vin) {
        String chars = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ", values = "012345678912345678123457923456789";
        String years = "ABCDEFGHJKLMNPRSTVWXY123456789";   // model years of a 30-year cycle from 1980
        int[] weights = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        vin = vin == null ? "" : vin.toUpperCase(java.util.Locale.ROOT);
        boolean valid = vin.length() == 17 && years.indexOf(vin.charAt(9)) >= 0;
        int sum = 0;
        for (int i = 0; valid && i < 17; i++) {
            valid = chars.indexOf(vin.charAt(i)) >= 0;
            if (valid) sum += (values.charAt(chars.indexOf(vin.charAt(i))) - '0') * weights[i];
        }
        if (!valid || "0123456789X".charAt(sum % 11) != vin.charAt(8)) throw new Backend.Fail(400, INVALID_VIN, "The VIN is not valid.");
        // A letter in the 7th place marks the cycle from 2010.
        int year = 1980 + years.indexOf(vin.charAt(9)) + (Character.isLetter(vin.charAt(6)) ? 30 : 0);
        for (JsonElement x : st.vehicles) {
            String prefix = str(x.getAsJsonObject(), "VinPrefix");
            if (prefix == null || !vin.startsWith(prefix)) continue;
            JsonObject v = Routes.vehicleOf(x.getAsJsonObject());
            v.addProperty("ModelYear", year);
            return v;
        }
        return null;
    }

    /**
     * KBB Instant Cash Offer (TIM): the offers made for the request's vehicle (its VIN), else, with no
     * VIN, for its year, make and model: these are not the vehicle's own (no RawOfferId) unless
     * linked, the one the appraisal's saved TIM book value names (offer_id; the request is the
     * appraisal or names it), and the guide's trim is the one chosen, else the vehicle's series.
     */
    static JsonObject timPricing(Store st, JsonObject request, String entityId) {
        JsonObject rv = vehicleOf(request);
        String vin = str(rv, "Vin") == null || str(rv, "Vin").isEmpty() ? null : str(rv, "Vin");
        JsonObject a = request.has("BookValues") ? request : Routes.appraisalDetails.get(String.valueOf(str(request, "AppraisalId")));
        JsonObject tim = a == null || !a.getAsJsonObject("BookValues").has("Tim") ? null : a.getAsJsonObject("BookValues").getAsJsonObject("Tim");
        String linked = tim == null || !tim.has("VendorData") ? null : str(tim.getAsJsonObject("VendorData"), "offer_id");
        JsonArray offers = new JsonArray(), base = new JsonArray(), types = new JsonArray();
        for (JsonElement x : Store.ofEntity(st.pricing.getAsJsonArray("KbbIcoOffers"), entityId)) {
            JsonObject o = x.getAsJsonObject();
            if (vin != null ? vin.equalsIgnoreCase(str(o, "Vin")) : str(o, "ModelYear").equals(str(rv, "ModelYear"))
                    && str(o, "Make").equalsIgnoreCase(str(rv, "Make")) && str(o, "Model").equalsIgnoreCase(str(rv, "Model"))) offers.add(x);
        }
        JsonObject out = new JsonObject(), trims = field("TK", "Trim", true, true, true, true);
        types.add(11);
        out.addProperty("OfferCount", offers.size());
        if (offers.size() > 0) {
            JsonObject o = Store.find(offers, "Id", linked) != null ? Store.find(offers, "Id", linked) : offers.get(0).getAsJsonObject(), bk = book(st, o);
            int price = o.get("Price").getAsInt();
            // The offer's trim (the book's name of it where the book lists it) is the guide's key field.
            JsonObject t = bk == null ? null : Store.find(bk.getAsJsonArray("Trims"), "Id", str(o, "Series"));
            Boolean chosen = sent(request, "TK", str(o, "Series"));
            option(trims, str(o, "Series"), t != null ? str(t, "Name") : str(o, "Series"), vin != null
                    || (chosen != null ? chosen : str(o, "Series").equalsIgnoreCase(str(rv, "Series"))), chosen == null, new JsonArray());
            out.addProperty("HighOfferPrice", price);
            out.addProperty("LowOfferPrice", price);
            out.addProperty("AverageOfferPrice", price);
            if (vin != null || str(o, "Id").equals(linked)) {   // the vehicle's own offer
                out.addProperty("Offer", String.valueOf(price));
                out.addProperty("OfferDate", str(o, "TIM_DateCreated").replaceAll("(\\d+)-(\\d+)-(\\d+)T.*", "$2/$3/$1"));
                out.addProperty("OfferStatus", str(o.getAsJsonObject("Status"), "DisplayName"));
                out.addProperty("OfferSource", str(o.getAsJsonObject("Origin"), "Name"));
                out.addProperty("RawOfferId", str(o, "Id"));
                out.addProperty("Active", Store.bool(o, "Active"));
                base.add(value(11, null, price));
            }
        }
        out.addProperty("IsValid", offers.size() > 0);
        JsonArray fields = new JsonArray();
        if (offers.size() > 0) fields.add(trims);
        out.add("Fields", fields);
        out.add("BasePricing", base);
        out.add("OdometerAdjustments", new JsonArray());
        out.add("Messages", new JsonArray());
        out.add("PriceTypes", types);
        out.addProperty("DefaultPriceType", 11);
        out.addProperty("Complete", offers.size() > 0);
        return out;
    }

    // ---- Radar: the retail market (pricing.json "Market") ----

    static JsonObject vehicleOf(JsonObject request) {
        return request.has("Vehicle") && request.get("Vehicle").isJsonObject() ? request.getAsJsonObject("Vehicle") : new JsonObject();
    }

    static int odometer(JsonObject vehicle) {
        return vehicle.has("Odometer") && !vehicle.get("Odometer").isJsonNull() ? vehicle.get("Odometer").getAsInt() : 0;
    }

    /** The search the request asks for, with the defaults filled in (pricing.json "Radar"). */
    static JsonObject criteria(Store st, JsonObject request) {
        JsonObject in = request.has("Criteria") && request.get("Criteria").isJsonObject() ? request.getAsJsonObject("Criteria") : new JsonObject();
        JsonObject c = new JsonObject();
        boolean reset = Store.bool(in, "ResetAll");
        double distance = !reset && in.has("Distance") && !in.get("Distance").isJsonNull() ? in.get("Distance").getAsDouble() : 0;
        c.addProperty("Distance", distance > 0 ? distance : st.pricing.getAsJsonObject("Radar").get("Distance").getAsDouble());
        c.addProperty("IsAutoDistance", false);
        c.addProperty("MarketMode", 1);
        for (String k : new String[]{"MinOdometer", "MaxOdometer"}) if (!reset && in.has(k)) c.add(k, in.get(k));
        JsonArray years = new JsonArray();
        if (!reset && in.has("ModelYears") && in.get("ModelYears").isJsonArray() && in.getAsJsonArray("ModelYears").size() > 0) {
            years = in.getAsJsonArray("ModelYears").deepCopy();
        } else if (vehicleOf(request).has("ModelYear")) {
            years.add(vehicleOf(request).get("ModelYear"));
        }
        c.add("ModelYears", years);
        return c;
    }

    /** The listings of the request's make and model (any year). */
    static JsonArray market(Store st, JsonObject vehicle) {
        JsonArray out = new JsonArray();
        for (JsonElement x : st.pricing.getAsJsonArray("Market")) {
            JsonObject l = x.getAsJsonObject();
            if (str(l, "Make").equalsIgnoreCase(str(vehicle, "Make")) && str(l, "Model").equalsIgnoreCase(str(vehicle, "Model"))) out.add(l);
        }
        return out;
    }

    /** The series the request selects (Radar field "Series"), else the vehicle's own when listed. */
    static JsonArray seriesChosen(JsonObject request, JsonArray market) {
        JsonArray chosen = new JsonArray();
        if (request.has("AddDeducts") && request.get("AddDeducts").isJsonArray()) {
            for (JsonElement x : request.getAsJsonArray("AddDeducts")) {
                JsonObject ad = x.getAsJsonObject();
                if ("Series".equals(str(ad, "FieldId")) && (!ad.has("IsSelected") || ad.get("IsSelected").isJsonNull() || ad.get("IsSelected").getAsBoolean())) {
                    chosen.add(str(ad, "OptionId"));
                }
            }
        }
        String own = str(vehicleOf(request), "Series");
        if (chosen.size() == 0 && own != null) {
            for (JsonElement x : market) if (own.equalsIgnoreCase(str(x.getAsJsonObject(), "Series"))) { chosen.add(own); break; }
        }
        return chosen;
    }

    /** The competitive set: listings of the criteria's years, series and odometer range within its distance, by price. */
    static JsonArray competitiveSet(Store st, JsonObject request) {
        JsonObject vehicle = vehicleOf(request), c = criteria(st, request);
        JsonArray all = market(st, vehicle), series = seriesChosen(request, all), set = new JsonArray();
        double rate = st.pricing.getAsJsonObject("Radar").get("MileRate").getAsDouble();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement x : all) {
            JsonObject l = x.getAsJsonObject();
            int odo = l.get("Odometer").getAsInt();
            if (!c.getAsJsonArray("ModelYears").contains(l.get("ModelYear"))) continue;
            if (series.size() > 0 && !series.contains(l.get("Series"))) continue;
            if (l.get("Distance").getAsDouble() > c.get("Distance").getAsDouble()) continue;
            if (c.has("MinOdometer") && !c.get("MinOdometer").isJsonNull() && odo < c.get("MinOdometer").getAsInt()) continue;
            if (c.has("MaxOdometer") && !c.get("MaxOdometer").isJsonNull() && odo > c.get("MaxOdometer").getAsInt()) continue;
            JsonObject v = l.deepCopy();
            v.addProperty("VehicleTitle", str(l, "ModelYear") + " " + str(l, "Make") + " " + str(l, "Model") + " " + str(l, "Series"));
            int adjustment = (int) Math.round((odo - odometer(vehicle)) * rate);
            v.addProperty("OdometerAdjustment", adjustment);
            v.addProperty("EffectivePrice", l.get("Price").getAsDouble() + adjustment);
            v.addProperty("Relation", 0);
            v.addProperty("IsIncluded", true);
            v.addProperty("OdometerUom", 0);
            v.addProperty("DetailUri", "https://listings.example/" + str(l, "Id"));
            found.add(v);
        }
        found.sort((a, b) -> Double.compare(a.get("Price").getAsDouble(), b.get("Price").getAsDouble()));
        for (int i = 0; i < found.size(); i++) found.get(i).addProperty("Rank", i + 1);
        found.sort((a, b) -> Double.compare(a.get("EffectivePrice").getAsDouble(), b.get("EffectivePrice").getAsDouble()));
        for (int i = 0; i < found.size(); i++) found.get(i).addProperty("EffectiveRank", i + 1);
        found.sort((a, b) -> a.get("Rank").getAsInt() - b.get("Rank").getAsInt());
        for (JsonObject v : found) set.add(v);
        return set;
    }

    static double average(JsonArray items, String key) {
        double total = 0;
        for (JsonElement x : items) total += x.getAsJsonObject().get(key).getAsDouble();
        return items.size() == 0 ? 0 : total / items.size();
    }

    /**
     * Radar pricing: the competitive set's average price (the retail value), counts, average
     * odometer, day supplies (average days the set's and the model year's listings have been in
     * stock) and each vehicle's price and odometer adjustment for ranking; the series listed are
     * the "Series" field's options.
     */
    static JsonObject radarPricing(Store st, JsonObject request) {
        JsonObject vehicle = vehicleOf(request), out = new JsonObject(), rank = new JsonObject(), own = new JsonObject();
        JsonArray all = market(st, vehicle), set = competitiveSet(st, request), sameYear = new JsonArray(), vehicles = new JsonArray();
        JsonArray series = seriesChosen(request, all), fields = new JsonArray(), years = new JsonArray(), distances = new JsonArray();
        JsonObject seriesField = field("Series", "Series", false, true, false, false);
        java.util.Set<String> listed = new java.util.TreeSet<>();
        java.util.Set<Integer> modelYears = new java.util.TreeSet<>();
        for (JsonElement x : all) {
            JsonObject l = x.getAsJsonObject();
            listed.add(str(l, "Series"));
            modelYears.add(l.get("ModelYear").getAsInt());
            if (str(l, "ModelYear").equals(str(vehicle, "ModelYear"))) sameYear.add(l);
        }
        for (String name : listed) option(seriesField, name, name, series.contains(new com.google.gson.JsonPrimitive(name)), false, new JsonArray());
        fields.add(seriesField);
        for (int y : modelYears) {
            JsonObject sy = new JsonObject();
            sy.addProperty("ModelYear", y);
            sy.addProperty("SameModel", true);
            years.add(sy);
        }
        for (JsonElement d : st.pricing.getAsJsonObject("Radar").getAsJsonArray("Distances")) {
            JsonObject dist = new JsonObject();
            dist.add("Distance", d);
            dist.addProperty("IsAutoDistance", false);
            distances.add(dist);
        }
        double avg = average(set, "Price"), avgOdometer = average(set, "Odometer");
        for (JsonElement x : set) vehicles.add(Store.pick(x.getAsJsonObject(), "Price", "EffectivePrice", "OdometerAdjustment", "Relation"));
        own.addProperty("OdometerAdjustment", set.size() == 0 ? 0
                : (int) Math.round((avgOdometer - odometer(vehicle)) * st.pricing.getAsJsonObject("Radar").get("MileRate").getAsDouble()));
        rank.add("Vehicle", own);
        rank.add("Vehicles", vehicles);
        if (set.size() > 0) {
            rank.addProperty("Average", Math.round(avg));
            rank.addProperty("EffectiveAverage", Math.round(average(set, "EffectivePrice")));
            rank.addProperty("AverageOdometer", Math.round(avgOdometer));
        }
        rank.add("Buckets", new JsonArray());
        rank.addProperty("IsMarketTooSmall", set.size() == 0);
        int exact = (int) Math.round(average(set, "DaysInInventory")), ymm = (int) Math.round(average(sameYear, "DaysInInventory"));
        rank.addProperty("ExactDaySupply", exact);
        rank.addProperty("YearMakeModelDaySupply", ymm);
        JsonArray base = new JsonArray();
        if (set.size() > 0) base.add(value(2, null, Math.round(avg)));
        JsonArray types = new JsonArray();
        types.add(2);
        out.add("Fields", fields);
        out.addProperty("Complete", true);
        out.add("BasePricing", base);
        out.add("OdometerAdjustments", new JsonArray());
        out.add("Messages", new JsonArray());
        out.add("PriceTypes", types);
        out.addProperty("DefaultPriceType", 2);
        out.add("SelectableYears", years);
        out.add("Distances", distances);
        if (set.size() > 0) out.addProperty("MarketAvgOdometer", Math.round(avgOdometer));
        out.addProperty("ExactDaySupply", exact);
        out.addProperty("YearMakeModelDaySupply", ymm);
        out.addProperty("AdjustedCompetitiveVehicleCount", set.size());
        out.addProperty("CompetitiveVehicleCount", set.size());
        out.addProperty("MarketVehicleCount", sameYear.size());
        out.addProperty("MarketVehicleLabel", sameYear.size() + " " + str(vehicle, "ModelYear") + " " + str(vehicle, "Make") + " " + str(vehicle, "Model"));
        out.add("Criteria", criteria(st, request));
        out.add("RankCalculatorData", rank);
        return out;
    }

    // ---- auction sales (pricing.json "Sales"): Manheim and NAAA ----

    /** Auction sales of the vehicle's year, make and model (of one series and region where given). */
    static JsonArray sales(Store st, JsonObject vehicle, String series, String region) {
        JsonArray out = new JsonArray();
        for (JsonElement x : st.pricing.getAsJsonArray("Sales")) {
            JsonObject sale = x.getAsJsonObject();
            if (str(sale, "ModelYear").equals(str(vehicle, "ModelYear")) && str(sale, "Make").equalsIgnoreCase(str(vehicle, "Make"))
                    && str(sale, "Model").equalsIgnoreCase(str(vehicle, "Model"))
                    && (series == null || series.equalsIgnoreCase(str(sale, "Series")))
                    && (region == null || region.equalsIgnoreCase(str(sale, "Region")))) out.add(sale);
        }
        return out;
    }

    /**
     * Manheim's pricing: the guide's values as a standard guide's, with the sales of the chosen
     * trim (count, average price and odometer) and the final prices: their average price moved by
     * the vehicle's miles under the sales' average.
     */
    static JsonObject manheimPricing(Store st, JsonObject request, String guideType) {
        JsonObject out = standardPricing(st, request, guideType), vehicle = vehicleOf(request);
        String series = null;
        for (JsonElement f : out.getAsJsonArray("Fields")) {
            if (!"K".equals(str(f.getAsJsonObject(), "Id"))) continue;
            for (JsonElement o : f.getAsJsonObject().getAsJsonArray("Options")) {
                if (Store.bool(o.getAsJsonObject(), "Selected")) series = str(o.getAsJsonObject(), "Id").replaceAll(".*\\|", "");
            }
        }
        JsonArray sold = series == null ? new JsonArray() : sales(st, vehicle, series, null);
        out.addProperty("SampleSize", sold.size());
        if (sold.size() == 0) return out;
        double avg = average(sold, "Price"), avgOdometer = average(sold, "Odometer");
        double rate = st.pricing.getAsJsonObject("Guides").getAsJsonObject(guideType).get("MileRate").getAsDouble();
        double wholesale = round25(avg + (avgOdometer - odometer(vehicle)) * rate);
        out.addProperty("AveragePrice", round25(avg));
        out.addProperty("AverageOdometer", Math.round(avgOdometer));
        JsonObject finals = new JsonObject(), w = new JsonObject(), rt = new JsonObject();
        w.addProperty("Average", wholesale);
        rt.addProperty("Average", round25(wholesale * 1.2));
        finals.add("Wholesale", w);
        finals.add("Retail", rt);
        out.add("FinalPrices", finals);
        return out;
    }

    /** NAAA: the sales of the vehicle's year, make and model nationwide and in the dealership's region. */
    static JsonObject auctionPricing(Store st, JsonObject request, String region) {
        JsonObject vehicle = vehicleOf(request), out = new JsonObject();
        JsonArray national = sales(st, vehicle, null, null), regional = sales(st, vehicle, null, region), base = new JsonArray();
        out.addProperty("NationalCount", national.size());
        out.addProperty("RegionCount", regional.size());
        String last = null;
        for (JsonElement x : national) if (last == null || str(x.getAsJsonObject(), "Date").compareTo(last) > 0) last = str(x.getAsJsonObject(), "Date");
        out.addProperty("LastSaleDate", last);
        if (national.size() > 0) {
            out.addProperty("NationalAveragePrice", round25(average(national, "Price")));
            out.addProperty("NationalAverageOdometer", Math.round(average(national, "Odometer")));
            base.add(value(9, null, round25(average(national, "Price"))));
        }
        if (regional.size() > 0) {
            out.addProperty("RegionalAveragePrice", round25(average(regional, "Price")));
            out.addProperty("RegionalAverageOdometer", Math.round(average(regional, "Odometer")));
            base.add(value(8, null, round25(average(regional, "Price"))));
        }
        out.add("Fields", new JsonArray());
        out.add("BasePricing", base);
        out.add("OdometerAdjustments", new JsonArray());
        out.add("Messages", new JsonArray());
        out.addProperty("Complete", national.size() > 0);
        return out;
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
        // A trim's key names its vehicle too ("2020|Honda|Accord|LX"), as Manheim transactions are
        // asked for by the book value's key alone.
        JsonObject trims = field("K", "Trim", true, true, true, true);
        JsonObject trim = null;
        JsonArray keyed = new JsonArray();
        for (JsonElement x : bk.getAsJsonArray("Trims")) {
            JsonObject t = x.getAsJsonObject().deepCopy();
            t.addProperty("Series", str(t, "Id"));
            t.addProperty("Id", String.join("|", str(bk, "ModelYear"), str(bk, "Make"), str(bk, "Model"), str(t, "Id")));
            keyed.add(t);
        }
        String trimId = chosen(request, "K", keyed);
        for (JsonElement x : keyed) {
            JsonObject t = x.getAsJsonObject();
            boolean selected = trimId != null ? str(t, "Id").equals(trimId) : str(t, "Series").equalsIgnoreCase(str(vehicle, "Series"));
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

    /**
     * A new appraisal's exit strategies: the dealership's defaults (pricing.json), each with an id of
     * its own; special finance (type 2) only at a dealership that has it (its SUBPRIME feature).
     */
    static JsonArray exitStrategies(Store st, String entityId) {
        JsonArray out = new JsonArray();
        for (JsonElement x : st.pricing.getAsJsonArray("ExitStrategies")) {
            if (x.getAsJsonObject().get("ExitStrategyType").getAsInt() != 2 || subprime(st, entityId)) out.add(x.deepCopy());
        }
        for (JsonElement x : out) x.getAsJsonObject().addProperty("Id", UUID.randomUUID().toString());
        return out;
    }

    /** A new appraisal's special finance scenarios (the lenders' terms, pricing.json), each with an id of its own; none without the strategy. */
    static JsonArray scenarios(Store st, String entityId) {
        JsonArray out = subprime(st, entityId) ? st.pricing.getAsJsonArray("SpecialFinanceScenarios").deepCopy() : new JsonArray();
        for (JsonElement x : out) x.getAsJsonObject().addProperty("Id", UUID.randomUUID().toString());
        return out;
    }

    static boolean subprime(Store st, String entityId) {
        JsonObject entity = st.entity(entityId);
        JsonArray features = entity == null ? new JsonArray() : entity.getAsJsonArray("Features");
        return features.contains(new JsonPrimitive("SUBPRIME")) || features.contains(new JsonPrimitive("*"));
    }

    /** A new appraisal's wholesale offers: one a wholesale guide the entity uses (the first selected). */
    static JsonArray wholesaleOffers(Store st, String entityId) {
        JsonArray out = new JsonArray(), guides = pricing(st, entityId, null).getAsJsonArray("AvailableGuides");
        for (JsonElement g : st.pricing.getAsJsonArray("WholesaleOfferGuides")) {
            if (!guides.contains(g)) continue;
            JsonObject offer = new JsonObject();
            offer.addProperty("Id", UUID.randomUUID().toString());
            offer.add("PriceGuide", g);
            offer.addProperty("IsSelected", out.size() == 0);
            out.add(offer);
        }
        return out;
    }

    /** The appraised value range the slider offers: the vehicle's trim in Black Book, rough to extra clean. */
    static void suggestedRange(Store st, JsonObject a) {
        JsonObject v = a.getAsJsonObject("Vehicle"), bk = v == null ? null : book(st, v);
        if (bk == null) return;
        double low = 1, high = 1;
        for (JsonElement c : st.pricing.getAsJsonObject("Guides").getAsJsonObject("1").getAsJsonArray("Conditions")) {
            low = Math.min(low, c.getAsJsonObject().get("Factor").getAsDouble());
            high = Math.max(high, c.getAsJsonObject().get("Factor").getAsDouble());
        }
        for (JsonElement x : bk.getAsJsonArray("Trims")) {
            JsonObject t = x.getAsJsonObject();
            if (str(t, "Id").equalsIgnoreCase(str(v, "Series"))) {
                a.addProperty("SuggestedAppraisedValueMin", Math.round(t.get("Base").getAsDouble() * low / 100) * 100);
                a.addProperty("SuggestedAppraisedValueMax", Math.round(t.get("Base").getAsDouble() * high / 100) * 100);
            }
        }
    }

    /**
     * The dealership's KBB Instant Cash Offers that may be of the appraisal's vehicle ("Kio"): those
     * of its VIN (a perfect match), else, with no VIN, those of its year, make and model; null when
     * none. Each carries the id the TIM guide links it by (its RawOfferId there: the offer's id).
     */
    static JsonObject kbbIcoOffers(Store st, JsonObject a) {
        JsonObject v = a.getAsJsonObject("Vehicle"), out = new JsonObject();
        String vin = v == null || str(v, "Vin") == null || str(v, "Vin").isEmpty() ? null : str(v, "Vin");
        JsonArray offers = new JsonArray();
        for (JsonElement x : Store.ofEntity(st.pricing.getAsJsonArray("KbbIcoOffers"), str(a, "EntityId"))) {
            JsonObject o = x.getAsJsonObject().deepCopy();
            boolean match = vin != null ? vin.equalsIgnoreCase(str(o, "Vin")) : v != null && str(o, "ModelYear").equals(str(v, "ModelYear"))
                    && str(o, "Make").equalsIgnoreCase(str(v, "Make")) && str(o, "Model").equalsIgnoreCase(str(v, "Model"));
            o.add("TIM_OfferId", o.get("Id"));
            if (match) offers.add(o);
        }
        if (offers.size() == 0) return null;
        out.addProperty("PerfectMatch", vin != null);
        out.add("MatchedOffers", offers);
        out.addProperty("ExistingUrl", vin != null ? str(st.pricing, "KbbIcoFunnel") + "/offers/" + str(offers.get(0).getAsJsonObject(), "Id") : null);
        return out;
    }

    /**
     * An appraisal's pricing ("P"): the entity's guides (the first is its default), each loaded by
     * the app through its pricingData route; but for appraisal a (null: none) the TIM guide's (13)
     * data comes inline ("Tim"), as its route answers for a's vehicle.
     */
    static JsonObject pricing(Store st, String entityId, JsonObject a) {
        JsonObject entity = st.entity(entityId), p = new JsonObject();
        JsonArray guides = new JsonArray();
        if (entity != null && entity.has("PriceGuides")) {
            for (JsonElement g : entity.getAsJsonArray("PriceGuides")) guides.add(g.getAsJsonObject().get("PriceGuideType"));
        }
        p.add("GuidesToDisplay", guides);
        p.add("AvailableGuides", guides.deepCopy());
        p.add("AsyncPriceGuides", guides.deepCopy());
        if (a != null && p.getAsJsonArray("AsyncPriceGuides").remove(new JsonPrimitive(13))) p.add("Tim", timPricing(st, a, entityId));
        p.add("DefaultPriceGuide", guides.size() > 0 ? guides.get(0) : JsonNull.INSTANCE);
        return p;
    }
}

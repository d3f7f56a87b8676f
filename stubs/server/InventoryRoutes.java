/*
 * Stand-in for the app's backend, one area of it: the inventory editor: records, lookups, description, books, competitive set, merchandising, images, auction and Manheim Express.
 * Answers from the data files and from what the app sent before; null when the call is not one of
 * this area's (Backend then tries the next area, and answers 404 when none knows it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Backend.Reply;

import static server.Store.str;

class InventoryRoutes {

    /** When the guaranteed first bids of the data were made: when the server first served one. */
    static final long GFB_FROM = System.currentTimeMillis();

    static Reply handle(Backend b, Backend.Req r) {
        Store st = b.store;
        JsonObject attrs = st.inventoryData.getAsJsonObject("Attributes");
        if (r.is("GET", "inventoryagebuckets/V1")) return Reply.json(st.inventoryData.get("AgeBuckets"));

        // -- lookups of the details editor and its custom entry screens --
        if (r.is("GET", "bodyLookup/V2")) return Reply.json(selections(attrs, "bT", "BodyTypes", "bS", "BedStyles", "cS", "CabStyles", "rS", "RoofStyles", "sS", "SideStyles"));
        if (r.is("GET", "engineLookup/V2")) return Reply.json(selections(attrs, "a", "Aspirations", "c", "Camshafts", "fI", "FuelIntakes", "fT", "FuelTypes"));
        if (r.is("GET", "transmissionLookup/V2")) return Reply.json(items(attrs, "TransmissionTypes"));
        if (r.is("GET", "exteriorLookup/V2")) return Reply.json(items(attrs, "ExteriorColors"));
        if (r.is("GET", "driveTrainLookup/V2")) return Reply.json(driveTrainTypes(attrs));
        if (r.is("GET", "inventoryEditorLookup/V1")) {
            JsonObject out = selections(attrs, "TT", "TransmissionTypes", "EC", "ExteriorColors", "IM", "InteriorMaterials");
            out.add("EL", selections(attrs, "a", "Aspirations", "c", "Camshafts", "fI", "FuelIntakes", "fT", "FuelTypes"));
            out.add("B", selections(attrs, "bT", "BodyTypes", "bS", "BedStyles", "cS", "CabStyles", "rS", "RoofStyles", "sS", "SideStyles"));
            out.add("DT", driveTrainTypes(attrs));
            return Reply.json(out);
        }

        // -- description: the editor's data (feature choices) and the generated text --
        if (r.is("POST", "inventory/V12/description/data")) {
            JsonObject rec = r.obj().getAsJsonObject("I");
            JsonObject o = Routes.inventoryOf(st, r.entityId, str(rec, "I"));
            JsonObject out = new JsonObject();
            out.add("F", featureCategories(st, chosenFeatures(r.obj(), o)));
            out.add("O", st.inventoryData.get("Openings"));
            out.add("C", st.inventoryData.get("Closings"));
            out.add("E", new JsonArray());
            out.addProperty("iD", true);
            out.addProperty("FSS", 1);   // Include: all features, as a record without a choice gets them
            return Reply.json(out);
        }
        if (r.is("POST", "inventory/V12/description")) {
            JsonObject rec = r.obj().getAsJsonObject("I");
            JsonObject o = Routes.inventoryOf(st, r.entityId, str(rec, "I"));
            return Reply.json(description(st, rec, featureCategories(st, chosenFeatures(r.obj(), o))));
        }

        // -- competitive set: the market's listings like the vehicle, within the criteria --
        if (r.is("POST", "competitivesets/V4")) return Reply.json(competitiveSet(st, r.obj()));
        if (r.is("POST", "competitivesets/V4/vehicles")) {
            JsonObject out = new JsonObject();
            out.add("Vehicles", competitors(st, r.obj()));
            return Reply.json(out);
        }

        // -- merchandising: each channel's listing state follows the record; leads by VIN --
        if (r.is("GET", "merchandising/V1/vehicle/{inventoryId}")) {
            JsonObject o = Routes.inventoryOf(st, r.entityId, r.args[0]);
            JsonArray channels = new JsonArray(), leads = new JsonArray();
            int days = o.has("DaysInInventory") ? o.get("DaysInInventory").getAsInt() : 0;
            for (JsonElement x : st.inventoryData.getAsJsonArray("Channels")) {
                JsonObject c = x.getAsJsonObject(), f = new JsonObject();
                f.add("ChannelId", c.get("ChannelId"));
                f.add("ChannelName", c.get("ChannelName"));
                f.addProperty("ListingFound", o.has("ListPrice") && !o.get("ListPrice").isJsonNull());
                f.addProperty("InvalidListPrice", !f.get("ListingFound").getAsBoolean());
                f.addProperty("InvalidOdometer", !o.has("Odometer") || o.get("Odometer").isJsonNull());
                f.addProperty("InvalidImageCount", imageSet(o).getAsJsonArray("I").size() == 0);
                f.addProperty("SpecialAdPackage", false);
                f.addProperty("SRPViews", c.get("SrpPerDay").getAsInt() * days);
                f.addProperty("VDPViews", c.get("VdpPerDay").getAsInt() * days);
                channels.add(f);
            }
            for (JsonElement x : st.inventoryData.getAsJsonArray("Leads")) {
                if (str(o, "Vin").equalsIgnoreCase(str(x.getAsJsonObject(), "Vin"))) leads.add(x);
            }
            JsonObject out = new JsonObject();
            out.add("ChannelInfo", channels);
            out.add("Leads", leads);
            return Reply.json(out);
        }

        // -- send to auction (OVE or Manheim in-lane): the lists to choose from and the vehicle's offering; the push keeps it --
        if (r.is("POST", "manheim/V2/getInitialData")) {
            JsonObject o = Routes.inventoryOf(st, r.entityId, str(r.obj(), "VehicleId"));
            JsonObject data = st.inventoryData.getAsJsonObject("SendToAuction"), out = new JsonObject();
            for (String k : new String[]{"AuctionAccessId", "AuctionCodes", "AuctionStatuses", "ListingTypes", "PriorPaintDetails", "TitleStates", "TitleStatuses", "VehicleLocations"}) {
                out.add(k, data.get(k).deepCopy());
            }
            JsonObject auction = o.has("InventoryAuction") ? o.getAsJsonObject("InventoryAuction").deepCopy()
                    : newInventoryAuction(data, o, str(st.entity(r.entityId), "Region"));
            auction.add("OfferType", r.obj().get("OfferType"));
            out.add("InventoryAuction", auction);
            // A dealership that has not yet let the auction list its vehicles is sent to the authorisation page first.
            if (!Store.bool(st.entity(r.entityId), "AuctionAuthorized")) out.addProperty("OAuthWorkflowUrl", r.session.base + "manheim/V2/authorize");
            return Reply.json(out);
        }
        if (r.is("GET", "manheim/V2/authorize")) {
            // The auction's authorisation page; its "Allow" link records it for the dealership and closes the app's screen.
            JsonObject entity = st.entity(r.entityId);
            if (r.q("allow") != null) {
                synchronized (st.entities) { entity.addProperty("AuctionAuthorized", true); }
                return SessionRoutes.closing();
            }
            Reply page = Reply.status(200);
            page.text = "<html><head><title>Authorize Manheim</title></head><body><h1>Authorize Manheim</h1><p>Let "
                    + str(entity, "Name") + " list its vehicles on Manheim and OVE.com as " + str(r.session.user, "FullName")
                    + ".</p><p><a href=\"" + r.session.base + "manheim/V2/authorize?allow=true\">Allow</a></p></body></html>";
            page.headers.put("Content-Type", "text/html; charset=utf-8");
            return page;
        }
        if (r.is("POST", "manheim/V2/Push")) {
            JsonObject auction = r.obj().getAsJsonObject("InventoryAuction");
            JsonObject o = Routes.inventoryOf(st, r.entityId, str(auction, "InventoryId"));
            JsonObject offering = auction.getAsJsonObject("ManheimOffering"), out = new JsonObject();
            boolean complete = offering != null && offering.get("AuctionCode") != null && offering.get("AuctionCode").isJsonObject()
                    && offering.has("StartDate") && offering.has("EndDate");
            out.addProperty("Success", complete);
            if (complete) {
                offering.addProperty("Id", "OF-" + str(o, "Id"));
                offering.add("Status", st.inventoryData.getAsJsonObject("SendToAuction").getAsJsonArray("AuctionStatuses").get(1));
                synchronized (st.inventory) {
                    o.add("InventoryAuction", auction.deepCopy());
                }
                out.addProperty("Message", "Sent to " + str(offering.getAsJsonObject("AuctionCode"), "Name") + ".");
            } else {
                out.addProperty("Message", "Choose the sale location and the sale dates.");
            }
            return Reply.json(out);
        }

        // -- books: the dealership's guides for the vehicle, and the appraisal it came from --
        if (r.is("POST", "inventorybooks/V6")) {
            JsonObject o = Routes.inventoryOf(st, r.entityId, str(r.obj(), "I")), appraisal = new JsonObject(), out = new JsonObject();
            appraisal.addProperty("Id", str(o, "AppraisalId"));
            appraisal.add("BookValues", o.has("BookValues") ? o.get("BookValues") : new JsonObject());
            out.add("A", appraisal);
            out.add("P", AppraisalRoutes.pricing(st, r.entityId, null));
            return Reply.json(out);
        }

        // -- Manheim Express: the guaranteed first bid of a VIN, listing a vehicle, the concierge --
        JsonObject manex = st.inventoryData.getAsJsonObject("ManheimExpress");
        if (r.is("GET", "manheim/V2/gfb/byvin/{vin}")) {
            JsonObject gfb = Store.find(manex.getAsJsonArray("Gfb"), "Vin", r.args[0]);
            if (gfb == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            JsonObject price = new JsonObject(), out = new JsonObject();
            price.addProperty("Eligible", true);
            price.addProperty("Currency", "USD");
            price.add("Price", gfb.get("Price"));
            out.addProperty("Href", str(manex, "UnitHref") + r.args[0] + "/gfb");
            out.add("GfbPrice", price);
            out.addProperty("CreatedOn", iso(GFB_FROM));
            out.addProperty("UpdatedOn", iso(GFB_FROM));
            out.addProperty("ExpiresOn", iso(GFB_FROM + manex.get("GfbHours").getAsLong() * 3600 * 1000));
            return Reply.json(out);
        }
        if (r.is("POST", "manheim/V2/gfb/pushvehicle")) {
            JsonObject req = r.obj();
            for (String k : new String[]{"Vin", "CompanyName", "ContactName", "Email", "Phone"}) {
                if (str(req, k) == null || str(req, k).trim().isEmpty()) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, k + " is required.");
            }
            JsonObject o = Store.find(Store.ofEntity(st.inventory, r.entityId), "Vin", str(req, "Vin"));
            if (o == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
            synchronized (st.inventory) {
                o.add("ManheimExpressListing", req.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("UnitHref", str(manex, "UnitHref") + str(req, "Vin"));
            out.addProperty("DisclosureHref", str(manex, "DisclosureHref") + str(req, "Vin"));
            return Reply.json(out);
        }
        if (r.is("POST", "manheimConcierge/V1/RequestConcierge")) {
            JsonObject o = Routes.inventoryOf(st, r.entityId, str(r.obj(), "VehicleId")), details = new JsonObject();
            details.add("InventoryId", o.get("Id"));
            details.addProperty("Status", 2);
            details.addProperty("LastModified", Routes.now());
            details.addProperty("LastModifiedBy", str(r.session.user, "FullName"));
            details.addProperty("Success", true);
            synchronized (st.inventory) {
                o.add("Concierge", details.deepCopy());
            }
            details.add("Message", manex.get("ConciergeMessage"));
            return Reply.json(details);
        }

        // -- marketing photos: the bytes as uploaded, in the vehicle's order --
        if (r.path.toLowerCase(java.util.Locale.ROOT).startsWith("inventoryimages/v2/")) {
            String[] parts = r.path.split("/");
            JsonObject o = Routes.inventoryOf(st, r.entityId, parts.length > 2 ? Backend.decode(parts[2]) : null);
            java.util.LinkedHashMap<String, byte[]> set = photos.computeIfAbsent(str(o, "Id"), k -> new java.util.LinkedHashMap<>());
            synchronized (set) {
                if (r.is("GET", "inventoryImages/V2/{id}/imageset")) return Reply.json(imageSet(o));
                if (r.is("GET", "inventoryImages/V2/{id}/image") || r.is("GET", "inventoryImages/V2/{id}/imageByIndex/{index}")) {
                    java.util.List<String> names = new java.util.ArrayList<>(set.keySet());
                    int index = r.args.length > 1 ? Integer.parseInt(r.args[1]) : names.indexOf(String.valueOf(r.q("fileName")));
                    if (index < 0 || index >= names.size()) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
                    byte[] bytes = set.get(names.get(index));
                    return Reply.bytes(bytes, bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "image/png" : "image/jpeg");
                }
                String name = r.q("fileName");
                if (name == null || name.isEmpty()) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, "No file name.");
                if (r.is("PUT", "inventoryImages/V2/{id}/image")) {
                    if (r.raw.length == 0) throw new Backend.Fail(400, Backend.VALIDATION_FAILED, "No image sent.");
                    set.put(name, r.raw);
                } else if (r.is("DELETE", "inventoryImages/V2/{id}/image")) {
                    if (set.remove(name) == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
                } else if (r.is("POST", "inventoryImages/V2/{id}/reorder")) {
                    byte[] moved = set.remove(name);
                    if (moved == null) throw new Backend.Fail(404, Backend.RESOURCE_NOT_FOUND, null);
                    java.util.List<java.util.Map.Entry<String, byte[]>> order = new java.util.ArrayList<>(set.entrySet());
                    order.add(Math.max(0, Math.min(order.size(), r.qi("index", order.size()))), java.util.Map.entry(name, moved));
                    set.clear();
                    for (java.util.Map.Entry<String, byte[]> x : order) set.put(x.getKey(), x.getValue());
                } else {
                    return null;
                }
                JsonArray images = new JsonArray();
                for (String f : set.keySet()) {
                    JsonObject image = new JsonObject();
                    image.addProperty("F", f);
                    image.addProperty("C", Integer.toHexString(java.util.Arrays.hashCode(set.get(f))));
                    images.add(image);
                }
                synchronized (st.inventory) {
                    o.add("Images", images);
                    o.addProperty("ImageCount", images.size());
                }
                JsonObject out = new JsonObject();
                out.addProperty("S", true);
                out.add("I", imageSet(o));
                return Reply.json(out);
            }
        }
        return null;
    }

    /** Marketing photos uploaded while the server runs: inventory id -> file name -> bytes, in order. */
    static final java.util.Map<String, java.util.LinkedHashMap<String, byte[]>> photos = new java.util.concurrent.ConcurrentHashMap<>();

    /** A vehicle's first offering: the sale at the dealer's state's auction, from tomorrow on; the rest to choose. */
    static JsonObject newInventoryAuction(JsonObject data, JsonObject vehicle, String state) {
        JsonObject unit = new JsonObject(), offering = new JsonObject(), auction = new JsonObject(), listing = new JsonObject();
        unit.addProperty("FrameDamage", false);
        unit.add("PriorPaint", new JsonArray());
        unit.add("TitleStatus", data.getAsJsonArray("TitleStatuses").get(0));
        listing.addProperty("Id", 0);
        offering.add("ListingType", listing);
        offering.addProperty("ManheimAccountNumber", 0);
        for (JsonElement code : data.getAsJsonArray("AuctionCodes")) {
            if (code.getAsJsonObject().get("State").getAsString().equalsIgnoreCase(state)) offering.add("AuctionCode", code);
        }
        offering.add("Status", data.getAsJsonArray("AuctionStatuses").get(0));
        long day = 24L * 3600 * 1000, start = System.currentTimeMillis() + day;
        offering.addProperty("StartDate", iso(start));
        offering.addProperty("EndDate", iso(start + data.get("SaleDays").getAsInt() * day));
        offering.addProperty("DropOffDate", iso(start));   // the same dates as an in-lane (Manheim) sale names them
        offering.addProperty("LegalSaleDate", iso(start + data.get("SaleDays").getAsInt() * day));
        auction.add("InventoryId", vehicle.get("Id"));
        auction.add("ManheimUnit", unit);
        auction.add("ManheimOffering", offering);
        return auction;
    }

    static String iso(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(millis));
    }

    /** Feature id -> chosen value (FeatureSelection number) of the request's selection, else the saved one; null when none. */
    static JsonObject chosenFeatures(JsonObject req, JsonObject vehicle) {
        JsonElement sel = req.has("F") && req.get("F").isJsonObject() ? req.get("F") : vehicle.get("FeatureSelection");
        if (sel == null || !sel.isJsonObject() || !sel.getAsJsonObject().has("f")) return null;
        JsonObject out = new JsonObject();
        for (JsonElement x : sel.getAsJsonObject().getAsJsonArray("f")) {
            JsonObject c = x.getAsJsonObject();
            out.add(c.get("F").getAsString(), c.has("V") ? c.get("V") : null);
        }
        return out;
    }

    /** The data's feature categories, each feature's value set from the choice (a selection leaves out the features set to false). */
    static JsonArray featureCategories(Store st, JsonObject chosen) {
        JsonArray out = st.inventoryData.getAsJsonArray("Features").deepCopy();
        for (JsonElement cat : out) {
            for (JsonElement x : cat.getAsJsonObject().getAsJsonArray("F")) {
                JsonObject f = x.getAsJsonObject(), config = new JsonObject();
                String id = f.get("Id").getAsString();
                config.add("F", f.remove("Id"));
                config.add("C", cat.getAsJsonObject().get("I"));
                if (chosen != null) {
                    JsonElement v = chosen.has(id) ? chosen.get(id) : new com.google.gson.JsonPrimitive(0);
                    config.add("V", v == null || v.isJsonNull() ? f.get("Dv") : v);
                }
                f.add("F", config);
            }
        }
        return out;
    }

    /**
     * A description written from the record's description config (dc): its opening sentence (else the first) with the vehicle,
     * the features chosen (or on by default) as its Include asks (FeatureSetSelection 0 none, 2 standout only, else all; none
     * when IncludeDetails is off: opening and closing sentences only) and its closing sentence (else the first).
     */
    static JsonObject description(Store st, JsonObject rec, JsonArray categories) {
        JsonObject v = rec.has("V") ? rec.getAsJsonObject("V") : new JsonObject();
        JsonObject dc = rec.has("dc") && rec.get("dc").isJsonObject() ? rec.getAsJsonObject("dc") : new JsonObject();
        JsonArray openings = st.inventoryData.getAsJsonArray("Openings"), closings = st.inventoryData.getAsJsonArray("Closings");
        JsonObject opening = Store.find(openings, "Id", str(dc, "OpeningSentence")), closing = Store.find(closings, "Id", str(dc, "ClosingSentence"));
        String include = dc.has("IncludeDetails") && !Store.bool(dc, "IncludeDetails") ? "0" : String.valueOf(str(dc, "FeatureSetSelection"));
        StringBuilder text = new StringBuilder();
        text.append(str(opening != null ? opening : openings.get(0).getAsJsonObject(), "Name")).append(' ');
        text.append(str(v, "ModelYear")).append(' ').append(str(v, "Make")).append(' ').append(str(v, "Model"));
        if (str(v, "Series") != null) text.append(' ').append(str(v, "Series"));
        if (v.has("Odometer") && !v.get("Odometer").isJsonNull()) text.append(String.format(java.util.Locale.US, " with %,d miles", v.get("Odometer").getAsInt()));
        text.append('.');
        StringBuilder features = new StringBuilder();
        for (JsonElement cat : categories) {
            for (JsonElement x : cat.getAsJsonObject().getAsJsonArray("F")) {
                JsonObject f = x.getAsJsonObject();
                JsonElement value = f.getAsJsonObject("F").has("V") ? f.getAsJsonObject("F").get("V") : f.get("Dv");
                if (value == null || value.isJsonNull() || value.getAsInt() == 0 || include.equals("0") || include.equals("2") && value.getAsInt() != 2) continue;
                features.append(features.length() > 0 ? ", " : "").append(str(f, "Dt"));
            }
        }
        if (features.length() > 0) text.append(" Features: ").append(features).append('.');
        text.append(' ').append(str(closing != null ? closing : closings.get(0).getAsJsonObject(), "Name"));
        JsonObject out = new JsonObject();
        out.addProperty("Description", text.toString());
        return out;
    }

    /** The market listings of the request's vehicle (same make and model) that meet its criteria, in the FullCompetitiveSetVehicle keys: market mode 1 (Active) the listings still for sale, 0 (Recently seen) those gone (DeletedFromInventory). */
    static JsonArray competitors(Store st, JsonObject req) {
        JsonObject rec = req.has("InventoryRecord") ? req.getAsJsonObject("InventoryRecord") : new JsonObject();
        JsonObject v = rec.has("V") ? rec.getAsJsonObject("V") : new JsonObject();
        JsonObject c = req.has("Criteria") && req.get("Criteria").isJsonObject() ? req.getAsJsonObject("Criteria") : new JsonObject();
        double distance = c.has("Distance") && !c.get("Distance").isJsonNull() ? c.get("Distance").getAsDouble() : 10000;
        JsonArray years = c.has("ModelYears") && c.get("ModelYears").isJsonArray() && c.getAsJsonArray("ModelYears").size() > 0 ? c.getAsJsonArray("ModelYears") : null;
        boolean recent = "0".equals(str(c, "MarketMode"));
        JsonArray out = new JsonArray();
        for (JsonElement x : st.inventoryData.getAsJsonArray("Market")) {
            JsonObject m = x.getAsJsonObject();
            if (!str(m, "Make").equalsIgnoreCase(str(v, "Make")) || !str(m, "Model").equalsIgnoreCase(str(v, "Model"))) continue;
            if (m.get("Distance").getAsDouble() > distance || Store.bool(m, "DeletedFromInventory") != recent) continue;
            if (years == null ? !str(m, "ModelYear").equals(str(v, "ModelYear")) : !years.contains(m.get("ModelYear"))) continue;
            if (c.has("MaxOdometer") && !c.get("MaxOdometer").isJsonNull() && m.get("Odometer").getAsInt() > c.get("MaxOdometer").getAsInt()) continue;
            if (c.has("MinOdometer") && !c.get("MinOdometer").isJsonNull() && m.get("Odometer").getAsInt() < c.get("MinOdometer").getAsInt()) continue;
            JsonObject item = m.deepCopy();
            item.addProperty("VehicleTitle", str(m, "ModelYear") + " " + str(m, "Make") + " " + str(m, "Model") + " " + str(m, "Series"));
            item.add("EffectivePrice", new com.google.gson.JsonPrimitive(effectivePrice(m.get("Price").getAsDouble(), m.get("Odometer").getAsInt(), v)));
            item.addProperty("Relation", 0);
            item.addProperty("IsIncluded", true);
            item.addProperty("OdometerUom", 0);
            out.add(item);
        }
        for (JsonElement x : out) {
            JsonObject item = x.getAsJsonObject();
            int rank = 1, effectiveRank = 1;
            for (JsonElement y : out) {
                if (y.getAsJsonObject().get("Price").getAsDouble() < item.get("Price").getAsDouble()) rank++;
                if (y.getAsJsonObject().get("EffectivePrice").getAsDouble() < item.get("EffectivePrice").getAsDouble()) effectiveRank++;
            }
            item.addProperty("Rank", rank);
            item.addProperty("EffectiveRank", effectiveRank);
        }
        return out;
    }

    /** A listing's price adjusted to the subject's odometer: 5 cents a mile it has more than the subject. */
    static double effectivePrice(double price, int odometer, JsonObject subject) {
        int mine = subject.has("Odometer") && !subject.get("Odometer").isJsonNull() ? subject.get("Odometer").getAsInt() : odometer;
        return Math.round(price + (odometer - mine) * 0.05);
    }

    static JsonObject competitiveSet(Store st, JsonObject req) {
        JsonObject rec = req.has("InventoryRecord") ? req.getAsJsonObject("InventoryRecord") : new JsonObject();
        JsonObject v = rec.has("V") ? rec.getAsJsonObject("V") : new JsonObject();
        JsonArray found = competitors(st, req), vehicles = new JsonArray();
        double sum = 0, effSum = 0, odoSum = 0;
        for (JsonElement x : found) {
            JsonObject m = x.getAsJsonObject(), cv = Store.pick(m, "Price", "EffectivePrice", "Relation");
            cv.addProperty("OdometerAdjustment", (int) (m.get("EffectivePrice").getAsDouble() - m.get("Price").getAsDouble()));
            sum += m.get("Price").getAsDouble();
            effSum += m.get("EffectivePrice").getAsDouble();
            odoSum += m.get("Odometer").getAsInt();
            vehicles.add(cv);
        }
        int n = found.size();
        Double price = rec.has("PP") && !rec.get("PP").isJsonNull() ? (Double) rec.get("PP").getAsDouble() : rec.has("P") && !rec.get("P").isJsonNull() ? (Double) rec.get("P").getAsDouble() : null;
        JsonObject mine = new JsonObject();
        if (price != null) {
            mine.addProperty("Price", price);
            mine.addProperty("EffectivePrice", price);
        }
        if (rec.has("U")) mine.add("UnitCost", rec.get("U"));
        mine.addProperty("OdometerAdjustment", 0);
        mine.addProperty("Relation", 2);
        vehicles.add(mine);
        JsonObject data = new JsonObject();
        data.add("Vehicle", mine);
        data.add("Vehicles", vehicles);
        if (n > 0) {
            data.addProperty("Average", Math.round(sum / n));
            data.addProperty("EffectiveAverage", Math.round(effSum / n));
            data.addProperty("AverageOdometer", Math.round(odoSum / n));
            JsonArray buckets = new JsonArray();
            double[] bounds = {0, 0.9, 0.97, 1.03, 1.1};
            for (int i = 0; i < bounds.length; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("Id", i + 1);
                b.addProperty("LowerBound", Math.round(bounds[i] * sum / n));
                b.addProperty("EffectiveLowerBound", Math.round(bounds[i] * effSum / n));
                buckets.add(b);
            }
            data.add("Buckets", buckets);
        }
        data.addProperty("IsMarketTooSmall", n < 3);
        data.addProperty("ExactDaySupply", 20 + 5 * n);
        data.addProperty("YearMakeModelDaySupply", 30 + 5 * n);
        JsonObject criteria = req.has("Criteria") && req.get("Criteria").isJsonObject() ? req.getAsJsonObject("Criteria").deepCopy() : new JsonObject();
        if (!criteria.has("Distance") || criteria.get("Distance").isJsonNull()) criteria.addProperty("Distance", 10000);
        if (str(criteria, "MarketMode") == null) criteria.addProperty("MarketMode", 1);
        JsonArray years = new JsonArray();
        int year = v.has("ModelYear") ? v.get("ModelYear").getAsInt() : 0;
        for (int y = year - 2; y <= year + 2; y++) {
            JsonObject sy = new JsonObject();
            sy.addProperty("ModelYear", y);
            sy.addProperty("SameModel", true);
            years.add(sy);
        }
        JsonObject out = new JsonObject();
        out.add("Criteria", criteria);
        out.add("Data", data);
        out.add("GroupingFields", req.has("GroupingFields") && req.get("GroupingFields").isJsonArray() ? req.get("GroupingFields") : new JsonArray());
        out.add("SelectableYears", years);
        return out;
    }

    /** The editor's lookup values for a vehicle (InventoryLookupValues): the catalogue's makes, and its make and model's choices. */
    static JsonObject lookupValues(Store st, JsonObject vehicle) {
        JsonObject out = new JsonObject(), mine = null;
        JsonArray makes = new JsonArray(), models = new JsonArray();
        for (JsonElement x : st.inventoryData.getAsJsonArray("Catalogue")) {
            JsonObject c = x.getAsJsonObject();
            if (!makes.contains(c.get("Make"))) makes.add(c.get("Make"));
            if (c.get("Make").getAsString().equalsIgnoreCase(str(vehicle, "Make"))) {
                models.add(c.get("Model"));
                if (c.get("Model").getAsString().equalsIgnoreCase(str(vehicle, "Model"))) mine = c;
            }
        }
        out.add("M", makes);
        out.add("L", models);
        for (String k : new String[]{"S", "D", "B", "E", "DT", "T", "I", "X", "C"}) {
            out.add(k, mine != null && mine.has(k) ? mine.get(k).deepCopy() : new JsonArray());
        }
        return out;
    }

    /** SelectionItems (value and display alike) of one attribute list. */
    static JsonArray items(JsonObject attrs, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement x : attrs.getAsJsonArray(name)) {
            JsonObject item = new JsonObject();
            item.add("V", x);
            item.add("D", x);
            out.add(item);
        }
        return out;
    }

    /** An object of SelectionItem lists: key, attribute list name, in pairs. */
    static JsonObject selections(JsonObject attrs, String... keysAndNames) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < keysAndNames.length; i += 2) out.add(keysAndNames[i], items(attrs, keysAndNames[i + 1]));
        return out;
    }

    static JsonArray driveTrainTypes(JsonObject attrs) {
        JsonArray out = new JsonArray();
        for (JsonElement x : attrs.getAsJsonArray("DriveTrainTypes")) {
            JsonObject name = new JsonObject(), type = new JsonObject();
            name.add("V", x.getAsJsonArray().get(0));
            name.add("D", x.getAsJsonArray().get(0));
            type.add("Name", name);
            type.add("WheelCount", x.getAsJsonArray().get(1));
            out.add(type);
        }
        return out;
    }

    /** A vehicle's marketing photos as the app's ImageSet: file names in order and a hash of them. */
    static JsonObject imageSet(JsonObject vehicle) {
        JsonArray images = vehicle.has("Images") ? vehicle.getAsJsonArray("Images") : new JsonArray();
        JsonObject set = new JsonObject();
        set.addProperty("ISH", Integer.toHexString(images.toString().hashCode()));
        set.add("I", images.deepCopy());
        return set;
    }
}

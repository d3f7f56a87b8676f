/*
 * Stand-in for the app's backend: the data the server works from. It reads the JSON files in the
 * data directory once at start (see data/README.md) and keeps what the app sends in memory only.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

class Store {
    final JsonArray vinPrefixes;
    final JsonArray users, entities, profiles, appraisals, inventory, recentItems, buyLists, savedSearches, vehicles;
    final JsonObject featureNumbers, auctions, omni, pricing;
    final JsonObject inventoryData;
    final JsonArray announcements;
    final JsonObject workflow;   // appraisal workflow: history reports, save rules
    final JsonObject stocking;
    final JsonObject versions;   // the app's most current version and the oldest still served
    final Path pages;   // the site's web pages (data/pages/*.html)

    Store(Path dir) throws IOException {
        users = read(dir, "users.json").getAsJsonArray();
        vinPrefixes = read(dir, "vinPrefixes.json").getAsJsonArray();
        entities = read(dir, "entities.json").getAsJsonArray();
        featureNumbers = read(dir, "features.json").getAsJsonObject();
        profiles = read(dir, "profiles.json").getAsJsonArray();
        appraisals = read(dir, "appraisals.json").getAsJsonArray();
        inventory = read(dir, "inventory.json").getAsJsonArray();
        workflow = read(dir, "workflow.json").getAsJsonObject();
        auctions = read(dir, "auctions.json").getAsJsonObject();
        recentItems = read(dir, "recentItems.json").getAsJsonArray();
        omni = read(dir, "omni.json").getAsJsonObject();
        buyLists = omni.getAsJsonArray("BuyLists");
        savedSearches = omni.getAsJsonArray("SavedSearches");
        vehicles = read(dir, "vehicles.json").getAsJsonArray();
        pricing = read(dir, "pricing.json").getAsJsonObject();
        inventoryData = read(dir, "inventoryEditor.json").getAsJsonObject();
        announcements = read(dir, "announcements.json").getAsJsonArray();
        stocking = read(dir, "stocking.json").getAsJsonObject();
        versions = read(dir, "versions.json").getAsJsonObject();
        pages = dir.resolve("pages").toAbsolutePath().normalize();
        for (JsonElement u : users) {
            for (JsonElement f : u.getAsJsonObject().getAsJsonArray("Features")) checkFeature(f.getAsString());
        }
        for (JsonElement e : entities) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("Features")) checkFeature(f.getAsString());
        }
    }

    private void checkFeature(String name) {
        if (!name.equals("*") && !featureNumbers.has(name)) System.out.println("warning: unknown feature " + name);
    }

    static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Backend.text(dir.resolve(name)));
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) out.add(k, from.get(k).deepCopy());
        }
        return out;
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** True when search is empty or some of the keys' values contain it (case-insensitive). */
    static boolean matches(JsonObject item, String search, String... keys) {
        if (search == null || search.trim().isEmpty()) return true;
        String needle = search.trim().toLowerCase(Locale.ROOT);
        StringBuilder hay = new StringBuilder();
        for (String k : keys) hay.append(' ').append(str(item, k));
        for (String word : needle.split("\\s+")) {
            if (!hay.toString().toLowerCase(Locale.ROOT).contains(word)) return false;
        }
        return true;
    }

    // ---- users, entities, features ----

    JsonObject user(String userName) {
        return find(users, "UserName", userName);
    }

    JsonObject userByEmail(String email) {
        return find(users, "Email", email);
    }

    JsonObject userBySsoToken(String token) {
        return find(users, "SsoToken", token);
    }

    JsonObject entity(String id) {
        return find(entities, "Id", id);
    }

    boolean canAccess(JsonObject user, String entityId) {
        if (entity(entityId) == null) return false;
        for (JsonElement e : user.getAsJsonArray("Entities")) {
            if (e.getAsString().equals("*") || e.getAsString().equalsIgnoreCase(entityId)) return true;
        }
        return false;
    }

    String defaultEntity(JsonObject user) {
        String id = str(user, "DefaultEntity");
        if (id != null && canAccess(user, id)) return id;
        for (JsonElement e : entities) {
            if (canAccess(user, str(e.getAsJsonObject(), "Id"))) return str(e.getAsJsonObject(), "Id");
        }
        return null;
    }

    /** The feature numbers both the user's role and the entity have ("*" = all of the other's). */
    JsonArray features(JsonObject user, JsonObject entity) {
        JsonArray u = user.getAsJsonArray("Features"), e = entity.getAsJsonArray("Features");
        JsonArray out = new JsonArray();
        for (String name : featureNumbers.keySet()) {
            if ((u.contains(new com.google.gson.JsonPrimitive(name)) || u.contains(new com.google.gson.JsonPrimitive("*")))
                    && (e.contains(new com.google.gson.JsonPrimitive(name)) || e.contains(new com.google.gson.JsonPrimitive("*")))) {
                out.add(featureNumbers.get(name));
            }
        }
        return out;
    }

    /** Items of a list that belong to an entity (key "EntityId"; items without it belong to all). */
    static JsonArray ofEntity(JsonArray items, String entityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            String owner = str(e.getAsJsonObject(), "EntityId");
            if (owner == null || owner.equalsIgnoreCase(entityId)) out.add(e);
        }
        return out;
    }
}

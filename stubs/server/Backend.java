/*
 * Stand-in for the app's backend (the vehicle-service mobile API): a small HTTPS server that serves,
 * from the JSON files in its data directory, the "api/mobile/..." endpoints the app calls while it
 * runs on this machine. It is not part of the app; nothing in the app refers to it.
 *
 * Sessions work as the app expects: a log-in issues a random session guid and HMAC key, and every
 * later request must carry "Authorization: Va <guid>|<timestamp>|<base64 HmacSHA1>|<entityId>",
 * signed over "deviceId|timestamp|guid|lowercased user name|METHOD|/relative/uri?query" with that
 * key (see the app's AuthenticationInterceptor). Failures answer 401 with a "ReasonCode" header
 * holding the app's ErrorType number. What the app sends is kept in memory while the server runs.
 *
 * Usage: java -cp <classes>:<gson.jar> server.Backend [port] [dataDir] [keystore] [storepass]
 * (defaults: 443, stubs/server/data, target/backend-cert/backend.p12, $BACKEND_STOREPASS).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    // Reason codes, as numbered by the app's ErrorType.
    static final int NOT_AUTHENTICATED = 2, NO_ACCESS_TO_ENTITY = 4, FAILED_TO_RETRIEVE_SESSION = 6,
            TIME_STAMP_MISMATCH = 7, HASH_MISMATCH = 8, BAD_SCHEME = 9, WRONG_NUMBER_OF_PARMS = 10,
            VALIDATION_FAILED = 16, USER_DISABLED = 18, RESOURCE_NOT_FOUND = 32, INSUFFICIENT_PERMISSIONS = 5,
            SESSION_LOGGED_OUT = 59, SSO_DISABLED = 62, TOKEN_SIGNATURE_INVALID = 65;
    static final long MAX_CLOCK_SKEW_MS = 15 * 60 * 1000L;
    static final String API = "/api/mobile/", VAUTO_API = "/api/vauto/";

    /** One issued session. */
    static class Session {
        String guid;
        byte[] hashKey;
        JsonObject user;
        String deviceId;
        String entityId;
        String base;   // the API's address as the app calls it, for the pages the context names
        String appVersion;   // the version the app sent at log-in (X-VaMobile-App-Version)
        volatile boolean loggedOut;
    }

    /** What a handler answers: status, body (JSON, or text when text != null) and headers. */
    static class Reply {
        int status = 200;
        JsonElement json;
        String text;
        byte[] bytes;
        Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(JsonElement body) { Reply r = new Reply(); r.json = body; return r; }
        static Reply status(int status) { Reply r = new Reply(); r.status = status; return r; }
        static Reply bytes(byte[] body, String type) { Reply r = new Reply(); r.bytes = body; r.headers.put("Content-Type", type); return r; }
        static Reply error(int status, int reason, String text) {
            Reply r = status(status);
            if (reason > 0) r.headers.put("ReasonCode", Integer.toString(reason));
            r.text = text;
            return r;
        }
    }

    /** Thrown by handlers to answer with an error reply at once. */
    static class Fail extends RuntimeException {
        final Reply reply;
        Fail(int status, int reason, String text) { super(text, null, false, false); reply = Reply.error(status, reason, text); }
    }

    /** One request, as the handlers see it: path is the part after "api/mobile/". */
    static class Req {
        String method, path, relativeUri;
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        byte[] raw = new byte[0];   // the body as sent (an image upload)
        HttpExchange ex;
        Session session;
        String entityId;
        String[] args;

        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] p = pattern.split("/"), s = path.split("/");
            if (p.length != s.length) return false;
            List<String> out = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].startsWith("{")) out.add(decode(s[i]));
                else if (!p[i].equalsIgnoreCase(s[i])) return false;
            }
            args = out.toArray(new String[0]);
            return true;
        }

        JsonObject obj() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String q(String name) { return query.get(name); }
        int qi(String name, int def) {
            try { return Integer.parseInt(query.get(name)); } catch (Exception e) { return def; }
        }
    }

    final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();
    final Store store;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();

    Backend(Store store) {
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        String keystore = args.length > 2 ? args[2] : "target/backend-cert/backend.p12";
        String pass = args.length > 3 ? args[3] : System.getenv("BACKEND_STOREPASS");
        if (pass == null) throw new IllegalArgumentException("keystore password: 4th argument or $BACKEND_STOREPASS");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        Backend backend = new Backend(new Store(dataDir));
        // A loopback address of its own (BACKEND_IP, default 127.0.0.1) lets several copies run.
        String address = System.getenv().getOrDefault("BACKEND_IP", "127.0.0.1");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("backend stand-in listening on https://" + address + ":" + port + " with data from " + dataDir);
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            r.ex = ex;
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = ex.getRequestURI();
            r.relativeUri = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            int at = uri.getRawPath().toLowerCase(Locale.ROOT).indexOf(API);
            // The vAuto API ("api/vauto/...", the ProfitTime scores) is served here too, as path "vauto/...".
            int vauto = uri.getRawPath().toLowerCase(Locale.ROOT).indexOf(VAUTO_API);
            if (at < 0 && vauto < 0) {
                send(ex, r, page(uri.getRawPath()));   // not the API: a page of the site
                return;
            }
            r.path = at >= 0 ? uri.getRawPath().substring(at + API.length()) : uri.getRawPath().substring(vauto + "/api/".length());
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) r.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            r.raw = body;
            if (body.length > 0) {
                try {
                    r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException notJson) {
                    r.body = new JsonPrimitive("<" + body.length + " bytes>");
                }
            }
            reply = route(r);
        } catch (Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, 0, "Server error: " + e);
        }
        send(ex, r, reply);
    }

    /** A web page of the site (the FAQ the app's drawer opens): data/pages/PATH.html. */
    Reply page(String path) throws IOException {
        Path file = store.pages.resolve(path.substring(1) + ".html").normalize();
        if (!file.startsWith(store.pages) || !Files.isRegularFile(file)) throw new Fail(404, RESOURCE_NOT_FOUND, "Not an API path");
        return Reply.bytes(Files.readAllBytes(file), "text/html; charset=utf-8");
    }

    void send(HttpExchange ex, Req r, Reply reply) throws IOException {
        byte[] out = new byte[0];
        if (reply.text != null) {
            out = reply.text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        } else if (reply.bytes != null) {
            out = reply.bytes;
        } else if (reply.json != null) {
            out = gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = out.length == 0 || r.method.equals("HEAD");
        ex.sendResponseHeaders(reply.status, empty ? -1 : out.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
        System.out.println(r.method + " " + r.relativeUri + " -> " + reply.status
                + (reply.headers.containsKey("ReasonCode") ? " (reason " + reply.headers.get("ReasonCode") + ")" : ""));
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- routing ----

    Reply route(Req r) {
        // Calls made before a session exists.
        if (r.is("PUT", "session/V5")) return logOn(r);
        if (r.is("POST", "session/V5/InitSession")) return initSsoSession(r);
        if (r.is("PUT", "passwordRecovery/V1/{what}")) return recoverPassword(r);
        if (r.is("GET", "vinPrefixes/V1")) return Routes.vinPrefixes(this, r);

        authenticate(r);
        Reply reply = Routes.handle(this, r);
        if (reply == null) reply = SessionRoutes.handle(this, r);
        if (reply == null) reply = AppraisalRoutes.handle(this, r);
        if (reply == null) reply = AppraisalWorkflowRoutes.handle(this, r);
        if (reply == null) reply = InventoryRoutes.handle(this, r);
        if (reply == null) reply = AuctionRoutes.handle(this, r);
        if (reply == null) reply = StockingRoutes.handle(this, r);
        if (reply == null) throw new Fail(404, RESOURCE_NOT_FOUND, null);   // a call no area knows
        String sentHash = r.ex.getRequestHeaders().getFirst("SessionContextHash");
        if (sentHash != null && !sentHash.equals(contextHash(r.session, r.entityId))) {
            reply.headers.put("SessionContextHashMismatch", "true");
        }
        return reply;
    }

    // ---- sessions ----

    Reply logOn(Req r) {
        JsonObject login = r.obj();
        JsonObject user = store.user(Store.str(login, "UserName"));
        String password = Store.str(login, "Password");
        boolean sso = login.has("Sso") && login.get("Sso").getAsBoolean();
        if (user != null && sso && !Store.bool(user, "SsoEnabled")) {
            throw new Fail(403, SSO_DISABLED, null);
        }
        String expected = user == null ? null : Store.str(user, sso ? "SsoPassword" : "Password");
        if (user == null || expected == null || !MessageDigest.isEqual(
                expected.getBytes(StandardCharsets.UTF_8), String.valueOf(password).getBytes(StandardCharsets.UTF_8))) {
            throw new Fail(401, VALIDATION_FAILED, "The user name or password is incorrect.");
        }
        return newSession(r, user, Store.str(login, "DeviceId"));
    }

    Reply initSsoSession(Req r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        JsonObject user = token == null ? null : store.userBySsoToken(token);
        if (user == null) throw new Fail(401, TOKEN_SIGNATURE_INVALID, null);
        if (!Store.bool(user, "SsoEnabled")) throw new Fail(403, SSO_DISABLED, null);
        return newSession(r, user, Store.str(r.obj(), "DeviceId"));
    }

    Reply newSession(Req r, JsonObject user, String deviceId) {
        if (Store.bool(user, "Disabled")) throw new Fail(401, USER_DISABLED, "This user is disabled.");
        Session s = new Session();
        s.guid = UUID.randomUUID().toString();
        s.hashKey = new byte[32];
        random.nextBytes(s.hashKey);
        s.user = user;
        // The app signs with the device id from its settings, the same one it sends at log-in.
        s.deviceId = deviceId != null ? deviceId : r.ex.getRequestHeaders().getFirst("X-VaMobile-DeviceId");
        s.appVersion = r.ex.getRequestHeaders().getFirst("X-VaMobile-App-Version");
        s.entityId = store.defaultEntity(user);
        s.base = "https://" + r.ex.getRequestHeaders().getFirst("Host")
                + r.relativeUri.substring(0, r.relativeUri.toLowerCase(Locale.ROOT).indexOf(API) + API.length());
        if (s.entityId == null) throw new Fail(403, NO_ACCESS_TO_ENTITY, "This user has no dealership.");
        sessions.put(s.guid, s);
        JsonObject out = new JsonObject();
        out.addProperty("SessionGuid", s.guid);
        out.addProperty("HashKey", Base64.getEncoder().encodeToString(s.hashKey));
        out.add("Context", context(s, s.entityId));
        System.out.println("session " + s.guid + " for " + Store.str(user, "UserName") + ", device " + s.deviceId);
        return Reply.json(out);
    }

    Reply recoverPassword(Req r) {
        JsonObject user = store.user(Store.str(r.obj(), "Username"));
        if (user == null) user = store.userByEmail(Store.str(r.obj(), "Username"));
        int result = user == null ? 1 : Store.str(user, "Email") == null ? 2 : 0;
        if (result == 0) System.out.println("password recovery mail would go to " + Store.str(user, "Email"));
        JsonObject out = new JsonObject();
        out.addProperty("Result", result);
        return Reply.json(out);
    }

    /** Checks the Authorization header; sets r.session and r.entityId, or fails with 401. */
    void authenticate(Req r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) throw new Fail(401, NOT_AUTHENTICATED, null);
        if (!auth.startsWith("Va ")) throw new Fail(401, BAD_SCHEME, null);
        String[] parts = auth.substring(3).split("\\|", -1);
        if (parts.length != 4) throw new Fail(401, WRONG_NUMBER_OF_PARMS, null);
        Session s = sessions.get(parts[0]);
        if (s == null) throw new Fail(401, FAILED_TO_RETRIEVE_SESSION, null);
        if (s.loggedOut) throw new Fail(401, SESSION_LOGGED_OUT, null);

        SimpleDateFormat iso = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date sent = iso.parse(parts[1]);
            if (Math.abs(sent.getTime() - System.currentTimeMillis()) > MAX_CLOCK_SKEW_MS) {
                throw new Fail(401, TIME_STAMP_MISMATCH, null);
            }
        } catch (ParseException e) {
            throw new Fail(401, TIME_STAMP_MISMATCH, null);
        }

        String signed = String.join("|", s.deviceId, parts[1], s.guid,
                Store.str(s.user, "UserName").toLowerCase(Locale.ROOT), r.method, r.relativeUri);
        byte[] expected = hmac(s.hashKey, signed);
        byte[] sent;
        try {
            sent = Base64.getDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            throw new Fail(401, HASH_MISMATCH, null);
        }
        if (!MessageDigest.isEqual(expected, sent)) throw new Fail(401, HASH_MISMATCH, null);

        String entityId = parts[3].isEmpty() ? s.entityId : parts[3];
        if (!store.canAccess(s.user, entityId)) throw new Fail(403, NO_ACCESS_TO_ENTITY, null);
        r.session = s;
        r.entityId = entityId;
    }

    static byte[] hmac(byte[] key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session context for the session's user at an entity (the app's SessionContext). */
    JsonObject context(Session s, String entityId) {
        JsonObject entity = store.entity(entityId);
        JsonObject ctx = new JsonObject();
        ctx.add("User", Store.pick(s.user, "Id", "UserName", "FirstName", "LastName", "FullName", "Phone",
                "Email", "CanSwitchEntities", "Settings"));
        ctx.add("PerformanceManager", entity.has("PerformanceManager") ? entity.get("PerformanceManager") : JsonNull.INSTANCE);
        ctx.add("Entity", Store.pick(entity, "Id", "Name", "Type", "Address", "Country", "Settings",
                "InventoryStateSettings", "LogicalId", "ReleaseGroup"));
        JsonObject server = new JsonObject();
        server.addProperty("Version", "stand-in");
        ctx.add("Server", server);
        ctx.add("Features", store.features(s.user, entity));
        ctx.add("Regions", entity.has("Regions") ? entity.get("Regions") : new JsonObject());
        ctx.add("Interstitials", SessionRoutes.interstitials(this, s));
        for (String k : new String[]{"HasAccessToCarfax", "HasAccessToExperian", "HasAccessToCarProof", "EntityHasThirdPartyLinks"}) {
            ctx.addProperty(k, Store.bool(entity, k));
        }
        // The app's version against the data's: older than the minimum is refused (2), older than the most current may upgrade (1).
        String current = Store.str(store.versions, "MostCurrentVersion");
        ctx.addProperty("MostCurrentVersion", current);
        ctx.addProperty("VersionStatus", older(s.appVersion, Store.str(store.versions, "MinimumVersion")) ? 2 : older(s.appVersion, current) ? 1 : 0);
        ctx.add("SimplePricingData", entity.has("PriceGuides") ? entity.get("PriceGuides").deepCopy() : new JsonArray());
        ctx.add("Profile", JsonNull.INSTANCE);
        ctx.addProperty("Hash", contextHash(ctx));
        return ctx;
    }

    /** True when version a is before version b, part by part ("1.9" before "1.10"); a missing version is not. */
    static boolean older(String a, String b) {
        if (a == null || b == null) return false;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    String contextHash(Session s, String entityId) {
        return context(s, entityId).get("Hash").getAsString();
    }

    static String contextHash(JsonObject ctx) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(ctx.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Path p) throws IOException {
        return Files.readString(p, StandardCharsets.UTF_8);
    }
}

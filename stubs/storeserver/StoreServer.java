// Stands in for the store's server (BuildConfig.BASE_WEB_URL, the index.php?route=feed/api/... routes of ValleVikApiService, its policy pages and the payment gateway page), on a loopback port.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()}, point the app at {@link #baseUrl()} (system property vallevik.base.url),
 * read OTPs with {@link #lastOtp(String)}, settle online payments with {@link #markPaid(String)}.
 */
public final class StoreServer {
    static final int LOGIN = 1, NOKEY = 2;
    static final String AUTH_TOKEN_ROUTE = "feed/api/v1/account/getAuthToken";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    final Store store;
    final Map<String, Routes.Route> routes = new HashMap<>();
    final Map<String, Integer> flags = new HashMap<>();
    private final java.util.Set<String> down = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final boolean log = Boolean.getBoolean("storeserver.log");

    private StoreServer(int port) throws IOException {
        JsonObject data;
        try (InputStream in = StoreServer.class.getResourceAsStream("store-data.json")) {
            if (in == null) throw new IOException("storeserver/store-data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        store = new Store(data);
        String at = System.getProperty("storeserver.time");  // e.g. 10:30: store hours and slots read as if it were that time today
        if (at != null) store.clock = Clock.offset(store.clock, Duration.between(store.now().toLocalTime(), LocalTime.parse(at)));
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "storeserver"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        http.start();
        store.baseUrl = baseUrl();
    }

    // ---- public API for tests and the start command ----

    public static StoreServer start() { return start(0); }

    public static StoreServer start(int port) {
        try { return new StoreServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** e.g. http://127.0.0.1:41234, without a trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last OTP made for this mobile number, or null. */
    public String lastOtp(String phone) { synchronized (store) { return store.lastOtp.get(phone); } }

    /** The auth token the customer with this mobile number holds now, or null. */
    public String tokenOf(String phone) { synchronized (store) { return store.tokenOf(phone); } }

    /** Makes the customer's current token expired, so the next call gets 403 and the app refreshes it. */
    public void expireToken(String phone) { synchronized (store) { String t = store.tokenOf(phone); if (t != null) store.expired.add(t); } }

    /** The billing service reports the online payment of this order as paid. */
    public void markPaid(String orderId) { synchronized (store) { store.settle(orderId, true); } }

    /** The billing service reports the online payment of this order as failed. */
    public void markPaymentFailed(String orderId) { synchronized (store) { store.settle(orderId, false); } }

    /** Moves an order on: 1 placed, 2 accepted, 3 out for delivery, 5 delivered, 7 cancelled. */
    public void setOrderStatus(String orderId, int statusId) { synchronized (store) { store.setStatus(store.order(orderId), statusId); } }

    public String orderStatus(String orderId) { synchronized (store) { return Store.STATUS.get(store.order(orderId).status); } }

    /** The items (option value id to quantity) in the customer's server cart at this store. */
    public Map<String, Integer> cart(String phone, String vendor) {
        synchronized (store) { Store.Customer c = store.byPhone(phone); return c == null || !c.carts.containsKey(vendor) ? Map.of() : new LinkedHashMap<>(c.carts.get(vendor).items); }
    }

    public double walletBalance(String phone) { synchronized (store) { Store.Customer c = store.byPhone(phone); return c == null ? 0 : c.wallet; } }

    /** The push (FCM) token the app last sent for the customer with this mobile number, or null. */
    public String fcmOf(String phone) { synchronized (store) { Store.Customer c = store.byPhone(phone); return c == null ? null : c.fcm; } }

    /** The key R.string.app_hash_key holds; api-secret is md5(key + UTC yyyy-MM-dd). */
    public void setHashKey(String key) { synchronized (store) { store.hashKey = key; } }

    /** The clock that store hours and delivery slots are read from (default: now in Asia/Kolkata). */
    public void setClock(Clock clock) { synchronized (store) { store.clock = clock; } }

    /** From now on [route] answers as a gateway in front of a server that is down: 502 with an HTML page. */
    public void gatewayDown(String route) { down.add(route); }

    /** The lowest app version code the basic settings ask for (android_min_version). */
    public void setMinAppVersion(int version) {
        synchronized (store) { store.settings.addProperty("android_min_version", version); }
    }

    /** Start command: runs the server until killed, printing its base URL and each OTP. */
    public static void main(String[] args) throws InterruptedException {
        StoreServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[storeserver] listening on " + s.baseUrl() + "  (-Dvallevik.base.url=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    void on(String route, int flag, Routes.Route r) { routes.put(route, r); flags.put(route, flag); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/image/")) { send(ex, 200, "image/png", PNG); return; }
            if (path.startsWith("/pay")) { payment(ex, path); return; }
            if (path.startsWith("/page/")) {
                String html;
                synchronized (store) { html = store.page(path.substring(6)); }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", page(html == null ? "Page not found" : html));
                return;
            }
            Req r = query(ex);
            if (down.contains(r.route)) { send(ex, 502, "text/html; charset=utf-8", page("502 Bad Gateway")); return; }
            String text = body(ex);
            if (!text.isBlank() && text.trim().startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();
            int status = 200;
            JsonObject res;
            try {
                if (!path.equals("/index.php")) throw new Fail(404, "Not found: " + path);
                synchronized (store) { res = api(r, ex.getRequestHeaders()); }
            } catch (Fail f) {
                status = f.status;
                res = o("success", false, "code", f.status, "message", f.getMessage(),
                        "errors", f.field == null ? a(f.getMessage()) : o(f.field, f.getMessage()), "data", new JsonObject());
            }
            if (log) System.out.println("[storeserver] " + ex.getRequestMethod() + " " + r.route + " -> " + status);
            send(ex, status, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", o("success", false, "code", 500, "message", String.valueOf(e), "errors", a(String.valueOf(e))).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(Req r, Headers h) {
        if (!secretOk(h.getFirst("api-secret"))) throw new Fail(401, "Invalid api-secret");
        Routes.Route route = routes.get(r.route);
        if (route == null) throw new Fail(404, "Unknown route " + r.route);
        int f = flags.get(r.route);
        String key = r.q.get("key");
        if ((f & NOKEY) == 0 ? !store.apiKey.equals(key) : key != null && !store.apiKey.equals(key)) throw new Fail(401, "Invalid API key");
        for (String auth : h.getOrDefault("Authorization", List.of())) {
            String tok = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            r.bearers.add(tok);
            String cid = store.tokens.get(tok);
            if (cid == null || r.route.equals(AUTH_TOKEN_ROUTE)) continue;
            if (store.expired.contains(tok)) throw new Fail(403, "Auth token expired");
            r.who = store.customers.get(cid);
        }
        if ((f & LOGIN) != 0 && r.who == null) throw new Fail(401, "Please login to continue");
        return route.run(r);
    }

    private boolean secretOk(String secret) {
        if (secret == null) return false;
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int d = -1; d <= 1; d++) if (secret.equalsIgnoreCase(md5(store.hashKey + today.plusDays(d)))) return true;
        return false;
    }

    static String md5(String s) {
        try {
            byte[] dig = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, dig));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The gateway page WebPayActivity posts access_code and encRequest to; it watches for Success / Failure in the URL. */
    private void payment(HttpExchange ex, String path) throws IOException {
        Req r = query(ex);
        for (String part : body(ex).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) r.q.put(dec(part.substring(0, eq)), dec(part.substring(eq + 1)));
        }
        String orderId = r.q("order_id");
        if (orderId.isEmpty() && !r.q("encRequest").isEmpty()) {
            try { orderId = new String(Base64.getDecoder().decode(r.q("encRequest")), StandardCharsets.UTF_8).replaceAll(".*order_id=(\\d+).*", "$1"); }
            catch (IllegalArgumentException e) { orderId = ""; }
        }
        String html;
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) html = "<h3>Payment request not recognised</h3>";
            else if (path.startsWith("/pay/Success")) html = "<h3>Payment successful</h3><p>Order #" + o.id + "</p><script>if(window.Payment)Payment.callSuccess();</script>";
            else if (path.startsWith("/pay/Failure")) html = "<h3>Payment failed</h3><p>Order #" + o.id + "</p><script>if(window.Payment)Payment.callFailure();</script>";
            else if (o.paid || o.failed) {
                ex.getResponseHeaders().add("Location", "/pay/" + (o.paid ? "Success" : "Failure") + "?order_id=" + o.id);
                send(ex, 303, "text/html", new byte[0]);
                return;
            } else html = "<h3>Pay " + store.cur + fmt(o.total) + "</h3><p>Order #" + o.id + " at " + Store.s(store.stores.get(o.vendor), "name")
                    + "</p><p>Waiting for the bank to confirm the payment.</p><meta http-equiv=\"refresh\" content=\"2;url=/pay/status?order_id=" + o.id + "\">";
        }
        send(ex, 200, "text/html; charset=utf-8", page(html));
    }

    private static byte[] page(String html) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>ValleVik</title></head><body>"
                + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static Req query(HttpExchange ex) {
        Req r = new Req(ex.getRequestMethod());
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            if (eq < 0) r.bare.add(dec(part));
            else r.q.put(dec(part.substring(0, eq)), dec(part.substring(eq + 1)));
        }
        r.route = r.q("route");
        return r;
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- small JSON and request helpers shared by Store and Routes ----

    /** A request: route, query, JSON body, bearer tokens, and the logged-in customer if its token is valid. */
    static final class Req {
        final String method;
        String route = "";
        final Map<String, String> q = new LinkedHashMap<>();
        final List<String> bare = new ArrayList<>(), bearers = new ArrayList<>();
        JsonObject body = new JsonObject();
        Store.Customer who;

        Req(String method) { this.method = method; }
        String q(String k) { String v = q.get(k); return v == null ? "" : v; }
        String b(String k) { return Store.s(body, k); }
        /** First non-empty of these query or body fields. */
        String any(String... keys) {
            for (String k : keys) { String v = q(k); if (v.isEmpty()) v = b(k); if (!v.isEmpty()) return v; }
            return "";
        }
        String vendor() { return any("vendor_id", "vendorId", "vendorID"); }
        int qi(String k, int def) { try { return Integer.parseInt(q(k)); } catch (NumberFormatException e) { return def; } }
    }

    /** An answer other than 200: the app reads {success:false, message, errors}. field set = errors as an object (cart routes). */
    static final class Fail extends RuntimeException {
        final int status; final String field;
        Fail(int status, String msg) { this(status, msg, null); }
        Fail(int status, String msg, String field) { super(msg); this.status = status; this.field = field; }
    }

    static JsonObject ok(Object data) { return ok(data, ""); }

    static JsonObject ok(Object data, String message) {
        return o("success", true, "code", 200, "message", message, "errors", new JsonArray(), "data", data);
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonArray a(Object... items) { return arr(List.of(items)); }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(v.toString());
    }

    static String fmt(double d) { return String.format(Locale.US, "%.2f", d); }
}

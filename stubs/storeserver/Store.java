// The store server's state: the catalogue read from store-data.json plus what the app posts (customers, carts, addresses, orders, wallet).
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static storeserver.StoreServer.Fail;
import static storeserver.StoreServer.Req;
import static storeserver.StoreServer.a;
import static storeserver.StoreServer.fmt;
import static storeserver.StoreServer.o;

final class Store {
    static final Map<Integer, String> STATUS = Map.of(0, "Payment Pending", 1, "Order Placed", 2, "Accepted",
            3, "Out for Delivery", 5, "Delivered", 7, "Cancelled", 10, "Payment Failed");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.US),
            HM = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    final JsonObject data, shop, settings;
    final String apiKey, cur;
    String hashKey, baseUrl = "";
    Clock clock = Clock.system(ZoneId.of("Asia/Kolkata"));
    final Map<String, JsonObject> stores = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            categories = new LinkedHashMap<>(), coupons = new LinkedHashMap<>(), options = new HashMap<>();
    final Map<String, String> owner = new HashMap<>(), tokens = new HashMap<>(), otpTokens = new HashMap<>(),
            lastOtp = new HashMap<>(), liveOtp = new HashMap<>();
    final Map<String, Integer> stock = new HashMap<>(), sold = new HashMap<>();
    final Set<String> expired = new HashSet<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> reviews = new ArrayList<>(), feedback = new ArrayList<>(), searchLogs = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    static final class Customer {
        String id, phone, first = "", last = "", email = "", referral, fcm = "", token, verifiedPhone = "";
        double wallet;
        boolean consent;
        final List<JsonObject> txns = new ArrayList<>();
        final Map<String, JsonObject> addresses = new LinkedHashMap<>();
        final Map<String, Cart> carts = new HashMap<>();
        Cart cart(String vendor) { return carts.computeIfAbsent(vendor, v -> new Cart()); }
    }

    static final class Cart { final LinkedHashMap<String, Integer> items = new LinkedHashMap<>(); String coupon; }

    static final class Order {
        String id, cid, vendor, method, slotDate = "", slotText = "", payment, coupon = "", couponId = "";
        int status;
        final Map<Integer, LocalDateTime> times = new HashMap<>();
        JsonObject address;
        final LinkedHashMap<String, Integer> lines = new LinkedHashMap<>();
        double sub, mrp, discount, shipping, wallet, total, cashback;
        boolean paid, failed, rated, later, consent, smartPick;
    }

    /** What a cart costs: its lines, sub-total, MRP total, weight, coupon discount or why the coupon does not apply. */
    static final class Bill {
        double sub, mrp, kg, discount; int count;
        JsonObject coupon; String couponProblem;
        final JsonArray lines = new JsonArray(), outOfStock = new JsonArray();
    }

    Store(JsonObject data) {
        this.data = data;
        shop = data.getAsJsonObject("shop");
        settings = data.getAsJsonObject("settings");
        apiKey = s(data, "api_key");
        hashKey = s(data, "app_hash_key");
        cur = s(shop, "currency");
        for (JsonObject j : list(data, "stores")) stores.put(s(j, "id"), j);
        for (JsonObject j : list(data, "categories")) categories.put(s(j, "id"), j);
        for (JsonObject j : list(data, "coupons")) coupons.put(s(j, "code"), j);
        for (JsonObject p : list(data, "products")) {
            products.put(s(p, "id"), p);
            sold.put(s(p, "id"), i(p, "sold"));
            for (JsonObject op : list(p, "options")) {
                options.put(s(op, "pov"), op);
                owner.put(s(op, "pov"), s(p, "id"));
                for (String v : stores.keySet()) if (sells(p, v)) stock.put(v + "/" + s(op, "pov"), i(op, "stock"));
            }
        }
        int n = 0;
        for (JsonObject r : list(data, "reviews")) { r = r.deepCopy(); r.addProperty("id", ++n); reviews.add(r); }
    }

    // ---- JSON access ----

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject j, String k) { try { return Double.parseDouble(s(j, k)); } catch (NumberFormatException e) { return 0; } }

    static int i(JsonObject j, String k) { return (int) d(j, k); }

    static List<JsonObject> list(JsonObject j, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (j != null && j.has(k) && j.get(k).isJsonArray()) for (JsonElement e : j.getAsJsonArray(k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    LocalDateTime now() { return LocalDateTime.now(clock); }

    String nextId() { return String.valueOf(++nextId); }

    // ---- stores, distance, hours ----

    JsonObject store(String id) {
        JsonObject st = stores.get(id);
        if (st == null) throw new Fail(404, "Store not found");
        return st;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static double km(JsonObject st, double[] pt) { return km(d(st, "lat"), d(st, "lng"), pt[0], pt[1]); }

    /** The customer's position from lat/long, a saved address or a known postcode; null when none is given. */
    double[] point(Req r) {
        String lat = r.any("lat", "latitude"), lng = r.any("long", "longitude", "lng");
        if (!lat.isEmpty() && !lng.isEmpty()) {
            try { double la = Double.parseDouble(lat), lo = Double.parseDouble(lng); if (la != 0 || lo != 0) return new double[]{la, lo}; }
            catch (NumberFormatException ignored) { }
        }
        String aid = r.any("addressId", "address_id");
        if (!aid.isEmpty() && r.who != null && r.who.addresses.containsKey(aid)) return point(r.who.addresses.get(aid));
        JsonObject pc = postcode(r.any("postcode", "pincode"));
        return pc == null ? null : new double[]{d(pc, "lat"), d(pc, "lng")};
    }

    double[] point(JsonObject address) {
        if (d(address, "lat") != 0) return new double[]{d(address, "lat"), d(address, "long")};
        JsonObject pc = postcode(s(address, "postcode"));
        return pc == null ? null : new double[]{d(pc, "lat"), d(pc, "lng")};
    }

    JsonObject postcode(String code) { return code.isEmpty() ? null : data.getAsJsonObject("postcodes").getAsJsonObject(code); }

    boolean open(JsonObject st) {
        LocalTime t = now().toLocalTime();
        return !t.isBefore(LocalTime.parse(s(st, "open"))) && t.isBefore(LocalTime.parse(s(st, "close")));
    }

    boolean expressOk(JsonObject st, double dist) { return open(st) && i(st, "riders") > 0 && dist <= d(st, "express_radius_km"); }

    /** Slots still ahead: today's that start after now and before closing, then the next days'. */
    List<JsonObject> slots(JsonObject st) {
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime now = now();
        for (int day = 0; day < i(shop, "slot_days"); day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (JsonObject sl : list(data, "slots")) {
                LocalTime start = LocalTime.parse(s(sl, "start")), end = LocalTime.parse(s(sl, "end"));
                if (day == 0 && !start.isAfter(now.toLocalTime())) continue;
                if (start.isBefore(LocalTime.parse(s(st, "open"))) || end.isAfter(LocalTime.parse(s(st, "close")))) continue;
                String text = start.format(HM) + " - " + end.format(HM);
                out.add(o("date", date.format(DAY), "start_time", s(sl, "start"), "end_time", s(sl, "end"), "slot_id", s(sl, "id"),
                        "arranged_time", text, "slot_id_new", date.format(DAY) + "_" + s(sl, "id")));
            }
        }
        return out;
    }

    JsonObject vendorJson(JsonObject st, double[] pt) {
        String id = s(st, "id");
        double dist = pt == null ? -1 : km(st, pt);
        boolean inRange = pt == null || dist <= d(st, "radius_km"), open = open(st);
        List<JsonObject> rv = reviews(id);
        return o("vendor_id", id, "vendor_name", s(st, "name"), "store_code", s(st, "code"), "address_1", s(st, "address_1"),
                "address_2", s(st, "address_2"), "area", s(st, "area"), "locality", s(st, "area"), "city", s(st, "city"),
                "postcode", s(st, "postcode"), "latitude", s(st, "lat"), "longitude", s(st, "lng"),
                "distance", dist < 0 ? "" : fmt(dist), "new_distance", dist < 0 ? "" : fmt(dist),
                "vendor_image", s(st, "image"), "openingtime", s(st, "open"), "closingtime", s(st, "close"),
                "productcount", String.valueOf(catalog(id).size()), "vendor_distance", fmt(d(st, "radius_km")),
                "customer_distance", dist < 0 ? "" : fmt(dist), "preferred_store", "0", "payment_availability", s(st, "payment"),
                "online_payment_available", s(st, "payment"), "vendor_rating", rating(id), "home_delivery_available", inRange && open ? 1 : 0,
                "store_serviceable", inRange ? 1 : 0, "error_text", !open ? "Store is closed. Opens at " + s(st, "open")
                        : inRange ? "" : "Does not deliver to your location", "serviceability", inRange, "call_serviceability_api", inRange && open,
                "order_no", String.valueOf(delivered(id)), "total_reviews", String.valueOf(rv.size()),
                "review", rv.stream().limit(2).map(r -> s(r, "comment")).collect(Collectors.toList()), "telephone", s(st, "telephone"),
                "eta", s(st, "eta"), "eta_check", pt != null && expressOk(st, dist));
    }

    List<JsonObject> reviews(String vendor) {
        List<JsonObject> out = reviews.stream().filter(r -> s(r, "vendor").equals(vendor)).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    double rating(String vendor) {
        return Math.round(reviews(vendor).stream().mapToDouble(r -> d(r, "rating")).average().orElse(0) * 10) / 10.0;
    }

    long delivered(String vendor) { return orders.values().stream().filter(o -> o.vendor.equals(vendor) && o.status == 5).count(); }

    // ---- catalogue ----

    static boolean sells(JsonObject p, String vendor) {
        if (!p.has("stores")) return true;
        for (JsonElement e : p.getAsJsonArray("stores")) if (e.getAsString().equals(vendor)) return true;
        return false;
    }

    int stock(String vendor, String pov) { return stock.getOrDefault(vendor + "/" + pov, 0); }

    List<JsonObject> catalog(String vendor) { return catalog(vendor, p -> true); }

    List<JsonObject> catalog(String vendor, Predicate<JsonObject> keep) {
        store(vendor);
        return products.values().stream().filter(p -> sells(p, vendor) && keep.test(p)).collect(Collectors.toList());
    }

    List<JsonObject> bestSellers(String vendor) {
        List<JsonObject> l = catalog(vendor);
        l.sort(Comparator.comparingInt((JsonObject p) -> -sold.get(s(p, "id"))));
        return l;
    }

    static int percentOff(JsonObject p) {
        return list(p, "options").stream().mapToInt(op -> (int) Math.round((d(op, "price") - d(op, "special")) * 100 / d(op, "price"))).max().orElse(0);
    }

    Set<String> withChildren(String cat) {
        Set<String> ids = new HashSet<>();
        ids.add(cat);
        for (JsonObject c : categories.values()) if (s(c, "parent").equals(cat)) ids.addAll(withChildren(s(c, "id")));
        return ids;
    }

    /** Products whose name, brand or category name holds every word of the text. */
    List<JsonObject> search(String vendor, String text, String brand) {
        String[] words = text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return catalog(vendor, p -> {
            if (!brand.isEmpty() && !s(p, "brand").equalsIgnoreCase(brand)) return false;
            String hay = (s(p, "name") + " " + s(p, "brand") + " " + s(categories.get(s(p, "cat")), "name")).toLowerCase(Locale.ROOT);
            for (String w : words) if (!hay.contains(w)) return false;
            return true;
        });
    }

    String image(String path) { return baseUrl + "/image/" + path; }

    JsonObject productJson(JsonObject p, String vendor) {
        String id = s(p, "id"), img = image("catalog/" + id + ".png");
        JsonArray values = new JsonArray();
        for (JsonObject op : list(p, "options")) {
            double price = d(op, "price"), sp = d(op, "special");
            int left = stock(vendor, s(op, "pov"));
            JsonObject v = o("product_option_value_id", s(op, "pov"), "price", fmt(price), "special_price", fmt(sp),
                    "option_sku", id + "-" + s(op, "pov"), "name", s(op, "name"), "image", img,
                    "percent_discount", (int) Math.round((price - sp) * 100 / price), "quantity", left, "in_stock", left > 0, "weight", d(op, "kg"));
            if (op.has("combo")) { v.add("combo_offer_detail", op.get("combo")); v.addProperty("promo_qty", s(op.getAsJsonObject("combo"), "offer_subtype")); }
            values.add(v);
        }
        return o("product_id", id, "name", s(p, "name"), "description", s(p, "desc"), "manufacturer", s(p, "brand"),
                "category_id", s(p, "cat"), "thumb", img, "image", img, "additional_image", a(img),
                "options", a(o("product_option_id", id, "option_value", values)), "related_product", new JsonArray());
    }

    /** One page of products: after last_id when it is in the list, else by page number. */
    JsonObject page(List<JsonObject> list, String vendor, Req r, int defLimit) {
        int limit = r.qi("limit", defLimit) > 0 ? r.qi("limit", defLimit) : defLimit, from = -1;
        String last = r.any("last_id", "lastId");
        for (int k = 0; k < list.size() && !last.isEmpty(); k++) if (s(list.get(k), "id").equals(last)) from = k + 1;
        if (from < 0) from = Math.max(0, (r.qi("page", 1) - 1) * limit);
        List<JsonObject> part = list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size()));
        String lastId = part.isEmpty() ? last : s(part.get(part.size() - 1), "id");
        return o("products", part.stream().map(p -> productJson(p, vendor)).collect(Collectors.toList()),
                "last_product_id", lastId, "last_id", lastId, "total", list.size(), "config_limit", String.valueOf(limit));
    }

    // ---- customers, tokens, OTP ----

    Customer byPhone(String phone) {
        return customers.values().stream().filter(c -> c.phone.equals(phone)).findFirst().orElse(null);
    }

    String tokenOf(String phone) { Customer c = byPhone(phone); return c == null ? null : c.token; }

    String issueToken(Customer c) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, c.id);
        if (c.token != null) expired.add(c.token);
        c.token = t;
        return t;
    }

    static String mobile(String m) {
        String digits = m.replaceAll("\\D", "");
        if (digits.length() == 12 && digits.startsWith("91")) digits = digits.substring(2);
        if (!digits.matches("[6-9]\\d{9}")) throw new Fail(400, "Please enter valid mobile number");
        return digits;
    }

    String makeOtp(String phone) {
        String otp = String.format("%04d", random.nextInt(10000));
        lastOtp.put(phone, otp);
        liveOtp.put(phone, otp);
        System.out.println("[storeserver] OTP for " + phone + ": " + otp);
        return otp;
    }

    void useOtp(String phone, String otp) {
        if (otp.isEmpty() || !otp.equals(liveOtp.get(phone))) throw new Fail(400, "Invalid OTP. Please try again");
        liveOtp.remove(phone);
    }

    Customer register(String phone) {
        Customer c = new Customer();
        c.id = String.valueOf(customers.size() + 1);
        c.phone = phone;
        c.verifiedPhone = phone;
        c.referral = "VV" + phone.substring(6) + c.id;
        customers.put(c.id, c);
        if (d(shop, "signup_bonus") > 0) walletTxn(c, d(shop, "signup_bonus"), "Welcome bonus");
        return c;
    }

    JsonObject customerJson(Customer c) {
        return o("customer_id", c.id, "firstname", c.first, "lastname", c.last, "email", c.email, "telephone", c.phone,
                "auth_token", c.token, "new_auth_token", c.token);
    }

    void walletTxn(Customer c, double amount, String text) {
        c.wallet = Math.round((c.wallet + amount) * 100) / 100.0;
        c.txns.add(0, o("id", c.txns.size() + 1, "description", text, "amount", fmt(Math.abs(amount)),
                "datetime", now().format(STAMP), "is_credited", amount > 0));
    }

    // ---- cart ----

    /** Sets (update) or adds the item's quantity; throws with the field the app shows when stock or limits say no. */
    void put(Cart cart, String vendor, JsonObject item, boolean update) {
        String pov = s(item, "pov_id");
        JsonObject op = options.get(pov);
        if (op == null || !owner.get(pov).equals(s(item, "p_id"))) throw new Fail(404, "Product not found", "product");
        JsonObject p = products.get(owner.get(pov));
        if (!sells(p, vendor)) throw new Fail(400, s(p, "name") + " is not sold at this store", "product");
        int want = i(item, "q") + (update ? 0 : cart.items.getOrDefault(pov, 0)), left = stock(vendor, pov);
        if (want <= 0) { cart.items.remove(pov); return; }
        if (want > left) throw new Fail(400, left == 0 ? s(p, "name") + " is out of stock"
                : "Only " + left + " of " + s(p, "name") + " " + s(op, "name") + " left", "quantity");
        int limit = i(settings, "config_add_to_cart_limit");
        if (want > limit) throw new Fail(400, "You can add up to " + limit + " of an item", "quantity");
        cart.items.put(pov, want);
    }

    String couponProblem(JsonObject cp, Customer c, double sub) {
        if (cp == null) return "Invalid coupon code";
        if (LocalDate.parse(s(cp, "expiry")).isBefore(now().toLocalDate())) return "This coupon has expired";
        if (sub < d(cp, "min_order")) return "Add items worth " + cur + fmt(d(cp, "min_order") - sub) + " more to use " + s(cp, "code");
        if (cp.get("first_order").getAsBoolean() && c != null
                && orders.values().stream().anyMatch(o -> o.cid.equals(c.id) && o.status != 7 && o.status != 10))
            return s(cp, "code") + " is valid on your first order only";
        return null;
    }

    /** What the option's combo takes off q of it: "2+1" makes every third one free, "2" takes its percent off each full two. */
    static double comboOff(JsonObject op, int q) {
        if (!op.has("combo")) return 0;
        JsonObject cb = op.getAsJsonObject("combo");
        String[] n = s(cb, "offer_subtype").split("\\+");
        int buy = Integer.parseInt(n[0]), free = n.length > 1 ? Integer.parseInt(n[1]) : 0;
        return q / (buy + free) * (free > 0 ? free : buy * d(cb, "percent") / 100) * d(op, "special");
    }

    Bill bill(Customer c, String vendor, Map<String, Integer> items, String code) {
        Bill b = new Bill();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject op = options.get(e.getKey());
            if (op == null) continue;
            JsonObject p = products.get(owner.get(e.getKey()));
            int q = e.getValue(), left = stock(vendor, e.getKey());
            double line = d(op, "special") * q - comboOff(op, q);
            b.sub += line;
            b.mrp += d(op, "price") * q;
            b.kg += d(op, "kg") * q;
            b.count += q;
            b.lines.add(o("product_id", s(p, "id"), "image", image("catalog/" + s(p, "id") + ".png"), "name", s(p, "name"),
                    "sku", s(p, "id") + "-" + e.getKey(), "option", o("name", "Size", "value", s(op, "name"), "product_option_id", s(p, "id"),
                            "product_option_value_id", e.getKey(), "combo_label", op.has("combo") ? s(op.getAsJsonObject("combo"), "name") : "", "freebie_label", ""),
                    "total", fmt(line), "quantity", q, "price", d(op, "price"), "special_price", d(op, "special")));
            if (q > left) b.outOfStock.add(o("p_id", Integer.parseInt(s(p, "id")), "po_id", Integer.parseInt(s(p, "id")),
                    "pov_id", Integer.parseInt(e.getKey()), "q", left));
        }
        if (code != null && !code.isEmpty()) {
            JsonObject cp = coupons.get(code.toUpperCase(Locale.ROOT));
            b.couponProblem = couponProblem(cp, c, b.sub);
            if (b.couponProblem == null) {
                b.coupon = cp;
                double v = s(cp, "type").equals("P") ? b.sub * d(cp, "discount") / 100 : d(cp, "discount");
                b.discount = Math.round(Math.min(Math.min(v, d(cp, "max")), b.sub) * 100) / 100.0;
            }
        }
        return b;
    }

    double fee(String method, double amount) {
        if (method.equals("pickup") || amount >= d(shop, "free_delivery_above")) return 0;
        return d(shop, method.equals("express") ? "express_fee" : "slotted_fee");
    }

    static JsonObject total(String code, String title, double value, int n) {
        return o("code", code, "title", title, "text", (value < 0 ? "-" : "") + "\u20b9" + fmt(Math.abs(value)), "value", fmt(value),
                "sort_order", String.valueOf(n), "old_value", "");
    }

    /** The bill rows: Sub-Total, coupon, delivery charge (when shipping is given), wallet, Total. */
    JsonArray totals(Bill b, Double shipping, double wallet) {
        JsonArray t = new JsonArray();
        t.add(total("sub_total", "Sub-Total", b.sub, 1));
        if (b.discount > 0) t.add(total("coupon", "Coupon (" + s(b.coupon, "code") + ")", -b.discount, 2));
        if (shipping != null) t.add(total("shipping", "Delivery charge", shipping, 3));
        if (wallet > 0) t.add(total("wallet", "ValleVik Cash", -wallet, 4));
        t.add(total("total", "Total", b.sub - b.discount + (shipping == null ? 0 : shipping) - wallet, 5));
        return t;
    }

    JsonObject cartJson(Customer c, String vendor, Map<String, Integer> items, Cart cart) {
        store(vendor);
        Bill b = bill(c, vendor, items, cart == null ? null : cart.coupon);
        if (cart != null && b.couponProblem != null) cart.coupon = null;
        double toFree = d(shop, "free_delivery_above") - (b.sub - b.discount);
        return o("total_weight_in_kg", Math.round(b.kg * 100) / 100.0, "total_products", b.count, "products", b.lines,
                "coupons", coupons.values().stream().filter(cp -> couponProblem(cp, c, Double.MAX_VALUE) == null)
                        .map(cp -> o("coupon_id", s(cp, "id"), "name", s(cp, "name"), "sortdescription", s(cp, "name"),
                                "full_description", s(cp, "name") + " on orders above " + cur + s(cp, "min_order") + ". Valid till " + s(cp, "expiry") + ".",
                                "description", "Min. order " + cur + s(cp, "min_order"), "code", s(cp, "code"))).collect(Collectors.toList()),
                "totals", totals(b, null, 0), "total_saved", fmt(b.mrp - b.sub + b.discount), "storepickup_total", fmt(b.sub - b.discount),
                "coupon_applied", b.coupon == null ? new JsonObject() : o("code", s(b.coupon, "code"), "id", s(b.coupon, "id")),
                "out_of_stock", b.outOfStock, "express_charge", a("Express delivery: " + cur + fmt(d(shop, "express_fee"))),
                "express_fee", fmt(d(shop, "express_fee")), "tip_heading", "",
                "hd_alert", b.count == 0 || toFree <= 0 ? "" : "Add items worth " + cur + fmt(toFree) + " more for free delivery");
    }

    // ---- orders ----

    Order order(String id) {
        Order o = orders.get(id);
        if (o == null) throw new Fail(404, "Order not found");
        return o;
    }

    Order mine(Customer c, String id) {
        Order o = orders.get(id);
        if (o == null || !o.cid.equals(c.id)) throw new Fail(404, "Order not found");
        return o;
    }

    static String method(String m) {
        m = m.toLowerCase(Locale.ROOT);
        return m.contains("express") ? "express" : m.contains("pickup") || m.contains("store") ? "pickup" : "slotted";
    }

    Order place(Customer c, Req r, boolean prepaid) {
        String vendor = r.vendor();
        JsonObject st = store(vendor);
        Cart cart = c.carts.get(vendor);
        if (cart == null || cart.items.isEmpty()) throw new Fail(400, "Your cart is empty");
        Bill b = bill(c, vendor, cart.items, cart.coupon);
        if (b.outOfStock.size() > 0) throw new Fail(400, "Some items in your cart are out of stock. Please update your cart");
        if (b.couponProblem != null) { cart.coupon = null; throw new Fail(400, b.couponProblem); }
        String m = method(r.b("shipping_method"));
        Order o = new Order();
        if (!m.equals("pickup")) {
            o.address = c.addresses.get(r.b("address_id"));
            if (o.address == null) throw new Fail(400, "Please choose a delivery address");
            double[] pt = point(o.address);
            double dist = pt == null ? Double.MAX_VALUE : km(st, pt);
            if (dist > d(st, "radius_km")) throw new Fail(400, s(st, "name") + " does not deliver to this address");
            if (m.equals("express") && !expressOk(st, dist)) throw new Fail(400, "Express delivery is not available right now");
        }
        if (!m.equals("express")) {
            String key = r.b("slot_id_new").isEmpty() ? r.b("slot_date") + "_" + r.b("slot_id") : r.b("slot_id_new");
            JsonObject slot = slots(st).stream().filter(sl -> s(sl, "slot_id_new").equals(key)).findFirst().orElse(null);
            if (slot == null) throw new Fail(400, "Please select a valid delivery slot");
            o.slotDate = s(slot, "date");
            o.slotText = s(slot, "arranged_time");
        }
        if (prepaid && !"1".equals(s(st, "payment"))) throw new Fail(400, "Online payment is not available at this store");
        o.id = nextId(); o.cid = c.id; o.vendor = vendor; o.method = m;
        o.payment = prepaid ? "Online Payment" : "Cash On Delivery";
        o.lines.putAll(cart.items);
        o.sub = b.sub; o.mrp = b.mrp; o.discount = b.discount;
        if (b.coupon != null) { o.coupon = s(b.coupon, "code"); o.couponId = s(b.coupon, "id"); }
        o.shipping = fee(m, b.sub - b.discount);
        o.total = b.sub - b.discount + o.shipping;
        double w = Math.min(Math.min(d(r.body, "wallet_amount"), c.wallet), o.total);
        if (w > 0) { o.wallet = w; o.total -= w; walletTxn(c, -w, "Paid for order #" + o.id); }
        JsonObject mk = data.getAsJsonObject("mk_campaign");
        if (r.b("campaign_id").equals(s(mk, "id")) && b.sub >= d(mk, "min_order"))
            o.cashback = Math.min(Math.round(b.sub * d(mk, "percent")) / 100.0, d(mk, "max"));
        for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
            stock.merge(vendor + "/" + e.getKey(), -e.getValue(), Integer::sum);
            sold.merge(owner.get(e.getKey()), e.getValue(), Integer::sum);
        }
        o.paid = !prepaid || o.total == 0;
        o.status = o.paid ? 1 : 0;
        o.times.put(o.status, now());
        orders.put(o.id, o);
        if (o.paid) c.carts.remove(vendor);
        return o;
    }

    /** The billing service's answer for an online payment. */
    void settle(String id, boolean paid) {
        Order o = order(id);
        if (o.status != 0) throw new Fail(400, "Order " + id + " is not waiting for payment");
        if (paid) { o.paid = true; setStatus(o, 1); customers.get(o.cid).carts.remove(o.vendor); }
        else { o.failed = true; setStatus(o, 10); }
    }

    void setStatus(Order o, int status) {
        if (!STATUS.containsKey(status)) throw new Fail(400, "Unknown status " + status);
        Customer c = customers.get(o.cid);
        if ((status == 7 || status == 10) && o.status != 7 && o.status != 10 && o.status != 5) {
            for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
                stock.merge(o.vendor + "/" + e.getKey(), e.getValue(), Integer::sum);
                sold.merge(owner.get(e.getKey()), -e.getValue(), Integer::sum);
            }
            if (o.wallet > 0) walletTxn(c, o.wallet, "Refund for order #" + o.id);
        }
        if (status == 5 && o.status != 5 && o.cashback > 0) walletTxn(c, o.cashback, "Cashback for order #" + o.id);
        o.status = status;
        o.times.put(status, now());
    }

    boolean active(Order o) { return o.status >= 0 && o.status <= 3; }

    boolean cancellable(Order o) {
        return (o.status == 0 || o.status == 1 || o.status == 2)
                && o.times.values().stream().min(Comparator.naturalOrder()).get().plusMinutes(i(shop, "cancel_hold_minutes")).isAfter(now());
    }

    String eta(Order o) {
        if (o.status == 5) return "Delivered";
        if (o.status == 7 || o.status == 10) return "";
        return o.method.equals("express") ? "Arriving in " + s(stores.get(o.vendor), "eta") : o.slotDate + " " + o.slotText;
    }

    JsonObject orderJson(Order o) {
        Customer c = customers.get(o.cid);
        return o("order_id", o.id, "store_name", s(stores.get(o.vendor), "name"), "name", (c.first + " " + c.last).trim(),
                "order_status_id", String.valueOf(o.status), "show_track_order", active(o), "status", STATUS.get(o.status),
                "payment_method", o.payment, "date_added", o.times.get(o.times.keySet().stream().min(Integer::compare).get()).format(STAMP),
                "products", String.valueOf(o.lines.values().stream().mapToInt(Integer::intValue).sum()), "total", fmt(o.total),
                "show_cancel", cancellable(o), "payment_invoice_url", null, "is_hold_cancel", cancellable(o));
    }

    JsonArray orderTotals(Order o) {
        JsonArray t = new JsonArray();
        t.add(total("sub_total", "Sub-Total", o.sub, 1));
        if (o.discount > 0) t.add(total("coupon", "Coupon (" + o.coupon + ")", -o.discount, 2));
        t.add(total("shipping", "shipping", o.shipping, 3));
        if (o.wallet > 0) t.add(total("wallet", "ValleVik Cash used", -o.wallet, 4));
        t.add(total("total", "Total", o.total, 5));
        return t;
    }

    JsonObject orderInfo(Order o) {
        JsonObject a = o.address == null ? new JsonObject() : o.address;
        JsonObject j = orderJson(o);
        for (Map.Entry<String, JsonElement> e : o("order_status_id", String.valueOf(o.status), "rating_status", o.rated,
                "delivery_date", o.slotDate, "delivery_slot", o.slotText, "delivery_slot_new", o.slotText, "eta", eta(o),
                "shipping_company", "", "shipping_address_1", s(a, "address_1"), "shipping_address_2", s(a, "landmark"),
                "shipping_postcode", s(a, "postcode"), "shipping_city", s(a, "city"), "shipping_zone", s(a, "state"),
                "shipping_zone_id", s(a, "zone_id"), "shipping_country_id", "99", "shipping_country", "India",
                "shipping_method", o.method.equals("express") ? "Express Delivery" : o.method.equals("pickup") ? "Pickup From Store" : "Standard Delivery",
                "shipping_mobile", s(a, "mobile"), "date_modified", o.times.get(o.status).format(STAMP),
                "totals", orderTotals(o), "bill_image_urls", new JsonArray()).entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    JsonObject tracking(Order o) {
        int[] steps = {1, 2, 3, 5};
        String[] names = {"Order Placed", "Order Accepted", "Out for Delivery", "Delivered"};
        int at = -1;
        JsonArray track = new JsonArray();
        for (int k = 0; k < steps.length; k++) if (o.times.containsKey(steps[k]) && o.status != 7 && o.status != 10) at = k;
        for (int k = 0; k < steps.length; k++) {
            LocalDateTime t = o.times.get(steps[k]);
            track.add(o("order_status", names[k], "order_text", k <= at ? names[k] + " at " + t.format(STAMP) : "",
                    "time", k <= at && t != null ? t.format(HM) : "", "button", null));
        }
        return o("order_id", o.id, "status", STATUS.get(o.status), "order_status_id", String.valueOf(o.status), "eta", eta(o),
                "store_name", s(stores.get(o.vendor), "name"), "current_status", at, "total", fmt(o.total), "delayed", false,
                "selected_position", Math.max(at, 0), "track_list", track, "selected_position_subtitle", at >= 0 ? names[at] : STATUS.get(o.status),
                "rating_status", o.rated, "upcoming_status_not_reachable", o.status == 7 || o.status == 10);
    }

    JsonArray items(Order o) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
            JsonObject op = options.get(e.getKey()), p = products.get(owner.get(e.getKey()));
            int q = e.getValue();
            out.add(o("product_id", s(p, "id"), "thumb", image("catalog/" + s(p, "id") + ".png"), "review", "", "rating", "",
                    "name", s(p, "name"), "model", s(p, "id") + "-" + e.getKey(), "option", a(o("name", "Size", "value", s(op, "name"),
                            "product_option_id", s(p, "id"), "product_option_value_id", e.getKey())),
                    "mrp", cur + fmt(d(op, "price")), "mrp_without_currency", fmt(d(op, "price")), "quantity", String.valueOf(q),
                    "promo_bottom_left", "", "price_without_currency", fmt(d(op, "special")), "price", cur + fmt(d(op, "special")),
                    "total", cur + fmt(d(op, "special") * q - comboOff(op, q)), "product_price", cur + fmt(d(op, "price") * q), "hsn_code", ""));
        }
        return out;
    }

    List<Order> ordersOf(Customer c) {
        List<Order> l = orders.values().stream().filter(o -> o.cid.equals(c.id)).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    /** Products the customer bought from this store, most often bought first. */
    List<JsonObject> bought(Customer c, String vendor, boolean deliveredOnly) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Order o : ordersOf(c)) if (o.vendor.equals(vendor) && (deliveredOnly ? o.status == 5 : o.status != 7 && o.status != 10))
            for (Map.Entry<String, Integer> e : o.lines.entrySet()) count.merge(owner.get(e.getKey()), e.getValue(), Integer::sum);
        return count.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).map(e -> products.get(e.getKey()))
                .filter(p -> sells(p, vendor)).collect(Collectors.toList());
    }

    String page(String name) {
        JsonObject pol = data.getAsJsonObject("policies");
        return pol.has(name) ? s(pol, name) : null;
    }
}

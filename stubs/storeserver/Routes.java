// The store server's routes: each index.php?route=... that ValleVikApiService (and the repositories' @Url calls) reach, answered from Store.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import static storeserver.Store.Cart;
import static storeserver.Store.Customer;
import static storeserver.Store.Order;
import static storeserver.Store.d;
import static storeserver.Store.i;
import static storeserver.Store.list;
import static storeserver.Store.s;
import static storeserver.StoreServer.Fail;
import static storeserver.StoreServer.LOGIN;
import static storeserver.StoreServer.NOKEY;
import static storeserver.StoreServer.Req;
import static storeserver.StoreServer.a;
import static storeserver.StoreServer.fmt;
import static storeserver.StoreServer.o;
import static storeserver.StoreServer.ok;

/**
 * Binds store-server paths to handlers through srv.on, each with a flag (0, LOGIN or NOKEY),
 * several paths sharing one handler; handlers read the request's body, query, vendor, bearers and
 * customer, change the shared Store and answer a JsonObject, mostly wrapped by ok, or throw Fail
 * with a status and message. Login steps run in sequence: get_token records a random token for the
 * mobile, v3 sendOtp demands a bearer holding it, and login or register pass the OTP to useOtp
 * before issueToken. Order and review lists page by the shop's page_limit, resuming after the last
 * id the client saw.
 */
final class Routes {
    interface Route { JsonObject run(Req r); }

    private static final String V1 = "feed/api/v1/", V2 = "feed/api/v2/";

    static void register(StoreServer srv) {
        Store st = srv.store;
        JsonObject shop = st.shop;

        // ---- account, OTP login ----
        srv.on(StoreServer.AUTH_TOKEN_ROUTE, 0, r -> {
            for (String t : r.bearers) if (st.tokens.containsKey(t)) {
                Customer c = st.customers.get(st.tokens.get(t));
                return ok(o("auth_token", st.issueToken(c)), "Token refreshed");
            }
            throw new Fail(401, "Session expired, please login again");
        });
        srv.on("feed/api/v3/account/get_token", 0, r -> {
            String m = Store.mobile(r.b("mobile")), t = UUID.randomUUID().toString();
            st.otpTokens.put(t, m);
            return ok(o("auth_token", t, "telephone", m));
        });
        srv.on("feed/api/v3/account/sendOtp", 0, r -> {
            String m = Store.mobile(r.b("mobile"));
            if (r.bearers.stream().noneMatch(t -> m.equals(st.otpTokens.get(t)))) throw new Fail(401, "Invalid OTP token");
            return sendOtp(st, m);
        });
        srv.on(V1 + "account/sendOtpOnWhatsapp", 0, r -> sendOtp(st, Store.mobile(r.b("mobile"))));
        srv.on(V2 + "account/sendOtp", LOGIN, r -> {
            String m = Store.mobile(r.b("mobile"));
            Customer other = st.byPhone(m);
            if (other != null && other != r.who) throw new Fail(400, "This mobile number is already registered");
            return sendOtp(st, m);
        });
        srv.on(V1 + "account/login", 0, r -> {
            String m = Store.mobile(r.b("login_mobile"));
            Customer c = st.byPhone(m);
            if (c == null) throw new Fail(400, "This mobile number is not registered. Please sign up");
            if (!r.b("login_type").equals("otp")) throw new Fail(400, "Please login with OTP");
            st.useOtp(m, r.b("otp"));
            st.issueToken(c);
            return ok(st.customerJson(c), "Login successful");
        });
        srv.on(V2 + "account/register", 0, r -> {
            String m = Store.mobile(r.b("signup_mobile"));
            if (st.byPhone(m) != null) throw new Fail(400, "This mobile number is already registered. Please login");
            st.useOtp(m, r.b("signup_mobile_otp_code"));
            Customer c = st.register(m);
            st.issueToken(c);
            return ok(st.customerJson(c), "Registration successful");
        });
        srv.on(V2 + "account/logout", LOGIN, r -> {
            r.bearers.forEach(st.tokens::remove);
            r.who.token = null;
            return ok(new JsonObject(), "Logged out");
        });
        srv.on(V1 + "account/getCustomer", LOGIN, r -> ok(o("customer_id", r.who.id, "firstname", r.who.first, "lastname", r.who.last,
                "email", r.who.email, "telephone", r.who.phone, "otp", "", "valid_till", "")));
        srv.on(V1 + "account/verifyMyAccountOtp", LOGIN, r -> {
            String m = Store.mobile(r.b("mobile"));
            st.useOtp(m, r.b("otp"));
            r.who.verifiedPhone = m;
            return otpLimits(shop, ok(new JsonObject(), "Mobile number verified"));
        });
        srv.on(V1 + "account/editMyAccountPersonalInformation", LOGIN, r -> {
            Customer c = r.who;
            String first = r.b("firstname").trim(), email = r.b("email").trim(), m = Store.mobile(r.b("mobile"));
            if (first.length() < 2 || !first.matches("[\\p{L} .'-]+")) throw new Fail(400, "Please enter Valid Name");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter Valid Email");
            if (!m.equals(c.phone)) {
                if (st.byPhone(m) != null) throw new Fail(400, "This mobile number is already registered");
                if (!m.equals(c.verifiedPhone)) st.useOtp(m, r.b("otp"));
                c.phone = m;
            }
            c.first = first; c.last = r.b("lastname").trim(); c.email = email;
            return otpLimits(shop, ok(o("customer_id", c.id, "firstname", c.first, "lastname", c.last, "email", c.email, "telephone", c.phone),
                    "Your details have been updated"));
        });
        srv.on(V1 + "account/setCustomerFcm", LOGIN, r -> { r.who.fcm = r.b("fcm_token"); return ok(new JsonObject(), "Token updated"); });
        srv.on(V1 + "account/getCustomerStore", 0, r -> ok(o("vendor_info", st.vendorJson(st.store(r.vendor()), null)), "Store selected"));
        srv.on(V2 + "account/clearCustomerCart", LOGIN, r -> { r.who.carts.clear(); return ok(new JsonObject(), "Cart cleared"); });
        srv.on(V1 + "account/addConsnet", LOGIN, r -> {
            Order o = st.orders.get(r.b("order_id"));
            boolean consent = r.body.has("is_consent") && r.body.get("is_consent").getAsBoolean();
            if (o != null && o.cid.equals(r.who.id)) o.consent = consent;
            r.who.consent |= consent; // the checkout asks (false, no order) whether the customer has given it
            JsonObject res = ok(new JsonObject(), "Consent saved");
            res.addProperty("is_added", r.who.consent);
            return res;
        });
        srv.on(V2 + "cart/getCartCountAndActiveOrders", 0, r -> {
            Customer c = r.who;
            Cart cart = c == null ? null : c.carts.get(r.vendor());
            return ok(o("cart_total", cart == null ? 0 : cart.items.values().stream().mapToInt(Integer::intValue).sum(),
                    "active_orders", c == null ? 0 : st.ordersOf(c).stream().filter(st::active).count(), "auth_token", c == null ? "" : c.token));
        });

        // ---- cart and coupons ----
        srv.on(V2 + "cart/getCartItems", 0, r -> {
            String vendor = r.vendor();
            if (r.body.has("products")) {
                Map<String, Integer> items = new LinkedHashMap<>();
                for (JsonObject it : list(r.body, "products")) if (st.options.containsKey(s(it, "pov_id"))) items.merge(s(it, "pov_id"), i(it, "q"), Integer::sum);
                return ok(st.cartJson(null, vendor, items, null));
            }
            if (r.who == null) throw new Fail(401, "Please login to continue");
            Cart cart = r.who.cart(vendor);
            return ok(st.cartJson(r.who, vendor, cart.items, cart));
        });
        Route addItems = r -> {
            String vendor = r.vendor();
            st.store(vendor);
            Cart cart = r.who.cart(vendor), copy = new Cart();
            copy.items.putAll(cart.items);
            boolean update = r.body.has("update") && r.body.get("update").getAsBoolean();
            for (JsonObject it : list(r.body, "product_data")) st.put(copy, vendor, it, update);
            cart.items.clear();
            cart.items.putAll(copy.items);
            JsonObject items = st.cartJson(r.who, vendor, cart.items, cart);
            return ok(o("total_products", items.get("total_products"), "cart_items", items), "Cart updated");
        };
        srv.on(V2 + "cart/addCartItems", LOGIN, addItems);
        srv.on("feed/api/v3/cart/addCartItems", LOGIN, addItems);
        srv.on(V2 + "cart/syncCartItems", LOGIN, r -> {
            String vendor = r.vendor();
            st.store(vendor);
            Cart cart = r.who.cart(vendor);
            int limit = i(st.settings, "config_add_to_cart_limit");
            for (JsonObject it : list(r.body, "products")) {
                String pov = s(it, "pov_id");
                if (!st.options.containsKey(pov) || !Store.sells(st.products.get(st.owner.get(pov)), vendor)) continue;
                int want = Math.min(Math.min(cart.items.getOrDefault(pov, 0) + i(it, "q"), st.stock(vendor, pov)), limit);
                if (want > 0) cart.items.put(pov, want);
            }
            JsonObject items = st.cartJson(r.who, vendor, cart.items, cart);
            return o("success", true, "message", "Cart synced", "promotion", "", "data", o("total_products", items.get("total_products"), "products", items.get("products")));
        });
        srv.on(V2 + "cart/applyCoupon", LOGIN, r -> {
            String vendor = r.vendor(), code = r.b("coupon").trim().toUpperCase(Locale.ROOT);
            Cart cart = r.who.cart(vendor);
            if (code.isEmpty()) throw new Fail(400, "Please Enter Valid Coupon");
            if (cart.items.isEmpty()) throw new Fail(400, "Your cart is empty");
            Store.Bill b = st.bill(r.who, vendor, cart.items, code);
            if (b.couponProblem != null) throw new Fail(400, b.couponProblem);
            cart.coupon = code;
            return ok(new JsonObject(), "Coupon " + code + " applied. You save " + st.cur + fmt(b.discount));
        });
        srv.on(V2 + "cart/removeCoupon", LOGIN, r -> {
            Cart cart = r.who.cart(r.vendor());
            if (cart.coupon == null) throw new Fail(400, "No coupon found");
            cart.coupon = null;
            return ok(new JsonObject(), "Coupon removed");
        });
        srv.on(V1 + "mkcampaign/applyMkCashback", LOGIN, r -> {
            JsonObject mk = st.data.getAsJsonObject("mk_campaign");
            double sub = d(r.body, "sub_total"), min = d(mk, "min_order");
            boolean yes = sub >= min;
            String text = yes ? "You will get " + s(mk, "percent") + "% cashback (up to " + st.cur + s(mk, "max") + ") as ValleVik Cash"
                    : "Add items worth " + st.cur + fmt(min - sub) + " more to get " + s(mk, "percent") + "% cashback";
            return ok(o("status", yes, "campaign_id", s(mk, "id"), "campaign_name", s(mk, "name"), "cart_text", text, "checkout_text", text,
                    "message", text, "icon_status", yes ? 1 : 0, "order_type", "all"));
        });
        srv.on(V1 + "home_delivery/applyHomeDelivery", 0, r -> {
            double sub = d(r.body, "sub_total"), free = d(shop, "free_delivery_above");
            return ok(o("status", sub >= free, "cart_text", sub >= free ? "Yay! You get free delivery"
                    : "Add items worth " + st.cur + fmt(free - sub) + " more for free delivery"));
        });

        // ---- addresses, serviceability, checkout ----
        Route serviceability = r -> {
            JsonObject s = st.store(r.vendor());
            double[] pt = st.point(r);
            if (pt == null) throw new Fail(400, "Please choose a valid location");
            double dist = Store.km(s, pt);
            boolean yes = dist <= d(s, "radius_km");
            return ok(o("serviceability", yes, "openHomePage", yes, "shopDetails", st.vendorJson(s, pt), "vendor_distance", fmt(d(s, "radius_km")),
                    "customer_distance", fmt(dist), "previousVendorId", ""), yes ? "" : s(s, "name") + " does not deliver to this location ("
                    + String.format(Locale.US, "%.1f", dist) + " km away)");
        };
        srv.on("feed/api/v3/checkout/checkServiceability", 0, serviceability);
        srv.on("feed/api/v4/checkout/checkServiceability", 0, serviceability);
        srv.on(V1 + "checkout/getPostcodeDetails", 0, r -> {
            JsonObject pc = st.postcode(r.b("postcode"));
            if (pc == null) throw new Fail(404, "We are not serviceable in this area. Please try later, while we enroll more stores !!");
            return ok(o("postcode_details", o("postcode", r.b("postcode"), "city", s(pc, "city"), "locality", pc.get("localities"),
                    "state", s(pc, "state"), "zone_id", s(pc, "zone_id"))));
        });
        srv.on(V1 + "checkout/getCustomerAddress", LOGIN, r -> addresses(st, r.who, null, ""));
        srv.on(V2 + "checkout/getCustomerAddress", LOGIN, r -> addresses(st, r.who, st.point(r), ""));
        srv.on(V1 + "checkout/setDefaultAddress", LOGIN, r -> {
            JsonObject a = address(r.who, r.b("address_id"));
            r.who.addresses.values().forEach(x -> x.addProperty("default_address", x == a));
            return addresses(st, r.who, null, "Default address updated");
        });
        srv.on(V1 + "checkout/deleteCustomerAddress", LOGIN, r -> {
            JsonObject a = address(r.who, r.b("address_id"));
            r.who.addresses.remove(r.b("address_id"));
            if (a.get("default_address").getAsBoolean() && !r.who.addresses.isEmpty())
                r.who.addresses.values().iterator().next().addProperty("default_address", true);
            return addresses(st, r.who, null, "Address deleted");
        });
        srv.on(V1 + "checkout/addCustomerAddress", LOGIN, r -> {
            JsonObject a = validAddress(r.who, r.body);
            a.addProperty("address_id", st.nextId());
            a.addProperty("default_address", r.who.addresses.isEmpty());
            r.who.addresses.put(s(a, "address_id"), a);
            return addresses(st, r.who, null, "Address added", a);
        });
        srv.on(V1 + "checkout/editCustomerAddress", LOGIN, r -> {
            JsonObject old = address(r.who, r.b("address_id")), a = validAddress(r.who, r.body);
            for (Map.Entry<String, JsonElement> e : a.entrySet()) old.add(e.getKey(), e.getValue());
            return addresses(st, r.who, null, "Address updated", old);
        });
        srv.on(V2 + "checkout/getHomeDeliveryDetails", LOGIN, r -> {
            String vendor = r.vendor();
            Cart cart = r.who.cart(vendor);
            if (cart.items.isEmpty()) throw new Fail(400, "Your cart is empty");
            Store.Bill b = st.bill(r.who, vendor, cart.items, cart.coupon);
            double net = b.sub - b.discount, ef = st.fee("express", net), sf = st.fee("slotted", net);
            return ok(o("express_fee", fmt(ef), "slotted_fee", fmt(sf), "tip_heading", "", "express_total", st.totals(b, ef, 0),
                    "slotted_total", st.totals(b, sf, 0), "express_charge", a(ef == 0 ? "Free express delivery" : "Express delivery fee " + st.cur + fmt(ef)),
                    "slotted_charge", a(sf == 0 ? "Free standard delivery" : "Standard delivery fee " + st.cur + fmt(sf))));
        });
        Route slots = r -> {
            JsonObject s = st.store(r.vendor());
            JsonObject addr = r.who.addresses.get(r.any("address_id", "addressId"));
            double[] pt = addr == null ? null : st.point(addr);
            double dist = pt == null ? -1 : Store.km(s, pt);
            boolean inRange = pt == null || dist <= d(s, "radius_km"), express = pt != null && inRange && st.expressOk(s, dist);
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject sl : st.slots(s)) days.computeIfAbsent(s(sl, "date"), k -> new JsonArray()).add(sl);
            List<JsonObject> dayList = days.entrySet().stream().map(e -> o("date", e.getKey(), "slots", e.getValue())).collect(Collectors.toList());
            boolean pay = "1".equals(s(s, "payment"));
            return ok(o("payment_mode", o("cod_available", true, "payment_available", pay, "cod_text", "Cash on delivery",
                            "payment_text", pay ? "Pay online with UPI, cards or net banking" : "Online payment is not available at this store", "prepaid_text", "Prepaid"),
                    "express", o("title", "Express Delivery", "subtitle", express ? "Delivered in " + s(s, "eta") : "Not available right now",
                            "has_self_ship", false, "isExpress_available", express, "riders_available", express ? i(s, "riders") : 0,
                            "method_name", "express", "delivery_msg", express ? "Your order will reach you in " + s(s, "eta") : ""),
                    "slotted", o("title", "Standard Delivery", "subtitle", "Choose a delivery slot", "has_self_ship", false,
                            "isSlotted_available", inRange && !dayList.isEmpty(), "available", inRange && !dayList.isEmpty() ? 1 : 0,
                            "method_name", "slotted", "slots", dayList),
                    "pickup_from_store", o("title", "Pickup From Store", "subtitle", s(s, "address_1") + ", " + s(s, "area"), "has_self_ship", false,
                            "isAvailable", !dayList.isEmpty(), "immediate_pickup", st.open(s) ? "1" : "0", "slots", dayList, "method_name", "pickup"),
                    "has_self_ship", false));
        };
        for (String n : List.of("fetchDeliverySlotsAvailibity", "fetchExpressDeliverySlotDetails", "fetchPickupDeliverySlotDetails", "fetchSlottedDeliverySlotDetails"))
            srv.on("feed/api/v6/checkout/" + n, LOGIN, slots);
        srv.on(V1 + "checkout/createOrder", LOGIN, r -> ok(o("order_id", st.place(r.who, r, false).id), "Your order has been placed"));
        srv.on(V1 + "checkout/createOrderPrepaid", LOGIN, r -> {
            Order o = st.place(r.who, r, true);
            String enc = Base64.getEncoder().encodeToString(("order_id=" + o.id + "&amount=" + fmt(o.total)).getBytes(StandardCharsets.UTF_8));
            return ok(o("order_id", o.id, "encRequest", enc, "access_code", "AC" + o.vendor, "action", st.baseUrl + "/pay"), "Complete the payment");
        });

        // ---- orders ----
        srv.on(V1 + "account/allOrders", LOGIN, r -> ok(ordersPage(st, st.ordersOf(r.who), r.q("last_id"))));
        srv.on(V2 + "order/getCustomersOrders", LOGIN, r -> {
            if (!r.b("order_id").isEmpty()) return ok(o("orders", st.orderInfo(st.mine(r.who, r.b("order_id")))));
            boolean activeOnly = !r.body.has("active_order") || r.body.get("active_order").getAsBoolean();
            return ok(ordersPage(st, st.ordersOf(r.who).stream().filter(x -> st.active(x) == activeOnly).collect(Collectors.toList()), r.q("last_id")));
        });
        srv.on(V1 + "chatbot/getOrders", LOGIN, r -> {
            JsonObject page = ordersPage(st, st.ordersOf(r.who), r.q("last_order_id"));
            List<JsonObject> chat = new ArrayList<>();
            for (JsonElement e : page.getAsJsonArray("orders")) {
                JsonObject x = e.getAsJsonObject();
                chat.add(o("order_id", s(x, "order_id"), "store_name", s(x, "store_name"), "date", s(x, "date_added"), "status", s(x, "status"), "total", s(x, "total")));
            }
            return ok(o("orders", chat, "last_rating_id", page.get("last_id")));
        });
        srv.on(V1 + "order/getCustomerPendingOrder", LOGIN, r -> {
            Order o = st.ordersOf(r.who).stream().filter(st::active).findFirst().orElse(null);
            return ok(o == null ? new JsonObject() : o("order", o("order_id", o.id, "status", Store.STATUS.get(o.status),
                    "order_text", "Your order from " + s(st.stores.get(o.vendor), "name") + (o.status == 0 ? " is waiting for payment"
                    : o.status == 1 ? " has been placed" : o.status == 2 ? " is being packed" : " is on the way"), "eta", st.eta(o))));
        });
        srv.on(V2 + "order/orderTracking", LOGIN, r -> ok(o("order_tracking", st.tracking(st.mine(r.who, r.q("order_id"))))));
        srv.on(V1 + "order/getOrderItems", LOGIN, r -> ok(o("products", st.items(st.mine(r.who, r.q("order_id"))),
                "edit_order_removed_products", new JsonArray(), "return_products", new JsonArray(), "edit_order_qty_update_products", new JsonArray())));
        srv.on(V1 + "order/checkCancelHoldTime", LOGIN, r -> {
            boolean yes = st.cancellable(st.mine(r.who, r.q("order_id")));
            return ok(o("status", yes), yes ? "" : "This order can no longer be cancelled");
        });
        srv.on(V1 + "order/getOrderCancelReason", 0, r -> ok(o("cancel_reason", st.data.get("cancel_reasons"),
                "cancellation_fee_text", s(st.data, "cancellation_fee_text"))));
        srv.on(V1 + "order/cancelOrder", LOGIN, r -> {
            Order o = st.mine(r.who, r.b("order_id"));
            if (!st.cancellable(o)) throw new Fail(400, "This order can no longer be cancelled");
            if (r.b("comment").isBlank()) throw new Fail(400, "Please select a reason for cancellation");
            st.setStatus(o, 7);
            return ok(new JsonObject(), "Your order #" + o.id + " has been cancelled");
        });

        // ---- ratings and feedback ----
        srv.on(V1 + "ratings/recentRating", LOGIN, r -> {
            Order o = st.ordersOf(r.who).stream().filter(x -> x.status == 5 && !x.rated && !x.later).findFirst().orElse(null);
            return o == null ? o("success", false, "code", 200, "message", "No order to rate", "errors", new JsonArray(), "data", o("order_id", ""))
                    : ok(o("order_id", o.id));
        });
        srv.on(V1 + "ratings/questionnaires", 0, r -> ok(st.data.get("rating_questions")));
        srv.on(V1 + "ratings/feedbacks", LOGIN, r -> {
            Order o = st.mine(r.who, r.b("order_id"));
            int stars = i(r.body, "rating_id");
            if (o.status != 5) throw new Fail(400, "You can rate an order after it is delivered");
            if (o.rated) throw new Fail(400, "You have already rated this order");
            if (stars < 1 || stars > 5) throw new Fail(400, "Please select a rating first");
            o.rated = true;
            st.reviews.add(o("id", st.reviews.size() + 1, "vendor", o.vendor, "rating", stars, "comment", r.b("remarks"), "date", st.now().toLocalDate().toString()));
            return ok(new JsonObject(), "Thank you for your feedback");
        });
        srv.on(V1 + "ratings/rateLater", LOGIN, r -> { st.mine(r.who, r.b("order_id")).later = true; return ok(new JsonObject(), "We will ask you later"); });
        srv.on(V1 + "ratings/getratings", 0, r -> {
            JsonObject s = st.store(r.vendor());
            int n = st.reviews(s(s, "id")).size();
            return ok(o("store_rating", st.rating(s(s, "id")), "total_reviews", n, "reviews", String.valueOf(n),
                    "order_delivered", String.valueOf(st.delivered(s(s, "id"))), "delivery_time", i(s, "delivery_time")));
        });
        srv.on(V1 + "ratings/getReviews", 0, r -> {
            List<JsonObject> all = st.reviews(s(st.store(r.vendor()), "id"));
            int from = 0, last = r.qi("last_rating_id", 0), limit = i(shop, "page_limit");
            for (int k = 0; k < all.size() && last > 0; k++) if (i(all.get(k), "id") == last) from = k + 1;
            List<JsonObject> part = all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
            return ok(o("reviews", part, "last_rating_id", from + limit < all.size() ? i(part.get(part.size() - 1), "id") : 0));
        });
        srv.on(V1 + "ratings/getFeedbackOptions", 0, r -> ok(st.data.get("feedback_options")));
        srv.on(V1 + "ratings/addCustomerFeedback", 0, r -> {
            String comment = r.b("comment").trim();
            if (!r.body.has("type") || r.body.getAsJsonArray("type").size() == 0) throw new Fail(400, "Please select an option");
            if (comment.isEmpty()) throw new Fail(400, "Please write feedback");
            if (comment.length() > 100) throw new Fail(400, "Maximum character limit is 100");
            JsonObject f = r.body.deepCopy();
            f.addProperty("customer_id", r.who == null ? "" : r.who.id);
            st.feedback.add(f);
            return ok(new JsonObject(), "Thank you! Your feedback has been shared");
        });

        // ---- settings, policies, store checks ----
        srv.on(V1 + "extra/getBasicApiSettings", 0, r -> ok(st.settings));
        srv.on(V2 + "extra/getExpressType", 0, r -> {
            JsonObject s = st.store(r.vendor());
            boolean open = st.open(s);
            return ok(o("delivery_eta_check", open && i(s, "riders") > 0, "delivery_time", open ? s(s, "eta") : "Opens at " + s(s, "open"),
                    "delivery_time_range", s(s, "open") + " - " + s(s, "close"), "delivery_eta", s(s, "eta")));
        });
        srv.on(V2 + "extra/checkStoreServiceable", NOKEY, r -> {
            JsonObject s = st.store(r.vendor());
            double[] pt = st.point(r);
            boolean open = st.open(s), inRange = pt == null || Store.km(s, pt) <= d(s, "radius_km");
            return ok(o("serviceability", open && inRange, "cta_text_one", "Change Store", "cta_text_two", "Continue Browsing", "isMklite", false),
                    !open ? s(s, "name") + " is closed now. It opens at " + s(s, "open") : inRange ? "" : s(st.settings, "config_store_non_serviceable_message"));
        });
        JsonObject pol = st.data.getAsJsonObject("policies");
        srv.on(V1 + "extra/getPrivacyPolicy", 0, r -> ok(o("privacy_policy", s(pol, "privacy_policy"))));
        srv.on(V1 + "extra/getReturnPolicy", 0, r -> ok(o("return_policy", s(pol, "return_policy"))));
        srv.on(V1 + "extra/getUserAgreement", 0, r -> ok(o("user_agreement", s(pol, "user_agreement"))));
        srv.on(V1 + "extra/getMkCashPolicy", 0, r -> ok(o("policy", s(pol, "mkcash_policy"))));
        srv.on(V1 + "extra/getSmartpickPolicy", 0, r -> ok(o("policy", s(pol, "smartpick_policy"))));
        srv.on(V1 + "active_banner/getActiveBannerDetails", 0, r -> ok(o("products", list(st.data, "banners").stream()
                .filter(b -> s(b, "landing").equals(r.q("type"))).map(b -> o("image", st.image(s(b, "image")))).collect(Collectors.toList()))));

        // ---- stores ----
        srv.on("feed/api/v6/seller/seller_list", 0, r -> {
            double[] pt = st.point(r);
            if (pt == null) return o("error", true, "success", false, "serviceability_message", "Please enter a valid pincode or location",
                    "auto_select_available", false, "vendors", new JsonArray());
            List<JsonObject> vendors = st.stores.values().stream().filter(s -> Store.km(s, pt) <= d(shop, "display_radius_km"))
                    .sorted(Comparator.comparingDouble(s -> Store.km(s, pt))).map(s -> st.vendorJson(s, pt)).collect(Collectors.toList());
            boolean any = vendors.stream().anyMatch(v -> v.get("serviceability").getAsBoolean());
            return o("error", false, "success", true, "serviceability_message", any ? "" : "No store delivers to this location yet",
                    "auto_select_available", r.b("auto_select").equals("1") && !vendors.isEmpty() && vendors.get(0).get("call_serviceability_api").getAsBoolean(),
                    "vendors", vendors);
        });
        srv.on("feed/api/v6/seller/seller_reviews", 0, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.body.has("vendor_ids") ? r.body.getAsJsonArray("vendor_ids") : new JsonArray()) {
                String id = e.getAsString();
                if (!st.stores.containsKey(id)) continue;
                List<JsonObject> rv = st.reviews(id);
                out.add(o("vendor_id", id, "total_reviews", String.valueOf(rv.size()), "order_no", String.valueOf(st.delivered(id)),
                        "review", rv.stream().limit(2).map(x -> s(x, "comment")).collect(Collectors.toList())));
            }
            return ok(out);
        });
        // Store hours as HH:mm:ss, the form CustomerSupportActivity parses.
        srv.on(V1 + "seller/getSellerContact", 0, r -> {
            JsonObject s = st.store(r.vendor());
            return ok(o("telephone", s(s, "telephone"), "telephone2", s(s, "telephone2"), "promoter_name", s(s, "promoter_name"),
                    "promoter_mobile", s(s, "promoter_mobile"), "opening_time", s(s, "open") + ":00", "closing_time", s(s, "close") + ":00"));
        });
        srv.on(V1 + "seller", 0, r -> {
            String want = slug(r.q("vendor_name"));
            JsonObject s = st.stores.values().stream().filter(x -> slug(s(x, "name")).equals(want) || slug(s(x, "code")).equals(want)).findFirst()
                    .orElseThrow(() -> new Fail(404, "No store named " + r.q("vendor_name")));
            return o("success", true, "message", "Store found", "vendor_id", s(s, "id"));
        });

        // ---- catalogue ----
        srv.on(V1 + "product", 0, r -> {
            String vendor = r.vendor();
            if (!r.q("product_id").isEmpty()) {
                JsonObject p = st.products.get(r.q("product_id"));
                if (p == null || !Store.sells(p, vendor)) throw new Fail(404, "Product not found");
                JsonObject pj = st.productJson(p, vendor);
                pj.add("related_product", related(st, p, vendor));
                return ok(o("products", a(pj)));
            }
            Set<String> cats = r.any("category", "category_id", "path").isEmpty() ? null : st.withChildren(r.any("category", "category_id", "path"));
            Set<String> ids = r.q("product_ids").isEmpty() ? null : Set.of(r.q("product_ids").split(","));
            String brand = r.q("manufacturer");
            List<JsonObject> l = st.catalog(vendor, p -> (cats == null || cats.contains(s(p, "cat"))) && (ids == null || ids.contains(s(p, "id")))
                    && (brand.isEmpty() || s(p, "brand").equalsIgnoreCase(brand)));
            if (!r.q("filter_name").isEmpty()) l.retainAll(st.search(vendor, r.q("filter_name"), ""));
            return ok(st.page(l, vendor, r, i(shop, "page_limit")));
        });
        srv.on(V1 + "product/relatedProducts", 0, r -> {
            JsonObject p = st.products.get(r.q("product_id"));
            if (p == null) throw new Fail(404, "Product not found");
            return ok(o("related_products", related(st, p, r.vendor())));
        });
        srv.on(V1 + "product/optionsMultiImage", 0, r -> {
            String pid = st.owner.get(r.q("pov_id"));
            if (pid == null) throw new Fail(404, "Product not found");
            return ok(o("images", a(st.image("catalog/" + pid + ".png"), st.image("catalog/" + pid + "_" + r.q("pov_id") + ".png"))));
        });
        Route bySlug = r -> {
            String want = slug(r.q("slug"));
            for (JsonObject c : st.categories.values()) if (slug(s(c, "name")).equals(want) || s(c, "id").equals(want))
                return ok(o("slug_id", s(c, "id"), "type", "category", "name", s(c, "name"), "message", ""));
            for (JsonObject p : st.products.values()) if (slug(s(p, "name")).equals(want))
                return ok(o("slug_id", s(p, "id"), "type", "product", "name", s(p, "name"), "message", ""));
            throw new Fail(404, "Nothing found for " + r.q("slug"));
        };
        srv.on(V1 + "product/getidbyslug", 0, bySlug);
        srv.on(V2 + "product/getidbyslug", 0, bySlug);
        srv.on(V1 + "product/comboOffers", 0, r -> ok(st.page(combos(st, r.vendor()), r.vendor(), r, i(shop, "page_limit"))));
        srv.on(V2 + "product", 0, r -> {
            String vendor = r.vendor(), cat = r.q("category");
            Set<String> cats = cat.isEmpty() ? null : st.withChildren(cat);
            List<JsonObject> l = r.q("filter_name").isBlank() ? st.catalog(vendor) : st.search(vendor, r.q("filter_name"), "");
            l.removeIf(p -> cats != null && !cats.contains(s(p, "cat")));
            return ok(st.page(l, vendor, r, i(shop, "page_limit")));
        });
        srv.on(V2 + "product/search", 0, r -> {
            String brand = r.q("manufacturer[]"), text = r.q("filter_name");
            if (text.isBlank() && brand.isEmpty()) throw new Fail(400, "Please enter a search term");
            List<JsonObject> l = st.search(r.vendor(), text.isBlank() ? "" : text, brand);
            if (l.isEmpty() && !brand.isEmpty()) l = st.search(r.vendor(), text, "");
            return ok(st.page(l, r.vendor(), r, i(shop, "page_limit")));
        });
        srv.on(V2 + "product/productOffers", 0, r -> {
            List<JsonObject> l = offers(st, r.vendor());
            if (r.q("sort").equalsIgnoreCase("ASC")) java.util.Collections.reverse(l);
            return ok(st.page(l, r.vendor(), r, i(shop, "page_limit")));
        });
        srv.on(V2 + "product/searchByMutipleVendor", 0, r -> {
            List<JsonObject> out = new ArrayList<>();
            int limit = r.qi("limit", 5);
            for (JsonElement e : r.body.has("vendors") ? r.body.getAsJsonArray("vendors") : new JsonArray()) {
                String v = e.getAsString();
                if (!st.stores.containsKey(v)) continue;
                out.add(o("vendor_id", v, "products", st.page(st.search(v, r.q("filter_name"), ""), v, r, limit).get("products")));
            }
            return ok(o("vendors_products", out, "config_limit", String.valueOf(limit)));
        });
        // Items carry no "type": the app's SuggestItem.type is its own row kind (2 = a heading row).
        srv.on("product/inventory/autosuggest", NOKEY, r -> {
            String vendor = r.vendor(), text = r.q("filter_name").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> suggest = new ArrayList<>();
            if (text.length() >= 2) {
                for (JsonObject c : st.categories.values()) if (s(c, "name").toLowerCase(Locale.ROOT).contains(text))
                    suggest.add(o("name", s(c, "name"), "cat_id", s(c, "id"), "icon", st.image(s(c, "image"))));
                for (String b : st.catalog(vendor).stream().map(p -> s(p, "brand")).collect(Collectors.toCollection(LinkedHashSet::new)))
                    if (b.toLowerCase(Locale.ROOT).contains(text)) suggest.add(o("name", b, "manufacturer", b));
                st.search(vendor, text, "").stream().limit(8).forEach(p -> suggest.add(o("name", s(p, "name"), "product_id", s(p, "id"),
                        "icon", st.image("catalog/" + s(p, "id") + ".png"))));
            }
            return o("success", true, "suggest", suggest, "popular_heading", "Popular right now", "popular", st.bestSellers(vendor).stream().limit(5)
                    .map(p -> o("name", s(p, "name"), "product_id", s(p, "id"), "icon", st.image("catalog/" + s(p, "id") + ".png"))).collect(Collectors.toList()));
        });
        srv.on(V1 + "log/addSearchLog", 0, r -> { st.searchLogs.add(r.body); return ok(new JsonObject()); });
        srv.on("feed/web_api/categories", NOKEY, r -> {
            String parent = r.q("parent").isEmpty() ? "0" : r.q("parent");
            int depth = r.q("parent").isEmpty() ? Math.max(1, r.qi("level", 3)) : 1;
            return o("success", true, "categories", categories(st, parent, depth));
        });

        // ---- home feed, banners, carousels ----
        srv.on(V2 + "banner/getHomepageBanners", 0, r -> ok(feed(st, r.vendor(), r.qi("page", 1))));
        srv.on(V2 + "banner/productCasouselPagination", 0, r -> {
            int size = i(shop, "carousel_size"), page = Math.max(1, r.qi("page", 1));
            List<JsonObject> l = carousel(st, r.vendor(), r.q("type"));
            return ok(o("products", l.subList(Math.min((page - 1) * size, l.size()), Math.min(page * size, l.size())).stream()
                    .map(p -> st.productJson(p, r.vendor())).collect(Collectors.toList())));
        });
        srv.on(V1 + "banner/getBannerProducts", 0, r -> {
            // a top slider's category banner: the category_id its slug resolved to (getidbyslug), not a banner id
            if (!r.q("category_id").isEmpty())
                return ok(st.page(st.catalog(r.vendor(), p -> st.withChildren(r.q("category_id")).contains(s(p, "cat"))), r.vendor(), r, i(shop, "page_limit")));
            String id = !r.q("banner_slider_id").isEmpty() ? r.q("banner_slider_id") : r.bare.isEmpty() ? "" : r.bare.get(0);
            JsonObject banner = list(st.data, "banners").stream().filter(b -> s(b, "banner_slider_id").equals(id)).findFirst()
                    .orElseThrow(() -> new Fail(404, "No products for this banner"));
            List<String> ids = new ArrayList<>();
            for (JsonElement e : banner.has("products") ? banner.getAsJsonArray("products") : new JsonArray()) ids.add(e.getAsString());
            return ok(st.page(st.catalog(r.vendor(), p -> ids.contains(s(p, "id"))), r.vendor(), r, i(shop, "page_limit")));
        });

        // ---- smart basket, smart pick ----
        srv.on(V1 + "smart_basket/buyAll", LOGIN, r -> ok(st.page(st.bought(r.who, r.vendor(), false), r.vendor(), r, i(shop, "page_limit"))));
        srv.on(V1 + "smart_basket/buyAgain", LOGIN, r -> ok(st.page(st.bought(r.who, r.vendor(), true), r.vendor(), r, i(shop, "page_limit"))));
        srv.on(V1 + "smart_basket/getRecommendedProducts", LOGIN, r -> {
            List<JsonObject> had = st.bought(r.who, r.vendor(), false);
            Set<String> cats = had.stream().map(p -> s(st.categories.get(s(p, "cat")), "parent")).flatMap(c -> st.withChildren(c).stream()).collect(Collectors.toSet());
            List<JsonObject> l = st.bestSellers(r.vendor());
            l.removeIf(p -> had.contains(p) || !cats.contains(s(p, "cat")));
            return ok(st.page(l, r.vendor(), r, i(shop, "page_limit")));
        });
        srv.on(V1 + "smart_basket/bestSellerProducts", 0, r -> ok(st.page(st.bestSellers(r.vendor()), r.vendor(), r, i(shop, "page_limit"))));
        Function<Req, JsonObject> smartPick = r -> {
            JsonObject sp = st.data.getAsJsonObject("smart_pick").deepCopy();
            sp.addProperty("action", st.baseUrl + "/page/" + s(sp, "action"));
            sp.addProperty("header_image", st.image(s(sp, "header_image")));
            sp.addProperty("title_image", st.image(s(sp, "title_image")));
            return sp;
        };
        srv.on(V1 + "smart_basket/getSmartpickOptions", 0, r -> { st.store(r.vendor()); return ok(smartPick.apply(r)); });
        srv.on(V1 + "smart_basket/saveSmartpick", LOGIN, r -> { st.mine(r.who, r.b("order_id")).smartPick = true; return ok(smartPick.apply(r), "Smart Pick saved"); });

        // ---- refer and wallet ----
        srv.on(V1 + "refer/getReferCoupon", LOGIN, r -> {
            JsonObject ref = st.data.getAsJsonObject("referral");
            return ok(o("coupon_id", s(ref, "coupon_id"), "coupon_code", r.who.referral, "your_friend_get", s(ref, "your_friend_get"),
                    "you_get_back", s(ref, "you_get_back"), "earn_upto", s(ref, "earn_upto")));
        });
        srv.on(V2 + "refer/getWalletHistory", LOGIN, r -> {
            int last = r.qi("last_id", 0), limit = i(shop, "page_limit");
            List<JsonObject> part = r.who.txns.stream().filter(t -> last <= 0 || i(t, "id") < last).limit(limit).collect(Collectors.toList());
            JsonObject mk = st.data.getAsJsonObject("mk_campaign");
            return ok(o("last_id", part.isEmpty() ? "0" : s(part.get(part.size() - 1), "id"), "wallet_amount", fmt(r.who.wallet),
                    "wallet_history", part, "cashback_plan_applicable", true, "flash_msg", "", "order_type", "all", "min_cart_value", s(mk, "min_order")));
        });
    }

    // ---- helpers ----

    static JsonObject sendOtp(Store st, String m) {
        st.makeOtp(m);
        return otpLimits(st.shop, ok(o("is_registered_user", st.byPhone(m) != null), "OTP sent to +91 " + m));
    }

    static JsonObject otpLimits(JsonObject shop, JsonObject res) {
        res.addProperty("config_otp_link_time_limit_in_second", i(shop, "otp_seconds"));
        res.addProperty("config_otp_time_limit_in_minute", "5");
        return res;
    }

    static JsonObject address(Customer c, String id) {
        JsonObject a = c.addresses.get(id);
        if (a == null) throw new Fail(404, "Address not found");
        return a;
    }

    static JsonObject validAddress(Customer c, JsonObject b) {
        String name = s(b, "name").trim();
        if (name.length() < 3 || name.matches("\\d+")) throw new Fail(400, "Please enter a valid name");
        if (s(b, "address_1").trim().length() < 4) throw new Fail(400, "Please enter a valid delivery address");
        if (!s(b, "postcode").matches("\\d{6}")) throw new Fail(400, "Please enter pincode (must be of 6 digits)");
        if (s(b, "city").trim().length() < 3) throw new Fail(400, "Please enter a city");
        return o("customer_id", c.id, "name", name, "mobile", s(b, "mobile").isEmpty() ? c.phone : Store.mobile(s(b, "mobile")),
                "landmark", s(b, "landmark"), "address_1", s(b, "address_1") + (s(b, "address_2").isEmpty() ? "" : ", " + s(b, "address_2")),
                "area", s(b, "area"), "city", s(b, "city"), "postcode", s(b, "postcode"), "state", s(b, "state"), "country", s(b, "country").isEmpty() ? "India" : s(b, "country"),
                "address_type", s(b, "address_type"), "zone_id", s(b, "zone_id"), "lat", s(b, "lat"), "long", s(b, "long"));
    }

    /** The customer's addresses, nearest first when a point is given; the address just saved first (the app takes allAddress[0] as it). */
    static JsonObject addresses(Store st, Customer c, double[] pt, String message, JsonObject... saved) {
        List<JsonObject> l = new ArrayList<>(c.addresses.values());
        for (JsonObject a : saved) { l.remove(a); l.add(0, a); }
        if (pt != null) l.sort(Comparator.comparingDouble(a -> { double[] p = st.point(a); return p == null ? Double.MAX_VALUE : Store.km(p[0], p[1], pt[0], pt[1]); }));
        return ok(o("addresses", l), message);
    }

    static JsonObject ordersPage(Store st, List<Order> l, String last) {
        int from = 0, limit = i(st.shop, "page_limit");
        for (int k = 0; k < l.size() && !last.isEmpty(); k++) if (l.get(k).id.equals(last)) from = k + 1;
        if (!last.isEmpty() && from == 0) from = l.size();
        List<Order> part = l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size()));
        return o("orders", part.stream().map(st::orderJson).collect(Collectors.toList()),
                "last_id", part.isEmpty() ? last : part.get(part.size() - 1).id, "config_limit", String.valueOf(limit));
    }

    static JsonArray related(Store st, JsonObject p, String vendor) {
        String parent = s(st.categories.get(s(p, "cat")), "parent");
        Set<String> cats = st.withChildren(parent.equals("0") ? s(p, "cat") : parent);
        return StoreServer.arr(st.catalog(vendor, x -> x != p && cats.contains(s(x, "cat"))).stream().limit(6)
                .map(x -> st.productJson(x, vendor)).collect(Collectors.toList()));
    }

    static List<JsonObject> offers(Store st, String vendor) {
        List<JsonObject> l = st.catalog(vendor, p -> Store.percentOff(p) > 0);
        l.sort(Comparator.comparingInt(p -> -Store.percentOff(p)));
        return l;
    }

    static List<JsonObject> combos(Store st, String vendor) {
        return st.catalog(vendor, p -> list(p, "options").stream().anyMatch(op -> op.has("combo")));
    }

    static List<JsonObject> carousel(Store st, String vendor, String type) {
        return type.equals("offers") ? offers(st, vendor) : type.equals("combo") ? combos(st, vendor) : st.bestSellers(vendor);
    }

    static JsonArray categories(Store st, String parent, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.categories.values()) if (s(c, "parent").equals(parent)) {
            JsonObject j = o("category_id", s(c, "id"), "parent_id", s(c, "parent"), "name", s(c, "name"), "image", st.image(s(c, "image")),
                    "app_image", st.image(s(c, "image")), "href", "category=" + s(c, "id"), "status", "1");
            if (depth > 1) j.add("categories", categories(st, s(c, "id"), depth - 1));
            out.add(j);
        }
        return out;
    }

    static String slug(String text) { return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }

    static JsonObject slider(Store st, JsonObject b) {
        return o("id", s(b, "id"), "name", s(b, "name"), "image", st.image(s(b, "image")), "description", s(b, "description"), "url", s(b, "url"),
                "banner_slider_id", s(b, "banner_slider_id"), "show_view_all", false, "sort_order", s(b, "id"), "api", "");
    }

    static JsonObject carouselBlock(Store st, String vendor, String type, String title) {
        List<JsonObject> l = carousel(st, vendor, type);
        int size = i(st.shop, "carousel_size");
        return o("type", type.equals("combo") ? "combo_offer" : "product", "sub_type", type.equals("combo") ? "combo_offer" : "product",
                "title", title, "title_image", "", "bg_color", "FFFFFF", "carousel_type", type, "page_limit", (l.size() + size - 1) / size,
                "products", l.stream().limit(size).map(p -> st.productJson(p, vendor)).collect(Collectors.toList()));
    }

    /** The home page, three pages of blocks: page 1 sliders, categories, best sellers, coupons; page 2 offers; page 3 brands. */
    static List<JsonObject> feed(Store st, String vendor, int page) {
        st.store(vendor);
        List<JsonObject> banners = list(st.data, "banners"), out = new ArrayList<>();
        Function<String, List<JsonObject>> ofType = t -> banners.stream().filter(b -> s(b, "type").equals(t)).map(b -> slider(st, b)).collect(Collectors.toList());
        if (page == 1) {
            out.add(o("type", "banner", "sub_type", "slider_one", "bg_color", "FFFFFF", "data", ofType.apply("slider_one")));
            out.add(o("type", "category", "sub_type", "shop_by_categories", "title", "Shop By Category", "bg_color", "F8F8F8",
                    "data", st.categories.values().stream().filter(c -> s(c, "parent").equals("0")).map(c -> o("id", s(c, "id"), "name", s(c, "name"),
                            "image", st.image(s(c, "image")), "url", "category=" + s(c, "id"))).collect(Collectors.toList())));
            out.add(carouselBlock(st, vendor, "best_seller", "Best Sellers"));
            out.add(o("type", "coupon", "sub_type", "coupon", "data", st.coupons.values().stream()
                    .filter(c -> !LocalDate.parse(s(c, "expiry")).isBefore(st.now().toLocalDate()))
                    .map(c -> o("coupon_id", s(c, "id"), "name", s(c, "name"), "minimum_order", s(c, "min_order"), "code", s(c, "code"),
                            "icon", st.image("coupons/" + s(c, "code") + ".png"), "coupon", s(c, "name"))).collect(Collectors.toList())));
        } else if (page == 2) {
            out.add(o("type", "banner", "sub_type", "slider_two", "bg_color", "FFFFFF", "data", ofType.apply("slider_two")));
            out.add(carouselBlock(st, vendor, "offers", "Top Offers"));
            out.add(carouselBlock(st, vendor, "combo", "Combo Offers"));
            out.add(o("type", "banner", "sub_type", "static_image", "bg_color", "FFFFFF", "data", a(ofType.apply("static_image"))));
        } else if (page == 3) {
            List<String> brands = st.bestSellers(vendor).stream().map(p -> s(p, "brand")).distinct().limit(6).collect(Collectors.toList());
            List<JsonObject> data = new ArrayList<>();
            for (String b : brands) data.add(o("id", String.valueOf(data.size() + 1), "name", b, "image", st.image("brands/" + slug(b) + ".png"),
                    "url", "manufacturer=" + b, "title", b, "banner_slider_id", "", "sort_order", String.valueOf(data.size() + 1)));
            out.add(o("type", "brand", "sub_type", "popular_brands", "title", "Popular Brands", "position", "1", "bg_color", "FFFFFF", "data", data));
        }
        return out;
    }
}

/*
 * Stand-in for the app's backend, written for this project: the in-memory state of the backend
 * stand-in server and the work it does (accounts and tokens, carts and totals, coupons, orders,
 * payments, invoices, favourites, addresses, store records, inventories, images, feedback,
 * ratings...). Rows are Gson objects in tables keyed by id, seeded from stubs/backend-data.json.
 * Callers hold the store's lock (BackendServer synchronizes every request on it).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backendstub.Http.badRequest;
import static backendstub.Http.conflict;
import static backendstub.Http.forbidden;
import static backendstub.Http.invalid;
import static backendstub.Http.notFound;
import static backendstub.Http.unauthenticated;
import static backendstub.Json.dec;
import static backendstub.Json.money;
import static backendstub.Json.obj;
import static backendstub.Json.str;
import static backendstub.Json.strOr;

final class DataStore {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final List<String> RECORD_STATUSES = List.of("Damaged", "Returned", "Sold", "In Store");

    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    private final Map<String, List<String>> mailboxes = new LinkedHashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final Map<String, JsonObject> unitsById = new HashMap<>();
    private final Map<String, String> productOfUnit = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    final JsonObject settings;
    final JsonObject appInfo;
    final JsonObject storeListing;
    final JsonObject pages;
    final JsonObject home;

    DataStore(JsonObject seed) {
        settings = objOr(seed, "settings");
        appInfo = objOr(seed, "app-info");
        storeListing = objOr(seed, "store-listing");
        pages = objOr(seed, "pages");
        home = objOr(seed, "home");
        for (String t : List.of("clients", "payment-methods", "warehouses", "categories", "ratings", "package-types",
                "products", "faq", "feedback-sections", "order-status-infos", "invoice-status-infos", "sales-regions",
                "sales-roles", "stores", "quicklists", "store-inventories", "store-records", "users",
                "delivery-addresses", "favourites", "coupons", "notifications", "short-links")) {
            for (JsonObject row : Json.objects(Json.arrOf(seed, t))) insert(t, row.deepCopy());
        }
        for (JsonObject p : all("products")) {
            for (JsonObject u : Json.objects(Json.arrOf(p, "units"))) {
                unitsById.put(str(u, "id"), u);
                productOfUnit.put(str(u, "id"), str(p, "id"));
            }
        }
        // Image ids are shared by products, stores and invoices.
        int maxImage = 0;
        for (JsonObject p : all("products")) maxImage = Math.max(maxImage, maxId(Json.arrOf(p, "images")));
        for (JsonObject s : all("stores")) maxImage = Math.max(maxImage, maxId(Json.arrOf(s, "images")));
        for (JsonObject i : Json.objects(Json.arrOf(seed, "invoices"))) {
            maxImage = Math.max(maxImage, maxId(Json.arrOf(i, "images")));
        }
        counters.put("images", maxImage);
        long now = System.currentTimeMillis();
        for (JsonObject o : Json.objects(Json.arrOf(seed, "orders"))) seedOrder(o, now);
        for (JsonObject i : Json.objects(Json.arrOf(seed, "invoices"))) {
            JsonObject row = i.deepCopy();
            String at = Json.time(now - Json.integer(i, "days-ago", 0) * DAY);
            row.remove("days-ago");
            row.addProperty("created-at", at);
            row.addProperty("updated-at", at);
            insert("invoices", row);
        }
        for (JsonObject u : all("users")) {
            u.addProperty("created-at", Json.time(now - 90 * DAY));
            u.addProperty("updated-at", Json.time(now - 90 * DAY));
        }
    }

    private static JsonObject objOr(JsonObject o, String k) {
        JsonObject v = Json.objOf(o, k);
        return v == null ? new JsonObject() : v;
    }

    private static int maxId(JsonArray rows) {
        int max = 0;
        for (JsonObject r : Json.objects(rows)) max = Math.max(max, Json.integer(r, "id", 0));
        return max;
    }

    // ---- tables ----------------------------------------------------------------------------

    private Map<String, JsonObject> table(String t) {
        return tables.computeIfAbsent(t, k -> new LinkedHashMap<>());
    }

    List<JsonObject> all(String t) {
        return new ArrayList<>(table(t).values());
    }

    JsonObject get(String t, String id) {
        return id == null ? null : table(t).get(id);
    }

    List<JsonObject> where(String t, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(t).values()) {
            if (value != null && value.equals(str(r, field))) out.add(r);
        }
        return out;
    }

    /** Adds a row, giving it the next numeric id when it has none. */
    JsonObject insert(String t, JsonObject row) {
        String key = t.equals("short-links") ? str(row, "code") : str(row, "id");
        if (key == null) {
            key = String.valueOf(next(t));
            row.addProperty("id", key);
        } else {
            try {
                counters.merge(t, Integer.parseInt(key), Math::max);
            } catch (NumberFormatException ignored) {
                // Non-numeric keys do not move the counter.
            }
        }
        table(t).put(key, row);
        return row;
    }

    void delete(String t, String id) {
        table(t).remove(id);
    }

    int next(String counter) {
        int n = counters.getOrDefault(counter, 0) + 1;
        counters.put(counter, n);
        return n;
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- mail, files, billing provider -------------------------------------------------------

    void send(String email, String text) {
        mailboxes.computeIfAbsent(email.toLowerCase(), k -> new ArrayList<>()).add(text);
        System.out.println("[backendstub] mail to " + email + ": " + text);
    }

    List<String> mailbox(String email) {
        return new ArrayList<>(mailboxes.getOrDefault(email.toLowerCase(), Collections.emptyList()));
    }

    JsonObject saveFile(String name, String contentType, byte[] data) {
        JsonObject row = insert("files", obj("name", name == null ? "upload" : name,
                "content-type", contentType == null ? "application/octet-stream" : contentType,
                "size", data.length, "created-at", Json.now()));
        fileBytes.put(str(row, "id"), data);
        return row;
    }

    byte[] fileData(String id) {
        return fileBytes.get(id);
    }

    /** What the payment providers (eSewa, Khalti, NIC Asia) report: unpaid unless a test said paid. */
    void setPaid(String orderId, boolean paid) {
        if (paid) paidOrders.add(orderId);
        else paidOrders.remove(orderId);
    }

    boolean providerSaysPaid(String orderId) {
        return paidOrders.contains(orderId);
    }

    // ---- accounts and tokens -----------------------------------------------------------------

    JsonObject findUser(String login) {
        if (login == null || login.trim().isEmpty()) return null;
        String l = login.trim();
        for (JsonObject u : all("users")) {
            if (l.equalsIgnoreCase(strOr(u, "email", "")) || l.equalsIgnoreCase(strOr(u, "username", ""))
                    || l.equals(strOr(u, "mobile-number", ""))) return u;
        }
        return null;
    }

    private boolean clientValid(String id, String secret) {
        for (JsonObject c : all("clients")) {
            if (str(c, "id").equals(id) && str(c, "secret").equals(secret)) return true;
        }
        return false;
    }

    /** POST auth/login: the password and refresh_token grants. Returns the token reply. */
    JsonObject login(Map<String, String> form, String sessionId) {
        if (!clientValid(form.getOrDefault("client_id", ""), form.getOrDefault("client_secret", ""))) {
            throw new Http.ApiError(401, "Unauthorized", "Client authentication failed.");
        }
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("password")) {
            String username = form.getOrDefault("username", "");
            String password = form.getOrDefault("password", "");
            if (username.trim().isEmpty() || password.isEmpty()) throw badRequest("The username and password are required.");
            JsonObject user = findUser(username);
            if (user == null || !password.equals(str(user, "password"))) {
                throw new Http.ApiError(401, "Unauthorized", "The user credentials were incorrect.");
            }
            return tokenReply(issueTokens(user, sessionId));
        }
        if (grant.equals("refresh_token")) {
            String refresh = form.getOrDefault("refresh_token", "");
            JsonObject old = null;
            for (JsonObject t : all("tokens")) {
                if (refresh.equals(str(t, "refresh"))) old = t;
            }
            if (old == null || Json.bool(old, "refresh-revoked")
                    || Long.parseLong(str(old, "refresh-expires")) < System.currentTimeMillis()) {
                throw new Http.ApiError(401, "Unauthorized", "The refresh token is invalid.");
            }
            old.addProperty("refresh-revoked", true);
            return tokenReply(issueTokens(get("users", str(old, "user")), str(old, "session")));
        }
        throw badRequest("The authorization grant type is not supported by the authorization server.");
    }

    JsonObject issueTokens(JsonObject user, String sessionId) {
        long now = System.currentTimeMillis();
        long life = Json.integer(settings, "access-token-seconds", 3600);
        long refreshLife = Json.integer(settings, "refresh-token-seconds", 1209600);
        return insert("tokens", obj("user", str(user, "id"), "access", token(), "refresh", token(),
                "session", sessionId == null ? "" : sessionId, "issued", String.valueOf(now),
                "expires", String.valueOf(now + life * 1000), "refresh-expires", String.valueOf(now + refreshLife * 1000),
                "lifetime", life, "revoked", false, "refresh-revoked", false));
    }

    /** The body that Login reads: exactly these four keys. */
    private static JsonObject tokenReply(JsonObject t) {
        return obj("token_type", "Bearer", "expires_in", Json.integer(t, "lifetime", 3600),
                "access_token", str(t, "access"), "refresh_token", str(t, "refresh"));
    }

    /** The token row named by an Authorization header ("Bearer x" or "x"), if live. */
    JsonObject liveToken(String authorization) {
        if (authorization == null) return null;
        String a = authorization.trim();
        if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
        if (a.isEmpty()) return null;
        for (JsonObject t : all("tokens")) {
            if (a.equals(str(t, "access"))) {
                if (Json.bool(t, "revoked") || Long.parseLong(str(t, "expires")) < System.currentTimeMillis()) return null;
                return t;
            }
        }
        return null;
    }

    /** The signed-in user, or null for a guest or an unknown token. */
    JsonObject userOrNull(Http.Req req) {
        JsonObject t = liveToken(req.header("Authorization"));
        return t == null ? null : get("users", str(t, "user"));
    }

    /** The signed-in user; a missing, unknown, expired or ended token is a 401 "Unauthenticated". */
    JsonObject auth(Http.Req req) {
        JsonObject u = userOrNull(req);
        if (u == null) throw unauthenticated();
        return u;
    }

    void logout(Http.Req req) {
        JsonObject t = liveToken(req.header("Authorization"));
        if (t == null) throw unauthenticated();
        t.addProperty("revoked", true);
        t.addProperty("refresh-revoked", true);
    }

    private void endAllTokens(JsonObject user) {
        for (JsonObject t : where("tokens", "user", str(user, "id"))) {
            t.addProperty("revoked", true);
            t.addProperty("refresh-revoked", true);
        }
    }

    JsonObject signUp(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim();
        String first = form.getOrDefault("first_name", "").trim();
        String last = form.getOrDefault("last_name", "").trim();
        String mobile = form.getOrDefault("mobile_number", "").trim();
        String password = form.getOrDefault("password", "");
        if (first.isEmpty()) throw invalid("The first name field is required.");
        if (last.isEmpty()) throw invalid("The last name field is required.");
        if (email.isEmpty()) throw invalid("The email field is required.");
        if (!email.contains("@") && !email.matches("\\+?[0-9]{7,14}")) throw invalid("The email must be a valid email address.");
        if (password.length() < 6) throw invalid("The password must be at least 6 characters.");
        if (!mobile.isEmpty() && !mobile.matches("\\+?[0-9]{7,14}")) throw invalid("The mobile number must be 7 to 14 digits.");
        if (findUser(email) != null) throw invalid("The email has already been taken.");
        if (!mobile.isEmpty() && findUser(mobile) != null) throw invalid("The mobile number has already been taken.");
        String username = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        String base = username;
        for (int i = 2; findUser(username) != null; i++) username = base + i;
        String now = Json.now();
        return insert("users", obj("type", "user", "username", username, "email", email, "password", password,
                "first-name", first, "last-name", last, "phone", "", "mobile-number", mobile, "verified", false,
                "image", "", "latitude", "", "longtude", "", "created-at", now, "updated-at", now));
    }

    /** POST auth/forgotpassword: sends a reset code to the account's email. */
    JsonObject forgotPassword(JsonObject body) {
        String login = str(attributes(body), "email");
        if (login == null || login.trim().isEmpty()) throw invalid("The email field is required.");
        JsonObject user = findUser(login);
        if (user == null) throw notFound("We can't find a user with that email address.");
        String code = String.format("%06d", random.nextInt(1000000));
        long minutes = Json.integer(settings, "reset-code-minutes", 30);
        insert("reset-codes", obj("user", str(user, "id"), "code", code,
                "expires", String.valueOf(System.currentTimeMillis() + minutes * 60000), "used", false));
        send(str(user, "email"), "Your QuikrFood password reset code is " + code + ". It expires in " + minutes + " minutes.");
        return user;
    }

    /** POST activate/code: a live reset code sets the new password. */
    JsonObject resetPassword(JsonObject body) {
        JsonObject a = attributes(body);
        String code = strOr(a, "code", "").trim();
        String password = strOr(a, "new-password", "");
        if (code.isEmpty()) throw invalid("The code field is required.");
        JsonObject match = null;
        for (JsonObject r : all("reset-codes")) {
            if (code.equals(str(r, "code")) && !Json.bool(r, "used")
                    && Long.parseLong(str(r, "expires")) >= System.currentTimeMillis()) match = r;
        }
        if (match == null) throw invalid("The code is invalid or has expired.");
        if (password.length() < 6) throw invalid("The new password must be at least 6 characters.");
        match.addProperty("used", true);
        JsonObject user = get("users", str(match, "user"));
        user.addProperty("password", password);
        user.addProperty("updated-at", Json.now());
        endAllTokens(user);
        return user;
    }

    JsonObject changePassword(JsonObject user, JsonObject body) {
        JsonObject a = attributes(body);
        String old = strOr(a, "old-password", "");
        String neu = strOr(a, "new-password", "");
        String confirm = strOr(a, "confirm-password", "");
        if (!old.equals(str(user, "password"))) throw invalid("The old password is incorrect.");
        if (neu.length() < 6) throw invalid("The new password must be at least 6 characters.");
        if (!neu.equals(confirm)) throw invalid("The new password and its confirmation do not match.");
        user.addProperty("password", neu);
        user.addProperty("updated-at", Json.now());
        return user;
    }

    JsonObject patchProfile(JsonObject user, String profileId, JsonObject body) {
        if (!profileId.equals(str(user, "id"))) throw forbidden("You can only change your own profile.");
        JsonObject a = attributes(body);
        String first = str(a, "first-name");
        String last = str(a, "last-name");
        String mobile = str(a, "mobile-number");
        if (first != null && first.trim().isEmpty()) throw invalid("The first name field is required.");
        if (last != null && last.trim().isEmpty()) throw invalid("The last name field is required.");
        if (mobile != null && !mobile.isEmpty()) {
            if (!mobile.matches("\\+?[0-9]{7,14}")) throw invalid("The mobile number must be 7 to 14 digits.");
            JsonObject other = findUser(mobile);
            if (other != null && other != user) throw invalid("The mobile number has already been taken.");
        }
        if (first != null) user.addProperty("first-name", first.trim());
        if (last != null) user.addProperty("last-name", last.trim());
        if (mobile != null) user.addProperty("mobile-number", mobile);
        user.addProperty("updated-at", Json.now());
        return user;
    }

    JsonObject profileImage(JsonObject user, String userId, Http.Part image) {
        if (!userId.equals(str(user, "id"))) throw forbidden("You can only change your own profile image.");
        if (image == null || image.data.length == 0) throw invalid("The image field is required.");
        JsonObject file = saveFile(image.fileName, image.contentType, image.data);
        user.addProperty("image", "/files/" + str(file, "id"));
        user.addProperty("updated-at", Json.now());
        return user;
    }

    /** GET user/verify-email: mails a link that verifies the address. */
    String requestEmailVerification(JsonObject user, String base) {
        if (Json.bool(user, "verified")) throw invalid("Your email address is already verified.");
        String t = token();
        insert("verify-tokens", obj("user", str(user, "id"), "token", t, "used", false));
        send(str(user, "email"), "Confirm your email address: " + base + "/email/verify/" + t);
        return "A verification link has been sent to " + str(user, "email") + ".";
    }

    JsonObject verifyEmail(String t) {
        for (JsonObject r : all("verify-tokens")) {
            if (t.equals(str(r, "token")) && !Json.bool(r, "used")) {
                r.addProperty("used", true);
                JsonObject user = get("users", str(r, "user"));
                user.addProperty("verified", true);
                return user;
            }
        }
        return null;
    }

    static JsonObject attributes(JsonObject body) {
        JsonObject data = Json.objOf(body, "data");
        JsonObject a = Json.objOf(data, "attributes");
        if (a != null) return a;
        if (data != null) return data;
        return body;
    }

    // ---- catalogue ---------------------------------------------------------------------------

    /** The warehouse a Warehouse-Id header names; the first warehouse when it is empty or unknown. */
    JsonObject warehouse(String id) {
        JsonObject w = get("warehouses", id);
        if (w != null) return w;
        List<JsonObject> all = all("warehouses");
        return all.isEmpty() ? null : all.get(0);
    }

    boolean inWarehouse(JsonObject product, JsonObject warehouse) {
        return warehouse == null || Json.strings(Json.arrOf(product, "warehouses")).contains(str(warehouse, "id"));
    }

    JsonObject product(String id) {
        JsonObject p = get("products", id);
        if (p == null) throw notFound("The product was not found.");
        return p;
    }

    JsonObject unit(String unitId) {
        return unitsById.get(unitId);
    }

    JsonObject productOfUnit(String unitId) {
        return get("products", productOfUnit.get(unitId));
    }

    JsonObject defaultUnit(JsonObject product) {
        List<JsonObject> units = Json.objects(Json.arrOf(product, "units"));
        for (JsonObject u : units) {
            if (Json.bool(u, "is-default")) return u;
        }
        return units.isEmpty() ? null : units.get(0);
    }

    /** What one unit costs: the offer price while the product has an offer, else the selling price. */
    BigDecimal unitPrice(JsonObject product, JsonObject unit) {
        if (Json.bool(product, "has-offer") && str(unit, "new-price") != null) return dec(unit, "new-price");
        return dec(unit, "selling-price");
    }

    String packageTypeTitle(JsonObject unit) {
        JsonObject pt = get("package-types", str(unit, "package-type"));
        return pt == null ? "" : str(pt, "title");
    }

    JsonObject category(String id) {
        return get("categories", id);
    }

    List<JsonObject> subcategories(String parentId) {
        List<JsonObject> out = where("categories", "parent-id", parentId);
        out.sort(Comparator.comparingInt(c -> Json.integer(c, "position", 0)));
        return out;
    }

    List<JsonObject> topCategories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("categories")) {
            if (str(c, "parent-id") == null) out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> Json.integer(c, "position", 0)));
        return out;
    }

    /** Products filed directly under a category and offered by the warehouse. */
    List<JsonObject> productsOf(String categoryId, JsonObject warehouse) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : where("products", "category", categoryId)) {
            if (inWarehouse(p, warehouse)) out.add(p);
        }
        return out;
    }

    /** GET products: filtered by warehouse, category (header), offer flag and search text. */
    List<JsonObject> searchProducts(JsonObject warehouse, String categoryId, boolean offerOnly, String query) {
        List<JsonObject> out = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase();
        for (JsonObject p : all("products")) {
            if (!inWarehouse(p, warehouse)) continue;
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(str(p, "category"))) continue;
            if (offerOnly && !Json.bool(p, "has-offer")) continue;
            if (!q.isEmpty()) {
                JsonObject cat = category(str(p, "category"));
                String hay = (strOr(p, "title", "") + " " + strOr(p, "product-code", "") + " "
                        + (cat == null ? "" : strOr(cat, "title", ""))).toLowerCase();
                if (!hay.contains(q)) continue;
            }
            out.add(p);
        }
        out.sort(Comparator.comparing(p -> strOr(p, "title", "")));
        return out;
    }

    JsonObject ratingSummary(String categoryId, JsonObject user) {
        List<JsonObject> rs = where("ratings", "category", categoryId);
        BigDecimal sum = BigDecimal.ZERO;
        String mine = null;
        for (JsonObject r : rs) {
            sum = sum.add(dec(r, "rating"));
            if (user != null && str(user, "id").equals(str(r, "user"))) mine = str(r, "rating");
        }
        String avg = rs.isEmpty() ? "0" : sum.divide(BigDecimal.valueOf(rs.size()), 1, RoundingMode.HALF_UP).toPlainString();
        return obj("rating-count", String.valueOf(rs.size()), "avg-rating", avg, "user-rating", mine);
    }

    JsonObject rate(JsonObject user, JsonObject body) {
        JsonObject a = attributes(body);
        String categoryId = strOr(a, "product-category-id", "");
        if (category(categoryId) == null) throw notFound("The category was not found.");
        BigDecimal rating = dec(a, "rating");
        if (rating.compareTo(BigDecimal.ONE) < 0 || rating.compareTo(BigDecimal.valueOf(5)) > 0) {
            throw invalid("The rating must be between 1 and 5.");
        }
        JsonObject row = null;
        for (JsonObject r : where("ratings", "category", categoryId)) {
            if (str(user, "id").equals(str(r, "user"))) row = r;
        }
        String value = rating.stripTrailingZeros().toPlainString();
        if (row == null) insert("ratings", obj("user", str(user, "id"), "category", categoryId, "rating", value));
        else row.addProperty("rating", value);
        JsonObject summary = ratingSummary(categoryId, user);
        summary.addProperty("product-category-id", categoryId);
        return summary;
    }

    // ---- carts -------------------------------------------------------------------------------

    /** The user's cart for a warehouse, made on first use. */
    JsonObject cart(JsonObject user, JsonObject warehouse) {
        for (JsonObject c : where("carts", "user", str(user, "id"))) {
            if (str(c, "warehouse").equals(str(warehouse, "id"))) return c;
        }
        String now = Json.now();
        JsonObject c = insert("carts", obj("user", str(user, "id"), "warehouse", str(warehouse, "id"),
                "created-at", now, "updated-at", now));
        c.addProperty("cart-number", String.format("C-%06d", Integer.parseInt(str(c, "id"))));
        return c;
    }

    JsonObject ownCart(JsonObject user, String cartId) {
        JsonObject c = get("carts", cartId);
        if (c == null || !str(user, "id").equals(str(c, "user"))) throw notFound("The cart was not found.");
        return c;
    }

    List<JsonObject> lines(JsonObject cart) {
        return where("cart-lines", "cart", str(cart, "id"));
    }

    JsonObject ownLine(JsonObject user, String lineId) {
        JsonObject line = get("cart-lines", lineId);
        JsonObject cart = line == null ? null : get("carts", str(line, "cart"));
        if (cart == null || !str(user, "id").equals(str(cart, "user"))) throw notFound("The cart product was not found.");
        return line;
    }

    BigDecimal lineTotal(JsonObject line) {
        JsonObject product = get("products", str(line, "product"));
        return unitPrice(product, unit(str(line, "unit"))).multiply(dec(line, "quantity"));
    }

    BigDecimal deliveryCharge(BigDecimal orderTotal) {
        if (orderTotal.signum() == 0) return BigDecimal.ZERO;
        BigDecimal waiver = dec(appInfo, "delivery-waver-charge");
        if (waiver.signum() > 0 && orderTotal.compareTo(waiver) >= 0) return BigDecimal.ZERO;
        return dec(appInfo, "delivery-charge");
    }

    /** Cart figures: order-total, discount, sub-total, delivery-charge, service-charge-total, total. */
    JsonObject totals(List<JsonObject> lines, BigDecimal discount) {
        BigDecimal orderTotal = BigDecimal.ZERO;
        for (JsonObject l : lines) orderTotal = orderTotal.add(lineTotal(l));
        BigDecimal sub = orderTotal.subtract(discount);
        BigDecimal delivery = deliveryCharge(orderTotal);
        BigDecimal service = sub.multiply(dec(appInfo, "service-tax")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal total = sub.add(delivery).add(service);
        return obj("order-total", money(orderTotal), "discount", money(discount), "sub-total", money(sub),
                "delivery-charge", money(delivery), "service-charge", strOr(appInfo, "service-tax", "0"),
                "service-charge-total", money(service), "total", money(total));
    }

    /** The category of the cart's first line, which the app uses to tell a cart's shop. */
    String cartCategory(JsonObject cart) {
        List<JsonObject> ls = lines(cart);
        return ls.isEmpty() ? null : str(get("products", str(ls.get(0), "product")), "category");
    }

    /** A requested cart line: product, unit, quantity and note from a JSON:API cartproducts item. */
    static final class LineInput {
        String id;
        String product;
        String unit;
        String quantity;
        String note;
    }

    static LineInput lineInput(JsonObject item) {
        LineInput in = new LineInput();
        in.id = str(item, "id");
        JsonObject a = Json.objOf(item, "attributes");
        if (a == null) a = item;
        in.quantity = str(a, "quantity");
        in.note = str(a, "note");
        JsonObject rels = Json.objOf(item, "relationships");
        in.product = str(Json.objOf(Json.objOf(rels, "product"), "data"), "id");
        in.unit = str(Json.objOf(Json.objOf(rels, "unit"), "data"), "id");
        if (in.product == null) in.product = str(a, "product-id");
        if (in.unit == null) in.unit = str(a, "unit-id");
        return in;
    }

    /** Checks a requested line and fills in the default unit. Returns the product. */
    JsonObject checkLine(LineInput in, JsonObject warehouse, boolean needProduct) {
        if (in.product == null || in.product.isEmpty()) {
            if (needProduct) throw invalid("The product field is required.");
            return null;
        }
        JsonObject product = product(in.product);
        if (!inWarehouse(product, warehouse)) {
            throw invalid(str(product, "title") + " is not available from " + strOr(warehouse, "title", "this warehouse") + ".");
        }
        if (in.unit == null || in.unit.isEmpty() || in.unit.equals("null")) in.unit = str(defaultUnit(product), "id");
        if (!in.product.equals(productOfUnit.get(in.unit))) throw invalid("The unit does not belong to " + str(product, "title") + ".");
        if (in.quantity != null) checkQuantity(product, in.quantity);
        return product;
    }

    private void checkQuantity(JsonObject product, String quantity) {
        BigDecimal q;
        try {
            q = new BigDecimal(quantity.trim());
        } catch (NumberFormatException e) {
            throw invalid("The quantity must be a number.");
        }
        if (q.signum() <= 0) throw invalid("The quantity must be greater than zero.");
        if (!Json.bool(product, "decimal") && q.stripTrailingZeros().scale() > 0) {
            throw invalid(str(product, "title") + " is sold in whole units only.");
        }
        BigDecimal stock = dec(Json.objOf(product, "product-info"), "inventory");
        if (str(Json.objOf(product, "product-info"), "inventory") != null && q.compareTo(stock) > 0) {
            throw invalid("Only " + stock.toPlainString() + " of " + str(product, "title") + " left in stock.");
        }
    }

    private static String qty(String q) {
        return new BigDecimal(q.trim()).stripTrailingZeros().toPlainString();
    }

    JsonObject addLine(JsonObject user, JsonObject warehouse, LineInput in) {
        if (in.quantity == null) throw invalid("The quantity field is required.");
        JsonObject product = checkLine(in, warehouse, true);
        JsonObject cart = cart(user, warehouse);
        String now = Json.now();
        for (JsonObject l : lines(cart)) {
            if (in.product.equals(str(l, "product")) && in.unit.equals(str(l, "unit"))) {
                String sum = qty(dec(l, "quantity").add(new BigDecimal(in.quantity.trim())).toPlainString());
                checkQuantity(product, sum);
                l.addProperty("quantity", sum);
                if (in.note != null) l.addProperty("note", in.note);
                l.addProperty("updated-at", now);
                cart.addProperty("updated-at", now);
                return l;
            }
        }
        cart.addProperty("updated-at", now);
        return insert("cart-lines", obj("cart", str(cart, "id"), "product", in.product, "unit", in.unit,
                "quantity", qty(in.quantity), "note", in.note == null ? "" : in.note, "created-at", now, "updated-at", now));
    }

    JsonObject updateLine(JsonObject user, String lineId, LineInput in) {
        JsonObject line = ownLine(user, lineId);
        JsonObject cart = get("carts", str(line, "cart"));
        if (in.product != null && !in.product.isEmpty() && !in.product.equals(str(line, "product"))) {
            throw invalid("A cart product cannot change to another product.");
        }
        in.product = str(line, "product");
        if (in.unit == null || in.unit.isEmpty()) in.unit = str(line, "unit");
        checkLine(in, get("warehouses", str(cart, "warehouse")), true);
        if (in.quantity != null) line.addProperty("quantity", qty(in.quantity));
        line.addProperty("unit", in.unit);
        if (in.note != null) line.addProperty("note", in.note);
        line.addProperty("updated-at", Json.now());
        cart.addProperty("updated-at", Json.now());
        return line;
    }

    void deleteLine(JsonObject user, String lineId) {
        JsonObject line = ownLine(user, lineId);
        delete("cart-lines", lineId);
        for (JsonObject a : where("attachments", "cart", str(line, "cart"))) {
            if (str(line, "product").equals(str(a, "product"))) delete("attachments", str(a, "id"));
        }
    }

    /**
     * Bulk add. Items that carry ids are the client's whole cart (the offline-cart upload, where
     * an empty list empties the cart): they replace the lines. Items without ids (a quick list)
     * are added to the lines already there.
     */
    List<JsonObject> bulk(JsonObject user, JsonObject warehouse, JsonObject body) {
        JsonElement data = body.get("data");
        List<JsonObject> items = data != null && data.isJsonArray() ? Json.objects(data.getAsJsonArray())
                : data != null && data.isJsonObject() ? List.of(data.getAsJsonObject()) : new ArrayList<>();
        List<LineInput> inputs = new ArrayList<>();
        boolean replace = items.isEmpty();
        for (JsonObject item : items) {
            LineInput in = lineInput(item);
            if (in.quantity == null) throw invalid("The quantity field is required.");
            checkLine(in, warehouse, true);
            if (in.id != null && !in.id.isEmpty()) replace = true;
            inputs.add(in);
        }
        JsonObject cart = cart(user, warehouse);
        if (replace) {
            for (JsonObject l : lines(cart)) delete("cart-lines", str(l, "id"));
        }
        for (LineInput in : inputs) addLine(user, warehouse, in);
        return lines(cart);
    }

    // ---- coupons -----------------------------------------------------------------------------

    /** A coupon checked against a cart: the row, the eligible lines and the discount. */
    static final class CouponCheck {
        JsonObject coupon;
        List<JsonObject> eligible = new ArrayList<>();
        BigDecimal applicable = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
    }

    CouponCheck checkCoupon(JsonObject user, JsonObject cart, String code) {
        JsonObject coupon = null;
        for (JsonObject c : all("coupons")) {
            if (strOr(c, "code", "").equalsIgnoreCase(code.trim())) coupon = c;
        }
        if (coupon == null) throw notFound("The voucher code " + code + " does not exist.");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.compareTo(strOr(coupon, "valid-from", "0000-00-00")) < 0
                || today.compareTo(strOr(coupon, "valid-to", "9999-12-31")) > 0) {
            throw invalid("The voucher " + str(coupon, "code") + " has expired.");
        }
        int limit = Json.integer(coupon, "uses-per-user", 0);
        if (limit > 0) {
            int used = 0;
            for (JsonObject o : where("orders", "user", str(user, "id"))) {
                if (strOr(o, "coupon_code", "").equalsIgnoreCase(str(coupon, "code"))) used++;
            }
            if (used >= limit) throw invalid("You have already used the voucher " + str(coupon, "code") + ".");
        }
        CouponCheck check = new CouponCheck();
        check.coupon = coupon;
        String filter = strOr(coupon, "coupon-filter", "all");
        List<String> products = Json.strings(Json.arrOf(coupon, "products"));
        List<String> categories = Json.strings(Json.arrOf(coupon, "categories"));
        for (JsonObject l : lines(cart)) {
            JsonObject p = get("products", str(l, "product"));
            JsonObject cat = category(str(p, "category"));
            boolean ok = filter.equals("all")
                    || (filter.equals("products") && products.contains(str(p, "id")))
                    || (filter.equals("category") && (categories.contains(str(p, "category"))
                    || (cat != null && categories.contains(str(cat, "parent-id")))));
            if (ok) {
                check.eligible.add(l);
                check.applicable = check.applicable.add(lineTotal(l));
            }
        }
        if (check.eligible.isEmpty()) throw invalid("The voucher " + str(coupon, "code") + " does not apply to any item in your cart.");
        BigDecimal min = dec(coupon, "min_value");
        if (check.applicable.compareTo(min) < 0) {
            throw invalid("The voucher " + str(coupon, "code") + " needs " + strOr(appInfo, "currency", "") + " "
                    + money(min) + " of eligible items; your cart has " + money(check.applicable) + ".");
        }
        BigDecimal face = dec(coupon, "face-value");
        BigDecimal d = strOr(coupon, "coupon-type", "flat").equals("percentage")
                ? check.applicable.multiply(face).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : face;
        BigDecimal max = dec(coupon, "max_value");
        if (max.signum() > 0 && d.compareTo(max) > 0) d = max;
        if (d.compareTo(check.applicable) > 0) d = check.applicable;
        check.discount = d;
        return check;
    }

    // ---- stores ------------------------------------------------------------------------------

    /**
     * The store a request acts for: the Store-Id header when the user may act for it (its own
     * store, or a store in a sales user's region), else the user's own store (null if none).
     */
    JsonObject actingStore(JsonObject user, String storeHeader) {
        String own = str(user, "store");
        if (storeHeader == null || storeHeader.isEmpty() || storeHeader.equals("0") || storeHeader.equals(own)) {
            return get("stores", own);
        }
        JsonObject store = get("stores", storeHeader);
        if (store == null) throw notFound("The store was not found.");
        if (!mayActFor(user, store)) throw forbidden("You do not have access to this store.");
        noteActingStore(user, storeHeader);
        return store;
    }

    /**
     * A sales user who switched to a store sends its id as Store-Id; the store is remembered so
     * that the orders the user confirms (a call without Store-Id) are placed for that store.
     */
    void noteActingStore(JsonObject user, String storeHeader) {
        JsonObject store = get("stores", storeHeader);
        if (user != null && store != null && "sales_user".equals(str(user, "type")) && mayActFor(user, store)) {
            user.addProperty("acting-store", storeHeader);
        }
    }

    /** The store an order of this user is placed for: the user's own, or a sales user's current one. */
    String orderingStore(JsonObject user) {
        String own = str(user, "store");
        if (own == null && "sales_user".equals(str(user, "type"))) return str(user, "acting-store");
        return own;
    }

    JsonObject requireStore(JsonObject user, String storeHeader) {
        JsonObject s = actingStore(user, storeHeader);
        if (s == null) throw forbidden("No store is linked to this account.");
        return s;
    }

    boolean mayActFor(JsonObject user, JsonObject store) {
        if (str(store, "id").equals(str(user, "store"))) return true;
        return "sales_user".equals(str(user, "type")) && str(user, "sales-region") != null
                && str(user, "sales-region").equals(str(store, "sales-region"));
    }

    List<JsonObject> storesFor(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all("stores")) {
            if (mayActFor(user, s)) out.add(s);
        }
        return out;
    }

    JsonObject updateStoreInfo(JsonObject user, String storeId, String storeInfoId, JsonObject body) {
        JsonObject store = get("stores", storeId);
        if (store == null) throw notFound("The store was not found.");
        if (!mayActFor(user, store)) throw forbidden("You do not have access to this store.");
        JsonObject info = Json.objOf(store, "storeinfo");
        if (info == null || !storeInfoId.equals(str(info, "id"))) throw notFound("The store info was not found.");
        JsonObject a = attributes(body);
        for (String k : List.of("store-name", "store-name1", "store-name2", "address1", "address2", "address", "postcode",
                "phone", "fax", "store-category-code", "store-category-name", "contact-code", "contact-name")) {
            if (a.has(k)) info.addProperty(k, a.get(k).isJsonNull() ? "" : a.get(k).getAsString());
        }
        if (strOr(info, "store-name", "").trim().isEmpty()) throw invalid("The store name field is required.");
        info.addProperty("updated-at", Json.now());
        return info;
    }

    JsonObject addStoreImage(JsonObject user, String storeId, Http.Part image) {
        JsonObject store = get("stores", storeId);
        if (store == null) throw notFound("The store was not found.");
        if (!mayActFor(user, store)) throw forbidden("You do not have access to this store.");
        if (image == null || image.data.length == 0) throw invalid("The image field is required.");
        JsonObject file = saveFile(image.fileName, image.contentType, image.data);
        JsonArray images = Json.arrOf(store, "images");
        images.add(obj("id", String.valueOf(next("images")), "image-name", "/files/" + str(file, "id")));
        store.add("images", images);
        store.addProperty("updated-at", Json.now());
        return store;
    }

    List<String> deleteStoreImages(JsonObject user, String storeId, JsonObject body) {
        JsonObject store = get("stores", storeId);
        if (store == null) throw notFound("The store was not found.");
        if (!mayActFor(user, store)) throw forbidden("You do not have access to this store.");
        JsonObject images = Json.objOf(Json.objOf(Json.objOf(body, "data"), "relationships"), "images");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject i : Json.objects(Json.arrOf(images, "data"))) ids.add(str(i, "id"));
        if (ids.isEmpty()) throw invalid("Select at least one image to delete.");
        JsonArray kept = new JsonArray();
        List<String> removed = new ArrayList<>();
        for (JsonObject i : Json.objects(Json.arrOf(store, "images"))) {
            if (ids.contains(str(i, "id"))) removed.add(str(i, "id"));
            else kept.add(i);
        }
        if (removed.size() != ids.size()) throw notFound("An image was not found in this store.");
        store.add("images", kept);
        return removed;
    }

    JsonObject addStoreRecord(JsonObject store, JsonObject body) {
        JsonObject a = attributes(body);
        String serial = strOr(a, "serial-number", "").trim();
        String model = strOr(a, "model-number", "").trim();
        String status = strOr(a, "status", "In Store");
        if (serial.isEmpty()) throw invalid("The serial number field is required.");
        if (model.isEmpty()) throw invalid("The model number field is required.");
        if (!RECORD_STATUSES.contains(status)) throw invalid("The status must be one of " + String.join(", ", RECORD_STATUSES) + ".");
        for (JsonObject r : where("store-records", "store", str(store, "id"))) {
            if (serial.equalsIgnoreCase(str(r, "serial-number"))) throw invalid("The serial number " + serial + " is already registered.");
        }
        String date = strOr(a, "scan-date", "");
        if (date.isEmpty()) date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        return insert("store-records", obj("store", str(store, "id"), "serial-number", serial, "model-number", model,
                "scan-date", date, "status", status));
    }

    JsonObject updateStoreRecord(JsonObject store, String id, JsonObject body) {
        JsonObject r = get("store-records", id);
        if (r == null || !str(store, "id").equals(str(r, "store"))) throw notFound("The store record was not found.");
        JsonObject a = attributes(body);
        String status = str(a, "status");
        if (status != null) {
            if (!RECORD_STATUSES.contains(status)) throw invalid("The status must be one of " + String.join(", ", RECORD_STATUSES) + ".");
            r.addProperty("status", status);
        }
        String serial = str(a, "serial-number");
        if (serial != null && !serial.trim().isEmpty() && !serial.trim().equalsIgnoreCase(str(r, "serial-number"))) {
            for (JsonObject other : where("store-records", "store", str(store, "id"))) {
                if (serial.trim().equalsIgnoreCase(str(other, "serial-number"))) {
                    throw invalid("The serial number " + serial + " is already registered.");
                }
            }
            r.addProperty("serial-number", serial.trim());
        }
        String model = str(a, "model-number");
        if (model != null && !model.trim().isEmpty()) r.addProperty("model-number", model.trim());
        String date = str(a, "scan-date");
        if (date != null && !date.isEmpty()) r.addProperty("scan-date", date);
        return r;
    }

    /** POST store-inventories: sets the store's count of each product given. */
    List<JsonObject> postInventories(JsonObject store, JsonObject body) {
        JsonElement data = body.get("data");
        List<JsonObject> items = data != null && data.isJsonArray() ? Json.objects(data.getAsJsonArray())
                : data != null && data.isJsonObject() ? List.of(data.getAsJsonObject()) : new ArrayList<>();
        List<String[]> changes = new ArrayList<>();
        for (JsonObject item : items) {
            LineInput in = lineInput(item);
            if (in.product == null) throw invalid("The product field is required.");
            JsonObject p = product(in.product);
            String q = in.quantity == null ? "" : in.quantity.trim();
            if (!q.matches("[0-9]+(\\.0+)?")) throw invalid("The quantity of " + str(p, "title") + " must be a whole number of zero or more.");
            changes.add(new String[]{in.product, new BigDecimal(q).stripTrailingZeros().toPlainString()});
        }
        String now = Json.now();
        for (String[] c : changes) {
            JsonObject row = null;
            for (JsonObject r : where("store-inventories", "store", str(store, "id"))) {
                if (c[0].equals(str(r, "product"))) row = r;
            }
            if (row == null) {
                insert("store-inventories", obj("store", str(store, "id"), "product", c[0], "quantity", c[1],
                        "created-at", now, "updated-at", now));
            } else {
                row.addProperty("quantity", c[1]);
                row.addProperty("updated-at", now);
            }
        }
        return where("store-inventories", "store", str(store, "id"));
    }

    // ---- favourites and addresses ------------------------------------------------------------

    List<JsonObject> favourites(JsonObject user, JsonObject warehouse) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : where("favourites", "user", str(user, "id"))) {
            JsonObject p = get("products", str(f, "product"));
            if (p != null && inWarehouse(p, warehouse)) out.add(f);
        }
        return out;
    }

    JsonObject addFavourite(JsonObject user, JsonObject body) {
        String productId = lineInput(Json.objOf(body, "data") == null ? body : Json.objOf(body, "data")).product;
        if (productId == null || productId.isEmpty()) throw invalid("The product field is required.");
        product(productId);
        List<JsonObject> mine = where("favourites", "user", str(user, "id"));
        for (JsonObject f : mine) {
            if (productId.equals(str(f, "product"))) return f;
        }
        String now = Json.now();
        return insert("favourites", obj("user", str(user, "id"), "product", productId,
                "position", String.valueOf(mine.size() + 1), "created-at", now, "updated-at", now));
    }

    void deleteFavourite(JsonObject user, String id) {
        JsonObject f = get("favourites", id);
        if (f == null || !str(user, "id").equals(str(f, "user"))) throw notFound("The favourite was not found.");
        delete("favourites", id);
    }

    List<JsonObject> addresses(JsonObject user) {
        return where("delivery-addresses", "user", str(user, "id"));
    }

    JsonObject ownAddress(JsonObject user, String id) {
        JsonObject a = get("delivery-addresses", id);
        if (a == null || !str(user, "id").equals(str(a, "user"))) throw notFound("The delivery address was not found.");
        return a;
    }

    JsonObject addAddress(JsonObject user, Map<String, String> form) {
        String userId = form.getOrDefault("user_id", str(user, "id"));
        if (!userId.equals(str(user, "id"))) throw forbidden("You can only add addresses to your own profile.");
        String title = form.getOrDefault("title", "").trim();
        if (title.isEmpty()) throw invalid("The title field is required.");
        String lat = form.getOrDefault("latitude", "").trim();
        String lng = form.getOrDefault("longitude", "").trim();
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lng);
            if (Math.abs(la) > 90 || Math.abs(lo) > 180) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw invalid("The latitude and longitude must be valid coordinates.");
        }
        List<JsonObject> mine = addresses(user);
        int max = Json.integer(settings, "max-delivery-addresses", 3);
        if (mine.size() >= max) throw invalid("You can save at most " + max + " delivery addresses.");
        for (JsonObject a : mine) a.addProperty("is_default", false);
        String now = Json.now();
        return insert("delivery-addresses", obj("user", str(user, "id"), "title", title, "latitude", lat,
                "longitude", lng, "is_default", true, "created-at", now, "updated-at", now));
    }

    JsonObject setDefaultAddress(JsonObject user, String id, boolean isDefault) {
        JsonObject address = ownAddress(user, id);
        if (isDefault) {
            for (JsonObject a : addresses(user)) a.addProperty("is_default", false);
        }
        address.addProperty("is_default", isDefault);
        address.addProperty("updated-at", Json.now());
        return address;
    }

    void deleteAddress(JsonObject user, String id) {
        JsonObject address = ownAddress(user, id);
        delete("delivery-addresses", id);
        List<JsonObject> rest = addresses(user);
        if (Json.bool(address, "is_default") && !rest.isEmpty()) rest.get(0).addProperty("is_default", true);
    }

    // ---- orders, payments, invoices ----------------------------------------------------------

    private void seedOrder(JsonObject seed, long now) {
        JsonObject o = seed.deepCopy();
        JsonArray seedLines = Json.arrOf(o, "lines");
        o.remove("lines");
        long at = now - Json.integer(seed, "days-ago", 0) * DAY - 2 * 60 * 60 * 1000L;
        o.remove("days-ago");
        o.addProperty("order-date", Json.time(at));
        o.addProperty("created-at", Json.time(at));
        o.addProperty("updated-at", Json.time(at));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject l : Json.objects(seedLines)) {
            lines.add(obj("product", str(l, "product"), "unit", str(l, "unit"), "quantity", str(l, "quantity"), "note", ""));
        }
        JsonObject totals = totals(lines, dec(o, "coupon_value"));
        for (String k : totals.keySet()) o.add(k, totals.get(k));
        o.addProperty("payment-status", "Delivered".equals(str(o, "status")) ? "paid" : "unpaid");
        insert("orders", o);
        writeOrderLines(o, lines, Json.time(at));
    }

    private void writeOrderLines(JsonObject order, List<JsonObject> lines, String at) {
        for (JsonObject l : lines) {
            JsonObject p = get("products", str(l, "product"));
            JsonObject u = unit(str(l, "unit"));
            insert("order-lines", obj("order", str(order, "id"), "product", str(p, "id"), "product-name", str(p, "title"),
                    "unit", str(u, "id"), "unit-title", str(u, "title"), "package-type", packageTypeTitle(u),
                    "unit-price", money(unitPrice(p, u)), "quantity", str(l, "quantity"), "new-quantity", str(l, "quantity"),
                    "price", money(lineTotal(l)), "remarks", strOr(l, "note", ""), "created-at", at, "updated-at", at));
        }
    }

    List<JsonObject> orderLines(JsonObject order) {
        return where("order-lines", "order", str(order, "id"));
    }

    /** DELETE confirm-cart/{cartId} (V2) and carts/{cartId} (V1): the cart becomes an order. The Note header comes percent-encoded (UTF-8). */
    JsonObject confirmCart(JsonObject user, String cartId, Http.Req req) {
        JsonObject cart = ownCart(user, cartId);
        List<JsonObject> lines = lines(cart);
        if (lines.isEmpty()) throw invalid("Your cart is empty.");
        JsonObject warehouse = get("warehouses", str(cart, "warehouse"));
        for (JsonObject l : lines) {
            LineInput in = new LineInput();
            in.product = str(l, "product");
            in.unit = str(l, "unit");
            in.quantity = str(l, "quantity");
            checkLine(in, warehouse, true);
        }
        JsonObject store = get("stores", orderingStore(user));
        if (store != null && !Json.bool(store, "is-order-allowed")) {
            throw forbidden("Ordering is not enabled for " + str(Json.objOf(store, "storeinfo"), "store-name") + ".");
        }
        String deliveryId = req.headerOr("Delivery-Id");
        JsonObject address = null;
        if (!deliveryId.isEmpty()) {
            address = ownAddress(user, deliveryId);
        } else {
            for (JsonObject a : addresses(user)) {
                if (Json.bool(a, "is_default")) address = a;
            }
        }
        if (address == null) throw invalid("Please add a delivery address before confirming the order.");
        String paymentId = req.headerOr("PaymentMethod-Id");
        JsonObject payment = null;
        if (!paymentId.isEmpty()) {
            payment = get("payment-methods", paymentId);
            if (payment == null) throw invalid("The payment method is not available.");
        } else {
            for (JsonObject p : all("payment-methods")) {
                if (Json.bool(p, "default")) payment = p;
            }
        }
        String code = req.headerOr("Code");
        CouponCheck coupon = code.isEmpty() ? null : checkCoupon(user, cart, code);
        JsonObject totals = totals(lines, coupon == null ? BigDecimal.ZERO : coupon.discount);
        BigDecimal minimum = dec(appInfo, "minimum-price");
        if (dec(totals, "order-total").compareTo(minimum) < 0) {
            throw invalid("The minimum order amount is " + strOr(appInfo, "currency", "") + " " + money(minimum) + ".");
        }
        String now = Json.now();
        JsonObject order = insert("orders", obj("user", str(user, "id"), "store", store == null ? null : str(store, "id"),
                "warehouse", str(cart, "warehouse"), "status", "Pending", "order-date", now, "created-at", now, "updated-at", now,
                "delivery-address", str(address, "id"), "delivery-title", str(address, "title"),
                "latitude", req.headerOr("latitude"), "longitude", req.headerOr("longitude"),
                "payment-method", payment == null ? null : str(payment, "id"), "note", URLDecoder.decode(req.headerOr("Note"), StandardCharsets.UTF_8),
                "coupon_code", coupon == null ? "" : str(coupon.coupon, "code"),
                "coupon_value", coupon == null ? "0" : money(coupon.discount), "payment-status", "unpaid"));
        order.addProperty("order-number", String.format("QF-%06d", Integer.parseInt(str(order, "id"))));
        for (String k : totals.keySet()) order.add(k, totals.get(k));
        writeOrderLines(order, lines, now);
        for (JsonObject l : lines) {
            JsonObject info = Json.objOf(get("products", str(l, "product")), "product-info");
            if (info != null && str(info, "inventory") != null) {
                BigDecimal left = dec(info, "inventory").subtract(dec(l, "quantity")).max(BigDecimal.ZERO);
                info.addProperty("inventory", left.stripTrailingZeros().toPlainString());
            }
            delete("cart-lines", str(l, "id"));
        }
        for (JsonObject a : where("attachments", "cart", cartId)) a.addProperty("order", str(order, "id"));
        delete("carts", cartId);
        JsonObject invoice = insert("invoices", obj("orders", Json.arr(List.of(Json.el(str(order, "id")))),
                "status", "Unpaid", "images", new JsonArray(), "cheques", new JsonArray(), "transactions", new JsonArray(),
                "created-at", now, "updated-at", now));
        invoice.addProperty("invoice-number", String.format("INV-%s-%04d", now.substring(0, 4), Integer.parseInt(str(invoice, "id"))));
        return order;
    }

    /** Orders the user may see: the acting store's, or the user's own when no store applies. */
    List<JsonObject> orders(JsonObject user, String storeHeader) {
        JsonObject store = actingStore(user, storeHeader);
        List<JsonObject> out = store != null ? where("orders", "store", str(store, "id")) : where("orders", "user", str(user, "id"));
        out.sort(Comparator.comparing((JsonObject o) -> strOr(o, "order-date", "")).reversed());
        return out;
    }

    JsonObject order(JsonObject user, String storeHeader, String id) {
        JsonObject o = get("orders", id);
        if (o == null) throw notFound("The order was not found.");
        boolean visible = str(user, "id").equals(str(o, "user"));
        JsonObject store = get("stores", str(o, "store"));
        if (!visible && store != null) visible = mayActFor(user, store);
        if (!visible) throw notFound("The order was not found.");
        return o;
    }

    JsonObject invoiceOf(JsonObject order) {
        for (JsonObject i : all("invoices")) {
            if (Json.strings(Json.arrOf(i, "orders")).contains(str(order, "id"))) return i;
        }
        return null;
    }

    List<JsonObject> invoices(JsonObject user, String storeHeader) {
        Set<String> visible = new HashSet<>();
        for (JsonObject o : orders(user, storeHeader)) visible.add(str(o, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : all("invoices")) {
            for (String oid : Json.strings(Json.arrOf(i, "orders"))) {
                if (visible.contains(oid)) {
                    out.add(i);
                    break;
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject i) -> strOr(i, "created-at", "")).reversed());
        return out;
    }

    BigDecimal invoiceAmount(JsonObject invoice) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String oid : Json.strings(Json.arrOf(invoice, "orders"))) sum = sum.add(dec(get("orders", oid), "total"));
        return sum;
    }

    /**
     * POST payment: a payment the app reports after a provider's checkout. It counts only when
     * the provider confirms it (setPaid); otherwise it is kept as unverified and refused.
     */
    JsonObject recordPayment(JsonObject user, JsonObject body) {
        JsonObject d = attributes(body);
        String orderId = strOr(d, "productId", "");
        String type = strOr(d, "type", "").trim();
        String reference = strOr(d, "referenceId", "").trim();
        JsonObject order = order(user, null, orderId);
        if (type.isEmpty()) throw invalid("The payment type is required.");
        if (reference.isEmpty() || reference.equals("null")) throw invalid("The payment reference is required.");
        BigDecimal amount = dec(strOr(d, "totalAmount", "0"));
        if (type.equalsIgnoreCase("khalti")) amount = amount.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        if (amount.compareTo(dec(order, "total").subtract(BigDecimal.ONE)) < 0) {
            throw invalid("The paid amount " + money(amount) + " does not cover the order total " + str(order, "total") + ".");
        }
        boolean verified = providerSaysPaid(orderId);
        JsonObject payment = insert("payments", obj("order", orderId, "user", str(user, "id"), "type", type,
                "reference", reference, "amount", money(amount), "status", verified ? "verified" : "unverified",
                "created-at", Json.now()));
        if (!verified) {
            throw new Http.ApiError(402, "Payment Required", "The " + type + " payment " + reference + " could not be verified.");
        }
        markPaid(order, reference);
        return payment;
    }

    /** Marks an order and its invoice paid, with the provider's reference as the transaction. */
    void markPaid(JsonObject order, String reference) {
        order.addProperty("payment-status", "paid");
        order.addProperty("updated-at", Json.now());
        JsonObject invoice = invoiceOf(order);
        if (invoice != null) {
            invoice.addProperty("status", "Paid");
            invoice.addProperty("updated-at", Json.now());
            JsonArray tx = Json.arrOf(invoice, "transactions");
            tx.add(obj("id", str(invoice, "id") + "-" + (tx.size() + 1), "transaction-number", reference));
            invoice.add("transactions", tx);
        }
    }

    /** The sales dashboard: sales, items sold and ordering stores over 30, 7 and 1 days. */
    List<JsonObject> salesDashboard(JsonObject user) {
        if (!"sales_user".equals(str(user, "type"))) throw forbidden("Only sales users have a sales dashboard.");
        long now = System.currentTimeMillis();
        long[] windows = {30 * DAY, 7 * DAY, DAY};
        BigDecimal[] sales = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal[] items = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        List<Set<String>> stores = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>());
        for (JsonObject o : all("orders")) {
            JsonObject store = get("stores", str(o, "store"));
            boolean mine = str(user, "id").equals(str(o, "user")) || (store != null && mayActFor(user, store));
            if (!mine || "Cancelled".equals(str(o, "status"))) continue;
            long age = now - Json.parseTime(str(o, "order-date"));
            BigDecimal count = BigDecimal.ZERO;
            for (JsonObject l : orderLines(o)) count = count.add(dec(l, "quantity"));
            for (int i = 0; i < 3; i++) {
                if (age <= windows[i]) {
                    sales[i] = sales[i].add(dec(o, "total"));
                    items[i] = items[i].add(count);
                    if (store != null) stores.get(i).add(str(store, "id"));
                }
            }
        }
        String cur = strOr(appInfo, "currency", "");
        return List.of(
                obj("id", "1", "title", "Sales (" + cur + ")", "monthly", money(sales[0]), "weekly", money(sales[1]), "daily", money(sales[2])),
                obj("id", "2", "title", "Items sold", "monthly", items[0].stripTrailingZeros().toPlainString(),
                        "weekly", items[1].stripTrailingZeros().toPlainString(), "daily", items[2].stripTrailingZeros().toPlainString()),
                obj("id", "3", "title", "Stores ordering", "monthly", String.valueOf(stores.get(0).size()),
                        "weekly", String.valueOf(stores.get(1).size()), "daily", String.valueOf(stores.get(2).size())));
    }

    // ---- attachments, feedback, notifications, QR --------------------------------------------

    List<JsonObject> attachments(JsonObject user, String cartId, String productId) {
        JsonObject cart = ownCart(user, cartId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : where("attachments", "cart", str(cart, "id"))) {
            if (productId.equals(str(a, "product"))) out.add(a);
        }
        return out;
    }

    JsonObject addAttachment(JsonObject user, String cartId, String productId, Http.Part file) {
        if (file == null || file.data.length == 0) throw invalid("The file field is required.");
        product(productId);
        if (attachments(user, cartId, productId).size() >= 4) throw invalid("You can attach at most 4 files to a product.");
        JsonObject stored = saveFile(file.fileName, file.contentType, file.data);
        String now = Json.now();
        return insert("attachments", obj("cart", cartId, "product", productId, "file", "/files/" + str(stored, "id"),
                "file_name", file.fileName == null ? "attachment" : file.fileName, "created-at", now, "updated-at", now));
    }

    void deleteAttachment(JsonObject user, String id) {
        JsonObject a = get("attachments", id);
        JsonObject cart = a == null ? null : get("carts", str(a, "cart"));
        if (cart == null || !str(user, "id").equals(str(cart, "user"))) throw notFound("The attachment was not found.");
        delete("attachments", id);
    }

    JsonObject postFeedback(JsonObject user, JsonObject body) {
        JsonObject a = attributes(body);
        String content = strOr(a, "content", "").trim();
        String section = strOr(a, "section", "").trim();
        if (content.isEmpty()) throw invalid("The content field is required.");
        JsonObject sec = null;
        for (JsonObject s : all("feedback-sections")) {
            if (section.equals(str(s, "id")) || section.equalsIgnoreCase(str(s, "title"))) sec = s;
        }
        if (sec == null) throw invalid("Choose a feedback section.");
        String name = strOr(a, "sender-name", "").trim();
        String email = strOr(a, "email", "").trim();
        if (user != null) {
            if (name.isEmpty()) name = str(user, "first-name") + " " + str(user, "last-name");
            if (email.isEmpty()) email = str(user, "email");
        }
        if (name.isEmpty()) throw invalid("The name field is required.");
        if (!email.contains("@")) throw invalid("The email must be a valid email address.");
        String now = Json.now();
        return insert("feedback", obj("user", user == null ? null : str(user, "id"), "sender-name", name, "email", email,
                "contact", strOr(a, "contact", ""), "content", content, "section", str(sec, "title"),
                "created-at", now, "updated-at", now));
    }

    List<JsonObject> notifications(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : all("notifications")) {
            String to = str(n, "user");
            if (to == null || (user != null && to.equals(str(user, "id")))) out.add(n);
        }
        out.sort(Comparator.comparing((JsonObject n) -> strOr(n, "send-time", "")).reversed());
        return out;
    }

    /** POST store-qr: the user approves a web sign-in shown as a QR code. */
    JsonObject postQr(JsonObject user, JsonObject body, String remoteAddress) {
        JsonObject a = attributes(body);
        String qr = strOr(a, "token", "").trim();
        String userId = strOr(a, "user-id", str(user, "id"));
        if (qr.isEmpty()) throw invalid("The QR code is empty.");
        if (!userId.equals(str(user, "id"))) throw forbidden("The QR code must be approved by the signed-in user.");
        for (JsonObject r : all("qr-tokens")) {
            if (qr.equals(str(r, "qr-token"))) throw conflict("This QR code has already been used.");
        }
        JsonObject web = issueTokens(user, "web");
        return insert("qr-tokens", obj("user", str(user, "id"), "qr-token", qr, "finger-print", sha256(qr + ":" + userId).substring(0, 32),
                "ip_address", remoteAddress, "accessToken", str(web, "access"), "created-at", Json.now()));
    }

    static String sha256(String s) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject recordConversion(JsonObject body, String remoteAddress) {
        List<String> tokens = Json.strings(Json.arrOf(body, "token"));
        if (tokens.isEmpty()) throw invalid("The token field is required.");
        return insert("conversions", obj("event", strOr(body, "event", ""), "tokens", body.get("token"),
                "ip", remoteAddress, "received-at", Json.now()));
    }

    JsonObject shortLink(String code) {
        return get("short-links", code);
    }

    void recordVisit(String code, String body, String remoteAddress) {
        insert("link-visits", obj("code", code, "body", body, "ip", remoteAddress, "at", Json.now()));
    }
}

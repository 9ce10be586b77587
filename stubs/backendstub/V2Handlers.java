/*
 * Stand-in for the app's backend, written for this project: the V2 API of the backend stand-in
 * server (base /api/v1/new/, plain JSON), one route for each endpoint of the app's ApiServiceV2.
 * Keys are the models' @SerializedName names.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import backendstub.Http.Req;
import backendstub.Http.Resp;

import static backendstub.Json.obj;
import static backendstub.Json.str;
import static backendstub.Json.strOr;

final class V2Handlers {

    private final DataStore s;

    V2Handlers(DataStore s) {
        this.s = s;
    }

    private static Resp ok(int status, JsonElement data) {
        return Resp.json(status, obj("data", data), Http.JSON);
    }

    private static Resp message(String text) {
        return Resp.json(200, obj("meta", obj("message", text)), Http.JSON);
    }

    /** Routes a request whose path is below /api/v1/new/; returns null when nothing matches. */
    Resp handle(Req r) {
        if (r.is("GET", "warehouse")) {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject w : s.all("warehouses")) out.add(warehouse(w));
            return ok(200, Json.arr(out));
        }
        if (r.is("GET", "homes")) {
            JsonObject wh = s.warehouse(r.header("Warehouse-Id"));
            return ok(200, Json.arr(List.of(home(r, wh, s.userOrNull(r)))));
        }
        if (r.is("GET", "categories")) {
            JsonObject wh = s.warehouse(r.header("Warehouse-Id"));
            JsonObject user = s.userOrNull(r);
            s.noteActingStore(user, r.header("Store-Id"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : s.topCategories()) out.add(category(r, c, wh, user, true));
            return ok(200, Json.arr(out));
        }
        if (r.is("GET", "category/{}")) {
            JsonObject c = s.category(r.param(0));
            if (c == null) throw Http.notFound("The category was not found.");
            return ok(200, category(r, c, s.warehouse(r.header("Warehouse-Id")), s.userOrNull(r), true));
        }
        if (r.is("GET", "products")) {
            JsonObject wh = s.warehouse(r.header("Warehouse-Id"));
            boolean offer = "true".equalsIgnoreCase(r.headerOr("Offer"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : s.searchProducts(wh, r.header("category-id"), offer, r.query.get("query"))) {
                out.add(product(r, p, null));
            }
            return ok(200, Json.arr(out));
        }
        if (r.is("GET", "products/{}")) return ok(200, product(r, s.product(r.param(0)), null));
        if (r.is("GET", "carts")) {
            JsonObject user = s.auth(r);
            return ok(200, cart(r, s.cart(user, s.warehouse(r.header("Warehouse-Id")))));
        }
        if (r.is("POST", "add-to-cart")) {
            JsonObject user = s.auth(r);
            JsonObject data = Json.objOf(r.json(), "data");
            if (data == null) data = firstOf(r.json());
            return ok(201, line(r, s.addLine(user, s.warehouse(r.header("Warehouse-Id")), DataStore.lineInput(data))));
        }
        if (r.is("PATCH", "update-cart/{}")) {
            JsonObject user = s.auth(r);
            JsonObject data = Json.objOf(r.json(), "data");
            if (data == null) data = firstOf(r.json());
            return ok(200, line(r, s.updateLine(user, r.param(0), DataStore.lineInput(data))));
        }
        if (r.is("POST", "bulk-add-to-cart")) {
            JsonObject user = s.auth(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject l : s.bulk(user, s.warehouse(r.header("Warehouse-Id")), r.json())) out.add(line(r, l));
            return ok(201, Json.arr(out));
        }
        if (r.is("DELETE", "cart-products/{}")) {
            s.deleteLine(s.auth(r), r.param(0));
            return message("The product was removed from the cart.");
        }
        if (r.is("GET", "check-coupon/{}")) {
            JsonObject user = s.auth(r);
            JsonObject cart = s.ownCart(user, r.headerOr("Cart-Id"));
            return ok(200, coupon(s.checkCoupon(user, cart, r.param(0)), cart));
        }
        if (r.is("DELETE", "confirm-cart/{}")) {
            JsonObject order = s.confirmCart(s.auth(r), r.param(0), r);
            return ok(200, cartOrder(order));
        }
        if (r.is("GET", "favourites")) {
            JsonObject user = s.auth(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : s.favourites(user, s.warehouse(r.header("Warehouse-Id")))) out.add(favourite(r, f));
            return ok(200, Json.arr(out));
        }
        if (r.is("POST", "favourites")) return ok(201, favourite(r, s.addFavourite(s.auth(r), r.json())));
        if (r.is("DELETE", "favourites/{}")) {
            s.deleteFavourite(s.auth(r), r.param(0));
            return message("The favourite was removed.");
        }
        if (r.is("POST", "rating")) return ok(201, s.rate(s.auth(r), r.json()));
        if (r.is("GET", "user/verify-email")) {
            String detail = s.requestEmailVerification(s.auth(r), r.base());
            return Resp.json(200, obj("success", obj("detail", detail)), Http.JSON);
        }
        return null;
    }

    private static JsonObject firstOf(JsonObject body) {
        JsonArray a = Json.arrOf(body, "data");
        if (a.size() == 0 || !a.get(0).isJsonObject()) throw Http.invalid("The request needs a data object.");
        return a.get(0).getAsJsonObject();
    }

    // ---- representations ---------------------------------------------------------------------

    static JsonObject unitJson(JsonObject u) {
        if (u == null) return null;
        return obj("id", str(u, "id"), "title", str(u, "title"), "is-default", Json.bool(u, "is-default"),
                "old-price", str(u, "old-price"), "new-price", str(u, "new-price"), "cost-price", str(u, "cost-price"),
                "selling-price", str(u, "selling-price"), "marked-price", str(u, "marked-price"));
    }

    /** The tax inside one unit's price for a taxable product, "0" otherwise. */
    static String taxableAmount(DataStore s, JsonObject p, JsonObject u) {
        if (!Json.bool(p, "taxable") || u == null) return "0";
        BigDecimal rate = Json.dec(s.appInfo, "tax");
        BigDecimal price = s.unitPrice(p, u);
        return Json.money(price.multiply(rate).divide(BigDecimal.valueOf(100).add(rate), 2, RoundingMode.HALF_UP));
    }

    static JsonObject warehouse(JsonObject w) {
        return obj("id", str(w, "id"), "title", str(w, "title"), "address", str(w, "address"), "contact", str(w, "contact"),
                "contact_person", str(w, "contact_person"), "latitude", str(w, "latitude"), "longitude", str(w, "longitude"));
    }

    private static JsonArray images(Req r, JsonArray rows) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject i : Json.objects(rows)) out.add(obj("id", str(i, "id"), "image-name", r.url(str(i, "image-name"))));
        return Json.arr(out);
    }

    /** A product; "units" is the unit in question (a cart line's, or the product's default unit). */
    JsonObject product(Req r, JsonObject p, JsonObject unit) {
        JsonObject u = unit != null ? unit : s.defaultUnit(p);
        JsonObject cat = s.category(str(p, "category"));
        JsonObject info = Json.objOf(p, "product-info");
        List<JsonElement> warehouses = new ArrayList<>();
        for (String id : Json.strings(Json.arrOf(p, "warehouses"))) {
            JsonObject w = s.get("warehouses", id);
            if (w != null) warehouses.add(warehouse(w));
        }
        List<JsonElement> documents = new ArrayList<>();
        for (JsonObject d : Json.objects(Json.arrOf(p, "documents"))) {
            documents.add(obj("id", str(d, "id"), "title", str(d, "title"), "document", r.url(str(d, "document"))));
        }
        return obj("id", str(p, "id"), "title", str(p, "title"), "weight", str(p, "weight"), "about", str(p, "about"),
                "ingredients", str(p, "ingredients"), "taxable", Json.bool(p, "taxable"),
                "taxable_amount", taxableAmount(s, p, u), "decimal", Json.bool(p, "decimal"),
                "product-code", str(p, "product-code"), "icon", r.url(str(p, "icon")),
                "productinfos", info == null ? null : obj("id", str(info, "id"), "product-category", str(info, "product-category"),
                        "supplier-code", str(info, "supplier-code"), "description", str(info, "description"),
                        "supplier-name", str(info, "supplier-name"), "inventory", str(info, "inventory")),
                "category-id", Json.integer(p, "category", 0), "category-title", cat == null ? null : str(cat, "title"),
                "units", unitJson(u), "has-offer", Json.bool(p, "has-offer"), "images", images(r, Json.arrOf(p, "images")),
                "warehouses", Json.arr(warehouses), "documents", Json.arr(documents));
    }

    /** A category or subcategory with its subcategories, ratings and whether it lists products itself. */
    JsonObject category(Req r, JsonObject c, JsonObject wh, JsonObject user, boolean withProducts) {
        boolean top = str(c, "parent-id") == null;
        JsonObject rating = s.ratingSummary(str(c, "id"), user);
        List<JsonObject> products = s.productsOf(str(c, "id"), wh);
        List<JsonElement> subs = new ArrayList<>();
        for (JsonObject sub : s.subcategories(str(c, "id"))) subs.add(category(r, sub, wh, user, withProducts));
        JsonObject o = obj("id", str(c, "id"), "title", str(c, "title"), "description", str(c, "description"),
                "icon", r.url(str(c, "icon")), top ? "postition" : "position", Json.integer(c, "position", 0),
                "rating-count", str(rating, "rating-count"), "avg-rating", str(rating, "avg-rating"),
                "user-rating", str(rating, "user-rating"), "status", Json.bool(c, "status"),
                "hasProduct", !products.isEmpty(), "subcategories", Json.arr(subs));
        if (top) {
            o.add("parent_id", null);
        } else {
            o.addProperty("parent_id", Json.integer(c, "parent-id", 0));
            if (withProducts) {
                List<JsonElement> ps = new ArrayList<>();
                for (JsonObject p : products) ps.add(product(r, p, null));
                o.add("products", Json.arr(ps));
            }
        }
        JsonObject profile = Json.objOf(c, "profile");
        if (profile != null) {
            JsonObject pr = profile.deepCopy();
            pr.addProperty("logo", r.url(str(profile, "logo")));
            o.add("profile", pr);
        }
        return o;
    }

    JsonObject home(Req r, JsonObject wh, JsonObject user) {
        JsonObject h = s.home;
        List<JsonElement> sections = new ArrayList<>();
        for (JsonObject a : Json.objects(Json.arrOf(h, "appcategories"))) {
            List<JsonElement> products = new ArrayList<>();
            for (String pid : Json.strings(Json.arrOf(a, "products"))) {
                JsonObject p = s.get("products", pid);
                if (p != null && s.inWarehouse(p, wh)) products.add(product(r, p, null));
            }
            sections.add(obj("id", str(a, "id"), "type", str(a, "type"), "title", str(a, "title"),
                    "description", str(a, "description"), "position", Json.integer(a, "position", 0),
                    "products", Json.arr(products), "status", Json.bool(a, "status")));
        }
        List<JsonElement> banners = new ArrayList<>();
        for (JsonObject b : Json.objects(Json.arrOf(h, "banners"))) {
            JsonObject p = s.get("products", str(b, "product"));
            if (p != null && !s.inWarehouse(p, wh)) continue;
            JsonObject sub = s.category(str(b, "sub-category"));
            banners.add(obj("id", str(b, "id"), "type", str(b, "type"), "title", str(b, "title"),
                    "short-description", str(b, "short-description"), "banner-image", r.url(str(b, "banner-image")),
                    "link-to", str(b, "link-to"), "sub-category", sub == null ? null : category(r, sub, wh, user, false),
                    "product", p == null ? null : product(r, p, null), "keyword", str(b, "keyword"),
                    "website-url", r.url(str(b, "website-url")), "position", Json.integer(b, "position", 0),
                    "status", str(b, "status")));
        }
        return obj("id", str(h, "id"), "appcategories", Json.arr(sections), "banners", Json.arr(banners));
    }

    JsonObject cart(Req r, JsonObject cart) {
        List<JsonObject> lines = s.lines(cart);
        JsonObject t = s.totals(lines, BigDecimal.ZERO);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject l : lines) out.add(line(r, l));
        String category = s.cartCategory(cart);
        return obj("id", str(cart, "id"), "total-price", str(t, "order-total"), "order-total", str(t, "order-total"),
                "sub-total", str(t, "sub-total"), "total", str(t, "total"), "discount", str(t, "discount"),
                "delivery-charge", str(t, "delivery-charge"), "cart-number", str(cart, "cart-number"),
                "warehouse-id", str(cart, "warehouse"), "category-id", category, "cartproducts", Json.arr(out));
    }

    JsonObject line(Req r, JsonObject l) {
        JsonObject p = s.get("products", str(l, "product"));
        JsonObject u = s.unit(str(l, "unit"));
        return obj("id", str(l, "id"), "price", Json.money(s.unitPrice(p, u)), "weight", str(p, "weight"),
                "quantity", str(l, "quantity"), "note", strOr(l, "note", ""), "product", product(r, p, u));
    }

    JsonObject favourite(Req r, JsonObject f) {
        return obj("id", str(f, "id"), "product", product(r, s.get("products", str(f, "product")), null),
                "position", str(f, "position"), "store-user-id", Json.integer(f, "user", 0));
    }

    JsonObject coupon(DataStore.CouponCheck check, JsonObject cart) {
        JsonObject c = check.coupon;
        JsonObject t = s.totals(s.lines(cart), check.discount);
        List<JsonElement> products = new ArrayList<>();
        for (JsonObject l : check.eligible) {
            JsonElement id = Json.el(Integer.parseInt(str(l, "product")));
            if (!products.contains(id)) products.add(id);
        }
        String percent = check.applicable.signum() == 0 ? "0" : check.discount.multiply(BigDecimal.valueOf(100))
                .divide(check.applicable, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return obj("id", Json.integer(c, "id", 0), "code", str(c, "code"), "coupon-type", str(c, "coupon-type"),
                "coupon-value", Json.money(check.discount), "coupon-filter", str(c, "coupon-filter"),
                "min_value", str(c, "min_value"), "max_value", str(c, "max_value"), "products", Json.arr(products),
                "face-value", str(c, "face-value"), "discount", percent, "order-total", str(t, "order-total"),
                "sub-total", str(t, "sub-total"), "total", str(t, "total"), "delivery-charge", str(t, "delivery-charge"),
                "applicable-total", check.applicable.floatValue(), "coupon-discount", Json.money(check.discount));
    }

    static JsonObject cartOrder(JsonObject o) {
        return obj("id", str(o, "id"), "order-number", str(o, "order-number"), "status", str(o, "status"),
                "order-date", str(o, "order-date"), "order-total", str(o, "order-total"),
                "discount", strOr(o, "coupon_value", "0"), "coupon-code", strOr(o, "coupon_code", ""),
                "delivery-charge", str(o, "delivery-charge"), "service-charge-total", str(o, "service-charge-total"),
                "total", str(o, "total"), "payment-method-id", str(o, "payment-method"),
                "payment-status", str(o, "payment-status"));
    }
}

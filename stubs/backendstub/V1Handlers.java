/*
 * Stand-in for the app's backend, written for this project: the V1 API of the backend stand-in
 * server (base /api/v1/, JSON:API documents of media type application/vnd.api+json), one route
 * for each endpoint of the app's ApiService. Resource types and attribute names are the ones the
 * app's models declare with @Type, @JsonProperty and @Relationship.
 */
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backendstub.Http.Req;
import backendstub.Http.Resp;
import backendstub.JsonApi.Res;

import static backendstub.Http.invalid;
import static backendstub.Json.obj;
import static backendstub.Json.str;
import static backendstub.Json.strOr;

final class V1Handlers {

    private final DataStore s;

    V1Handlers(DataStore s) {
        this.s = s;
    }

    private static Resp doc(int status, JsonObject json) {
        return Resp.json(status, json, Http.JSON_API);
    }

    private static Resp one(int status, Res r) {
        return doc(status, JsonApi.single(r));
    }

    private static Resp many(List<Res> rs) {
        return doc(200, JsonApi.list(rs));
    }

    /** Routes a request whose path is below /api/v1/; returns null when nothing matches. */
    Resp handle(Req r) {
        // ---- accounts
        if (r.is("GET", "appinfos")) return one(200, appInfo(r));
        if (r.is("POST", "auth/login")) {
            return Resp.json(200, s.login(r.form(), r.header("Session-Id")), Http.JSON);
        }
        if (r.is("GET", "auth/logout")) {
            s.logout(r);
            return doc(200, JsonApi.meta("message", "You have been logged out."));
        }
        if (r.is("POST", "auth/signup")) return one(201, profile(r, s.signUp(r.form())));
        if (r.is("POST", "auth/forgotpassword")) return one(200, profile(r, s.forgotPassword(r.json())));
        if (r.is("POST", "activate/code")) return one(200, profile(r, s.resetPassword(r.json())));
        if (r.is("POST", "change/password")) return one(200, profile(r, s.changePassword(s.auth(r), r.json())));
        if (r.is("GET", "profiles")) return one(200, profile(r, s.auth(r)));
        if (r.is("PATCH", "profiles/{}")) return one(200, profile(r, s.patchProfile(s.auth(r), r.param(0), r.json())));
        if (r.is("POST", "profiles/image/{}")) {
            JsonObject user = s.auth(r);
            Http.Part image = r.part("image");
            return one(200, profile(r, s.profileImage(user, r.param(0), image != null ? image : r.filePart())));
        }
        // ---- catalogue
        if (r.is("GET", "warehouse")) {
            List<Res> out = new ArrayList<>();
            for (JsonObject w : s.all("warehouses")) out.add(warehouse(r, w));
            return many(out);
        }
        if (r.is("GET", "categories")) {
            JsonObject wh = s.warehouse(r.header("Warehouse-Id"));
            JsonObject user = s.userOrNull(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject c : s.topCategories()) out.add(category(r, c, wh, user));
            return many(out);
        }
        if (r.is("GET", "homes")) return many(List.of(home(r, s.warehouse(r.header("Warehouse-Id")))));
        if (r.is("GET", "products/{}")) {
            JsonObject p = s.product(r.param(0));
            String include = r.query.getOrDefault("include", "");
            return one(200, product(r, p, null, include.contains("productunits") || include.contains("defaultproductunit")));
        }
        if (r.is("GET", "faq")) {
            List<Res> out = new ArrayList<>();
            for (JsonObject f : s.all("faq")) {
                out.add(res(r, "faq", "faq", f).attr("question", str(f, "question")).attr("answer", str(f, "answer")));
            }
            return many(out);
        }
        if (r.is("GET", "orderstatusinfos")) return many(statusInfos(r, "orderstatusinfos", s.all("order-status-infos")));
        if (r.is("GET", "invoicestatusinfos")) return many(statusInfos(r, "invoicestatusinfos", s.all("invoice-status-infos")));
        if (r.is("GET", "pushnotifications")) {
            List<Res> out = new ArrayList<>();
            for (JsonObject n : s.notifications(s.userOrNull(r))) {
                out.add(res(r, "pushnotifications", "pushnotifications", n).attr("title", str(n, "title"))
                        .attr("message", str(n, "message")).attr("send-time", str(n, "send-time"))
                        .attr("type", str(n, "type")).attr("type-id", strOr(n, "type-id", "")));
            }
            return many(out);
        }
        // ---- feedback
        if (r.is("GET", "feedback-section")) {
            List<Res> out = new ArrayList<>();
            for (JsonObject f : s.all("feedback-sections")) out.add(res(r, "feedback-section", "feedback-section", f).attr("title", str(f, "title")));
            return many(out);
        }
        if (r.is("POST", "feedback")) {
            JsonObject f = s.postFeedback(s.userOrNull(r), r.json());
            return one(201, res(r, "feedback", "feedback", f).attr("sender-name", str(f, "sender-name"))
                    .attr("email", str(f, "email")).attr("contact", str(f, "contact")).attr("content", str(f, "content"))
                    .attr("section", str(f, "section")).attr("created-at", str(f, "created-at")).attr("updated-at", str(f, "updated-at")));
        }
        // ---- delivery addresses
        if (r.is("GET", "delivery-address")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject a : s.addresses(user)) out.add(address(r, a));
            return many(out);
        }
        if (r.is("POST", "delivery-address")) return one(201, address(r, s.addAddress(s.auth(r), r.form())));
        if (r.is("PATCH", "delivery-address/{}")) {
            JsonObject user = s.auth(r);
            String v = r.form().get("is_default");
            if (v == null) throw invalid("The is_default field is required.");
            return one(200, address(r, s.setDefaultAddress(user, r.param(0), Boolean.parseBoolean(v.trim()))));
        }
        if (r.is("DELETE", "delivery-address/{}")) {
            s.deleteAddress(s.auth(r), r.param(0));
            return doc(200, JsonApi.meta("message", "The delivery address was deleted."));
        }
        // ---- favourites
        if (r.is("GET", "favourites")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject f : s.favourites(user, s.warehouse(r.header("Warehouse-Id")))) out.add(favourite(r, f));
            return many(out);
        }
        if (r.is("POST", "favourites")) return one(201, favourite(r, s.addFavourite(s.auth(r), r.json())));
        if (r.is("DELETE", "favourites/{}")) {
            s.deleteFavourite(s.auth(r), r.param(0));
            return doc(200, JsonApi.meta("message", "The favourite was removed."));
        }
        // ---- cart
        if (r.is("GET", "carts")) {
            JsonObject user = s.auth(r);
            return one(200, cart(r, s.cart(user, s.warehouse(r.header("Warehouse-Id")))));
        }
        if (r.is("POST", "cartproducts")) {
            JsonObject user = s.auth(r);
            JsonObject data = dataObject(r.json());
            return one(201, line(r, s.addLine(user, s.warehouse(r.header("Warehouse-Id")), DataStore.lineInput(data))));
        }
        if (r.is("POST", "bulk/cartproducts")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject l : s.bulk(user, s.warehouse(r.header("Warehouse-Id")), r.json())) out.add(line(r, l));
            return doc(201, JsonApi.list(out));
        }
        if (r.is("PATCH", "cartproducts/{}")) {
            JsonObject user = s.auth(r);
            return one(200, line(r, s.updateLine(user, r.param(0), DataStore.lineInput(dataObject(r.json())))));
        }
        if (r.is("DELETE", "cartproducts/{}")) {
            s.deleteLine(s.auth(r), r.param(0));
            return doc(200, JsonApi.meta("message", "The product was removed from the cart."));
        }
        if (r.is("DELETE", "carts/{}")) return one(200, order(r, s.confirmCart(s.auth(r), r.param(0), r)));
        if (r.is("GET", "orderproducts/attachment")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject a : s.attachments(user, r.headerOr("cartId"), r.headerOr("productId"))) out.add(attachment(r, a));
            return many(out);
        }
        if (r.is("POST", "orderproducts/attachment")) {
            JsonObject user = s.auth(r);
            Http.Part product = r.part("productId");
            Http.Part cart = r.part("cartId");
            if (product == null || cart == null) throw invalid("The productId and cartId fields are required.");
            Http.Part file = r.part("file");
            return one(201, attachment(r, s.addAttachment(user, cart.text().trim(), product.text().trim(), file != null ? file : r.filePart())));
        }
        if (r.is("DELETE", "orderproducts/attachment/{}")) {
            s.deleteAttachment(s.auth(r), r.param(0));
            return doc(200, JsonApi.meta("message", "The attachment was deleted."));
        }
        if (r.is("POST", "payment")) {
            JsonObject p = s.recordPayment(s.auth(r), r.json());
            return doc(201, obj("data", obj("type", "payments", "id", str(p, "id"), "attributes",
                    obj("order-id", str(p, "order"), "type", str(p, "type"), "reference-id", str(p, "reference"),
                            "amount", str(p, "amount"), "status", str(p, "status")))));
        }
        // ---- orders and invoices
        if (r.is("GET", "orders")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject o : s.orders(user, r.header("Store-Id"))) out.add(order(r, o));
            return many(out);
        }
        if (r.is("GET", "orders/{}")) return one(200, order(r, s.order(s.auth(r), r.header("Store-Id"), r.param(0))));
        if (r.is("GET", "invoices")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject i : s.invoices(user, r.header("Store-Id"))) out.add(invoice(r, i));
            return many(out);
        }
        // ---- stores
        if (r.is("GET", "stores")) {
            JsonObject user = s.auth(r);
            List<Res> out = new ArrayList<>();
            for (JsonObject st : s.storesFor(user)) out.add(store(r, st));
            return many(out);
        }
        if (r.is("PATCH", "stores/{}/relationships/storeinfo/{}")) {
            JsonObject user = s.auth(r);
            return one(200, storeInfo(r, s.updateStoreInfo(user, r.param(0), r.param(1), r.json())));
        }
        if (r.is("POST", "upload/images/{}")) {
            JsonObject user = s.auth(r);
            Http.Part image = r.part("image");
            return one(201, store(r, s.addStoreImage(user, r.param(0), image != null ? image : r.filePart())));
        }
        if (r.is("DELETE", "stores/{}/relationships/images")) {
            List<String> removed = s.deleteStoreImages(s.auth(r), r.param(0), r.json());
            return doc(200, JsonApi.meta("deleted", Json.arr(toElements(removed))));
        }
        if (r.is("GET", "quicklists")) {
            JsonObject store = s.requireStore(s.auth(r), r.header("Store-Id"));
            List<Res> out = new ArrayList<>();
            for (JsonObject q : s.where("quicklists", "store", str(store, "id"))) out.add(quickList(r, q));
            return many(out);
        }
        if (r.is("GET", "store-inventories")) {
            JsonObject store = s.requireStore(s.auth(r), r.header("Store-Id"));
            return many(inventories(r, s.where("store-inventories", "store", str(store, "id"))));
        }
        if (r.is("POST", "store-inventories")) {
            JsonObject store = s.requireStore(s.auth(r), r.header("Store-Id"));
            return doc(201, JsonApi.list(inventories(r, s.postInventories(store, r.json()))));
        }
        if (r.is("GET", "store-records")) {
            JsonObject store = s.requireStore(s.auth(r), r.header("Store-Id"));
            List<Res> out = new ArrayList<>();
            for (JsonObject rec : s.where("store-records", "store", str(store, "id"))) out.add(storeRecord(r, rec));
            return many(out);
        }
        if (r.is("POST", "store-records")) {
            JsonObject store = s.requireStore(s.auth(r), r.header("Store-Id"));
            return one(201, storeRecord(r, s.addStoreRecord(store, r.json())));
        }
        if (r.is("PATCH", "store-records/{}")) {
            JsonObject store = s.requireStore(s.auth(r), r.header("Store-Id"));
            return one(200, storeRecord(r, s.updateStoreRecord(store, r.param(0), r.json())));
        }
        if (r.is("GET", "sales-dashboard")) {
            List<Res> out = new ArrayList<>();
            for (JsonObject d : s.salesDashboard(s.auth(r))) {
                out.add(res(r, "sales-dashboard", "sales-dashboard", d).attr("title", str(d, "title"))
                        .attr("monthly", str(d, "monthly")).attr("weekly", str(d, "weekly")).attr("daily", str(d, "daily")));
            }
            return many(out);
        }
        if (r.is("POST", "store-qr")) {
            JsonObject q = s.postQr(s.auth(r), r.json(), r.remoteAddress);
            return one(201, res(r, "token", "store-qr", q).attr("qr-token", str(q, "qr-token"))
                    .attr("finger-print", str(q, "finger-print")).attr("ip_address", str(q, "ip_address"))
                    .attr("accessToken", str(q, "accessToken")));
        }
        return null;
    }

    private static List<com.google.gson.JsonElement> toElements(List<String> ids) {
        List<com.google.gson.JsonElement> out = new ArrayList<>();
        for (String id : ids) out.add(Json.el(id));
        return out;
    }

    private static JsonObject dataObject(JsonObject body) {
        JsonObject data = Json.objOf(body, "data");
        if (data == null) throw invalid("The request needs a data object.");
        return data;
    }

    // ---- resources -----------------------------------------------------------------------------

    /** A resource with the row's id and a self link under /api/v1/{path}/{id}. */
    private static Res res(Req r, String type, String path, JsonObject row) {
        return new Res(type, str(row, "id")).self(r.base() + "/api/v1/" + path + "/" + str(row, "id"));
    }

    private static Res timestamps(Res res, JsonObject row) {
        if (str(row, "created-at") != null) res.attr("created-at", str(row, "created-at"));
        if (str(row, "updated-at") != null) res.attr("updated-at", str(row, "updated-at"));
        return res;
    }

    Res appInfo(Req r) {
        JsonObject a = s.appInfo;
        Res res = res(r, "appinfos", "appinfos", a);
        for (String k : List.of("tax", "currency", "service-tax", "minimum-price", "delivery-charge", "delivery-waver-charge", "system-type")) {
            res.attr(k, str(a, k));
        }
        for (String k : List.of("about", "terms-of-service", "privacy-policy")) res.attr(k, r.url(str(a, k)));
        for (String k : List.of("restaurant", "warehouse-selection", "company-taxable")) res.attr(k, Json.bool(a, k));
        List<Res> methods = new ArrayList<>();
        for (JsonObject p : s.all("payment-methods")) {
            methods.add(res(r, "payment-method", "payment-method", p).attr("title", str(p, "title"))
                    .attr("default", Json.bool(p, "default")).attr("live", Json.bool(p, "live"))
                    .attr("merchant-id", str(p, "merchant-id")).attr("merchant-secret", str(p, "merchant-secret"))
                    .attr("merchant-code", str(p, "merchant-code")));
        }
        return res.many("payment-method", methods);
    }

    Res warehouse(Req r, JsonObject w) {
        return res(r, "warehouse", "warehouse", w).attr("title", str(w, "title")).attr("address", str(w, "address"))
                .attr("contact", str(w, "contact")).attr("contact_person", str(w, "contact_person"))
                .attr("latitude", str(w, "latitude")).attr("longitude", str(w, "longitude"));
    }

    Res unit(Req r, JsonObject u) {
        JsonObject j = V2Handlers.unitJson(u);
        Res res = res(r, "units", "units", u);
        for (String k : j.keySet()) {
            if (!k.equals("id")) res.attributes.add(k, j.get(k));
        }
        return res;
    }

    /** A product; its "units" attribute is the unit in question (the line's, or the default). */
    Res product(Req r, JsonObject p, JsonObject unit, boolean withUnitRelationships) {
        JsonObject u = unit != null ? unit : s.defaultUnit(p);
        Res res = res(r, "products", "products", p).attr("title", str(p, "title")).attr("weight", str(p, "weight"))
                .attr("about", str(p, "about")).attr("ingredients", str(p, "ingredients"))
                .attr("taxable", Json.bool(p, "taxable")).attr("taxable_amount", V2Handlers.taxableAmount(s, p, u))
                .attr("decimal", Json.bool(p, "decimal")).attr("product-code", str(p, "product-code"))
                .attr("icon", r.url(str(p, "icon"))).attr("has-offer", Json.bool(p, "has-offer"))
                .attr("units", V2Handlers.unitJson(u));
        JsonObject info = Json.objOf(p, "product-info");
        if (info != null) {
            res.one("productinfo", res(r, "productinfos", "productinfos", info)
                    .attr("product-category", str(info, "product-category")).attr("supplier-code", str(info, "supplier-code"))
                    .attr("description", str(info, "description")).attr("supplier-name", str(info, "supplier-name"))
                    .attr("inventory", str(info, "inventory")));
        }
        res.many("images", images(r, Json.objects(Json.arrOf(p, "images"))));
        List<Res> warehouses = new ArrayList<>();
        for (String id : Json.strings(Json.arrOf(p, "warehouses"))) {
            JsonObject w = s.get("warehouses", id);
            if (w != null) warehouses.add(warehouse(r, w));
        }
        res.many("warehouses", warehouses);
        List<Res> documents = new ArrayList<>();
        for (JsonObject d : Json.objects(Json.arrOf(p, "documents"))) {
            documents.add(res(r, "documents", "documents", d).attr("title", str(d, "title")).attr("document", r.url(str(d, "document"))));
        }
        res.many("documents", documents);
        if (withUnitRelationships) {
            res.one("defaultproductunit", unit(r, s.defaultUnit(p)));
            List<Res> units = new ArrayList<>();
            for (JsonObject x : Json.objects(Json.arrOf(p, "units"))) units.add(unit(r, x));
            res.many("productunits", units);
        }
        return res;
    }

    List<Res> images(Req r, List<JsonObject> images) {
        List<Res> out = new ArrayList<>();
        for (JsonObject i : images) out.add(res(r, "images", "images", i).attr("image-name", r.url(str(i, "image-name"))));
        return out;
    }

    /** V1 has no category model; the resource carries the V2 attribute names. */
    Res category(Req r, JsonObject c, JsonObject wh, JsonObject user) {
        JsonObject j = new V2Handlers(s).category(r, c, wh, user, false);
        Res res = res(r, "categories", "categories", c);
        for (String k : j.keySet()) {
            if (!k.equals("id")) res.attributes.add(k, j.get(k));
        }
        return res;
    }

    Res home(Req r, JsonObject wh) {
        JsonObject h = s.home;
        List<Res> sections = new ArrayList<>();
        for (JsonObject a : Json.objects(Json.arrOf(h, "appcategories"))) {
            List<Res> products = new ArrayList<>();
            for (String pid : Json.strings(Json.arrOf(a, "products"))) {
                JsonObject p = s.get("products", pid);
                if (p != null && s.inWarehouse(p, wh)) products.add(product(r, p, null, false));
            }
            sections.add(res(r, "appcategories", "appcategories", a).attr("type", str(a, "type")).attr("title", str(a, "title"))
                    .attr("description", str(a, "description")).attr("position", Json.integer(a, "position", 0))
                    .attr("status", Json.bool(a, "status")).many("products", products));
        }
        List<Res> banners = new ArrayList<>();
        for (JsonObject b : Json.objects(Json.arrOf(h, "banners"))) {
            JsonObject p = s.get("products", str(b, "product"));
            if (p != null && !s.inWarehouse(p, wh)) continue;
            banners.add(res(r, "banners", "banners", b).attr("type", str(b, "type")).attr("title", str(b, "title"))
                    .attr("short-description", str(b, "short-description")).attr("banner-image", r.url(str(b, "banner-image")))
                    .attr("link-to", str(b, "link-to")).attr("keyword", str(b, "keyword"))
                    .attr("website-url", r.url(str(b, "website-url"))).attr("position", Json.integer(b, "position", 0))
                    .attr("status", str(b, "status")).one("product", p == null ? null : product(r, p, null, false)));
        }
        return res(r, "homes", "homes", h).many("appcategories", sections).many("banners", banners);
    }

    Res cart(Req r, JsonObject cart) {
        List<JsonObject> lines = s.lines(cart);
        JsonObject t = s.totals(lines, java.math.BigDecimal.ZERO);
        List<Res> rs = new ArrayList<>();
        for (JsonObject l : lines) rs.add(line(r, l));
        return timestamps(res(r, "carts", "carts", cart), cart).attr("total-price", str(t, "order-total"))
                .attr("order-total", str(t, "order-total")).attr("sub-total", str(t, "sub-total")).attr("total", str(t, "total"))
                .attr("discount", str(t, "discount")).attr("delivery-charge", str(t, "delivery-charge"))
                .attr("cart-number", str(cart, "cart-number")).attr("warehouse-id", str(cart, "warehouse"))
                .attr("created-on", str(cart, "created-at")).attr("category-id", s.cartCategory(cart))
                .many("cartproducts", rs);
    }

    Res line(Req r, JsonObject l) {
        JsonObject p = s.get("products", str(l, "product"));
        JsonObject u = s.unit(str(l, "unit"));
        return timestamps(res(r, "cartproducts", "cartproducts", l), l)
                .attr("price", Json.money(s.unitPrice(p, u))).attr("weight", str(p, "weight"))
                .attr("quantity", str(l, "quantity")).attr("note", strOr(l, "note", ""))
                .one("product", product(r, p, u, false));
    }

    Res favourite(Req r, JsonObject f) {
        return res(r, "favourites", "favourites", f).attr("position", str(f, "position"))
                .one("product", product(r, s.get("products", str(f, "product")), null, false));
    }

    Res profile(Req r, JsonObject u) {
        JsonObject store = s.get("stores", str(u, "store"));
        return timestamps(res(r, "profiles", "profiles", u), u).attr("email", str(u, "email"))
                .attr("username", str(u, "username")).attr("first-name", str(u, "first-name"))
                .attr("last-name", str(u, "last-name")).attr("phone", strOr(u, "phone", ""))
                .attr("mobile-number", strOr(u, "mobile-number", "")).attr("latitude", strOr(u, "latitude", ""))
                .attr("longtude", strOr(u, "longtude", "")).attr("verified", Json.bool(u, "verified"))
                .attr("type", str(u, "type")).attr("image", imageOrNull(r, u))
                .one("store", store == null ? null : store(r, store))
                .one("salesregion", region(r, str(u, "sales-region")))
                .one("salesrole", role(r, str(u, "sales-role")));
    }

    /** A user without a picture has none (null), not an empty path. */
    static String imageOrNull(Req r, JsonObject u) {
        String image = strOr(u, "image", "");
        return image.isEmpty() ? null : r.url(image);
    }

    Res region(Req r, String id) {
        JsonObject g = s.get("sales-regions", id);
        return g == null ? null : res(r, "salesregion", "salesregion", g).attr("title", str(g, "title"));
    }

    Res role(Req r, String id) {
        JsonObject g = s.get("sales-roles", id);
        return g == null ? null : res(r, "salesrole", "salesrole", g).attr("name", str(g, "name")).attr("status", Json.bool(g, "status"));
    }

    Res store(Req r, JsonObject st) {
        JsonObject info = Json.objOf(st, "storeinfo");
        return timestamps(res(r, "stores", "stores", st), st).attr("is-order-allowed", Json.bool(st, "is-order-allowed"))
                .attr("created-by", Json.integer(st, "created-by", 0)).attr("latitude", str(st, "latitude"))
                .attr("longtude", str(st, "longtude"))
                .one("storeinfo", info == null ? null : storeInfo(r, info))
                .many("images", images(r, Json.objects(Json.arrOf(st, "images"))));
    }

    Res storeInfo(Req r, JsonObject info) {
        Res res = res(r, "storeinfos", "storeinfos", info);
        for (String k : List.of("store-name", "store-name1", "store-name2", "address1", "address2", "address", "postcode",
                "phone", "fax", "store-category-code", "store-category-name", "store-bar-code", "store-index",
                "contact-code", "contact-name", "updated-at", "created-at")) {
            if (str(info, k) != null) res.attr(k, str(info, k));
        }
        return res;
    }

    Res storeUser(Req r, JsonObject u) {
        JsonObject store = s.get("stores", str(u, "store"));
        return timestamps(res(r, "storeusers", "storeusers", u), u).attr("email", str(u, "email"))
                .attr("username", str(u, "username")).attr("first-name", str(u, "first-name"))
                .attr("last-name", str(u, "last-name")).attr("phone", strOr(u, "phone", ""))
                .attr("mobile-number", strOr(u, "mobile-number", "")).attr("latitude", strOr(u, "latitude", ""))
                .attr("longtude", strOr(u, "longtude", "")).attr("verified", String.valueOf(Json.bool(u, "verified")))
                .attr("type", str(u, "type")).attr("image", imageOrNull(r, u))
                .one("store", store == null ? null : store(r, store))
                .one("salesregion", region(r, str(u, "sales-region")))
                .one("salesrole", role(r, str(u, "sales-role")));
    }

    Res address(Req r, JsonObject a) {
        return timestamps(res(r, "delivery-address", "delivery-address", a), a).attr("title", str(a, "title"))
                .attr("latitude", str(a, "latitude")).attr("longitude", str(a, "longitude"))
                .attr("is_default", Json.bool(a, "is_default"))
                .one("storeusers", storeUser(r, s.get("users", str(a, "user"))));
    }

    Res order(Req r, JsonObject o) {
        List<Res> lines = new ArrayList<>();
        for (JsonObject l : s.orderLines(o)) {
            lines.add(timestamps(res(r, "orderproducts", "orderproducts", l), l).attr("order-id", str(o, "id"))
                    .attr("unit", str(l, "unit-title")).attr("price", str(l, "price"))
                    .attr("product-name", str(l, "product-name")).attr("product-id", str(l, "product"))
                    .attr("package-type", str(l, "package-type")).attr("remarks", str(l, "remarks"))
                    .attr("quantity", str(l, "quantity")).attr("new-quantity", str(l, "new-quantity"))
                    .one("selectedunit", unit(r, s.unit(str(l, "unit")))));
        }
        return timestamps(res(r, "orders", "orders", o), o).attr("order-number", str(o, "order-number"))
                .attr("delivery-charge", str(o, "delivery-charge")).attr("status", str(o, "status"))
                .attr("order-date", str(o, "order-date")).attr("service-charge", str(o, "service-charge"))
                .attr("service-charge-total", str(o, "service-charge-total")).attr("coupon_code", strOr(o, "coupon_code", ""))
                .attr("coupon_value", strOr(o, "coupon_value", "0")).attr("order-total", str(o, "order-total"))
                .attr("total", str(o, "total")).attr("payment-status", str(o, "payment-status"))
                .attr("note", strOr(o, "note", "")).many("orderproducts", lines);
    }

    Res invoice(Req r, JsonObject i) {
        List<Res> orders = new ArrayList<>();
        for (String oid : Json.strings(Json.arrOf(i, "orders"))) {
            JsonObject o = s.get("orders", oid);
            if (o != null) orders.add(order(r, o));
        }
        List<Res> cheques = new ArrayList<>();
        for (JsonObject c : Json.objects(Json.arrOf(i, "cheques"))) {
            cheques.add(timestamps(res(r, "cheques", "cheques", c), i).attr("cheque-number", str(c, "cheque-number")));
        }
        List<Res> transactions = new ArrayList<>();
        for (JsonObject t : Json.objects(Json.arrOf(i, "transactions"))) {
            transactions.add(timestamps(res(r, "transactions", "transactions", t), i).attr("transaction-number", str(t, "transaction-number")));
        }
        return timestamps(res(r, "invoices", "invoices", i), i).attr("invoice-number", str(i, "invoice-number"))
                .attr("invoice-amount", Json.money(s.invoiceAmount(i))).attr("status", str(i, "status"))
                .attr("invoiced-date", str(i, "created-at")).many("orders", orders)
                .many("images", images(r, Json.objects(Json.arrOf(i, "images")))).many("cheques", cheques)
                .many("transactions", transactions);
    }

    List<Res> statusInfos(Req r, String type, List<JsonObject> rows) {
        List<Res> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(res(r, type, type, row).attr("status", str(row, "status")).attr("color", str(row, "color"))
                    .attr("translation", str(row, "translation")));
        }
        return out;
    }

    Res quickList(Req r, JsonObject q) {
        JsonObject p = s.get("products", str(q, "product"));
        JsonObject u = s.unit(str(q, "unit"));
        return timestamps(res(r, "quicklists", "quicklists", q), q).attr("quantity", str(q, "quantity"))
                .one("product", product(r, p, u, false)).one("unit", unit(r, u));
    }

    List<Res> inventories(Req r, List<JsonObject> rows) {
        List<Res> out = new ArrayList<>();
        for (JsonObject i : rows) {
            out.add(res(r, "store-inventories", "store-inventories", i).attr("quantity", str(i, "quantity"))
                    .one("product", product(r, s.get("products", str(i, "product")), null, false)));
        }
        return out;
    }

    Res storeRecord(Req r, JsonObject rec) {
        return res(r, "store-records", "store-records", rec).attr("serial-number", str(rec, "serial-number"))
                .attr("model-number", str(rec, "model-number")).attr("scan-date", str(rec, "scan-date"))
                .attr("status", str(rec, "status"));
    }

    Res attachment(Req r, JsonObject a) {
        return timestamps(res(r, "cart-attachment", "orderproducts/attachment", a), a).attr("file", r.url(str(a, "file")))
                .attr("file_name", str(a, "file_name")).attr("product_id", str(a, "product"));
    }
}

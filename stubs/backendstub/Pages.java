/*
 * Stand-in for the app's backend, written for this project: the outside pages that the app opens
 * or reads, served by the backend stand-in server: the store listing page (version check), the
 * short-link redirect, the conversion-tracking post, the NIC Asia card payment page (a billing
 * service: unpaid unless a test's own call sets the order paid), uploaded files, placeholder
 * images, the about/terms/privacy pages and the email verification link.
 */
package backendstub;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.imageio.ImageIO;

import backendstub.Http.Req;
import backendstub.Http.Resp;

import static backendstub.Json.obj;
import static backendstub.Json.str;
import static backendstub.Json.strOr;

final class Pages {

    private final DataStore s;

    Pages(DataStore s) {
        this.s = s;
    }

    /** Routes a request by its full path; returns null when nothing matches. */
    Resp handle(Req r) {
        List<String> seg = r.segments;
        r.rest = seg;
        if (r.is("GET", "store/apps/details")) return storeListing(r);
        if (r.is("POST", "api/conversion")) {
            JsonObject row = s.recordConversion(r.json(), r.remoteAddress);
            return Resp.json(201, obj("data", obj("id", str(row, "id"), "event", str(row, "event"),
                    "received", Json.arrOf(row, "tokens").size())), Http.JSON);
        }
        if (r.is("GET", "nicasia/pay/{}")) return nicAsiaPay(r, r.param(0));
        if (r.is("GET", "nicasia/success/{}")) return nicAsiaResult(r.param(0), true);
        if (r.is("GET", "nicasia/cancel/{}")) return nicAsiaResult(r.param(0), false);
        if (r.is("GET", "files/{}")) {
            JsonObject f = s.get("files", r.param(0));
            byte[] data = s.fileData(r.param(0));
            if (f == null || data == null) throw Http.notFound("The file was not found.");
            return new Resp(200, str(f, "content-type"), data);
        }
        if (r.is("GET", "images/{}")) return new Resp(200, "image/png", placeholderPng(r.param(0)));
        if (r.is("GET", "pages/{}")) {
            JsonObject page = Json.objOf(s.pages, r.param(0));
            if (page == null) throw Http.notFound("The page was not found.");
            return Resp.html(200, page(str(page, "title"), "<p>" + esc(str(page, "body")) + "</p>"));
        }
        if (r.is("GET", "email/verify/{}")) {
            JsonObject user = s.verifyEmail(r.param(0));
            if (user == null) return Resp.html(404, page("Link expired", "<p>This verification link is invalid or was already used.</p>"));
            return Resp.html(200, page("Email verified", "<p>Thank you, " + esc(str(user, "first-name"))
                    + ". Your email address " + esc(str(user, "email")) + " is verified.</p>"));
        }
        if (seg.size() == 1 && (r.method.equals("GET") || r.method.equals("POST"))) return shortLink(r, seg.get(0));
        return null;
    }

    /**
     * The listing page that SplashScreenActivity.VersionChecker scrapes: it takes the eighth
     * element matching ".hAyfc .htlgb" and reads its own text, so the version is the eighth row.
     */
    private Resp storeListing(Req r) {
        JsonObject l = s.storeListing;
        String id = r.query.getOrDefault("id", "");
        if (!id.equals(str(l, "package"))) {
            return Resp.html(404, page("Not found", "<p>We're sorry, the requested URL was not found on this server.</p>"));
        }
        String[][] rows = {
                {"Updated", str(l, "updated")}, {"Size", str(l, "size")}, {"Installs", str(l, "installs")},
                {"Requires Android", str(l, "requires")}, {"Content Rating", str(l, "content-rating")},
                {"Offered By", str(l, "developer")}, {"Developer", str(l, "developer")},
                {"Current Version", str(l, "version")}};
        StringBuilder sb = new StringBuilder();
        sb.append("<div class=\"description\">").append(esc(str(l, "description"))).append("</div>");
        sb.append("<h2>Additional information</h2><div class=\"IxB2fe\">");
        for (String[] row : rows) {
            sb.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(esc(row[0]))
                    .append("</div><span class=\"htlgb\">").append(esc(row[1])).append("</span></div>");
        }
        sb.append("</div>");
        return Resp.html(200, page(str(l, "title"), sb.toString()));
    }

    /** POST (or GET) /{code}: the short link answers with a redirect to its target. */
    private Resp shortLink(Req r, String code) {
        JsonObject link = s.shortLink(code);
        if (link == null) throw Http.notFound("The link " + code + " does not exist.");
        s.recordVisit(code, r.bodyText(), r.remoteAddress);
        String target = r.url(str(link, "target"));
        return Resp.json(302, obj("location", target), Http.JSON).header("Location", target);
    }

    /**
     * The NIC Asia card page. The card payment itself is not available here, so the page reports
     * the order unpaid with a cancel link, unless a test has set the order paid; then it records
     * the payment and shows the success link.
     */
    private Resp nicAsiaPay(Req r, String orderId) {
        JsonObject order = s.get("orders", orderId);
        if (order == null) return Resp.html(404, page("NIC Asia", "<p>The order was not found.</p>"));
        String amount = strOr(s.appInfo, "currency", "") + " " + str(order, "total");
        StringBuilder sb = new StringBuilder();
        sb.append("<p>Merchant: QuikrFood</p><p>Order ").append(esc(str(order, "order-number")))
                .append("</p><p>Amount: ").append(esc(amount)).append("</p>");
        if (s.providerSaysPaid(orderId)) {
            if (!"paid".equals(str(order, "payment-status"))) {
                String ref = "NIC-" + str(order, "order-number");
                s.insert("payments", obj("order", orderId, "user", str(order, "user"), "type", "visa master",
                        "reference", ref, "amount", str(order, "total"), "status", "verified", "created-at", Json.now()));
                s.markPaid(order, ref);
            }
            sb.append("<p id=\"status\">Payment received.</p>");
            sb.append("<a id=\"success\" href=\"").append(r.base()).append("/nicasia/success/").append(orderId).append("\">Continue</a>");
        } else {
            sb.append("<p id=\"status\">The card payment was not completed.</p>");
            sb.append("<a id=\"retry\" href=\"").append(r.base()).append("/nicasia/pay/").append(orderId).append("\">Try again</a> ");
            sb.append("<a id=\"cancel\" href=\"").append(r.base()).append("/nicasia/cancel/").append(orderId).append("\">Cancel</a>");
        }
        return Resp.html(200, page("NIC Asia card payment", sb.toString()));
    }

    private Resp nicAsiaResult(String orderId, boolean success) {
        JsonObject order = s.get("orders", orderId);
        if (order == null) return Resp.html(404, page("NIC Asia", "<p>The order was not found.</p>"));
        boolean paid = "paid".equals(str(order, "payment-status"));
        String text = success && paid ? "Payment received for order " + str(order, "order-number") + "."
                : "Payment for order " + str(order, "order-number") + " was not completed.";
        return Resp.html(200, page("NIC Asia", "<p>" + esc(text) + "</p>"));
    }

    /** A solid square whose colour comes from the image name, so different images look different. */
    static byte[] placeholderPng(String name) {
        System.setProperty("java.awt.headless", "true");
        int h = name.hashCode();
        Color fill = Color.getHSBColor(((h >>> 8) % 360) / 360f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(fill);
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

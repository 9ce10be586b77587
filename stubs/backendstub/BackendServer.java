/*
 * Stand-in for the app's backend, written for this project: a small HTTP server on 127.0.0.1
 * that serves the app's V1 API (/api/v1/, JSON:API), its V2 API (/api/v1/new/, plain JSON) and
 * the outside pages the app calls (store listing, short links, conversion tracking, NIC Asia pay
 * page), with in-memory state seeded from stubs/backend-data.json.
 *
 * Run:   java -cp <classes>:<gson.jar> backendstub.BackendServer PORT [DATA_FILE]
 * Tests: BackendServer server = BackendServer.start(0, null); ... server.port() ... server.stop();
 * The app is pointed at it with the system property quikrfood.backend=http://127.0.0.1:PORT.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backendstub.Http.ApiError;
import backendstub.Http.Req;
import backendstub.Http.Resp;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final DataStore store;
    private final V1Handlers v1;
    private final V2Handlers v2;
    private final Pages pages;
    private volatile boolean verbose;

    private BackendServer(HttpServer http, DataStore store) {
        this.http = http;
        this.store = store;
        this.v1 = new V1Handlers(store);
        this.v2 = new V2Handlers(store);
        this.pages = new Pages(store);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backendstub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1. Port 0 picks a free port. A null data path uses
     * stubs/backend-data.json found from the working directory (or a parent of it), else the
     * classpath resource /backend-data.json.
     */
    public static BackendServer start(int port, Path data) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http, new DataStore(loadData(data)));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for the quikrfood.backend system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Logs each request to standard output (on for the command-line server). */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Test hook for the billing stand-ins: eSewa, Khalti and NIC Asia report an order unpaid
     * unless a test sets it paid here. A payment posted for a paid order is then verified, and the
     * NIC Asia page shows its success link.
     */
    public void setPaid(String orderId, boolean paid) {
        synchronized (store) {
            store.setPaid(orderId, paid);
        }
    }

    /** Messages the server "sent" to an address (password reset codes, verification links). */
    public List<String> mailbox(String email) {
        synchronized (store) {
            return store.mailbox(email);
        }
    }

    /** The conversion-tracking posts received, as JSON text. */
    public List<String> conversions() {
        synchronized (store) {
            List<String> out = new java.util.ArrayList<>();
            for (JsonObject c : store.all("conversions")) out.add(c.toString());
            return out;
        }
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: BackendServer PORT [DATA_FILE]");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : null);
        server.setVerbose(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[backendstub] listening on " + server.baseUrl()
                + " (run the app with -Dquikrfood.backend=" + server.baseUrl() + ")");
    }

    static JsonObject loadData(Path data) throws IOException {
        Path file = data;
        if (file == null) {
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs").resolve("backend-data.json");
                if (Files.isRegularFile(candidate)) {
                    file = candidate;
                    break;
                }
            }
        }
        if (file != null) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return parse(reader);
            }
        }
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) throw new IOException("stubs/backend-data.json not found; pass the data file path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return parse(reader);
        }
    }

    /** The data file starts with a comment, so it is read leniently. */
    private static JsonObject parse(Reader reader) {
        JsonReader json = new JsonReader(reader);
        json.setLenient(true);
        JsonElement e = JsonParser.parseReader(json);
        return e.getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        boolean v1Path = false;
        try {
            Req req = new Req(ex);
            List<String> seg = req.segments;
            boolean api = seg.size() >= 2 && seg.get(0).equals("api") && seg.get(1).equals("v1");
            v1Path = api;
            synchronized (store) {
                if (api && seg.size() >= 3 && seg.get(2).equals("new")) {
                    req.rest = seg.subList(3, seg.size());
                    resp = v2.handle(req);
                } else if (api) {
                    req.rest = seg.subList(2, seg.size());
                    resp = v1.handle(req);
                } else {
                    resp = pages.handle(req);
                }
            }
            if (resp == null) {
                throw Http.notFound("No route for " + req.method + " " + req.path + ".");
            }
        } catch (ApiError e) {
            resp = Resp.json(e.status, JsonApi.errors(e.status, e.title, e.getMessage()), v1Path ? Http.JSON_API : Http.JSON);
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = Resp.json(500, JsonApi.errors(500, "Server Error", "Error in server: " + e), Http.JSON);
        }
        if (verbose) {
            System.out.println("[backendstub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
        }
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = ex.getRequestMethod().equalsIgnoreCase("HEAD") || resp.status == 204;
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }
}

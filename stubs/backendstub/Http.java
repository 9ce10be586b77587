/*
 * Stand-in for the app's backend, written for this project: the request and response plumbing of
 * the backend stand-in server (parsed requests, JSON, form and multipart bodies, error replies).
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    private Http() {
    }

    static final String JSON_API = "application/vnd.api+json";
    static final String JSON = "application/json; charset=utf-8";
    static final String HTML = "text/html; charset=utf-8";

    /** An error reply; the routers turn it into {"errors":[{status,title,detail}]}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String title;

        ApiError(int status, String title, String detail) {
            super(detail);
            this.status = status;
            this.title = title;
        }
    }

    static ApiError badRequest(String detail) {
        return new ApiError(400, "Bad Request", detail);
    }

    static ApiError unauthenticated() {
        return new ApiError(401, "Unauthorized", "Unauthenticated");
    }

    static ApiError forbidden(String detail) {
        return new ApiError(403, "Forbidden", detail);
    }

    static ApiError notFound(String detail) {
        return new ApiError(404, "Not Found", detail);
    }

    static ApiError conflict(String detail) {
        return new ApiError(409, "Conflict", detail);
    }

    static ApiError invalid(String detail) {
        return new ApiError(422, "Unprocessable Entity", detail);
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status, content type, body and extra headers. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Resp json(int status, JsonElement json, String contentType) {
            return new Resp(status, contentType, json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(int status, String html) {
            return new Resp(status, HTML, html.getBytes(StandardCharsets.UTF_8));
        }

        Resp header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A parsed request. Segments are the URL-decoded path parts below the router's prefix. */
    static final class Req {
        final String method;
        final String path;
        final List<String> segments;
        final Map<String, String> query = new LinkedHashMap<>();
        final com.sun.net.httpserver.Headers headers;
        final byte[] body;
        final String remoteAddress;
        final int localPort;
        List<String> rest = new ArrayList<>();
        final List<String> params = new ArrayList<>();
        private JsonObject json;
        private Map<String, String> form;
        private List<Part> parts;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            segments = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) segments.add(decode(s));
            }
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) query.putAll(parseForm(rawQuery));
            headers = ex.getRequestHeaders();
            body = readAll(ex.getRequestBody());
            remoteAddress = ex.getRemoteAddress() == null ? "" : ex.getRemoteAddress().getAddress().getHostAddress();
            localPort = ex.getLocalAddress().getPort();
        }

        /** Trimmed header value, or null when absent. Header names are case-insensitive. */
        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? null : v.trim();
        }

        /** Header value, or "" when absent. */
        String headerOr(String name) {
            String v = header(name);
            return v == null ? "" : v;
        }

        /** The scheme and host the client used, e.g. http://127.0.0.1:18080. */
        String base() {
            String host = header("Host");
            if (host == null || host.isEmpty()) host = "127.0.0.1:" + localPort;
            return "http://" + host;
        }

        /** Makes a server path absolute; other values are returned unchanged. */
        String url(String pathOrUrl) {
            if (pathOrUrl == null || pathOrUrl.isEmpty() || !pathOrUrl.startsWith("/")) return pathOrUrl;
            return base() + pathOrUrl;
        }

        /**
         * Matches the method and the segments below the prefix against a pattern such as
         * "orders/{}"; "{}" matches any one segment and is captured in params.
         */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            List<String> pat = pattern.isEmpty() ? new ArrayList<>() : Arrays.asList(pattern.split("/"));
            if (pat.size() != rest.size()) return false;
            List<String> captured = new ArrayList<>();
            for (int i = 0; i < pat.size(); i++) {
                if (pat.get(i).equals("{}")) captured.add(rest.get(i));
                else if (!pat.get(i).equals(rest.get(i))) return false;
            }
            params.clear();
            params.addAll(captured);
            return true;
        }

        String param(int i) {
            return params.get(i);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object ({} when empty). A malformed body is a 400. */
        JsonObject json() {
            if (json == null) {
                String text = bodyText().trim();
                if (text.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        JsonReader reader = new JsonReader(new StringReader(text));
                        reader.setLenient(true);
                        JsonElement e = JsonParser.parseReader(reader);
                        if (!e.isJsonObject()) throw badRequest("The request body must be a JSON object.");
                        json = e.getAsJsonObject();
                    } catch (ApiError err) {
                        throw err;
                    } catch (RuntimeException err) {
                        throw badRequest("The request body is not valid JSON.");
                    }
                }
            }
            return json;
        }

        /** The body as application/x-www-form-urlencoded fields. */
        Map<String, String> form() {
            if (form == null) form = parseForm(bodyText());
            return form;
        }

        /** The body's multipart/form-data parts. */
        List<Part> parts() {
            if (parts == null) parts = parseMultipart(header("Content-Type"), body);
            return parts;
        }

        Part part(String name) {
            for (Part p : parts()) {
                if (p.name.equals(name)) return p;
            }
            return null;
        }

        /** The first part that carries a file name (the uploaded file). */
        Part filePart() {
            for (Part p : parts()) {
                if (p.fileName != null) return p;
            }
            return null;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                out.put(k, v);
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            throw badRequest("Expected a multipart/form-data body.");
        }
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw badRequest("The multipart body has no boundary.");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineBreak(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headerText.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                parts.add(new Part(name, fileName, type, Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd))));
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

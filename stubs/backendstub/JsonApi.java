/*
 * Stand-in for the app's backend, written for this project: builds the JSON:API documents of the
 * backend stand-in server's V1 API (resources with type, id, attributes, relationships and a self
 * link; related resources go to "included").
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class JsonApi {

    private JsonApi() {
    }

    /** One resource object. Relationship values are a Res, a List of Res, or null. */
    static final class Res {
        final String type;
        final String id;
        final JsonObject attributes = new JsonObject();
        final Map<String, Object> relationships = new LinkedHashMap<>();
        String self;

        Res(String type, String id) {
            this.type = type;
            this.id = id;
        }

        Res attr(String name, Object value) {
            attributes.add(name, Json.el(value));
            return this;
        }

        /** A to-one relationship; a null one is left out rather than sent as {"data":null}. */
        Res one(String name, Res related) {
            if (related != null) relationships.put(name, related);
            return this;
        }

        Res many(String name, List<Res> related) {
            relationships.put(name, new ArrayList<>(related));
            return this;
        }

        Res self(String url) {
            self = url;
            return this;
        }

        String key() {
            return type + ":" + id;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("id", id);
            o.add("attributes", attributes);
            if (!relationships.isEmpty()) {
                JsonObject rels = new JsonObject();
                for (Map.Entry<String, Object> e : relationships.entrySet()) {
                    JsonObject rel = new JsonObject();
                    Object v = e.getValue();
                    if (v == null) {
                        rel.add("data", JsonNull.INSTANCE);
                    } else if (v instanceof Res) {
                        rel.add("data", identifier((Res) v));
                    } else {
                        JsonArray a = new JsonArray();
                        for (Object r : (List<?>) v) a.add(identifier((Res) r));
                        rel.add("data", a);
                    }
                    rels.add(e.getKey(), rel);
                }
                o.add("relationships", rels);
            }
            if (self != null) {
                JsonObject links = new JsonObject();
                links.addProperty("self", self);
                o.add("links", links);
            }
            return o;
        }

        private static JsonObject identifier(Res r) {
            JsonObject o = new JsonObject();
            o.addProperty("type", r.type);
            o.addProperty("id", r.id);
            return o;
        }
    }

    /** A document whose data is one resource (or null). */
    static JsonObject single(Res data) {
        List<Res> primary = new ArrayList<>();
        if (data != null) primary.add(data);
        JsonObject doc = new JsonObject();
        doc.add("data", data == null ? JsonNull.INSTANCE : data.toJson());
        addIncluded(doc, primary);
        return doc;
    }

    /** A document whose data is a list of resources. */
    static JsonObject list(List<Res> data) {
        JsonObject doc = new JsonObject();
        JsonArray a = new JsonArray();
        for (Res r : data) a.add(r.toJson());
        doc.add("data", a);
        addIncluded(doc, data);
        doc.add("meta", Json.obj("count", data.size()));
        return doc;
    }

    /** Every resource reachable through relationships that is not primary data, each once. */
    private static void addIncluded(JsonObject doc, List<Res> primary) {
        Set<String> seen = new LinkedHashSet<>();
        for (Res r : primary) seen.add(r.key());
        List<Res> included = new ArrayList<>();
        List<Res> queue = new ArrayList<>(primary);
        while (!queue.isEmpty()) {
            Res r = queue.remove(0);
            for (Object v : r.relationships.values()) {
                List<Res> related = new ArrayList<>();
                if (v instanceof Res) related.add((Res) v);
                else if (v instanceof List) for (Object o : (List<?>) v) related.add((Res) o);
                for (Res rel : related) {
                    if (seen.add(rel.key())) {
                        included.add(rel);
                        queue.add(rel);
                    }
                }
            }
        }
        if (!included.isEmpty()) {
            JsonArray a = new JsonArray();
            for (Res r : included) a.add(r.toJson());
            doc.add("included", a);
        }
    }

    /** {"errors":[{"status","title","detail"}]}, the shape both APIs of the app read. */
    static JsonObject errors(int status, String title, String detail) {
        JsonArray a = new JsonArray();
        a.add(Json.obj("status", String.valueOf(status), "title", title, "detail", detail));
        JsonObject o = new JsonObject();
        o.add("errors", a);
        return o;
    }

    /** A document with only a meta object, for replies the app reads as untyped. */
    static JsonObject meta(Object... kv) {
        JsonObject o = new JsonObject();
        o.add("meta", Json.obj(kv));
        return o;
    }
}

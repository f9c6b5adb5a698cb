/*
 * Stand-in for the app's REST server (the Retrofit interfaces in service/restadapter, base path
 * /crm_erp/api-rest). It is not the real back end: it keeps its data in memory, seeded from the
 * JSON files in stubs/resources/seed, and does the work of each call on that data. Tests and the
 * start launcher run it on a free loopback port.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final String BASE = "/crm_erp/api-rest";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The data, one array of JSON objects per collection name, as seeded. */
    public final Map<String, JsonArray> data = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    /** A call's handler; what it returns is written as the whole JSON body. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean open;
        Handler handler;
    }

    private StubServer(int port) throws IOException {
        for (String name : new String[]{"users", "config", "events", "documents", "contacts", "tasks", "delegations", "clients"}) {
            load(name);
        }
        UserApi.register(this);
        EventApi.register(this);
        DocumentApi.register(this);
        ContactApi.register(this);
        TaskApi.register(this);
        DelegationApi.register(this);
        ClientApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE, this::serve);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The endpoint the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    /** Reads stubs/resources/seed/NAME.json (an array, or an object of arrays) into data. */
    void load(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json");
        JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (e.isJsonArray()) {
            data.put(name, e.getAsJsonArray());
        } else {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                data.put(entry.getKey(), entry.getValue().getAsJsonArray());
            }
        }
    }

    public JsonArray table(String name) {
        return data.computeIfAbsent(name, k -> new JsonArray());
    }

    /** A call that needs a valid session: without matching credentials it answers "-4". */
    public void on(String method, String path, Handler handler) {
        add(method, path, handler, false);
    }

    /** A call that answers without a session (login, password recovery, version check). */
    public void open(String method, String path, Handler handler) {
        add(method, path, handler, true);
    }

    private void add(String method, String path, Handler handler, boolean open) {
        Route r = new Route();
        r.method = method;
        r.open = open;
        r.handler = handler;
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            r.names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        r.pattern = Pattern.compile(regex.toString());
        routes.add(r);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Req req = new Req(this, ex);
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                m = r.pattern.matcher(req.path);
                if (r.method.equals(req.method) && m.matches()) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                JsonObject error = new JsonObject();
                error.addProperty("error", "No call " + req.method + " " + req.path);
                answer = error;
            } else {
                for (int i = 0; i < route.names.size(); i++) {
                    req.pathParams.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                answer = route.open || req.user() != null ? route.handler.handle(req)
                        : fail("-4", "Sesión no válida");
            }
        } catch (Exception e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            answer = error;
        }
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (answer instanceof byte[]) {
            // A file: pictures and downloaded documents.
            type = "application/octet-stream";
            body = (byte[]) answer;
        } else {
            if (answer == null) {
                status = 404;
            }
            body = (answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The envelope that ResponseDTO reads: code "200" with the payload. */
    public static JsonObject ok(Object response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "OK");
        o.add("response", response instanceof JsonElement ? (JsonElement) response : GSON.toJsonTree(response));
        return o;
    }

    /** The object of a table whose field has the given value, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** One more than the greatest value of a numeric field in a table. */
    public long nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) {
                max = Math.max(max, o.get(field).getAsLong());
            }
        }
        return max + 1;
    }

    /** Page numPag (from 1) of numElem items; the whole list when either is missing. */
    public static JsonArray page(List<JsonObject> items, Integer numPag, Integer numElem) {
        JsonArray out = new JsonArray();
        int from = numPag == null || numElem == null ? 0 : (numPag - 1) * numElem;
        int to = numPag == null || numElem == null ? items.size() : Math.min(items.size(), from + numElem);
        for (int i = from; i < to; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    public static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * A date as the app's DateTypeAdapter reads it ({year, monthValue, dayOfMonth[, hour, minute,
     * second]}), from the "dd/MM/yyyy[ HH:mm[:ss]]" text the app writes.
     */
    public static JsonObject date(String text) {
        String[] parts = text.trim().split("[/ :]");
        JsonObject o = new JsonObject();
        o.addProperty("dayOfMonth", Integer.parseInt(parts[0]));
        o.addProperty("monthValue", Integer.parseInt(parts[1]));
        o.addProperty("year", Integer.parseInt(parts[2]));
        if (parts.length > 3) {
            o.addProperty("hour", Integer.parseInt(parts[3]));
            o.addProperty("minute", Integer.parseInt(parts[4]));
            o.addProperty("second", parts.length > 5 ? Integer.parseInt(parts[5]) : 0);
        }
        return o;
    }

    /** A date object or "dd/MM/yyyy[ HH:mm:ss]" text as a sortable number yyyyMMddHHmmss. */
    public static long dateKey(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : date(e.getAsString());
        long key = o.get("year").getAsLong() * 10000 + o.get("monthValue").getAsLong() * 100 + o.get("dayOfMonth").getAsLong();
        return key * 1000000 + (o.has("hour") ? o.get("hour").getAsLong() * 10000 + o.get("minute").getAsLong() * 100
                + o.get("second").getAsLong() : 0);
    }

    /** An envelope with an application error code and its message. */
    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A request: method, path below BASE, query, path parameters, body and its user. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> pathParams = new HashMap<>();
        public final byte[] body;
        public final String contentType;
        private final String authorization;
        private final StubServer server;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().substring(BASE.length());
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                                URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(out);
            body = out.toByteArray();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            authorization = ex.getRequestHeaders().getFirst("Authorization");
        }

        public String param(String name) {
            return pathParams.containsKey(name) ? pathParams.get(name) : query.get(name);
        }

        public Integer intParam(String name) {
            String v = param(name);
            return v == null || v.isEmpty() ? null : Integer.valueOf(v);
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The seeded user whose e-mail and password match the Basic credentials, or null. */
        public JsonObject user() {
            if (authorization == null || !authorization.startsWith("Basic ")) {
                return null;
            }
            String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8).split(":", 2);
            for (JsonElement e : server.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (credentials.length == 2 && credentials[0].equalsIgnoreCase(u.get("mail").getAsString())
                        && credentials[1].equals(u.get("pass").getAsString())) {
                    return u;
                }
            }
            return null;
        }
    }
}

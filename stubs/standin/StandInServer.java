/*
 * Stand-in for the app's two servers (not to be had here), answering on this machine at the base
 * URLs of res/values/config.xml. Type 1 serves the agreements and keeps the feedback it is sent;
 * type 2 looks parcels up by number in its own data file, stubs/standin/data.json.
 * Run alone: java -cp <classes> standin.StandInServer [port]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {
    public static final int PORT = 18080;
    /** Every feedback form received, in order. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("standin.data", "stubs/standin/data.json")), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/type1/agreements", ex -> agreements(ex, data.getAsJsonArray("agreements")));
        server.createContext("/type1/agreement/", ex -> agreementPage(ex, data.getAsJsonArray("agreements")));
        server.createContext("/type1/feedback", StandInServer::feedback);
        server.createContext("/type2/express/query", ex -> parcel(ex, data.getAsJsonObject("parcels")));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void agreements(HttpExchange ex, JsonArray agreements) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/type1/agreement/";
        JsonArray list = new JsonArray();
        for (JsonElement e : agreements) {
            JsonObject item = new JsonObject();
            int type = e.getAsJsonObject().get("protocolType").getAsInt();
            item.addProperty("protocolType", type);
            item.addProperty("protocolUrl", base + type);
            list.add(item);
        }
        JsonObject body = envelope(200, "ok");
        body.add("data", list);
        send(ex, "application/json", body.toString());
    }

    private static void agreementPage(HttpExchange ex, JsonArray agreements) throws IOException {
        String type = ex.getRequestURI().getPath().substring("/type1/agreement/".length());
        for (JsonElement e : agreements) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("protocolType").getAsString().equals(type)) {
                send(ex, "text/html; charset=utf-8", "<html><body><h1>" + a.get("title").getAsString()
                        + "</h1><p>" + a.get("text").getAsString() + "</p></body></html>");
                return;
            }
        }
        ex.sendResponseHeaders(404, -1);
        ex.close();
    }

    private static void feedback(HttpExchange ex) throws IOException {
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        boolean ok = "POST".equals(ex.getRequestMethod()) && !form.getOrDefault("content", "").isEmpty();
        if (ok) {
            synchronized (FEEDBACK) {
                FEEDBACK.add(form);
            }
        }
        send(ex, "application/json", (ok ? envelope(200, "ok") : envelope(400, "content is empty")).toString());
    }

    private static void parcel(HttpExchange ex, JsonObject parcels) throws IOException {
        String number = parse(ex.getRequestURI().getRawQuery()).getOrDefault("number", "").trim();
        JsonObject body = new JsonObject();
        if (parcels.has(number)) {
            body.addProperty("status", 0);
            body.addProperty("msg", "ok");
            JsonObject result = parcels.getAsJsonObject(number).deepCopy();
            result.addProperty("number", number);
            body.add("result", result);
        } else {
            body.addProperty("status", 205);
            body.addProperty("msg", "no information for this number");
        }
        send(ex, "application/json", body.toString());
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

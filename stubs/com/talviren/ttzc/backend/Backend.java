/*
 * Stand-in for the app's backend (the real server is not available): a small HTTP server that
 * answers every path the app and its library part request, from data.json beside it. The app
 * reaches it through the JVM's HTTP proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its
 * port), so the addresses the code names are never contacted.
 *
 * Each route of data.json may have: "rows", filtered by the request parameter named in "filter"
 * (the row's field of that name must match) and, where "paged", paged by start and pageSize
 * (start 0 is the first row, start n > 0 is row n counted from 1); "list", the field of "data"
 * the rows go under (absent: "data" is the list itself; "bare": the answer is the list); "data",
 * the other fields of the answer's data; "lines", a lines answer (code 1111, the links as JSON
 * text). Any other path answers 404.
 *
 * Run by itself: java com.talviren.ttzc.backend.Backend PORT
 */
package com.talviren.ttzc.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    private final HttpServer server;
    private final JsonObject routes;
    /** What was asked, in order: the path and the parameters. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            routes = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: any free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        requests.add(path + " " + params);
        JsonObject route = routes.getAsJsonObject(path);
        byte[] body = route == null ? new byte[0] : answer(route, params).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonElement answer(JsonObject route, Map<String, String> params) {
        if (route.has("lines")) {
            JsonObject lines = route.getAsJsonObject("lines");
            JsonObject domainLinks = new JsonObject();
            domainLinks.addProperty("def", lines.get("def").toString());
            domainLinks.addProperty("line", lines.get("line").toString());
            JsonObject toggle = new JsonObject();
            toggle.addProperty("code", 1111);
            toggle.addProperty("data", domainLinks.toString());
            return toggle;
        }
        JsonElement data = route.has("data") ? route.get("data").deepCopy() : new JsonObject();
        if (route.has("rows")) {
            JsonArray rows = rows(route, params);
            String list = route.has("list") ? route.get("list").getAsString() : null;
            if ("bare".equals(list)) {
                return rows;
            } else if (list == null) {
                data = rows;
            } else {
                data.getAsJsonObject().add(list, rows);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonArray rows(JsonObject route, Map<String, String> params) {
        String filter = route.has("filter") ? route.get("filter").getAsString() : null;
        JsonArray matching = new JsonArray();
        for (JsonElement row : route.getAsJsonArray("rows")) {
            JsonElement value = filter == null ? null : row.getAsJsonObject().get(filter);
            if (filter == null || value != null && value.getAsString().equals(params.get(filter))) {
                matching.add(row);
            }
        }
        if (!route.has("paged")) {
            return matching;
        }
        int start = Integer.parseInt(params.getOrDefault("start", "0"));
        int from = start == 0 ? 0 : start - 1;
        int size = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, matching.size()); i++) {
            page.add(matching.get(i));
        }
        return page;
    }

    /** The query's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String text : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port());
    }
}

// Stand-in for the app's API server: the JDK's HTTP server on 127.0.0.1, serving data.json beside it.
package com.belvarel.maps.apiserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.belvarel.maps.Models.Config;
import com.belvarel.maps.Models.ListItem.Addon;
import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class ApiServer {
    public final List<List<String>> informs = new ArrayList<>();
    public final List<String> buildProps = new ArrayList<>();
    public final List<Headers> headers = new ArrayList<>();
    private final Data data = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("data.json"), UTF_8), Data.class);
    private final HttpServer server;

    private static class Data {
        Config config;
        List<Addon> addons;
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        headers.add(exchange.getRequestHeaders());
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        HttpUrl url = HttpUrl.get("http://127.0.0.1" + exchange.getRequestURI());
        Object answer = switch (url.pathSegments().get(2)) {
            case "config" -> data.config;
            case "initial-request" -> Map.of("config", data.config, "addons", addons(1, null));
            case "addons" -> addons(Integer.parseInt(url.queryParameter("page")), url.queryParameter("query"));
            case "inform" -> {
                HttpUrl form = HttpUrl.get("http://127.0.0.1/?" + body);
                List<String> inform = new ArrayList<>(form.queryParameterValues("message"));
                inform.addAll(form.queryParameterValues("params[]"));
                informs.add(inform);
                yield null;
            }
            case "build-prop" -> {
                String file = body.substring(body.indexOf("\r\n\r\n") + 4, body.lastIndexOf("\r\n--"));
                buildProps.add(file);
                yield file.getBytes(UTF_8).length;
            }
            default -> null;
        };
        exchange.sendResponseHeaders(200, answer == null ? -1 : 0);
        if (answer != null) exchange.getResponseBody().write(new Gson().toJson(answer).getBytes(UTF_8));
        exchange.close();
    }

    /** A page, from 1, of three addons whose title holds the query, case ignored. */
    private Map<String, Object> addons(int page, String query) {
        List<Addon> found = data.addons.stream().filter(addon -> query == null || addon.title.toLowerCase().contains(query.toLowerCase())).toList();
        int end = Math.min(found.size(), page * 3);
        return Map.of("current_page", page, "last_page", Math.max(1, (found.size() + 2) / 3), "data", found.subList(Math.min(end, page * 3 - 3), end));
    }
}

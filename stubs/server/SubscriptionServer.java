// Stand-in for the subscription server: a small HTTP server on a free localhost port over the data
// file stubs/subscription.json. It checks logins (user name and password) and activations (code)
// against its accounts, refuses expired ones, hands out a token and its own address as server and
// EPG URL, and answers channels, packages and the programme running now to a known token only.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriptionServer {

    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    public SubscriptionServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String getUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject account = tokens.get(String.valueOf(query.get("token")));
        int code = 200;
        JsonElement answer;
        if (path.equals("login") || path.equals("active")) {
            answer = login(path.equals("login"), query);
        } else if (account == null) {
            code = 403;
            answer = status(403, "Not logged in");
        } else if (path.equals("channels") || path.equals("packages")) {
            answer = data.get(path);
        } else if (path.startsWith("epg/")) {
            answer = program(path.substring(4), account);
            code = answer == null ? 404 : 200;
        } else {
            code = 404;
            answer = null;
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject login(boolean withPassword, Map<String, String> query) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            boolean match = withPassword
                    ? account.get("username").getAsString().equals(query.get("username")) && account.get("password").getAsString().equals(query.get("password"))
                    : account.get("activeCode").getAsString().equals(query.get("code"));
            if (!match) {
                continue;
            }
            if (LocalDate.parse(account.get("expiryDate").getAsString()).isBefore(LocalDate.now())) {
                return status(102, "Your subscription expired on " + account.get("expiryDate").getAsString());
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, account);
            JsonObject answer = account.deepCopy();
            answer.addProperty("status", 100);
            answer.addProperty("message", "Welcome");
            answer.addProperty("serverUrl", getUrl());
            answer.addProperty("epgUrl", getUrl() + "epg/");
            answer.addProperty("token", token);
            return answer;
        }
        return withPassword ? status(110, "Wrong user name or password") : status(111, "Unknown activation code");
    }

    /** The programme of an EPG key whose start and end (HH:mm) hold the account's time now. */
    private JsonObject program(String epgKey, JsonObject account) {
        String now = LocalTime.now(ZoneId.of(account.get("timeZone").getAsString())).format(DateTimeFormatter.ofPattern("HH:mm"));
        for (JsonElement element : data.getAsJsonArray("programmes")) {
            JsonObject program = element.getAsJsonObject();
            if (program.get("epgKey").getAsString().equals(epgKey)
                    && program.get("start").getAsString().compareTo(now) <= 0 && now.compareTo(program.get("end").getAsString()) < 0) {
                return program;
            }
        }
        return null;
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }
}

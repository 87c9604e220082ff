// Stand-in for the app's servers, which can't be had here: it answers every address the app posts
// to from a JSON data file, in the shapes that the app's parsers read. Any other path answers 404.
package com.galrivo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private final JsonObject data;
    private final HttpServer server;

    /** Starts on 127.0.0.1 at the given port, 0 for any free one. */
    public StubServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The origin to give the app as its cricket.server setting. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = answer(exchange.getRequestURI().getPath(), form(body));
        byte[] bytes = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private synchronized String answer(String path, Map<String, String> form) {
        switch (path) {
            case "/cricket/get_teams":
                return api(table("teams"), "teams");
            case "/cricket/get_matches":
                return api(withTeams(where(table("matches"), form.get("team_id"), "team1_id", "team2_id"),
                        "team1", "team2"), "matches");
            case "/cricket/get_players":
                return api(where(table("players"), form.get("team_id"), "team_id"), "players");
            case "/cricket/get_most_runs":
                return api(withPlayers(withTeams(table("most_runs"), "team")), "most runs");
            case "/cricket/get_most_wickets":
                return api(withPlayers(withTeams(table("most_wickets"), "team")), "most wickets");
            case "/cricket/get_point_table":
                return api(withTeams(table("points"), "team"), "points");
            case "/cricket/extras/liveScheduleIpl.php":
                return table("live_matches").toString();
            case "/cricket/extras/IPLPredictionsCategories.php":
                return where(table("live_predictions"), form.getOrDefault("code", ""), "Match_Code").toString();
            case "/cricket/extras/football/schedule.php":
                return table("football_matches").toString();
            case "/cricket/extras/football/predictions.php":
                return where(table("football_predictions"), form.getOrDefault("code", ""), "Match_Code").toString();
            case "/cricket/extras/counterNews.php":
                JsonArray news = where(table("news"), form.getOrDefault("id", ""), "ID");
                for (JsonElement item : news) {
                    item.getAsJsonObject().addProperty("Counter", form.get("count"));
                }
                return news.toString();
            case "/matchprediction/iplnews.php":
                return table("news").toString();
            case "/matchprediction/seriesevenrs.php":
                return table("events").toString();
            case "/matchprediction/odiwin.php":
                return table("odi_winners").toString();
            case "/matchprediction/t20win.php":
                return table("t20_winners").toString();
            case "/matchprediction/testwin.php":
                return table("test_winners").toString();
            case "/adsManagerCricketPro.php":
                return table("ads_config").toString();
            default:
                return null;
        }
    }

    private JsonArray table(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** The rows where any of the keys holds the value; every row when the value is null. */
    private static JsonArray where(JsonArray rows, String value, String... keys) {
        if (value == null) {
            return rows;
        }
        JsonArray matching = new JsonArray();
        for (JsonElement row : rows) {
            for (String key : keys) {
                JsonElement field = row.getAsJsonObject().get(key);
                if (field != null && value.equals(field.getAsString())) {
                    matching.add(row);
                    break;
                }
            }
        }
        return matching;
    }

    private JsonObject find(String table, String key, JsonElement value) {
        JsonArray found = value == null ? new JsonArray() : where(table(table), value.getAsString(), key);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    /** Copies of the rows, each carrying the team object of its team id under each given key. */
    private JsonArray withTeams(JsonArray rows, String... teamKeys) {
        JsonArray out = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            for (String teamKey : teamKeys) {
                String idKey = teamKeys.length == 1 ? "team_id" : teamKey + "_id";
                row.add(teamKey, find("teams", "team_id", row.get(idKey)));
            }
            out.add(row);
        }
        return out;
    }

    private JsonArray withPlayers(JsonArray rows) {
        for (JsonElement row : rows) {
            row.getAsJsonObject().add("player", find("players", "player_id", row.getAsJsonObject().get("player_id")));
        }
        return rows;
    }

    private static String api(JsonArray rows, String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", rows.isEmpty() ? 0 : 1);
        answer.addProperty("msg", rows.isEmpty() ? "No " + what + " found" : rows.size() + " " + what);
        answer.add("data", rows);
        return answer.toString();
    }
}

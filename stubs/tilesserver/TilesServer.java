package tilesserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import localserver.LocalServer;

/**
 * Stand-in for the promoted tiles server (the real campaign and tiles service is not part of this
 * program; the app's tiles_config_url setting points at this one's config). It answers from a
 * list of apps, one per line of a tab-separated file: package name, title, category.
 * GET {base}/config answers the campaign list PromotedTilesController reads: one campaign for every
 * app, whose queries are posted to {base}/tiles. POST {base}/tiles takes the tiles request
 * ({"query": ...}) and answers the apps whose title or category holds a word of the query, with a
 * pill per category of the list that leads to GET {base}/tiles?category=name, the apps of that
 * category. Each app's tile is clicked through to its store page, and its impressions and clicks
 * are reported to GET {base}/track?app=package&event=impression|click, which the server keeps in
 * requests like every other request. GET {base}/options lists the config's campaign as the one
 * testing option ({"tag": id, "name": ...}) of the developer tiles screen (tiles_testing_options_url).
 * Run it with: java -cp target/classes tilesserver.TilesServer [apps.tsv] [port], then set
 * tiles_config_url to the config URL it prints.
 */
public final class TilesServer extends LocalServer {
    public static final String BASE_PATH = "/tiles-api";
    private static final Gson GSON = new Gson();

    private final List<String[]> apps;

    private TilesServer(File appList, int port) throws IOException {
        super(null, port, BASE_PATH);
        apps = Files.readAllLines(appList.toPath()).stream().filter(line -> !line.isBlank())
                .map(line -> line.split("\t")).toList();
    }

    /** Serves the apps of appList on this machine at port (0 picks a free one). */
    public static TilesServer start(File appList, int port) throws IOException {
        return new TilesServer(appList, port);
    }

    /** The URL that tiles_testing_options_url takes. */
    public String optionsUrl() {
        return baseUrl() + "/options";
    }

    /** The URL that tiles_config_url takes. */
    public String configUrl() {
        return baseUrl() + "/config";
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String tiles = baseUrl() + "/tiles";
        if (path.equals(BASE_PATH + "/config")) {
            JsonObject campaign = new JsonObject();
            campaign.addProperty("id", "apps");
            campaign.addProperty("url", tiles);
            campaign.addProperty("minQueryLength", 2);
            JsonArray config = new JsonArray();
            config.add(campaign);
            json(exchange, config);
        } else if (path.equals(BASE_PATH + "/tiles")) {
            String category = parameters(exchange.getRequestURI().getRawQuery()).get("category");
            String[] words = {};
            if (category == null) {
                JsonObject request = GSON.fromJson(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                words = request.get("query").getAsString().toLowerCase(Locale.ROOT).trim().split("\\s+");
            }
            JsonArray suggestions = new JsonArray();
            TreeSet<String> categories = new TreeSet<>();
            for (String[] app : apps) {
                categories.add(app[2]);
                String text = (app[1] + " " + app[2]).toLowerCase(Locale.ROOT);
                boolean matches = app[2].equals(category);
                for (String word : words) {
                    matches |= !word.isEmpty() && text.contains(word);
                }
                if (matches) {
                    suggestions.add(suggestion(app));
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("error", 0);
            response.add("suggestions", suggestions);
            response.addProperty("base_url", tiles);
            JsonArray pills = new JsonArray();
            if (category == null) {
                for (String name : categories) {
                    JsonObject pill = new JsonObject();
                    pill.addProperty("id", pills.size());
                    pill.addProperty("label", name);
                    pill.addProperty("payload", "?category=" + URLEncoder.encode(name, StandardCharsets.UTF_8));
                    pills.add(pill);
                }
            }
            response.add("pills", pills);
            json(exchange, response);
        } else if (path.equals(BASE_PATH + "/options")) {
            JsonObject option = new JsonObject();
            option.addProperty("tag", "apps");
            option.addProperty("name", "All apps");
            JsonArray options = new JsonArray();
            options.add(option);
            json(exchange, options);
        } else if (path.equals(BASE_PATH + "/track")) {
            send(exchange, 204, "text/plain", new byte[0]);
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JsonObject suggestion(String[] app) {
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("package_name", app[0]);
        suggestion.addProperty("title", app[1]);
        suggestion.addProperty("description", app[2]);
        suggestion.addProperty("click_url", "market://details?id=" + app[0]);
        suggestion.add("impression_urls", track(app[0], "impression"));
        suggestion.add("click_urls", track(app[0], "click"));
        return suggestion;
    }

    private JsonArray track(String packageName, String event) {
        JsonArray urls = new JsonArray();
        urls.add(baseUrl() + "/track?app=" + packageName + "&event=" + event);
        return urls;
    }

    private static void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        File appList = new File(args.length > 0 ? args[0] : "stubs/tilesserver/apps.tsv");
        TilesServer server = start(appList, args.length > 1 ? Integer.parseInt(args[1]) : 8093);
        System.out.println("Tiles server for " + appList.getAbsolutePath() + " at " + server.configUrl());
    }
}

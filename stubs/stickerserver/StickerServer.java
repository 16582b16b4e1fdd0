package stickerserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import localserver.LocalServer;

/**
 * Stand-in for the sticker server behind the keyboard's network sticker categories (the app's
 * sticker_config_url setting points at its config; the real service, which the first commit names only
 * by fixed hosts, is not part of this program). It serves a folder holding one folder per category:
 * GET {base}/config answers the sticker config in the form StickerConfigRepository reads (the
 * categories, ranked in name order, with the Lottie overlay.json of a category that holds one as its
 * keyboard overlay animation, {base}/stickers as the server of their stickers, and the quick messages of
 * the folder's quick_messages.json, in which {base} stands for that sticker server);
 * GET {base}/stickers?category=id lists the category's files as sticker keys "id/file", the form
 * StickerSearchRepository reads, and GET {base}/stickers?q=word those of every category whose file
 * name holds the word; GET {base}/suggestions?text=... answers, in the form DefaultSuggestionController
 * reads, the URLs of the stickers whose file name holds a word of the text (the sticker_suggestions_url
 * setting points at it); GET {base}/stickers/id/file sends a file.
 * Run it with: java -cp target/classes stickerserver.StickerServer [folder] [port], then set
 * sticker_config_url to the config URL it prints.
 */
public final class StickerServer extends LocalServer {
    public static final String BASE_PATH = "/sticker-api";
    /** A category folder's Lottie animation, announced in the config as its one-off keyboard overlay. */
    public static final String OVERLAY = "overlay.json";
    /** The folder's list of quick messages, which the config hands on as its "suggestions". */
    public static final String QUICK_MESSAGES = "quick_messages.json";

    private StickerServer(File folder, int port) throws IOException {
        super(folder, port, BASE_PATH);
    }

    /** Serves folder's categories on this machine at port (0 picks a free one). */
    public static StickerServer start(File folder, int port) throws IOException {
        return new StickerServer(folder, port);
    }

    /** The URL that sticker_config_url takes. */
    public String configUrl() {
        return baseUrl() + "/config";
    }

    /** The URL that sticker_suggestions_url takes. */
    public String suggestionsUrl() {
        return baseUrl() + "/suggestions";
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String stickers = BASE_PATH + "/stickers";
        if (path.equals(BASE_PATH + "/config")) {
            StringBuilder categories = new StringBuilder();
            String[] names = sorted(folder.list((dir, name) -> new File(dir, name).isDirectory()));
            for (int rank = 0; rank < names.length; rank++) {
                categories.append(rank == 0 ? "" : ",").append("{\"name\":\"").append(names[rank])
                        .append("\",\"id\":\"").append(names[rank]).append("\",\"rank\":").append(rank);
                if (new File(folder, names[rank] + "/" + OVERLAY).isFile()) {
                    String lottie = origin() + stickers + "/" + names[rank] + "/" + OVERLAY;
                    categories.append(",\"keyboardOverlayAnimation\":{\"allow_replay\":false,\"replay_cache_key\":\"")
                            .append(names[rank]).append("\",\"lottie_config\":{\"lottie_url\":\"").append(lottie)
                            .append("\",\"lottie_land_url\":\"").append(lottie).append("\"}}");
                }
                categories.append('}');
            }
            // The top bar's quick messages, with {base} standing for the sticker files' address.
            File quickMessages = new File(folder, QUICK_MESSAGES);
            String suggestions = quickMessages.isFile()
                    ? Files.readString(quickMessages.toPath()).replace("{base}", origin() + stickers) : "[]";
            json(exchange, "{\"baseUrl\":\"" + origin() + stickers + "\",\"categories\":[" + categories
                    + "],\"suggestions\":" + suggestions + "}");
        } else if (path.equals(stickers)) {
            Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery());
            String category = params.get("category");
            String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            StringBuilder keys = new StringBuilder();
            for (String id : category != null ? new String[] {new File(category).getName()} : sorted(folder.list())) {
                for (String name : sorted(new File(folder, id).list())) {
                    if (!name.equals(OVERLAY) && (category != null || name.toLowerCase(Locale.ROOT).contains(query))) {
                        keys.append(keys.length() == 0 ? "" : ",").append("{\"key\":\"").append(id).append('/')
                                .append(name).append("\"}");
                    }
                }
            }
            json(exchange, "{\"request_id\":\"" + (category != null ? category : query) + "\",\"stickers\":[" + keys + "]}");
        } else if (path.equals(BASE_PATH + "/suggestions")) {
            // The stickers whose file name holds a word of the typed text, as image URLs.
            String[] words = parameters(exchange.getRequestURI().getRawQuery()).getOrDefault("text", "")
                    .toLowerCase(Locale.ROOT).split("\\s+");
            StringBuilder urls = new StringBuilder();
            for (String id : sorted(folder.list())) {
                for (String name : sorted(new File(folder, id).list())) {
                    boolean matches = false;
                    for (String word : words) {
                        matches |= word.length() > 1 && name.toLowerCase(Locale.ROOT).contains(word);
                    }
                    if (matches && !name.equals(OVERLAY)) {
                        urls.append(urls.length() == 0 ? "\"" : ",\"").append(origin()).append(stickers).append('/')
                                .append(id).append('/').append(name).append('"');
                    }
                }
            }
            json(exchange, "{\"title\":\"Stickers\",\"group\":\"typed\",\"stickers\":[" + urls + "]}");
        } else if (path.startsWith(stickers + "/")) {
            File file = new File(folder, path.substring(stickers.length() + 1));
            if (file.isFile()) {
                send(exchange, 200, file.getName().endsWith(".json") ? "application/json" : "image/webp",
                        Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static String[] sorted(String[] names) {
        String[] copy = names != null ? names.clone() : new String[0];
        Arrays.sort(copy);
        return copy;
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/stickerserver/stickers");
        StickerServer server = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8092);
        System.out.println("Sticker server for " + folder.getAbsolutePath() + " at " + server.configUrl());
    }
}

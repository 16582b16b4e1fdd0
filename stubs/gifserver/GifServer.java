package gifserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

/**
 * Stand-in for the GIF server that the keyboard's GIF page and GIF search call (the app's
 * gif_api_url setting points at it; the real service is not part of this program). It serves the
 * GIF files of one folder, each titled by its file name ("happy-dance.gif" is "happy dance"):
 * GET {base}/trending lists them all, GET {base}/search?q=... those whose title has a word starting
 * with each word of the query, both paged by page and per_page and answered in the form the app
 * reads (KlipyResponse); POST {base}/share/{slug} records a share; GET /files/{name} sends a file.
 * Run it with: java -cp target/classes gifserver.GifServer [folder] [port], then set gif_api_url to
 * the base URL it prints.
 */
public final class GifServer extends LocalServer {
    public static final String BASE_PATH = "/gifs";

    /** The slugs of the GIFs reported as shared. */
    public final List<String> shares = new CopyOnWriteArrayList<>();

    private GifServer(File folder, int port) throws IOException {
        super(folder, port, BASE_PATH);
    }

    /** Serves folder's GIFs on this machine at port (0 picks a free one). */
    public static GifServer start(File folder, int port) throws IOException {
        return new GifServer(folder, port);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parameters(query);
        try {
            if (path.startsWith("/files/")) {
                File file = new File(folder, new File(path.substring("/files/".length())).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
                }
            } else if (path.startsWith(BASE_PATH + "/share/")) {
                shares.add(path.substring((BASE_PATH + "/share/").length()));
                send(exchange, 200, "application/json", "{\"result\":true}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(BASE_PATH + "/trending") || path.equals(BASE_PATH + "/search")) {
                String words = path.endsWith("/search") ? params.getOrDefault("q", "") : "";
                send(exchange, 200, "application/json", page(words, number(params.get("page"), 1),
                        number(params.get("per_page"), 24)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "application/json", "{\"result\":false}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One page of the GIFs matching words (all of them for none), in file name order. */
    private String page(String words, int page, int perPage) throws IOException {
        if (page < 1 || perPage < 1) {
            throw new NumberFormatException("page and per_page start at 1");
        }
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".gif"));
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        List<File> found = new ArrayList<>();
        for (File file : files) {
            if (matches(title(file), words)) {
                found.add(file);
            }
        }
        int from = Math.min(found.size(), (page - 1) * perPage);
        int to = Math.min(found.size(), from + perPage);
        StringBuilder items = new StringBuilder();
        for (File file : found.subList(from, to)) {
            String slug = file.getName().substring(0, file.getName().length() - 4);
            int[] size = gifSize(file);
            String rendition = "{\"gif\":{\"url\":\"" + origin() + "/files/"
                    + file.getName() + "\",\"width\":" + size[0] + ",\"height\":" + size[1] + ",\"size\":"
                    + file.length() + "}}";
            items.append(items.length() == 0 ? "" : ",").append("{\"id\":\"").append(slug).append("\",\"slug\":\"")
                    .append(slug).append("\",\"title\":\"").append(title(file)).append("\",\"file\":{\"hd\":")
                    .append(rendition).append(",\"sm\":").append(rendition).append("}}");
        }
        return "{\"result\":true,\"data\":{\"data\":[" + items + "],\"current_page\":" + page + ",\"per_page\":"
                + perPage + ",\"has_next\":" + (to < found.size()) + "}}";
    }

    private static String title(File file) {
        String name = file.getName();
        return name.substring(0, name.length() - 4).replaceAll("[-_]+", " ").replaceAll("[^\\p{L}\\p{N} ]", "");
    }

    /** Every word of the query starts a word of the title (case-insensitive). */
    private static boolean matches(String title, String words) {
        List<String> titleWords = Arrays.asList(title.toLowerCase(Locale.ROOT).split(" "));
        for (String word : words.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && titleWords.stream().noneMatch(titleWord -> titleWord.startsWith(word))) {
                return false;
            }
        }
        return true;
    }

    /** Width and height from the GIF's logical screen descriptor. */
    private static int[] gifSize(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[10];
            in.readFully(header);
            return new int[] {(header[6] & 0xFF) | (header[7] & 0xFF) << 8, (header[8] & 0xFF) | (header[9] & 0xFF) << 8};
        }
    }

    private static int number(String value, int absent) {
        return value == null ? absent : Integer.parseInt(value);
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/gifserver/gifs");
        GifServer server = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("GIF server for " + folder.getAbsolutePath() + " at " + server.baseUrl());
    }
}

package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the stand-in servers in stubs/ (GifServer, FileServer, AssistantServer): an HTTP server on
 * this machine that keeps every request it receives; the first two answer from the files of a folder.
 */
public abstract class LocalServer {
    private final HttpServer http;
    private final String basePath;
    /** The folder the server answers from, or null for one that needs none. */
    protected final File folder;
    /** Every request path with its query, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** Serves folder on this machine at port (0 picks a free one); requests under basePath are the API. */
    protected LocalServer(File folder, int port, String basePath) throws IOException {
        this.folder = folder;
        this.basePath = basePath;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            handle(exchange);
        });
        http.start();
    }

    protected abstract void handle(HttpExchange exchange) throws IOException;

    /** The server's address, such as http://localhost:8089. */
    protected String origin() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** The URL that the app's setting for this server takes. */
    public String baseUrl() {
        return origin() + basePath;
    }

    public void stop() {
        http.stop(0);
    }

    /** The decoded parameters of a raw query string; null gives none. */
    protected static Map<String, String> parameters(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    protected static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

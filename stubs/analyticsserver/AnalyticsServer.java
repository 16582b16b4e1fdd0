package analyticsserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

/**
 * Stand-in for the app's analytics backend (not part of this program; the app's analytics_url
 * setting points at it). It accepts every post under its base URL, such as the usage sessions at
 * {base}/v5/session_aggregates, answers {} and keeps each body, so a test can read back what the
 * app sent.
 * Run it with: java -cp target/classes analyticsserver.AnalyticsServer [port], then set
 * analytics_url to the base URL it prints.
 */
public final class AnalyticsServer extends LocalServer {
    public static final String BASE_PATH = "/analytics";

    /** The bodies received, in arrival order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();

    /** Serves on this machine at port (0 picks a free one). */
    public AnalyticsServer(int port) throws IOException {
        super(null, port, BASE_PATH);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer server = new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
        System.out.println("Analytics stand-in at " + server.baseUrl());
    }
}

package cricketserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.LocalServer;

/**
 * Stand-in for the live cricket score service behind the keyboard's score banner (not part of this
 * program; the app's live_cricket_score_url setting points at this one). GET {base}/score answers
 * the match of a JSON file in the form the banner reads (MatchInfo); a request whose hash parameter
 * is already the match's hash gets {"status": "no_change"} instead, as the banner asks again at the
 * match's polling interval. Changing the file changes the score.
 * Run it with: java -cp target/classes:<gson jar> cricketserver.CricketServer [match.json] [port],
 * then set live_cricket_score_url to the URL it prints.
 */
public final class CricketServer extends LocalServer {
    public static final String BASE_PATH = "/cricket-api";
    private static final Gson GSON = new Gson();

    private final File match;

    private CricketServer(File match, int port) throws IOException {
        super(null, port, BASE_PATH);
        this.match = match;
    }

    /** Serves the match of the file on this machine at port (0 picks a free one). */
    public static CricketServer start(File match, int port) throws IOException {
        return new CricketServer(match, port);
    }

    /** The URL that live_cricket_score_url takes. */
    public String scoreUrl() {
        return baseUrl() + "/score";
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(BASE_PATH + "/score")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String body = Files.readString(match.toPath());
        String hash = GSON.fromJson(body, JsonObject.class).get("hash").getAsString();
        if (hash.equals(parameters(exchange.getRequestURI().getRawQuery()).get("hash"))) {
            body = "{\"status\":\"no_change\",\"hash\":\"" + hash + "\"}";
        }
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        File match = new File(args.length > 0 ? args[0] : "stubs/cricketserver/match.json");
        CricketServer server = start(match, args.length > 1 ? Integer.parseInt(args[1]) : 8094);
        System.out.println("Cricket score server for " + match.getAbsolutePath() + " at " + server.scoreUrl());
    }
}

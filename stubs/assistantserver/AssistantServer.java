package assistantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

/**
 * Stand-in for the writing-assistant server (the app's ai_writing_assistant_url setting points at
 * it; the real one is not part of this program). It keeps the user's free writing attempts (20 at
 * first) and every body it is sent. POST {base}/subscriptions/sync takes the app's subscription
 * state and answers the state it now holds: its own attempt count and the subscriptions it was
 * sent, marked as synced; POST {base}/subscriptions/cancel answers the same with each subscription
 * marked as expiring (it renews no more). It checks no purchase with the store, so it validates
 * none: a subscription keeps the is_validated_in_server flag it came with.
 * Run it with: java -cp target/classes:gson.jar assistantserver.AssistantServer [port], then set
 * ai_writing_assistant_url to the base URL it prints.
 */
public final class AssistantServer extends LocalServer {
    /** The request bodies, in arrival order. */
    public final List<JsonObject> bodies = new CopyOnWriteArrayList<>();
    public volatile int attemptsLeft = 20;

    /** Serves on this machine at port (0 picks a free one). */
    public AssistantServer(int port) throws IOException {
        super(null, port, "");
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(reader);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        bodies.add(body);
        String path = exchange.getRequestURI().getPath();
        boolean cancel = path.equals("/subscriptions/cancel");
        if ((cancel || path.equals("/subscriptions/sync")) && body.has("subscription_state")) {
            JsonArray subscriptions = new JsonArray();
            for (JsonElement sent : body.getAsJsonObject("subscription_state").getAsJsonArray("subscriptions")) {
                JsonObject subscription = sent.getAsJsonObject().deepCopy();
                subscription.addProperty("has_synced_with_server", true);
                if (cancel) {
                    subscription.addProperty("is_expiring_in_server", true);
                }
                subscriptions.add(subscription);
            }
            JsonObject state = new JsonObject();
            state.addProperty("attempts_left", attemptsLeft);
            state.add("subscriptions", subscriptions);
            send(exchange, 200, "application/json", state.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        System.out.println("Writing-assistant server at " + new AssistantServer(port).baseUrl());
    }
}

package suggest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsLogger;

import app.common2.GsonHolder;
import app.common2.MainThreadUtils;
import app.events.KeyboardService;
import app.network.CancelByTagTask;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.NetworkException;
import app.network.NetworkHolder;
import app.network.Request;
import app.remoteconfig.AppConfig;
import app.suggest.SuggestionController;
import app.ui.actions.SuggestionQuery;
import app.ui.actions.SuggestionStateUpdater;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtebex.common.ui.inflate.LazyView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;
import okio.BufferedSource;

import requests.RequestRunnable;

import timber.log.Timber;

/**
 * The default (network) sticker suggestion source: asks the sticker suggestion server for stickers
 * matching the typed text and offers them collapsed in the suggestion strip. The server's URL is
 * the config key {@link #URL_KEY}; while it is empty, network suggestions are off.
 */
public final class DefaultSuggestionController extends SuggestionController {
    public static final String URL_KEY = "sticker_suggestions_url";
    /** Tag of this controller's requests, so a newer text cancels the older request. */
    private static final String TAG = "StickerSuggestions";
    /** Texts longer than this, or spanning lines, get no suggestions. */
    private static final int MAX_TEXT_LENGTH = 30;

    public final KeyboardService keyboardService;
    /** The text of the last request; the same text is not asked for again until clearSession. */
    public String lastText;

    public DefaultSuggestionController(KeyboardService keyboardService) {
        super(keyboardService);
        this.keyboardService = keyboardService;
        this.lastText = "";
    }

    @Override
    public KeyboardService getKeyboard() {
        return keyboardService;
    }

    @Override
    public Map<String, Object> buildParams(int startPosition, SuggestionQuery query) {
        return MapsKt.mapOf(
                new Pair<>("is_text_sticker_suggestions", Boolean.FALSE),
                new Pair<>("start_position", startPosition),
                new Pair<>("group", query.getGroup()),
                new Pair<>("text", query.getText())
        );
    }

    /**
     * Hides the strip when stickers can't be offered or no server is configured; otherwise sends
     * the text to the server and posts Success with its stickers (Hide when there are none).
     */
    @Override
    public void fetchSuggestions(LazyView suggestionView, String inputTextSnapshot, SuggestionStateUpdater updater) {
        String url = AppConfig.getString2(URL_KEY);
        HttpUrl base = url == null || url.isEmpty() ? null : HttpUrl.parse(url);
        if (base == null || !canShowStickerSuggestions()) {
            updater.update(new SuggestionState.Hide(true));
            return;
        }
        final String text = inputTextSnapshot == null ? "" : inputTextSnapshot.trim();
        if (text.isEmpty() || text.length() > MAX_TEXT_LENGTH || text.contains("\n")) {
            lastText = "";
            updater.update(new SuggestionState.Hide(false));
            return;
        }
        if (text.equals(lastText)) {
            return;
        }
        lastText = text;
        String requestUrl = base.newBuilder().addQueryParameter("text", text).build().toString();
        Function1<BufferedSource, NetworkStickerSuggestions> parser = source -> {
            try {
                return parse(text, source.readUtf8());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
        Function1<NetworkStickerSuggestions, Unit> onResult = suggestions -> {
            // An answer for a text that is no longer current is dropped.
            if (text.equals(lastText)) {
                if (suggestions.stickerUrls.isEmpty()) {
                    updater.update(new SuggestionState.Hide(false));
                } else {
                    updater.update(new SuggestionState.Success(suggestions));
                }
            }
            return Unit.INSTANCE;
        };
        Function1<NetworkException, Unit> onError = error -> {
            Timber.w(error, "Sticker suggestions for %s failed", text);
            if (text.equals(lastText)) {
                lastText = "";
                updater.update(new SuggestionState.Hide(false));
            }
            return Unit.INSTANCE;
        };
        long timeoutMs = TimeUnit.SECONDS.toMillis(10L);
        Request<NetworkStickerSuggestions> request = new Request<>(HttpMethod.GET, requestUrl, null, ContentType.JSON,
                MapsKt.emptyMap(), TAG, null, timeoutMs, timeoutMs, timeoutMs, 0L, parser, onResult, onError);
        MainThreadUtils.runOnMainThread(new CancelByTagTask(NetworkHolder.getRequestQueue(), TAG));
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, NetworkHolder.getRequestQueue()));
    }

    /**
     * Reads {"title": "...", "group": "...", "stickers": [...]}, where each sticker is a URL string
     * or an object with "url". A missing title or group reads as empty.
     */
    static NetworkStickerSuggestions parse(String text, String body) {
        JsonObject root = GsonHolder.gson.fromJson(body, JsonObject.class);
        List<String> urls = new ArrayList<>();
        if (root == null) {
            return new NetworkStickerSuggestions(text, "", "", urls);
        }
        JsonElement stickers = root.get("stickers");
        if (stickers != null && stickers.isJsonArray()) {
            for (JsonElement sticker : stickers.getAsJsonArray()) {
                if (sticker.isJsonPrimitive()) {
                    urls.add(sticker.getAsString());
                } else if (sticker.isJsonObject() && sticker.getAsJsonObject().has("url")) {
                    urls.add(sticker.getAsJsonObject().get("url").getAsString());
                }
            }
        }
        return new NetworkStickerSuggestions(text, stringOrEmpty(root, "title"), stringOrEmpty(root, "group"), urls);
    }

    private static String stringOrEmpty(JsonObject root, String key) {
        JsonElement value = root.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    @Override
    public void onTrayShown(SuggestionQuery query) {
        AnalyticsLogger.logEventByName("sticker_suggestion_shown");
    }

    @Override
    public void onTrayClosed(boolean isSentWithoutChange) {
        AnalyticsLogger.logEventByName(isSentWithoutChange ? "sticker_suggestion_sent" : "sticker_suggestion_closed");
    }

    @Override
    public void onExpandClicked(SuggestionQuery query) {
        AnalyticsLogger.logEventByName("sticker_suggestion_expand_clicked");
    }

    @Override
    public void clearSession() {
        super.clearSession();
        lastText = "";
    }
}

package engine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.remoteconfig.AppConfig;

import kotlinx.coroutines.Job;

import model.Emoji;

import timber.log.Timber;

/**
 * Finds emojis by keyword for the emoji search panel (LorneLioPresenter). The keyword map (word to
 * emojis) comes from the asset emoji_search_map.json plus the remote config JSON
 * emoji_search_map_extra_json, whose entries replace the asset's. InitTask loads it once; each query
 * runs in a SearchTask.
 */
public final class EmojiSearchEngine {
    public static final String MAP_ASSET = "emoji_search_map.json";
    public static final String EXTRA_MAP_KEY = "emoji_search_map_extra_json";

    private static final Type MAP_TYPE = new TypeToken<Map<String, List<String>>>() {}.getType();

    public final Context context;
    /** The job loading the keyword map; null until the panel is first shown. */
    public Job initJob;
    /** The running search, cancelled when a newer query starts or the panel resets. */
    public Job searchJob;

    private volatile Map<String, List<String>> keywordMap = Collections.emptyMap();

    public EmojiSearchEngine(Context context) {
        this.context = context;
    }

    /** Reads the keyword map; a missing or broken source leaves its entries out. Runs off the main thread. */
    public void load() {
        Gson gson = new Gson();
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
        try (InputStream in = context.getAssets().open(MAP_ASSET);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, List<String>> assetMap = gson.fromJson(reader, MAP_TYPE);
            if (assetMap != null) {
                map.putAll(assetMap);
            }
        } catch (IOException | JsonParseException e) {
            Timber.w(e, "Emoji search map asset not loaded");
        }
        String extraJson = AppConfig.getString2(EXTRA_MAP_KEY);
        if (extraJson != null && !extraJson.isEmpty()) {
            try {
                Map<String, List<String>> extraMap = gson.fromJson(extraJson, MAP_TYPE);
                if (extraMap != null) {
                    map.putAll(extraMap);
                }
            } catch (JsonParseException e) {
                Timber.w(e, "Emoji search extra map not parsed");
            }
        }
        keywordMap = map;
    }

    /**
     * The emojis of every keyword in which a word starts with the query (case-insensitive), in
     * keyword-map order and without repeats. A blank query finds nothing.
     */
    public List<Emoji> search(String query) {
        String text = query.trim();
        if (text.isEmpty()) {
            return Collections.emptyList();
        }
        Pattern pattern = Pattern.compile("\\b" + Pattern.quote(text), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Set<String> seen = new LinkedHashSet<>();
        for (Map.Entry<String, List<String>> entry : keywordMap.entrySet()) {
            if (entry.getValue() != null && pattern.matcher(entry.getKey()).find()) {
                seen.addAll(entry.getValue());
            }
        }
        List<Emoji> result = new ArrayList<>(seen.size());
        for (String value : seen) {
            result.add(Emoji.create(value, Emoji.Type.SEARCH, false));
        }
        return result;
    }
}

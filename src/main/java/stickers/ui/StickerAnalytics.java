/*
 * Sends sticker analytics events as HTTP requests through a shared request queue. logImpression
 * gathers the event fields, adds the target app's package from currentAppPackage and merges in the
 * fields common to every event through addCommonParams. It then hands the built map to sendEvent,
 * which derives the endpoint from the base URL and queues a request whose outcome is only logged.
 */
package stickers.ui;

import android.view.inputmethod.EditorInfo;

import app.events.KeyboardService;

import app.remoteconfig.AppConfig;

import app.request.InstanceHolder;
import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;

import com.ixtebex.settings.SettingsStore;

import com.android.volley.Request;
import com.android.volley.Response;

import kotlin.collections.builders.MapBuilder;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import timber.log.Timber;

public final class StickerAnalytics {

  /**
   * Writes the identity, experiment-group, language and app-version fields shared by every event
   * into params in place.
   */
  public static void addCommonParams(MapBuilder params) {
    SettingsStore settings = SettingsStore.instance;

    params.put("user_uuid", settings.getUniqueId());
    params.put("installation_id", settings.getInstallationId());
    params.put("google_id", settings.getAdvertisingId());
    params.put("firebase_experiment_group", AppConfig.getString2("group"));
    params.put("exp1_group", AppConfig.getString2("group"));
    params.put("exp2_group", AppConfig.getString2("exp2_group"));
    params.put("exp3_group", AppConfig.getString2("exp3_group"));
    params.put("exp4_group", AppConfig.getString2("exp4_group"));
    params.put("language", "hindi");
    params.put("app_version_code", 11771);
    params.put("app_version", "17.7.1");

    long retentionStartTime = settings.getRetentionStartTime();
    // dfo is the first-open time in whole days since the epoch, rounded down, so 172800000 ms
    // gives 2. An unset time of -1 stays -1, and first_open_ms below carries the raw value.
    long dfo = retentionStartTime != -1L ? Math.floorDiv(retentionStartTime, 86400000L) : -1L;

    params.put("dfo", dfo);
    params.put("first_open_ms", settings.getRetentionStartTime());
  }

  /**
   * Reads the package name from the in-app editor when it is active, else from the system's
   * current input editor, and returns null when the chosen editor has no info.
   */
  public static String currentAppPackage(KeyboardService service) {
    EditorInfo editorInfo;
    if (service.isInternalEditorActive()) {
      editorInfo = service.internalEditorInfo;

      return editorInfo != null ? editorInfo.packageName : null;
    }
    editorInfo = service.getCurrentInputEditorInfo();
    return editorInfo != null ? editorInfo.packageName : null;
  }

  /**
   * A null base URL, or one that HttpUrl cannot parse, drops the event without any request or log.
   */
  public static void sendEvent(String baseUrl, String event, MapBuilder params) {
    if (baseUrl == null) {
      return;
    }

    String endpoint = null;
    HttpUrl parsedUrl = null;
    try {
      parsedUrl = HttpUrl.get(baseUrl);
    } catch (IllegalArgumentException ignored) {
    }

    if (parsedUrl != null) {
      String paramName = "event";
      HttpUrl.Builder builder = parsedUrl.newBuilder();

      // Any event parameter already in the base URL is removed first, so the query carries exactly
      // one event value.
      builder.removeAllQueryParameters(paramName);
      builder.addQueryParameter(paramName, event);
      endpoint = builder.toString();
    }

    if (endpoint == null) {
      return;
    }

    Timber.d("Endpoint  %s", endpoint);
    Timber.d("Params  %s", params);

    // Both outcomes are only logged, and the caller learns nothing about the result.
    SuccessListener listener1 = new SuccessListener();
    ResponseHandler listener = new ResponseHandler(0);
    Request request = new JsonObjectRequest(1, endpoint, params, (Response.Listener<JSONObject>) listener1::invoke,
            listener::invoke, null, 96);
    NoRetryPolicy retryPolicy = new NoRetryPolicy(20000);
    request.setRetryPolicy(retryPolicy);
    String tag = "StickerAnalytics";
    // In Volley a tag lets every request that carries it be cancelled together.
    request.setTag(tag);
    InstanceHolder holder = InstanceHolder.FACTORY.getInstance();
    holder.requestQueue.add(request);
  }

  public static void logImpression(KeyboardService service, String baseUrl, int position, String group,
                                   String source, String q, Boolean openExpanded, String sourceTag) {
    String appId = currentAppPackage(service);

    MapBuilder params = new MapBuilder<>();
    params.put("category_rank", position);
    params.put("source", source);
    params.put("group", group);
    params.put("q", q);

    // Optional fields are left out of the map rather than sent as null.
    if (openExpanded != null) {
      params.put("open_expanded", openExpanded);
    }

    if (sourceTag != null) {
      params.put("source_tag", sourceTag);
    }

    params.put("app", appId);
    // Common fields are added after the event's own, so on a key clash the common value wins.
    addCommonParams(params);
    sendEvent(baseUrl, "impression", (MapBuilder) params.build());
  }
}

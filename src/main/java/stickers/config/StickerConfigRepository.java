package stickers.config;

import app.remoteconfig.AppConfig;
import app.remoteconfig.ValueProvider;
import app.remoteconfig2.Flow;
import app.request.InstanceHolder;
import app.request.JsonRequest;


import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import okhttp3.HttpUrl;

import timber.log.Timber;

import stickers.config.TabModel.PreloadedTab;

public class StickerConfigRepository {

  /**
   * Shared by all instances. Mode 0 parses the JSON into a StickerConfig, and the default loader
   * reads the bundled config.
   */
  public static final Flow<StickerConfig> configCache =
      new Flow<>(new MultiStepMapper(0), "dynamic_sticker_config_cache",
          "last_fetched_sticker_config_url", new DefaultStickerConfigLoader());

  /**
   * Both the success and the error callbacks set this back to false.
   */
  public boolean isFetching;

  /**
   * config and categories are set from the latest cache snapshot, on the main thread only.
   */
  public DownloadConfig config;

  public List<Object> categories;

  /**
   * Puts the stored config (or the bundled one) in use and, unless a fetch is running, asks the
   * config server (the sticker_config_url config key; empty asks nothing) for the current one,
   * which SharedPrefCacheCallback stores and puts in use.
   */
  public void fetch() {
    configCache.ensureLoaded();
    Flow.Snapshot snapshot = configCache.latest;
    StickerConfig current = snapshot != null ? (StickerConfig) snapshot.value : null;
    config = current != null ? current.network : null;
    categories = current != null ? current.suggestions : null;
    HttpUrl url = HttpUrl.parse(AppConfig.getString2("sticker_config_url"));
    if (isFetching || url == null) {
      return;
    }
    isFetching = true;
    InstanceHolder.FACTORY.getInstance().requestQueue.add(new JsonRequest<>(url.toString(),
        new SharedPrefCacheCallback(this, url),
        error -> {
          // Cleared so a later fetch can start; the error is only logged.
          isFetching = false;
          Timber.e(error);
        },
        new CachedResponseDecoder()));
  }

  public enum ConfigEndpoint implements ValueProvider<String> {
    PROD("https://data.stickers-api.example/config"),
    STAGING("https://data.staging.stickers-api.example/config"),
    TESTING("https://api.npoint.io/YOUR_BIN_ID");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String _value;

    ConfigEndpoint(final String value) {
      this._value = value;
    }

    @Override
    public String getValue() {
      return get_value();
    }

    public static EnumEntries<ConfigEndpoint> getEntries() {
      return entries;
    }

    public String getOptionDescription() {
      return this.name();
    }

    public final String get_value() {
      return _value;
    }
  }

  public static final class SearchSourceUtils {
    /**
     * Exact, case-sensitive match. A null source throws NullPointerException.
     */
    public static boolean isSearchSource(String source) {
      return source.equals("search_result")
          || source.equals("search_preview")
          || source.equals("trending_search_preview");
    }
  }

  public static final String defaultSource = "whatsapp";

  public static final PreloadedTab receivedTab;
  public static final ListBuilder allTabs;

  static {
    // Uses defaultSource as its id, so the two always stay equal.
    receivedTab = new PreloadedTab("Received", defaultSource, false);
    PreloadedTab favouritesTab = new PreloadedTab("Favourites", "favourites", true);
    PreloadedTab newTab = new PreloadedTab("Create new", "custom", false);
    ListBuilder builder = (ListBuilder) CollectionsKt.createListBuilder();
    // Insertion order is tab order: Create new, Favourites, Received.
    builder.add(newTab);
    builder.add(favouritesTab);
    builder.add(receivedTab);
    allTabs = (ListBuilder) CollectionsKt.build(builder);
  }

  public static final class Companion {
    /**
     * Whether a category's grid keeps the network feedback button: true for network categories,
     * false for the preloaded local tabs (Create new, Favourites, Received), which show a sticker
     * page or a search link in its place when they have one.
     */
    public static boolean showsFeedbackButton(String categoryId) {
      for (Object tab : allTabs) {
        if (((PreloadedTab) tab).id.equals(categoryId)) {
          return false;
        }
      }
      return true;
    }
  }

}

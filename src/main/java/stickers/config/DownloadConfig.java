package stickers.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The downloadable sticker config, parsed by Gson from the fetched (or bundled) JSON: the base URL
 * sticker files are fetched from, the network sticker tabs, the tab to open first and the sticker
 * suggestions.
 */
public final class DownloadConfig {
    /** URL that sticker keys are resolved against; null when the config gives none. */
    public String baseUrl;
    /** Id of the tab the panel opens on, or null. */
    public String categoryId;
    public List<TabModel.NetworkTab> categories = new ArrayList<>();
    public List<Object> suggestions = new ArrayList<>();
    /** URL that sticker analytics events (impressions, sends) are posted to; null when none. */
    public String analyticsEndpoint;

    public DownloadConfig() {
    }

    public DownloadConfig(
            String baseUrl,
            String categoryId,
            List<TabModel.NetworkTab> categories,
            List<Object> suggestions) {
        this.baseUrl = baseUrl;
        this.categoryId = categoryId;
        this.categories = categories;
        this.suggestions = suggestions;
    }

    /**
     * Returns a copy of config with the extra suggestions appended after its own. extra is the
     * parsed testing list; anything that is not a list of items adds nothing.
     */
    public static DownloadConfig merge(DownloadConfig config, Object extra) {
        ArrayList<Object> merged = new ArrayList<>();
        if (config.suggestions != null) {
            merged.addAll(config.suggestions);
        }
        if (extra instanceof Iterable) {
            for (Object item : (Iterable<?>) extra) {
                merged.add(item);
            }
        } else if (extra instanceof DownloadConfig && ((DownloadConfig) extra).suggestions != null) {
            merged.addAll(((DownloadConfig) extra).suggestions);
        }
        DownloadConfig copy = new DownloadConfig(config.baseUrl, config.categoryId, config.categories, merged);
        copy.analyticsEndpoint = config.analyticsEndpoint;
        return copy;
    }

    /**
     * Returns a cleaned copy: missing lists become empty, null entries and tabs without a name or
     * id are dropped, tabs are ordered by rank, and a blank base URL or category id becomes null.
     */
    public DownloadConfig normalize() {
        ArrayList<TabModel.NetworkTab> tabs = new ArrayList<>();
        if (categories != null) {
            for (TabModel.NetworkTab tab : categories) {
                if (tab != null && !isBlank(tab.id) && !isBlank(tab.name)) {
                    tabs.add(tab);
                }
            }
        }
        Collections.sort(tabs, Comparator.comparingInt(tab -> tab.rank));
        ArrayList<Object> items = new ArrayList<>();
        if (suggestions != null) {
            for (Object item : suggestions) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        String url = isBlank(baseUrl) ? null : baseUrl.trim();
        String openId = isBlank(categoryId) ? null : categoryId;
        DownloadConfig copy = new DownloadConfig(url, openId, tabs, items);
        copy.analyticsEndpoint = isBlank(analyticsEndpoint) ? null : analyticsEndpoint.trim();
        return copy;
    }

    /** The suggestions as a new list. */
    public ArrayList toList() {
        return suggestions != null ? new ArrayList<>(suggestions) : new ArrayList<>();
    }

    /** The sticker analytics endpoint of this config, or null when it gives none. */
    public String analyticsId() {
        return isBlank(analyticsEndpoint) ? null : analyticsEndpoint.trim();
    }

    /** Same as {@link #analyticsId()}. */
    public String getAnalyticsEndpoint() {
        return analyticsId();
    }

    /** The network tab with id "trending", which backs the trending search preview; null if absent. */
    public TabModel trendingCategory() {
        return getCategory("trending");
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** The network tab with the given id, or null if the config has none. */
    public TabModel getCategory(String id) {
        if (categories == null) {
            return null;
        }
        for (TabModel.NetworkTab tab : categories) {
            if (tab != null && Objects.equals(tab.id, id)) {
                return tab;
            }
        }
        return null;
    }

    public List<TabModel> getCategories() {
        return categories != null ? new ArrayList<>(categories) : new ArrayList<>();
    }

    /**
     * The URL a sticker file is fetched from: the key itself when it is already a URL, otherwise
     * the key resolved against the base URL; null when there is no base URL.
     */
    public String getStickerUrl(String key) {
        if (key.contains("://")) {
            return key;
        }
        if (isBlank(baseUrl)) {
            return null;
        }
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return base + (key.startsWith("/") ? key.substring(1) : key);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadConfig)) {
            return false;
        }
        DownloadConfig config = (DownloadConfig) other;
        return Objects.equals(baseUrl, config.baseUrl)
                && Objects.equals(categoryId, config.categoryId)
                && Objects.equals(categories, config.categories)
                && Objects.equals(suggestions, config.suggestions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseUrl, categoryId, categories, suggestions);
    }

    @Override
    public String toString() {
        return "DownloadConfig(baseUrl=" + baseUrl + ", categoryId=" + categoryId
                + ", categories=" + categories + ", suggestions=" + suggestions + ")";
    }
}

/*
 * Supplies the fallback banner theme and config, a Moshi-based parser that turns stored config
 * JSON into a Config, and two selectable config URL values. The parser takes the asset URLs and
 * update time straight from the JSON. It keeps the default theme unless all four colours pass
 * ThemeJson.isValidColor.
 */
package app.welvolin;

import android.graphics.Color;

import com.ixtebex.livecricketscore.ConfigJson;
import com.ixtebex.livecricketscore.ThemeJson;
import kotlin.enums.EnumEntriesKt;

import common.MoshiProvider;
import app.remoteconfig.ValueProvider;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Helper class with defaults
public final class ScoreBannerDefaults {

    public static final ScoreBannerDefaults.ConfigParser parser = new ScoreBannerDefaults.ConfigParser();
    /**
     * The last two colours prefix the alpha digits B3 and CC onto the six hex digits of the text
     * colour, giving two translucent variants of it. For white text the strings are #B3FFFFFF and
     * #CCFFFFFF.
     */
    public static final BannerTheme DEFAULT_THEME = new BannerTheme(Color.parseColor("#00175F"), Color.parseColor("#19398A"), Color.parseColor("#4761A1"), Color.parseColor("#FFFFFF"), Color.parseColor("#B3" + StringsKt.drop("#FFFFFF", 1)), Color.parseColor("#CC" + StringsKt.drop("#FFFFFF", 1)));
    /**
     * An update time of 0 means any positive server config time counts as newer.
     */
    public static final Config DEFAULT_CONFIG = new Config(CollectionsKt.emptyList(), DEFAULT_THEME, 0L);
    public static final com.squareup.moshi.JsonAdapter<ConfigJson> CONFIG_JSON_ADAPTER = MoshiProvider.moshi.adapter(ConfigJson.class);

    public static final class ConfigParser {
        public static Config parse(String str) {
            if (str == null) {
                // A null input returns DEFAULT_CONFIG, and so does a null result from the adapter.
                return DEFAULT_CONFIG;
            }

            ConfigJson configJson;
            try {
                configJson = (ConfigJson) CONFIG_JSON_ADAPTER.fromJson(str);
            } catch (java.io.IOException e) {
                // Malformed JSON is passed on unchecked; JsonCache turns it into null.
                throw new java.io.UncheckedIOException(e);
            }
            if (configJson == null) {
                return DEFAULT_CONFIG;
            }

            ThemeJson themeJson = configJson.getThemeJson();
            String backgroundColor = themeJson.getBackgroundColor();
            String secondaryColor = themeJson.getSecondaryColor();
            String primaryColor = themeJson.getPrimaryColor();
            String textColor = themeJson.getTextColor();
            BannerTheme theme = DEFAULT_THEME;
            if (ThemeJson.isValidColor(backgroundColor, false) && ThemeJson.isValidColor(primaryColor, true) && ThemeJson.isValidColor(secondaryColor, true) && ThemeJson.isValidColor(textColor, false)) {
                // The alpha variants are derived by the same rule as in DEFAULT_THEME, so one
                // valid text colour yields all three text shades.
                theme = new BannerTheme(Color.parseColor(backgroundColor), Color.parseColor(primaryColor), Color.parseColor(secondaryColor), Color.parseColor(textColor), Color.parseColor("#B3" + (textColor != null ? StringsKt.drop(textColor, 1) : null)), Color.parseColor("#CC" + (textColor != null ? StringsKt.drop(textColor, 1) : null)));
            }

            // Invalid colours affect only the theme; the asset URLs and update time are still
            // taken from the JSON.
            return new Config(configJson.getAssetsUrls(), theme, configJson.getLastUpdatedTime());
        }

    }

    public enum ConfigUrl implements ValueProvider<String> {
        LIVE("https://banner.service.example/v1/config"),
        TEST("https://banner.service.example/test/config");

        private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        ConfigUrl(String str) {
            this.value = str;
        }

        public static kotlin.enums.EnumEntries<ConfigUrl> getEntries() {
            return $ENTRIES;
        }

        public String getOptionDescription() {
            // Each option is described by its constant name, LIVE or TEST.
            return name();
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }
}

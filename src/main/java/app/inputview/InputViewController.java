/*
 * Builds the keyboard's input view and keeps the theme it was inflated under. The constructor
 * calls updateTheme first, so themeKey exists before createViewConfig reads it; it then derives
 * viewConfig and inflates input_view from the themed context in themeKey. updateTheme rebuilds
 * that context only when the store's current theme or the key-border setting differs from the
 * stored ThemeKey. Each time it rebuilds, it empties the keyboard switcher's shared layout cache.
 * InputViewConfig and ThemeKey are value holders whose equals and hashCode cover every field.
 */
package app.inputview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.LruCache;
import android.view.ContextThemeWrapper;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.Theme;

import app.events.KeyboardService;

import flexlayout.ItemInterner;
import flexlayout.LayoutCache;

import kotlin.jvm.internal.Intrinsics;

import theming.ContextWrappers;

import app.ui.KeyboardSwitcher;

public final class InputViewController {
    public final KeyboardService service;
    public boolean themeChanged;

    /**
     * Set once in the constructor from the themed context. Because InputViewConfig has value
     * equality, a config made later by createViewConfig can be compared with this one.
     */
    public InputViewConfig viewConfig;
    public ViewInflater inputView;
    public ThemeKey themeKey;

    public InputViewController(KeyboardService service) {
        this.service = service;
        // Must run before createViewConfig, which reads themeKey.currentTheme and would throw a
        // NullPointerException while themeKey is still null. On this first call themeKey is null,
        // so the early return is skipped and a key is always created.
        updateTheme((Context) service);
        this.viewConfig = createViewConfig(themeKey.context);
        this.inputView = new ViewInflater(themeKey.context, R.layout.input_view);
        this.inputView.inflate();
    }

    /**
     * Returns "default" when neither the theme_selected nor the high_contrast_theme preference has
     * been stored. Once either key exists, the id comes from the store's current theme.
     */
    public static String getSelectedThemeId() {
        SettingsStore prefs = SettingsStore.instance;
        if (!prefs.prefs.contains("theme_selected") && !prefs.prefs.contains("high_contrast_theme")) {
            return "default";
        }
        return prefs.getCurrentTheme().getId();
    }

    /**
     * The style resource is the bordered or borderless style of the theme held in themeKey, chosen
     * by the key-border setting. The theme id, by contrast, is read from the store at call time.
     * Both are combined with the context's Configuration.
     */
    public final InputViewConfig createViewConfig(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(config, "getConfiguration(...)");
        Theme currentTheme = themeKey.currentTheme;
        SettingsStore prefs = SettingsStore.instance;
        int themeStyle = prefs.keyboardSettings.keyBorder ? currentTheme.borderedStyleId() : currentTheme.borderlessStyleId();
        String selectedThemeId = SettingsStore.instance.getCurrentTheme().getId();
        return new InputViewConfig(config, themeStyle, selectedThemeId);
    }

    /**
     * Returns false and changes nothing when a key exists whose theme equals the store's current
     * theme, bound to this context, and whose border flag matches the setting. Otherwise it
     * replaces themeKey, clears the layout caches and returns true.
     */
    public final boolean updateTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Theme theme = SettingsStore.instance.getCurrentTheme().withContext(context);
        SettingsStore prefs = SettingsStore.instance;
        boolean borderEnabled = prefs.keyboardSettings.keyBorder;
        // Only the theme and the border flag are compared here, not the context. Passing a
        // different context alone therefore does not rebuild the key.
        if (themeKey != null &&
                Intrinsics.areEqual(theme, themeKey.currentTheme) &&
                borderEnabled == themeKey.isBorderEnabled) {
            return false;
        }
        Theme currentTheme = theme;
        Intrinsics.checkNotNullParameter(currentTheme, "<this>");
        SettingsStore prefs2 = SettingsStore.instance;
        int themeStyle = prefs2.keyboardSettings.keyBorder ? currentTheme.borderedStyleId() : currentTheme.borderlessStyleId();
        // The given context is wrapped first in a ContextThemeWrapper carrying the chosen style
        // and then by ContextWrappers.wrap. The result is the context stored in the key and used
        // for inflation.
        context = ContextWrappers.wrap(new ContextThemeWrapper(context, themeStyle));
        themeKey = new ThemeKey(context, borderEnabled, theme);
        // Both the interner's map and the LRU cache are emptied on every theme change. Nothing
        // built before the change can then be returned from them afterwards.
        LayoutCache keyboardLayoutCache = KeyboardSwitcher.layoutCache;
        ((ItemInterner.CachingInterner) keyboardLayoutCache.interner).cache.clear();
        ((LruCache) keyboardLayoutCache.lruCache).evictAll();
        return true;
    }

    /**
     * Value snapshot of the Configuration, the applied style resource and the theme id. Two
     * configs are equal only when all three match.
     */
    public static final class InputViewConfig {
        public final Configuration configuration;
        public final int appliedThemeStyleId;
        public final String themeId;

        public InputViewConfig(Configuration configuration, int appliedThemeStyleId, String themeId) {
            // The getClass call throws a NullPointerException for a null theme id before any field
            // is set.
            themeId.getClass();
            this.configuration = configuration;
            this.appliedThemeStyleId = appliedThemeStyleId;
            this.themeId = themeId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InputViewConfig)) {
                return false;
            }
            InputViewConfig other = (InputViewConfig) obj;
            if (!this.configuration.equals(other.configuration)) {
                return false;
            }
            if (this.appliedThemeStyleId != other.appliedThemeStyleId) {
                return false;
            }
            return Intrinsics.areEqual(this.themeId, other.themeId);
        }

        @Override
        public final int hashCode() {
            // Hash is (configuration.hashCode() * 31 + styleId) * 31 + themeId.hashCode(). The
            // trailing + 0 adds nothing.
            return this.themeId.hashCode() + ((((this.configuration.hashCode() * 31) + this.appliedThemeStyleId) * 31) + 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("InputViewConfig(configuration=");
            sb.append(this.configuration);
            sb.append(", appliedThemeStyleId=");
            sb.append(this.appliedThemeStyleId);
            sb.append(", themeId=");
            sb.append(this.themeId);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Records the themed context, the border flag and the theme used to build it. Its own equals
     * also compares the context, unlike the check in updateTheme.
     */
    public static final class ThemeKey {
        public final Context context;
        public final boolean isBorderEnabled;
        public final Theme currentTheme;

        public ThemeKey(Context context, boolean isBorderEnabled, Theme theme) {
            this.context = context;
            this.isBorderEnabled = isBorderEnabled;
            this.currentTheme = theme;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ThemeKey)) {
                return false;
            }
            ThemeKey other = (ThemeKey) obj;
            if (!this.context.equals(other.context)) {
                return false;
            }
            if (this.isBorderEnabled != other.isBorderEnabled) {
                return false;
            }
            return this.currentTheme.equals(other.currentTheme);
        }

        @Override
        public final int hashCode() {
            // The boolean contributes 1231 for true and 1237 for false, the same values
            // Boolean.hashCode uses.
            return this.currentTheme.hashCode() + ((((this.context.hashCode() * 31) + (this.isBorderEnabled ? 1231 : 1237)) * 31) + 0);
        }

        @Override
        public final String toString() {
            return "ThemeKey(context=" + this.context + ", isBorderEnabled=" + this.isBorderEnabled + ", currentTheme=" + this.currentTheme + ")";
        }
    }
}

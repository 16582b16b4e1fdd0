package theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.Theme;

import app.module.AppModule;

/**
 * Colours of views drawn on top of the keyboard, for the selected keyboard theme. {@link #current}
 * holds the colours of the current theme and is replaced whenever the theme setting changes.
 */
public final class ThemeColors {
    /** Preference keys that change which theme is current. */
    private static final String[] THEME_KEYS = {"theme_selected", "high_contrast_mode", "high_contrast_theme"};

    /**
     * Kept here because SharedPreferences only holds its listeners weakly.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener THEME_LISTENER =
            (prefs, key) -> {
                for (String themeKey : THEME_KEYS) {
                    if (themeKey.equals(key)) {
                        ThemeColors.current = load();
                        return;
                    }
                }
            };

    /** Colours of the current theme. */
    public static ThemeColors current = load();

    /** True for the colours of a dark theme. */
    public final boolean dark;
    /** Outline drawn around a highlighted key. */
    public final int keyHighlight;
    /** Text of the selected row of a list. */
    public final Role selectedText;
    /** Text of the other rows of a list. */
    public final Role text;
    /** Text on accent coloured buttons. */
    public final Role onAccent;
    /** Text on surface coloured buttons. */
    public final Role onSurface;
    public final Palette palette;

    private ThemeColors(Context context, boolean dark) {
        this.dark = dark;
        keyHighlight = color(context, dark ? R.color.theme_colors_key_highlight_dark : R.color.theme_colors_key_highlight_light);
        selectedText = new Role(color(context, dark ? R.color.theme_colors_selected_text_dark : R.color.theme_colors_selected_text_light));
        text = new Role(color(context, dark ? R.color.theme_colors_text_dark : R.color.theme_colors_text_light));
        onAccent = new Role(color(context, dark ? R.color.theme_colors_on_accent_dark : R.color.theme_colors_on_accent_light));
        onSurface = new Role(color(context, dark ? R.color.theme_colors_on_surface_dark : R.color.theme_colors_on_surface_light));
        palette = new Palette(color(context, dark ? R.color.theme_colors_listening_dark : R.color.theme_colors_listening_light));
    }

    private static int color(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Colours of the theme currently selected in the settings. Before the settings are loaded the
     * light colours are used; the listener that follows theme changes is added once they are.
     */
    private static ThemeColors load() {
        SettingsStore settings = SettingsStore.instance;
        Context context = settings.appContext != null ? settings.appContext : AppModule.getAppContext();
        boolean dark = false;
        if (settings.prefs != null && settings.keyboardSettings != null) {
            Theme theme = settings.getCurrentTheme().withContext(context);
            dark = theme.isDarkTheme();
            // Registering the same listener again has no effect.
            settings.prefs.registerOnSharedPreferenceChangeListener(THEME_LISTENER);
        }
        return new ThemeColors(context, dark);
    }

    /** One colour role, as an ARGB colour int. */
    public static final class Role {
        public final int color;

        public Role(int color) {
            this.color = color;
        }
    }

    /** Background colours of panels. */
    public static final class Palette {
        /** Background of panels shown over the keyboard (voice listening, sticker preview sheet). */
        public final int listening;

        public Palette(int listening) {
            this.listening = listening;
        }
    }
}

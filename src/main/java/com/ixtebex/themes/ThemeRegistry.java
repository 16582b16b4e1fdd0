package com.ixtebex.themes;

import android.content.Context;
import android.util.Log;

import com.clusterdev.hindikeyboard.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.ixtebex.settings.SettingsStore;

import app.pelbevio.PhotoThemeCatalog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import keyboard.effects.EffectStyle;
import pelbevio.CustomPhotoThemeJsonModel;

/**
 * All keyboard themes: the built-in colour themes, the photo theme catalogue and the photo themes
 * the user made. A custom photo theme lives in its own folder, photo_themes/custom/&lt;id&gt;/,
 * holding its image and its settings as a {@link CustomPhotoThemeJsonModel} JSON file.
 */
public final class ThemeRegistry {
    private static final String TAG = "ThemeRegistry";
    private static final String CUSTOM_THEMES_DIR = "custom";
    private static final String THEME_IMAGE_FILE = "image.jpg";
    private static final String THEME_CONFIG_FILE = "theme.json";
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /** What happened to a theme, see {@link #notifyThemeAction}. */
    public enum Action {
        DELETE
    }

    /** Colour themes shown as one cell, with a swatch per variant. */
    public static final class ColorThemeGroup {
        public final List<ColorTheme> variants;

        public ColorThemeGroup(List<ColorTheme> variants) {
            this.variants = Collections.unmodifiableList(new ArrayList<>(variants));
        }

        public boolean containsTheme(Theme theme) {
            for (ColorTheme variant : variants) {
                if (variant.hasId(theme.getId())) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final ColorTheme LIGHT = new ColorTheme("light", "Light",
            R.style.KeyboardThemeLightBordered, R.style.KeyboardThemeLight, false,
            R.color.theme_color_light, R.drawable.theme_preview_light);
    private static final ColorTheme DARK = new ColorTheme("dark", "Dark",
            R.style.KeyboardThemeDarkBordered, R.style.KeyboardThemeDark, true,
            R.color.theme_color_dark, R.drawable.theme_preview_dark);
    /** Light by day, {@link #DARK} when the system is in night mode. */
    private static final ColorTheme AUTO = new ColorTheme("auto", "Auto",
            R.style.KeyboardThemeLightBordered, R.style.KeyboardThemeLight, false,
            R.color.theme_color_light, R.drawable.theme_preview_light, DARK);
    private static final ColorTheme BLUE = new ColorTheme("color-blue", "Blue",
            R.style.KeyboardThemeBlueBordered, R.style.KeyboardThemeBlue, true,
            R.color.theme_color_blue, R.drawable.theme_preview_blue);
    private static final ColorTheme PINK = new ColorTheme("color-pink", "Pink",
            R.style.KeyboardThemePinkBordered, R.style.KeyboardThemePink, false,
            R.color.theme_color_pink, R.drawable.theme_preview_pink);
    // SettingsStore treats ids containing "high-contrast-" as high contrast themes.
    private static final ColorTheme HIGH_CONTRAST_DARK = new ColorTheme("high-contrast-dark", "High contrast dark",
            R.style.KeyboardThemeHighContrastDarkBordered, R.style.KeyboardThemeHighContrastDark, true,
            R.color.theme_color_high_contrast_dark, R.drawable.theme_preview_high_contrast_dark);
    private static final ColorTheme HIGH_CONTRAST_LIGHT = new ColorTheme("high-contrast-light", "High contrast light",
            R.style.KeyboardThemeHighContrastLightBordered, R.style.KeyboardThemeHighContrastLight, false,
            R.color.theme_color_high_contrast_light, R.drawable.theme_preview_high_contrast_light);

    /** Default themes section: light, dark and the one that follows the system. */
    public static final List<Theme> defaultThemes =
            Collections.unmodifiableList(Arrays.asList(LIGHT, DARK, AUTO));

    public static final List<ColorThemeGroup> colorThemeGroups =
            Collections.singletonList(new ColorThemeGroup(Arrays.asList(BLUE, PINK)));

    /** The first one is used when high contrast mode is on and none was chosen. */
    public static final List<Theme> highContrastThemes =
            Collections.unmodifiableList(Arrays.asList(HIGH_CONTRAST_DARK, HIGH_CONTRAST_LIGHT));

    /** Effect themes section: dark keys animated with an effect on every press. */
    public static final List<Theme> effectThemes = Collections.unmodifiableList(Arrays.asList(
            new GradientTheme("effect-ripple", "Ripple",
                    R.style.KeyboardThemeDarkBordered, R.style.KeyboardThemeDark, true,
                    R.color.theme_color_dark, R.drawable.theme_preview_dark,
                    new EffectStyle.RippleStyle(R.array.theme_effect_ripple_colors)),
            new GradientTheme("effect-mech-glow", "Mech glow",
                    R.style.KeyboardThemeDarkBordered, R.style.KeyboardThemeDark, true,
                    R.color.theme_color_dark, R.drawable.theme_preview_dark,
                    new EffectStyle.MechGlowStyle())));

    /**
     * The "new theme" cell at the head of My Themes. It draws like the light theme, so the
     * keyboard stays usable if it is ever applied.
     */
    public static final Theme defaultCustomTheme = new ColorTheme("custom-new", "New theme",
            R.style.KeyboardThemeLightBordered, R.style.KeyboardThemeLight, false,
            R.color.theme_color_light, R.drawable.theme_preview_light);

    private ThemeRegistry() {}

    public static ColorTheme getAutoTheme() {
        return AUTO;
    }

    /**
     * The theme with the given id among the built-in, catalogue and custom themes, or the light
     * theme when the id is null or no theme has it (for example a deleted custom theme).
     */
    public static Theme findTheme(String id) {
        if (id == null) {
            return LIGHT;
        }
        for (Theme theme : builtInThemes()) {
            if (theme.hasId(id)) {
                return theme;
            }
        }
        for (PhotoThemeCatalog.ThemeCategory category : PhotoThemeCatalog.themeCategories) {
            for (Theme theme : category.themes) {
                if (theme.hasId(id)) {
                    return theme;
                }
            }
        }
        for (Theme theme : customThemes()) {
            if (theme.hasId(id)) {
                return theme;
            }
        }
        return LIGHT;
    }

    private static List<Theme> builtInThemes() {
        List<Theme> themes = new ArrayList<>(defaultThemes);
        for (ColorThemeGroup group : colorThemeGroups) {
            themes.addAll(group.variants);
        }
        themes.addAll(effectThemes);
        themes.addAll(highContrastThemes);
        themes.add(defaultCustomTheme);
        return themes;
    }

    private static File customThemesDir(Context context) {
        return new File(context.getDir("photo_themes", Context.MODE_PRIVATE), CUSTOM_THEMES_DIR);
    }

    /** The image of the custom photo theme with the given id; its folder holds all its files. */
    public static File getThemeImageFile(Context context, String themeId) {
        return new File(new File(customThemesDir(context), themeId), THEME_IMAGE_FILE);
    }

    /**
     * Saves a custom photo theme into its folder: the picture is copied to the theme's image file
     * and the theme's settings are written next to it, replacing an earlier save of the same id.
     * Blocking file work; call it off the main thread.
     */
    public static void saveCustomTheme(Context context, PhotoTheme theme, File image) throws IOException {
        File imageFile = getThemeImageFile(context, theme.getId());
        File folder = imageFile.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create theme folder " + folder);
        }
        try (java.io.InputStream in = new FileInputStream(image);
                java.io.OutputStream out = new java.io.FileOutputStream(imageFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        try (java.io.Writer writer = new java.io.OutputStreamWriter(
                new java.io.FileOutputStream(new File(folder, THEME_CONFIG_FILE)), StandardCharsets.UTF_8)) {
            GSON.toJson(CustomPhotoThemeJsonModel.fromThemeData(theme), writer);
        }
    }

    /**
     * The photo themes the user made, newest first, read from their folders. A folder whose
     * settings file is missing or unreadable is skipped.
     */
    public static List<Theme> customThemes() {
        Context context = SettingsStore.instance.appContext;
        List<Theme> themes = new ArrayList<>();
        File[] folders = customThemesDir(context).listFiles(File::isDirectory);
        if (folders == null) {
            return themes;
        }
        Arrays.sort(folders, Comparator.comparingLong(File::lastModified).reversed());
        for (File folder : folders) {
            File config = new File(folder, THEME_CONFIG_FILE);
            if (!config.isFile()) {
                continue;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(config), StandardCharsets.UTF_8)) {
                CustomPhotoThemeJsonModel model = GSON.fromJson(reader, CustomPhotoThemeJsonModel.class);
                if (model != null) {
                    themes.add(model.toThemeData());
                }
            } catch (IOException | JsonParseException e) {
                Log.w(TAG, "Skipping unreadable custom theme " + folder.getName(), e);
            }
        }
        return themes;
    }

    /**
     * Applies an action to a custom theme. DELETE removes the theme's folder and, when it is the
     * selected theme, switches the keyboard back to the light theme.
     */
    public static void notifyThemeAction(Theme theme, Action action) {
        if (action == Action.DELETE) {
            Context context = SettingsStore.instance.appContext;
            deleteRecursively(getThemeImageFile(context, theme.getId()).getParentFile());
            if (SettingsStore.instance.getCurrentTheme().hasId(theme.getId())) {
                SettingsStore.instance.setTheme(LIGHT);
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}

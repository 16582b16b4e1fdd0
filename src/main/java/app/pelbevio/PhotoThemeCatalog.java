/*
 * Holds a fixed catalog of photo keyboard themes as six static lists, plus themeCategories, which
 * pairs a label with each list in a set order. Each entry is either bundled with a drawable
 * resource or downloadable from a URL with a preview thumbnail drawable, and every entry carries a
 * color resource. All lists are built once during class initialization and are then shared by
 * every reader. ThemeCategory is a value holder whose equality, hash and text form come from its
 * label and its list. getDownloadedThemesFile resolves a file named downloaded inside the app's
 * private photo_themes directory.
 */
package app.pelbevio;

import android.content.Context;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.themes.BundledTheme;
import com.ixtebex.themes.DownloadableTheme;
import com.ixtebex.themes.ThemeDetails;
import com.ixtebex.themes.Theme;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Has no instance state, so it is used only through its static fields and its one static method.
 */
public final class PhotoThemeCatalog {
    /**
     * Bundled entries take an id, a display name, a float, a drawable and a color resource.
     * Downloadable entries take a URL and then a thumbnail drawable where the bundled drawable
     * would go. In this list, and in every other mixed list here, the bundled entries come first.
     */
    public static final List<ThemeDetails> landscapeThemes = CollectionsKt.listOf(new ThemeDetails[]{
            new BundledTheme("stars", "Stars", 0.5f, R.drawable.photo_kb_stars, R.color.stars_theme_top_section),
            new BundledTheme("ocean", "Ocean", 0.6f, R.drawable.photo_kb_ocean, R.color.ocean_theme_top_section),
            new BundledTheme("flower", "Flower", 0.6f, R.drawable.photo_kb_blue_flower, R.color.flower_theme_top_section),
            new DownloadableTheme("landscape_1", "Mountains", 0.5f, "https://cdn.example/themes/landscape_1.webp", R.drawable.theme_preview_thumb_landscape_1, R.color.mountain_1_theme_top_section),
            new DownloadableTheme("landscape_2", "Lake", 0.5f, "https://cdn.example/themes/landscape_2.webp", R.drawable.theme_preview_thumb_landscape_2, R.color.lake_theme_top_section),
            new DownloadableTheme("landscape_3", "Northern lights", 0.5f, "https://cdn.example/themes/landscape_3.webp", R.drawable.theme_preview_thumb_landscape_3, R.color.north_light_theme_top_section),
            new DownloadableTheme("landscape_4", "Alps", 0.5f, "https://cdn.example/themes/landscape_4.webp", R.drawable.theme_preview_thumb_landscape_4, R.color.alps_theme_top_section),
            new DownloadableTheme("landscape_5", "Snow", 0.5f, "https://cdn.example/themes/landscape_5.webp", R.drawable.theme_preview_thumb_landscape_5, R.color.snow_theme_top_section),
            new DownloadableTheme("landscape_6", "Countryside", 0.5f, "https://cdn.example/themes/landscape_6.webp", R.drawable.theme_preview_thumb_landscape_6, R.color.country_side_theme_top_section),
            new DownloadableTheme("landscape_7", "Fog", 0.5f, "https://cdn.example/themes/landscape_7.webp", R.drawable.theme_preview_thumb_landscape_7, R.color.fog_theme_top_section)
    });

    /**
     * Ids are plain strings, not positions, so the step from gradient_2 to gradient_4 leaves no
     * empty slot; the list simply has twelve entries.
     */
    public static final List<ThemeDetails> patternThemes = CollectionsKt.listOf(new ThemeDetails[]{
            new BundledTheme("abstract", "Abstract", 0.5f, R.drawable.photo_kb_abstract, R.color.patterns_theme_top_section),
            new BundledTheme("gradient", "Gradient", 0.5f, R.drawable.photo_kb_gradient, R.color.gradient_theme_top_section),
            new BundledTheme("frosted_glass", "Frosted glass", 0.5f, R.drawable.photo_kb_frosted_glass, R.color.frosted_glass_theme_top_section),
            new BundledTheme("modern_art", "Modern art", 0.7f, R.drawable.photo_kb_modern_art, R.color.modern_art_theme_top_section),
            new DownloadableTheme("gradient_1", "Mystic green", 0.5f, "https://cdn.example/themes/gradient_1.webp", R.drawable.theme_preview_thumb_gradient_1, R.color.mystic_green_theme_top_section),
            new DownloadableTheme("gradient_2", "Coral green", 0.5f, "https://cdn.example/themes/gradient_2.webp", R.drawable.theme_preview_thumb_gradient_2, R.color.gradient_2_theme_top_section),
            new DownloadableTheme("gradient_4", "Purple pink", 0.5f, "https://cdn.example/themes/gradient_4.webp", R.drawable.theme_preview_thumb_gradient_4, R.color.purple_pink_grad_theme_top_section),
            new DownloadableTheme("gradient_5", "Spectrum", 0.5f, "https://cdn.example/themes/gradient_5.webp", R.drawable.theme_preview_thumb_gradient_5, R.color.spectrum_theme_top_section),
            new DownloadableTheme("gradient_6", "Bluish", 0.5f, "https://cdn.example/themes/gradient_6.webp", R.drawable.theme_preview_thumb_gradient_6, R.color.bluish_theme_top_section),
            new DownloadableTheme("gradient_7", "Aura", 0.5f, "https://cdn.example/themes/gradient_7.webp", R.drawable.theme_preview_thumb_gradient_7, R.color.aura_theme_top_section),
            new DownloadableTheme("gradient_8", "Blue pink", 0.5f, "https://cdn.example/themes/gradient_8.webp", R.drawable.theme_preview_thumb_gradient_8, R.color.blue_pink_theme_top_section),
            new DownloadableTheme("gradient_9", "Pink", 0.5f, "https://cdn.example/themes/gradient_9.webp", R.drawable.theme_preview_thumb_gradient_9, R.color.pink_theme_top_section)
    });

    /**
     * Typed as List<DownloadableTheme> because it holds only downloadable entries. ThemeCategory
     * takes List<? extends Theme>, so it accepts this list alongside the ThemeDetails lists.
     */
    public static final List<DownloadableTheme> cityThemes = CollectionsKt.listOf(new DownloadableTheme[]{
            new DownloadableTheme("city_1", "Skyline", 0.5f, "https://cdn.example/themes/city_1.webp", R.drawable.theme_preview_thumb_city_1, R.color.skyline_top_section),
            new DownloadableTheme("city_2", "Night lights", 0.5f, "https://cdn.example/themes/city_2.webp", R.drawable.theme_preview_thumb_city_2, R.color.night_lights_top_section),
            new DownloadableTheme("city_5", "Bridge", 0.5f, "https://cdn.example/themes/city_5.webp", R.drawable.theme_preview_thumb_city_5, R.color.bridge_top_section),
            new DownloadableTheme("city_7", "Flyovers", 0.5f, "https://cdn.example/themes/city_7.webp", R.drawable.theme_preview_thumb_city_7, R.color.flyovers_top_section),
            new DownloadableTheme("city_8", "Cityscape", 0.5f, "https://cdn.example/themes/city_8.webp", R.drawable.theme_preview_thumb_city_8, R.color.city_space_top_section),
            new DownloadableTheme("city_9", "Towers", 0.5f, "https://cdn.example/themes/city_9.webp", R.drawable.theme_preview_thumb_city_9, R.color.towers_top_section)
    });

    /**
     * Ids keep their own prefixes rather than following list order. other_3, other_1 and other_2
     * sit here, while other_4 onward are in otherThemes. Across all six lists no id repeats, so
     * each id names exactly one entry. Unlike most lists, the float values here vary from entry to
     * entry.
     */
    public static final List<DownloadableTheme> solaceThemes = CollectionsKt.listOf(new DownloadableTheme[]{
            new DownloadableTheme("other_3", "Waiting", 0.5f, "https://cdn.example/themes/other_3.webp", R.drawable.theme_preview_thumb_other_3, R.color.waiting_theme_top_section),
            new DownloadableTheme("other_1", "Alone", 0.5f, "https://cdn.example/themes/other_1.webp", R.drawable.theme_preview_thumb_other_1, R.color.alone_theme_top_section),
            new DownloadableTheme("other_2", "Traveler", 0.5f, "https://cdn.example/themes/other_2.webp", R.drawable.theme_preview_thumb_other_2, R.color.traveller_theme_top_section),
            new DownloadableTheme("solace_1", "Moonlight", 0.5f, "https://cdn.example/themes/solace_1.webp", R.drawable.theme_preview_thumb_solace_1, R.color.moonlight_theme_top_section),
            new DownloadableTheme("solace_2", "Sunset", 0.6f, "https://cdn.example/themes/solace_2.webp", R.drawable.theme_preview_thumb_solace_2, R.color.sunset_anime_theme_top_section),
            new DownloadableTheme("solace_3", "Blue city", 0.55f, "https://cdn.example/themes/solace_3.webp", R.drawable.theme_preview_thumb_solace_3, R.color.blue_city_theme_top_section),
            new DownloadableTheme("solace_4", "Dark moon", 0.4f, "https://cdn.example/themes/solace_4.webp", R.drawable.theme_preview_thumb_solace_4, R.color.dark_moon_theme_top_section),
            new DownloadableTheme("solace_5", "Samurai", 0.55f, "https://cdn.example/themes/solace_5.webp", R.drawable.theme_preview_thumb_solace_5, R.color.samurai_theme_top_section)
    });

    /**
     * The only bundled entry here is the first; the rest are downloadable.
     */
    public static final List<ThemeDetails> otherThemes = CollectionsKt.listOf(new ThemeDetails[]{
            new BundledTheme("turquoise_wall", "Turquoise wall", 0.5f, R.drawable.photo_kb_turquoise_wall, R.color.turquoise_wall_theme_top_section),
            new DownloadableTheme("other_4", "Unicorn", 0.5f, "https://cdn.example/themes/other_4.webp", R.drawable.theme_preview_thumb_other_4, R.color.unicorn_theme_top_section),
            new DownloadableTheme("other_6", "Floral", 0.5f, "https://cdn.example/themes/other_6.webp", R.drawable.theme_preview_thumb_other_6, R.color.floral_theme_top_section),
            new DownloadableTheme("other_7", "Heart", 0.5f, "https://cdn.example/themes/other_7.webp", R.drawable.theme_preview_thumb_other_7, R.color.heart_theme_top_section),
            new DownloadableTheme("other_8", "Cat", 0.5f, "https://cdn.example/themes/other_8.webp", R.drawable.theme_preview_thumb_other_8, R.color.cat_theme_top_section),
            new DownloadableTheme("other_9", "Ring", 0.5f, "https://cdn.example/themes/other_9.webp", R.drawable.theme_preview_thumb_other_9, R.color.ring_theme_top_section)
    });

    /**
     * As in otherThemes, one bundled entry leads and downloadable entries follow.
     */
    public static final List<ThemeDetails> carThemes = CollectionsKt.listOf(new ThemeDetails[]{
            new BundledTheme("chetak", "Chetak", 0.7f, R.drawable.photo_kb_chetak, R.color.chetak_top_section),
            new DownloadableTheme("car_2", "Mustang", 0.5f, "https://cdn.example/themes/car_2.webp", R.drawable.theme_preview_thumb_car_2, R.color.car_2_top_section),
            new DownloadableTheme("car_3", "Drift", 0.5f, "https://cdn.example/themes/car_3.webp", R.drawable.theme_preview_thumb_car_3, R.color.car_3_top_section),
            new DownloadableTheme("car_4", "Caravan", 0.5f, "https://cdn.example/themes/car_4.webp", R.drawable.theme_preview_thumb_car_4, R.color.car_4_top_section),
            new DownloadableTheme("car_5", "Kawasaki", 0.5f, "https://cdn.example/themes/car_5.webp", R.drawable.theme_preview_thumb_car_5, R.color.car_5_top_section),
            new DownloadableTheme("car_6", "Blue car", 0.5f, "https://cdn.example/themes/car_6.webp", R.drawable.theme_preview_thumb_car_6, R.color.car_6_top_section),
            new DownloadableTheme("car_7", "Ducati", 0.5f, "https://cdn.example/themes/car_7.webp", R.drawable.theme_preview_thumb_car_7, R.color.car_7_top_section),
            new DownloadableTheme("car_8", "4x4", 0.5f, "https://cdn.example/themes/car_8.webp", R.drawable.theme_preview_thumb_car_8, R.color.car_8_top_section),
            new DownloadableTheme("car_9", "Dodge", 0.5f, "https://cdn.example/themes/car_9.webp", R.drawable.theme_preview_thumb_car_9, R.color.car_9_top_section)
    });

    /**
     * Must stay below the six list fields, because static fields initialize in textual order. If a
     * list were declared after this field, it would still be null when its ThemeCategory is built.
     * The category order here, with Patterns first and Other last, differs from the field order
     * above, and it is the order anyone iterating this list sees.
     */
    public static final List<ThemeCategory> themeCategories = CollectionsKt.listOf(new ThemeCategory[]{
            new ThemeCategory("Patterns", patternThemes),
            new ThemeCategory("Landscapes", landscapeThemes),
            new ThemeCategory("Cities", cityThemes),
            new ThemeCategory("Cars & Bikes", carThemes),
            new ThemeCategory("Solace", solaceThemes),
            new ThemeCategory("Other", otherThemes)
    });

    /**
     * Pairs a label with its theme list. equals, hashCode and toString are all written over these
     * two fields, so two categories with the same label and element-wise equal lists compare equal
     * and hash alike.
     */
    public static final class ThemeCategory {
        public final String name;
        /**
         * Stored as List<Theme> even when a narrower list is passed in. The constructor keeps the
         * caller's list object rather than copying it.
         */
        public final List<Theme> themes;

        public ThemeCategory(String name, List<? extends Theme> themes) {
            this.name = name;
            // The unchecked cast changes only the static type, so the field and the argument refer
            // to the same list object.
            this.themes = (List<Theme>) themes;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A null argument also fails this instanceof check and returns false.
            if (!(o instanceof ThemeCategory)) {
                return false;
            }
            ThemeCategory other = (ThemeCategory) o;
            // A null name throws NullPointerException here, because name.equals is called
            // directly. themes is compared with List.equals, which checks the size and then each
            // element in order.
            return name.equals(other.name) && themes.equals(other.themes);
        }

        @Override
        public final int hashCode() {
            // Hashes the same two fields that equals compares, so equal categories get equal
            // hashes. With a name hash of 2 and a themes hash of 5, the result is 5 + 2 * 31 = 67.
            // Int overflow wraps silently, which does no harm for a hash.
            return themes.hashCode() + name.hashCode() * 31;
        }

        @Override
        public final String toString() {
            // The list prints through its own toString, so every theme in the category appears in
            // the output.
            return "ThemeCategory(name=" + name + ", themes=" + themes + ")";
        }
    }

    /**
     * Builds the path only; the returned file itself is neither created nor checked here.
     */
    public static final File getDownloadedThemesFile(Context context) {
        // getDir creates the directory when it is absent. MODE_PRIVATE keeps it in the app's own
        // storage.
        File themesDir = context.getDir("photo_themes", Context.MODE_PRIVATE);
        return new File(themesDir, "downloaded");
    }
}

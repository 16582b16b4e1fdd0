package app.themes;

import com.ixtebex.themes.Theme;

/** Told which theme was tapped in a theme grid (see app.settings.ThemesAdapter). */
public interface ThemeSelectionListener {
    /** The theme may be null when the tapped cell has no theme. */
    void onThemeSelected(Theme theme);
}

/*
 * Clears a theme's in-progress marker by removing its id from the fragment's downloadingThemeIds,
 * then calls notifyPelbeVioChanged on the fragment.
 */
package app.themes;

import com.ixtebex.themes.DownloadableTheme;
import com.ixtebex.themes.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeRemover implements Function0 {
    public final ThemePickerFragment fragment;
    public final Theme theme;

    public ThemeRemover(ThemePickerFragment themePickerFragment, Theme theme) {
        this.fragment = themePickerFragment;
        this.theme = theme;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ThemePickerFragment themePickerFragment = this.fragment;
        // theme must be a DownloadableTheme; any other Theme fails this cast with a
        // ClassCastException.
        themePickerFragment.downloadingThemeIds.remove(((DownloadableTheme) this.theme).id);
        themePickerFragment.notifyPelbeVioChanged();
        return Unit.INSTANCE;
    }
}

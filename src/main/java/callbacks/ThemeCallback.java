package callbacks;

import app.themes.ThemePickerFragment;

import com.ixtebex.themes.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run by the theme picker when a photo theme it was downloading is ready and still the one the
 * user chose: the theme is picked again, which now applies it because it is downloaded.
 */
public final class ThemeCallback implements Function0<Unit> {
    /** What the callback is for; {@link #KIND_APPLY_DOWNLOADED} is the only kind. */
    public static final int KIND_APPLY_DOWNLOADED = 1;

    public final ThemePickerFragment fragment;
    public final int kind;
    public final Theme theme;

    public ThemeCallback(ThemePickerFragment fragment, int kind, Theme theme) {
        this.fragment = fragment;
        this.kind = kind;
        this.theme = theme;
    }

    @Override
    public Unit invoke() {
        // The download may finish after the picker's view is gone; then there is nothing to apply to.
        if (fragment.getView() != null) {
            fragment.onThemeClicked(theme);
        }
        return Unit.INSTANCE;
    }
}

package app.themes;

import kotlin.jvm.functions.Function0;

public final class ThemeListProvider implements Function0 {
    public final ThemePickerFragment fragment;

    public ThemeListProvider(ThemePickerFragment themePickerFragment) {
        this.fragment = themePickerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The field is read on every call, so a download that finishes later sees the theme
        // selected at that moment, or null.
        return this.fragment.selectedTheme;
    }
}

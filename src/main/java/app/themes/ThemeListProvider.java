package app.themes;

import kotlin.jvm.functions.Function0;

public final class ThemeListProvider implements Function0 {
    public final ThemePickerFragment fragment;

    public ThemeListProvider(ThemePickerFragment themePickerFragment) {
        this.fragment = themePickerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The field is read on every call, so callers get the current list.
        return this.fragment.themeList;
    }
}

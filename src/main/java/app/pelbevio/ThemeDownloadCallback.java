package app.pelbevio;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.DownloadableTheme;
import com.ixtebex.themes.Theme;

import app.themes.ThemeRemover;
import app.themes.ThemeListProvider;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** This is the continuation to be invoked when a {@link DownloadableTheme} is downloaded */
public final class ThemeDownloadCallback implements Function1 {

    public final DownloadableTheme theme;
    public final ThemeListProvider host;
    public final Function0 onComplete;
    public final ThemeRemover downloader;

    public ThemeDownloadCallback(
            ThemeRemover downloader,
            ThemeListProvider host,
            DownloadableTheme theme,
            Function0 onComplete) {
        this.downloader = downloader;
        this.host = host;
        this.theme = theme;

        this.onComplete = onComplete;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument means the download finished without error. The downloader (which drops the
        // theme from the downloading set) runs first on both success and failure.
        Throwable t = (Throwable) o;
        downloader.invoke();

        if (t == null) {
            // If we are still viewing the same theme (no theme switching happened between triggering
            // the download and download completion), notify about the downloaded theme.

            Theme selectedTheme = host.fragment.getSelectedTheme();
            // Besides the theme check, the filename key must be in the stored downloaded set. A
            // missing set reads as empty, so onDownloaded is not called.
            if (selectedTheme != null
                    && selectedTheme.isDownloadedFor(theme.getId())
                    && SettingsStore.instance.prefs
                            .getStringSet("downloaded_photo_themes", EmptySet.INSTANCE)
                            .contains(theme.filenameKey)) {
                onComplete.invoke();
            }
        }
        // Always returns Unit.INSTANCE, whatever the outcome.
        return Unit.INSTANCE;
    }
}

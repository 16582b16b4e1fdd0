package app.themes;

import android.content.Context;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.ThemeRegistry;
import com.ixtebex.themes.ThemeRegistryCompanion;

import app.common2.Callback;

import i5.a0_2;

import java.io.File;

import l5.p_2;

public final class ThemeDeleter implements Callback, p_2.a_2 {
    // Either the theme picker fragment or a player listener, depending on which interface is used
    public final Object target;

    public ThemeDeleter(Object obj) {
        this.target = obj;
    }

    @Override // app.common2.Callback
    public void onConfirmed() {
        // This path needs the target to be the theme picker fragment and the current theme to be a
        // photo theme; otherwise the casts throw.
        ThemePickerFragment fragment = (ThemePickerFragment) this.target;
        Context context = fragment.c0();
        ThemeRegistryCompanion companion = ThemeRegistry.Companion;
        PhotoTheme photoTheme = (PhotoTheme) SettingsStore.instance.getCurrentTheme();
        File parentFile = ThemeRegistry.getThemeImageFile(context, photoTheme.id).getParentFile();
        File[] files = parentFile.listFiles();
        // The folder's files go first because File.delete removes a directory only when it is
        // empty.
        for (File file : files) {
            file.delete();
        }
        parentFile.delete();
        // Listeners hear of the deletion before the list is reloaded.
        ThemeRegistry.notifyThemeAction(photoTheme, ThemeRegistry.Action.DELETE);
        fragment.reloadPelbeVio(false);
    }

    @Override // l5.p_2.a_2
    public void b(Object obj) {
        // When used as a p_2.a_2, the target must be the player listener.
        androidx.media3.exoplayer.d_2.a_2 listener = (androidx.media3.exoplayer.d_2.a_2) this.target;
        ((a0_2.c_2) obj).E(listener.this$0.S);
    }
}

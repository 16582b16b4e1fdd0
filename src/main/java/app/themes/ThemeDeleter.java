package app.themes;

import android.content.Context;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.ThemeRegistry;

import app.common2.Callback;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.io.File;

public final class ThemeDeleter implements Callback, ListenerSet.Event {
    // Either the theme picker fragment or a player listener, depending on which interface is used
    public final Object target;

    public ThemeDeleter(Object obj) {
        this.target = obj;
    }

    @Override // app.common2.Callback
    public void run() {
        // This path needs the target to be the theme picker fragment and the current theme to be a
        // photo theme; otherwise the casts throw.
        ThemePickerFragment fragment = (ThemePickerFragment) this.target;
        Context context = fragment.requireContext();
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
        fragment.updateMyThemes(false);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // When used as a ListenerSet.Event, the target must be the player whose metadata changed.
        Player player = (Player) this.target;
        ((Player.Listener) obj).onMediaMetadataChanged(player.getMediaMetadata());
    }
}

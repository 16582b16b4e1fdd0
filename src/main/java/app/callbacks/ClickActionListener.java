/*
 * Click handler whose type code picks one of three actions on a target and an argument. Type 0
 * reports a promoted tile's close tracking to the view's controller, and type 1 flips the
 * tutorial's mute setting and updates the tutorial with its player. Any other value saves the text
 * sticker canvas's bitmap and sends it as a sticker. The casts of target and argument follow the
 * type, so a listener built with mismatched objects throws ClassCastException on click.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.hint.EvneFenTutorial;
import app.providers.ExoPlayerController;
import app.remoteconfig.AppConfig;
import app.stickers.CustomSticker;
import app.stickers.StickerFiles;
import app.toast.KeyboardToast;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.model.PromotedTile;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.types.textsticker.TextStickerCanvas;
import com.ixtebex.stickers.types.textsticker.TextStickerController;
import keyboard.input.Analytics;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public final Object argument;

    public ClickActionListener(Object obj, int i10, Object obj2) {
        this.type = i10;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i10) {
            case 0:
                PromotedTilesView promotedTilesView = (PromotedTilesView) obj2;
                PromotedTile tile = (PromotedTile) obj;
                PromotedTilesController promotedTilesController = promotedTilesView.controller;
                // An unset controller throws UninitializedPropertyAccessException instead of
                // tracking the close.
                if (promotedTilesController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                promotedTilesController.trackClose(tile.closeTracking);
                return;
            case 1:
                EvneFenTutorial tutorial = (EvneFenTutorial) obj2;
                ExoPlayerController exoPlayerController = (ExoPlayerController) obj;
                SettingsStore settingsStore = SettingsStore.instance;
                // The stored Boolean is unboxed below, so a null value throws
                // NullPointerException.
                Boolean boolIsEvneFenAudioMuted = settingsStore.isEvneFenAudioMuted();
                AnalyticsLogger.logEvent(AnalyticsEvent.EASY_CONFIG_MUTE_TOGGLED);
                // Both stores get the inverted value. If the audio was muted (true), the saved
                // preference becomes false and AppConfig gets the string "false". updateMuteState
                // runs only after both writes.
                boolean z10 = !boolIsEvneFenAudioMuted.booleanValue();
                ViewInflater.savePreference(settingsStore.cachePrefs, "mute_easy_config_tutorial", z10);
                AppConfig.setValue("easy_config_audio_muted", pu.z_2.a(boolean.class), String.valueOf(!boolIsEvneFenAudioMuted.booleanValue()));
                tutorial.updateMuteState(exoPlayerController);
                return;
            default:
                final TextStickerController textStickerController = (TextStickerController) obj2;
                Bitmap bitmap = ((TextStickerCanvas) obj).bitmap;
                // The canvas must already hold a bitmap when the click arrives; otherwise the
                // click throws.
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bitmap");
                    throw null;
                }
                textStickerController.getClass();
                TextStickerController.State state = textStickerController.state;
                // Only the TextEntered state sends anything; in any other state the click does
                // nothing.
                TextStickerController.State.TextEntered textEntered = state instanceof TextStickerController.State.TextEntered ? (TextStickerController.State.TextEntered) state : null;
                if (textEntered != null) {
                    String str = textEntered.text;
                    // When xu.x_2.D returns true for the text, an error toast is shown and nothing
                    // is logged or saved.
                    if (xu.x_2.D(str)) {
                        KeyboardToast.showResource(R.string.text_sticker_text_empty);
                        return;
                    }
                    AnalyticsLogger.logEventWithItem(AnalyticsEvent.TEXT_STICKER_PREVIEW_CLICKED, null, str);
                    Analytics.trackEvent(AnalyticsEvent.STICKER_SENT_TEXT);
                    final File file = StickerFiles.saveBitmap(textStickerController.context, bitmap);
                    final String name = file.getName();
                    // The id comes from the saved file's name. Long.parseLong throws
                    // NumberFormatException if the piece picked from the name is not a whole
                    // number, and by then the file is already written.
                    final long fileId = Long.parseLong((String) bu.x_2.C(xu.x_2.N(name, new String[]{"."}, 0, 6)));
                    textStickerController.sendSticker(new CustomSticker(file, false, fileId, false));
                    return;
                }
                return;
        }
    }
}

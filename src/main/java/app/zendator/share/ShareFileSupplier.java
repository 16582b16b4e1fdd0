/*
 * Supplies a result chosen by kind. Kind 0 deletes and recreates a whatsapp_share folder under the
 * activity's cache directory, then returns a File in it named by the payload, without creating
 * that file. Any other kind calls apply on a FontActions source, resets the StickerPanelController
 * payload to DefaultState, refreshes it and returns Unit.
 */
package app.zendator.share;

import android.content.Context;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.io.File;

import app.fonts.FontActions;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;

public final class ShareFileSupplier implements Function0 {
    public final int kind;
    public final Object source;
    public final Object payload;

    public ShareFileSupplier(Object source, int kind, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                Context source = (QuickWebViewActivity) this.source;
                String fileName = (String) payload;
                File file = new File(source.getCacheDir(), "whatsapp_share");
                // Removing the whole folder first drops files left by any earlier share.
                if (file.exists()) {
                    FilesKt.deleteRecursively(file);
                }
                file.mkdirs();
                return new File(file, fileName);
            }
            default:
                {
                    FontActions source = (FontActions) this.source;
                    StickerPanelController controller = (StickerPanelController) payload;
                    source.apply();
                    controller.state = StickerScreenState.DefaultState.INSTANCE;
                    controller.refresh();
                    return Unit.INSTANCE;
                }
        }
    }
}

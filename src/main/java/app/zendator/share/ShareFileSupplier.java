package app.zendator.share;

import android.content.Context;

import au.h0_2;

import com.ixtebex.zendator.webview.QuickWebViewActivity;
import com.google.android.gms.internal.measurement.d4_2;

import java.io.File;

import app.fonts.FontActions;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;

/**
 * kind 0 builds a path for a file to share. Any other kind applies the font actions and resets the
 * sticker panel.
 */
public final class ShareFileSupplier implements ou.a_2 {
    public final int kind;
    public final Object source;
    public final Object payload;

    public ShareFileSupplier(Object source, int kind, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
            {
                Context source = (QuickWebViewActivity) this.source;
                String fileName = (String) payload;
                File file = new File(source.getCacheDir(), "whatsapp_share");
                // An existing folder is passed to d4_2.e before mkdirs recreates it.
                if (file.exists()) {
                    d4_2.e(file);
                }
                file.mkdirs();
                // Only a path inside the folder is returned. No file is created here.
                return new File(file, fileName);
            }
            default:
                {
                    FontActions source = (FontActions) this.source;
                    StickerPanelController controller = (StickerPanelController) payload;
                    source.apply();
                    // The state is set before refresh, so the refresh shows the default state.
                    controller.state = StickerScreenState.DefaultState.INSTANCE;
                    controller.refresh();
                    return h0_2.a;
                }
        }
    }
}

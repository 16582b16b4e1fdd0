/*
 * Wraps one of two loading-overlay actions on the sticker preview activity as a Kotlin no-argument
 * function. The kind chosen at construction decides which action runs each time it is invoked.
 */
package callbacks;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows or hides the sticker editor screen's loading overlay: kind {@link #HIDE_LOADING} or
 * {@link #SHOW_LOADING}.
 */
public final class ResultKindHandler implements Function0<Unit> {
    public static final int HIDE_LOADING = 0;
    public static final int SHOW_LOADING = 1;

    public final int kind;
    public final CustomStickerPreviewActivity activity;

    public ResultKindHandler(int kind, CustomStickerPreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Only SHOW_LOADING shows; every other kind value, HIDE_LOADING or not, hides the overlay.
        if (kind == SHOW_LOADING) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Maps a layout card's item to its preview drawable: each InputMode of an actual layout has its
 * own image, and the voice typing item has one more. Any unlisted mode or other item throws
 * NoWhenBranchMatchedException, so a new InputMode needs both a case and a drawable here.
 */
package app.home.layout;

import com.clusterdev.hindikeyboard.R;

public final class LayoutPreviewImageResolver implements androidx.media3.common.util.ListenerSet.Event {
    @Override
    public void invoke(Object obj) {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).getClass();
    }

    /**
     * For example, an ActualInputLayout in HANDWRITING mode returns
     * R.drawable.home_layout_preview_handwriting.
     */
    public static int getPreviewImage(HomePageViewModel.InputLayoutItem item) {
        if (item instanceof HomePageViewModel.InputLayoutItem.ActualInputLayout) {
            switch (((HomePageViewModel.InputLayoutItem.ActualInputLayout) item).getMode()) {
                case ENGLISH:
                    return R.drawable.home_layout_preview_english;
                case TRANSLITERATION:
                    return R.drawable.home_layout_preview_transliteration;
                case HANDWRITING:
                    return R.drawable.home_layout_preview_handwriting;
                case NATIVE_LAYOUT:
                    return R.drawable.home_layout_preview_native_layout;
                case NATIVE_LAYOUT_ALT_1:
                    return R.drawable.home_layout_preview_native_layout_alt_1;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (item.equals(HomePageViewModel.InputLayoutItem.VoiceTyping.INSTANCE)) {
            return R.drawable.home_layout_preview_voice;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}

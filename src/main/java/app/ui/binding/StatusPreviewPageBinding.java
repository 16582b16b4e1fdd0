package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

/**
 * Views of one page of the WhatsApp status preview (layout status_preview_page): the picture or
 * video thumbnail, the video player on top of it, a progress bar and the playback error text.
 * StatusPreviewAdapter looks the views up and passes them in, root first.
 */
public final class StatusPreviewPageBinding {
    public final FrameLayout rootView;

    public final ImageView ivStatusPreview;

    public final ProgressBar loading;

    public final TextView tvPlaybackError;

    public final PlayerView videoView;

    public StatusPreviewPageBinding(FrameLayout rootView, ImageView ivStatusPreview, ProgressBar loading,
            TextView tvPlaybackError, PlayerView videoView) {
        this.rootView = rootView;
        this.ivStatusPreview = ivStatusPreview;
        this.loading = loading;
        this.tvPlaybackError = tvPlaybackError;
        this.videoView = videoView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}

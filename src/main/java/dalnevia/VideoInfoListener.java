/*
 * Info listener that acts once, when the prepared video first starts rendering. It removes the
 * view's background, pauses the video and moves it to 1 ms, then unregisters itself; any other
 * info event returns false, meaning it was not handled.
 */
package dalnevia;

import android.media.MediaPlayer;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

import databinding.UserNativeWordEntryBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final UserNativeWordEntryActivity activity;
    public final MediaPlayer player;

    public VideoInfoListener(UserNativeWordEntryActivity activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            UserNativeWordEntryBinding firstBinding = activity.binding;
            if (firstBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The background is removed once a video frame is available to show in its place.
            firstBinding.videoView.setBackground(null);

            UserNativeWordEntryActivity.pauseVideo(activity);
            UserNativeWordEntryBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.videoView.seekTo(1);
            // Clearing the listener makes this run only for the first rendering start, so later
            // playback is not paused again.
            player.setOnInfoListener(null);

            return true;
        }

        int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;

        return false;
    }
}

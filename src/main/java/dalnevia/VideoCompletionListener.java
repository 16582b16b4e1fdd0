/*
 * Completion handler for the word-entry screen's video. Once playback ends, it shows the play
 * button again, moves the video back to 1 ms and records a video-finished analytics event.
 */
package dalnevia;

import android.media.MediaPlayer;
import android.view.View;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

import databinding.UserNativeWordEntryBinding;
import app.eventname.AnalyticsEvent;
import keyboard.input.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final UserNativeWordEntryActivity activity;

    public VideoCompletionListener(UserNativeWordEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        UserNativeWordEntryBinding firstBinding = activity.binding;
        if (firstBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Showing the play button again tells the user that a touch will restart the video, since
        // the touch handler hides the button when playback starts.
        firstBinding.playButton.setVisibility(View.VISIBLE);

        UserNativeWordEntryBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Moving back to 1 ms means the next start from the touch handler plays from the beginning
        // instead of from the end.
        binding.videoView.seekTo(1);

        Analytics.track(AnalyticsEvent.ADD_NEW_WORD_VIDEO_FINISHED);
    }
}

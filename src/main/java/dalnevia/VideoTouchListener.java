/*
 * Touch handler that turns the word-entry video into a play/pause toggle. Only the finger-down
 * that opens a gesture acts: a playing video is paused through the activity, while a stopped one
 * starts, hides the play button and logs a video-started event.
 */
package dalnevia;

import android.view.MotionEvent;
import android.view.View;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

import databinding.UserNativeWordEntryBinding;
import app.eventname.AnalyticsEvent;
import keyboard.input.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTouchListener implements View.OnTouchListener {

    public final UserNativeWordEntryActivity activity;

    public VideoTouchListener(UserNativeWordEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;
        // Acting on ACTION_DOWN alone means one tap toggles once, and the move and up events of
        // the same gesture do nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            UserNativeWordEntryBinding binding = activity.binding;

            if (binding != null) {
                if (binding.videoView.isPlaying()) {
                    UserNativeWordEntryActivity.pauseVideo(activity);
                } else {
                    UserNativeWordEntryBinding startBinding = activity.binding;
                    if (startBinding != null) {
                        startBinding.videoView.start();

                        UserNativeWordEntryBinding overlayBinding = activity.binding;
                        if (overlayBinding != null) {
                            overlayBinding.playButton.setVisibility(View.GONE);

                            Analytics.track(AnalyticsEvent.ADD_NEW_WORD_VIDEO_STARTED);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                // A null binding throws Kotlin's uninitialized-property exception before any
                // change to playback.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // Returning true for every event consumes the whole gesture, so the view's own touch and
        // click handling does not run.
        return true;
    }
}

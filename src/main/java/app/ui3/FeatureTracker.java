package app.ui3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Plays the short spoken guide clip that goes with a setup or permission event. One clip plays at
 * a time: starting a clip stops the one before it. The player is kept between clips and freed by
 * {@link #release()}.
 */
public final class FeatureTracker implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** Guide clips, each with its raw resource and whether it keeps playing once the screen is left. */
    public enum Event {
        ENABLE_STEP_SHOWN(R.raw.guide_enable_step_shown, false, true),
        ENABLE_PRIVACY_DIALOG_SHOWN(R.raw.guide_enable_privacy_dialog_shown, false, true),
        ENABLE_SETTINGS_OPENED(R.raw.guide_enable_settings_opened, true, true),
        CHOOSE_STEP_SHOWN(R.raw.guide_choose_step_shown, false, true),
        CHOOSE_STEP_CLICKED_AFTER_ENABLE(R.raw.guide_choose_step_clicked_after_enable, true, true),
        CHOOSE_STEP_CLICKED_DIRECT(R.raw.guide_choose_step_clicked_direct, true, true),
        DISABLE_GBOARD(R.raw.guide_disable_gboard, false, false),
        DISABLE_GBOARD_CLICKED(R.raw.guide_disable_gboard_clicked, true, true),
        WH_PERMISSION_INSTRUCTION(R.raw.guide_wh_permission_instruction, true, false);

        public final int clipRes;
        private final boolean shouldPlayInBackground;
        /** Clips of the setup wizard, which are silenced by its mute button. */
        public final boolean isSetupGuide;

        Event(int clipRes, boolean shouldPlayInBackground, boolean isSetupGuide) {
            this.clipRes = clipRes;
            this.shouldPlayInBackground = shouldPlayInBackground;
            this.isSetupGuide = isSetupGuide;
        }

        /** True for clips that guide the user through another app's screen, such as system settings. */
        public final boolean getShouldPlayInBackground() {
            return shouldPlayInBackground;
        }
    }

    public final Context context;
    public MediaPlayer mediaPlayer;
    /** Clip now playing, or null. */
    public Event currentEvent;
    /** Runs once the current clip has played to its end; dropped when the clip is stopped. */
    public Function0 onCompleted;

    public FeatureTracker(Context context) {
        // The application context lets a background clip outlive the screen that started it.
        this.context = context.getApplicationContext();
    }

    /** Plays the clip of an event with nothing to run at its end; a null tracker is ignored. */
    public static void playClip(FeatureTracker tracker, Event event) {
        if (tracker != null) {
            tracker.play(event, () -> Unit.INSTANCE);
        }
    }

    /** Same as {@link #playClip}. */
    public static void track(FeatureTracker tracker, Event event) {
        playClip(tracker, event);
    }

    /** Same as {@link #play}. */
    public final void onEvent(Event event, Function0 onCompleted) {
        play(event, onCompleted);
    }

    /**
     * Stops any clip and plays the one of {@code event}, then runs {@code onCompleted} when it has
     * played to its end. Setup clips are skipped while the setup audio is muted.
     */
    public final void play(Event event, Function0 onCompleted) {
        stop();
        if (event.isSetupGuide && SettingsStore.instance.isEvneFenAudioMuted()) {
            return;
        }
        AssetFileDescriptor clip = context.getResources().openRawResourceFd(event.clipRes);
        if (clip == null) {
            return;
        }
        try {
            MediaPlayer player = mediaPlayer;
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                mediaPlayer = player;
            }
            // Media usage, so the clip follows the media volume.
            player.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build());
            player.setDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength());
            player.prepare();
            currentEvent = event;
            this.onCompleted = onCompleted;
            player.start();
        } catch (IOException | IllegalStateException e) {
            Timber.e(e, "Cannot play guide clip %s", event);
            stop();
        } finally {
            try {
                clip.close();
            } catch (IOException ignored) {
                // The descriptor was only read from.
            }
        }
    }

    /** Stops the current clip without running its completion callback; the player is kept. */
    public final void stop() {
        currentEvent = null;
        onCompleted = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /** Stops the current clip and frees the player; a later {@link #play} creates a new one. */
    public final void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Function0 callback = onCompleted;
        stop();
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Timber.e("Guide clip %s failed: %d/%d", currentEvent, what, extra);
        stop();
        return true;
    }
}

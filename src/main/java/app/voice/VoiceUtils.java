package app.voice;

import android.media.MediaActionSound;

/** Sounds of voice input. */
public final class VoiceUtils {
    private static MediaActionSound sound;

    private VoiceUtils() {
    }

    /** Plays the system's stop-recording sound, as the native engine's final result arrives. */
    public static synchronized void playStopRecordingSound() {
        if (sound == null) {
            sound = new MediaActionSound();
            sound.load(MediaActionSound.STOP_VIDEO_RECORDING);
        }
        sound.play(MediaActionSound.STOP_VIDEO_RECORDING);
    }
}

/*
 * Holds the keyboard's key-press feedback as one shared instance: a key sound played through the
 * audio manager, and a vibration from the vibrator or from the touched view. The audio manager,
 * vibrator, settings and sound flag are public fields set from outside, and each method reads them
 * when it is called.
 */
package app.feedback;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;

import app.module.AppModule;

import com.ixtebex.settings.KeyboardSettings;


@SuppressLint({"StaticFieldLeak"})
public final class KeyFeedback {

    public static final KeyFeedback INSTANCE = new KeyFeedback();

    public AudioManager audioManager;

    public Vibrator vibrator;

    public KeyboardSettings settings;

    public boolean soundEnabled;

    public final void playKeySound(int keyCode, float volume) {
        if (this.audioManager == null || !this.soundEnabled) {
            return;
        }
        // Delete, return and space keys get their own sound effect, every other key the standard one.
        int effect = keyCode != -5 ? keyCode != 10 ? keyCode != 32 ? 5 : 6 : 8 : 7;
        // Volume arrives on a 0 to 100 scale and is turned into the fraction the audio manager
        // expects, so 50 becomes 0.5.
        float relativeVolume = volume / 100.0f;
        this.audioManager.playSoundEffect(effect, relativeVolume);
    }

    public final void vibrate(View view) {
        // settings must be set before this runs, because its fields are read without a null check.
        KeyboardSettings keyboardSettings = this.settings;
        if (keyboardSettings.vibrateOnKeyPress) {
            int vibrateLevel = keyboardSettings.vibrateLevel;
            // A non-negative level is used as the vibration length in milliseconds. A negative
            // level falls back to the view's own haptic feedback instead.
            if (vibrateLevel >= 0) {
                long duration = vibrateLevel;
                if (this.vibrator != null) {
                    try {
                        this.vibrator.vibrate(duration);
                        return;
                    } catch (Exception e) {
                        // A failing vibrate call is logged to Crashlytics rather than thrown into
                        // the key handling.
                        AppModule.getFirebaseCrashlytics().log(e);
                        return;
                    }
                }
                return;
            }
            if (view != null) {
                view.performHapticFeedback(3, 1);
            }
        }
    }
}

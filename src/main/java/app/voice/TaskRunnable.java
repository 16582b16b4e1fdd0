/*
 * Runs one of three actions chosen by kind on the target object: 0 starts listening on a voice
 * input controller, 1 moves a speech service to state 2, and any other kind saves a string set to
 * shared preferences. The target must have the type its kind expects, or the cast throws.
 */
package app.voice;

import android.content.SharedPreferences;

import prefs.StringSetPrefs;

import speech.SpeechService;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((VoiceInputController) this.target).startListening();
                return;
            }

            case 1: {
                ((SpeechService) this.target).updateState(2);
                return;
            }

            default: {
                StringSetPrefs store = (StringSetPrefs) this.target;
                // Holding the set's monitor stops other code synchronized on it from changing it
                // mid-loop; each value is followed by the separator, so values a and b with ";"
                // are saved as "a;b;".
                synchronized (store.values) {
                    SharedPreferences.Editor editor = store.prefs.edit();
                    String key = store.key;
                    StringBuilder sb = new StringBuilder();
                    for (String v : store.values) {
                        sb.append(v).append(store.separator);
                    }

                    editor.putString(key, sb.toString()).apply();
                    return;
                }
            }
        }
    }
}

package app.ui2;

import app.voice.VoiceLanguage;

import java.util.Objects;

/**
 * Where a voice session's speech goes: typed into the keyboard in a voice language, or recognized
 * in a translation session's locale.
 */
public abstract class VoiceInputSource {
    private VoiceInputSource() {
    }

    /** The voice language of the session; OTHER for a translation. */
    public abstract VoiceLanguage getLanguage();

    /** Speech typed into the keyboard in mode, shown with the given input mode. */
    public static final class KeyboardSource extends VoiceInputSource {
        public final VoiceLanguage mode;
        public final SpeechEndpoint.VoiceInputMode inputMode;

        public KeyboardSource(VoiceLanguage mode, SpeechEndpoint.VoiceInputMode inputMode) {
            this.mode = Objects.requireNonNull(mode, "mode");
            this.inputMode = Objects.requireNonNull(inputMode, "inputMode");
        }

        @Override
        public VoiceLanguage getLanguage() {
            return mode;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof KeyboardSource)) {
                return false;
            }
            KeyboardSource that = (KeyboardSource) other;
            return mode == that.mode && inputMode.equals(that.inputMode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mode, inputMode);
        }

        @Override
        public String toString() {
            return "KeyboardSource(mode=" + mode + ", inputMode=" + inputMode + ")";
        }
    }

    /** Speech recognized in voiceLocale (e.g. "en-US") for a translation session. */
    public static final class TranslationSource extends VoiceInputSource {
        public final String voiceLocale;

        public TranslationSource(String voiceLocale) {
            this.voiceLocale = Objects.requireNonNull(voiceLocale, "voiceLocale");
        }

        @Override
        public VoiceLanguage getLanguage() {
            return VoiceLanguage.OTHER;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof TranslationSource && voiceLocale.equals(((TranslationSource) other).voiceLocale);
        }

        @Override
        public int hashCode() {
            return voiceLocale.hashCode();
        }

        @Override
        public String toString() {
            return "TranslationSource(voiceLocale=" + voiceLocale + ")";
        }
    }
}

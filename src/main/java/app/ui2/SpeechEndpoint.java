package app.ui2;

import app.voice.VoiceLanguage;

import com.ixtebex.voice.VoiceErrorPopupConfig;

import java.util.Objects;

/**
 * The state of voice input shown by the voice UI: the last event of the session and where its
 * speech goes. IDLE (no input source) means voice input is closed. Immutable; copy makes the
 * next state.
 */
public final class SpeechEndpoint {
    /** Voice input closed. */
    public static final SpeechEndpoint IDLE = new SpeechEndpoint(VoiceUiEvent.Reset.INSTANCE, null);

    public final VoiceUiEvent event;
    /** null only while voice input is closed. */
    public final VoiceInputSource inputSource;
    /** True while voice input is open, whatever the event. */
    public final boolean active;
    /** True while a session is open and has not been reset, stopped by an error or a permission. */
    public final boolean listening;
    /** The input source's voice language, or null while voice input is closed. */
    public final VoiceLanguage language;

    public SpeechEndpoint(VoiceUiEvent event, VoiceInputSource inputSource) {
        this.event = Objects.requireNonNull(event, "event");
        this.inputSource = inputSource;
        this.active = inputSource != null;
        this.listening = active
                && !(event instanceof VoiceUiEvent.Reset)
                && !(event instanceof VoiceUiEvent.Error)
                && !(event instanceof VoiceUiEvent.PermissionNeeded);
        this.language = inputSource != null ? inputSource.getLanguage() : null;
    }

    /**
     * A copy of state with the given values. A set bit in mask keeps state's value instead: 1 the
     * event, 2 the input source. For example, copy(state, event, null, 2) changes only the event.
     */
    public static SpeechEndpoint copy(SpeechEndpoint state, VoiceUiEvent event, VoiceInputSource inputSource, int mask) {
        return new SpeechEndpoint(
                (mask & 1) != 0 ? state.event : event,
                (mask & 2) != 0 ? state.inputSource : inputSource);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpeechEndpoint)) {
            return false;
        }
        SpeechEndpoint that = (SpeechEndpoint) other;
        return event.equals(that.event) && Objects.equals(inputSource, that.inputSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(event, inputSource);
    }

    @Override
    public String toString() {
        return "SpeechEndpoint(event=" + event + ", inputSource=" + inputSource + ")";
    }

    /** What happened last in the voice session. */
    public abstract static class VoiceUiEvent {
        VoiceUiEvent() {
        }

        @Override
        public String toString() {
            return getClass().getSimpleName();
        }

        /** The recognizer is being started. */
        public static final class Starting extends VoiceUiEvent {
            public static final Starting INSTANCE = new Starting();

            private Starting() {
            }
        }

        /** The recognizer is ready and the user may speak. */
        public static final class ReadyForSpeech extends VoiceUiEvent {
            public static final ReadyForSpeech INSTANCE = new ReadyForSpeech();

            private ReadyForSpeech() {
            }
        }

        /** The user started speaking. */
        public static final class BeginningOfSpeech extends VoiceUiEvent {
            public static final BeginningOfSpeech INSTANCE = new BeginningOfSpeech();

            private BeginningOfSpeech() {
            }
        }

        /** The session was reset; nothing is being recognized. */
        public static final class Reset extends VoiceUiEvent {
            public static final Reset INSTANCE = new Reset();

            private Reset() {
            }
        }

        /** The microphone permission is needed before a session can start. */
        public static final class PermissionNeeded extends VoiceUiEvent {
            public static final PermissionNeeded INSTANCE = new PermissionNeeded();

            private PermissionNeeded() {
            }
        }

        /** Recognition failed; the message has a native, an English and a romanized string. */
        public abstract static class Error extends VoiceUiEvent {
            public final int nativeRes;
            public final int englishRes;
            public final int romanizedRes;

            Error(int nativeRes, int englishRes, int romanizedRes) {
                this.nativeRes = nativeRes;
                this.englishRes = englishRes;
                this.romanizedRes = romanizedRes;
            }

            /** An error shown with the app's own messages. */
            public static final class ErrorResources extends Error {
                public ErrorResources(int nativeRes, int englishRes, int romanizedRes) {
                    super(nativeRes, englishRes, romanizedRes);
                }

                @Override
                public boolean equals(Object other) {
                    if (!(other instanceof ErrorResources)) {
                        return false;
                    }
                    ErrorResources that = (ErrorResources) other;
                    return nativeRes == that.nativeRes && englishRes == that.englishRes
                            && romanizedRes == that.romanizedRes;
                }

                @Override
                public int hashCode() {
                    return Objects.hash(nativeRes, englishRes, romanizedRes);
                }
            }

            /** An error that also has a remotely configured popup. */
            public static final class ConfiguredError extends Error {
                public final VoiceErrorPopupConfig config;

                public ConfiguredError(int nativeRes, int englishRes, int romanizedRes, VoiceErrorPopupConfig config) {
                    super(nativeRes, englishRes, romanizedRes);
                    this.config = Objects.requireNonNull(config, "config");
                }

                @Override
                public boolean equals(Object other) {
                    if (!(other instanceof ConfiguredError)) {
                        return false;
                    }
                    ConfiguredError that = (ConfiguredError) other;
                    return nativeRes == that.nativeRes && englishRes == that.englishRes
                            && romanizedRes == that.romanizedRes && config.equals(that.config);
                }

                @Override
                public int hashCode() {
                    return Objects.hash(nativeRes, englishRes, romanizedRes, config);
                }
            }
        }
    }

    /** How the user finished speaking, as passed to RecognitionCallback.onEndOfSpeech. */
    public abstract static class Event extends VoiceUiEvent {
        Event() {
        }

        /** The session had one utterance, which has ended. */
        public static final class Single extends Event {
            public static final Single INSTANCE = new Single();

            private Single() {
            }
        }

        /** A segment of a segmented session has ended; listening goes on. */
        public static final class Segmented extends Event {
            public static final Segmented INSTANCE = new Segmented();

            private Segmented() {
            }
        }
    }

    /** How the keyboard shows voice text: in the native script, or romanized when supported. */
    public abstract static class VoiceInputMode {
        VoiceInputMode() {
        }

        public static final class Native extends VoiceInputMode {
            public static final Native INSTANCE = new Native();

            private Native() {
            }

            @Override
            public String toString() {
                return "Native";
            }
        }

        public static final class Romanized extends VoiceInputMode {
            /** Whether romanized voice typing is offered. */
            public final boolean romanizedEnabled;

            public Romanized(boolean romanizedEnabled) {
                this.romanizedEnabled = romanizedEnabled;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof Romanized && romanizedEnabled == ((Romanized) other).romanizedEnabled;
            }

            @Override
            public int hashCode() {
                return Boolean.hashCode(romanizedEnabled);
            }

            @Override
            public String toString() {
                return "Romanized(romanizedEnabled=" + romanizedEnabled + ")";
            }
        }
    }
}

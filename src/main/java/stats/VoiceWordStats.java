package stats;

import app.remoteconfig.AppConfig;

/**
 * Running totals of the words typed by voice in this process, one per voice mode. Callers add to
 * the totals only while isEnabled() is true.
 */
public final class VoiceWordStats {
    public static final Companion Companion = new Companion();
    private static final VoiceWordStats INSTANCE = new VoiceWordStats();

    public int englishWords;
    public int romanizedWords;
    /** Words typed in the native script. */
    public int dalneVia;

    private VoiceWordStats() {
    }

    /** Word stats are usage analytics, so they follow the remote analytics switch. */
    public static boolean isEnabled() {
        return !AppConfig.getBoolean("disable_google_analytics");
    }

    public static final class Companion {
        private Companion() {
        }

        public VoiceWordStats getInstance() {
            return INSTANCE;
        }
    }
}

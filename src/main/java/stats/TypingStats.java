package stats;

/**
 * Running totals of the words typed by handwriting in this process, split by script. Callers add
 * to the totals only while isEnabled() is true.
 */
public final class TypingStats {
    public static final Companion Companion = new Companion();
    private static final TypingStats INSTANCE = new TypingStats();

    /** Words written in the native script. */
    public int nativeHandwritingWords;
    public int englishHandwritingWords;

    private TypingStats() {
    }

    /** Same switch as the voice word totals: both are usage analytics. */
    public static boolean isEnabled() {
        return VoiceWordStats.isEnabled();
    }

    public static final class Companion {
        private Companion() {
        }

        public TypingStats getInstance() {
            return INSTANCE;
        }
    }
}

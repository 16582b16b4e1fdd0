package attribution;

/**
 * Counts the native-language text that voice input commits into the current editor. The counts
 * go into the token of the current input session, which startSession replaces.
 */
public final class VoiceAttribution {
    /** True once voice input committed text in this session. */
    public boolean voiceActive;
    /** Letters committed by voice in this session. */
    public int voiceCount;
    public AttributionToken token;

    public VoiceAttribution() {
        startSession(null);
    }

    /** Starts counting for a new editor; earlier counts stay in the previous token. */
    public void startSession(String packageName) {
        this.voiceActive = false;
        this.voiceCount = 0;
        this.token = new AttributionToken("voice", packageName);
    }

    /** How much of text counts: its letters, so spaces and punctuation add nothing. */
    public static int measure(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isLetter(codePoint)) {
                count++;
            }
            i += Character.charCount(codePoint);
        }
        return count;
    }

    /** Stores the current count in the token. */
    public void record(AttributionToken token) {
        token.count = voiceCount;
        token.recordedAt = System.currentTimeMillis();
    }
}

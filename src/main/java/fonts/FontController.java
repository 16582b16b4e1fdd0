package fonts;

/**
 * Whether the keyboard's font styling is applied to the text it shows and commits. Voice input
 * turns it on when a session starts.
 */
public final class FontController {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

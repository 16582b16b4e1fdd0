/*
 * Maps the remote-config numbers 0 and 1 to the two English native suggestion variants, and
 * returns each variant's number through ValueProvider.getValue.
 */
package variants;

import app.remoteconfig.ValueProvider;

import java.util.Arrays;
import java.util.List;

/** The variants of native suggestions in English, by remote-config value. */
public enum NativeSuggestionVariant implements ValueProvider<Long> {
    CONTROL(0L),
    ENABLED(1L);

    private final long value;

    NativeSuggestionVariant(long value) {
        this.value = value;
    }

    @Override
    public Long getValue() {
        return value;
    }

    public static List<NativeSuggestionVariant> getEntries() {
        return Arrays.asList(values());
    }

    /**
     * True only for ENABLED; CONTROL gives false.
     */
    public boolean isEnabled() {
        return this == ENABLED;
    }
}

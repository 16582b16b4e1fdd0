/*
 * A value key that pairs a required key hint type with optional tooltip text; equality and hashing
 * use both fields.
 */
package app.highlight;

import app.screen.ScreenTracker;

import java.util.Objects;

import pu.k_2;

public final class HighlightKey {
    public final CharSequence tooltipText;

    public final ScreenTracker.KeyHintType keyHintType;

    public HighlightKey(CharSequence tooltipText, ScreenTracker.KeyHintType keyHintType) {
        // keyHintType must be non-null because hashCode calls its hashCode, while the tooltip may
        // be null.
        this.keyHintType = Objects.requireNonNull(keyHintType);
        this.tooltipText = tooltipText;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HighlightKey)) return false;
        HighlightKey that = (HighlightKey) o;
        return keyHintType == that.keyHintType && k_2.a(this.tooltipText, that.tooltipText);
    }

    public int hashCode() {
        // The code point is always -16
        int result = -16;
        result = 31 * result + this.keyHintType.hashCode();
        // A null tooltip contributes 0 to the hash.
        result = 31 * result + (this.tooltipText == null ? 0 : this.tooltipText.hashCode());
        return result;
    }

    public String toString() {
        return "HighlightKey(codePoint=-16, keyHintType=" + this.keyHintType + ", tooltipText=" + this.tooltipText + ")";
    }
}

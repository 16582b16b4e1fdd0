/*
 * Matches exactly one character. matches compares by equality, applyTo sets that character's bit
 * in a BitSet, and toString renders the character escaped inside CharMatcher.is('...').
 */
package gson.internal;

import format.StringFormat;

import java.util.BitSet;

public final class CharIsMatcher extends CharMatcher {

    public final char value;

    public CharIsMatcher(char c) {
        value = c;
    }

    @Override
    public final void applyTo(BitSet bitset) {
        bitset.set(value);
    }

    @Override
    public final boolean matches(char c) {
        return c == value;
    }

    @Override
    public final String toString() {
        return StringFormat.format("CharMatcher.is('", AbstractMatcher.escape(value), "')");
    }
}

/*
 * Enumerates four transliteration modes, each exposing a fixed long code from 0 to 3 through
 * ValueProvider, with requiredJalnero telling whether a mode needs jalnero.
 */
package com.ixtebex.suggestions.nativesuggestions.transliteration;

import app.remoteconfig.ValueProvider;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TransliterationMode implements ValueProvider<Long> {
    UseFST(0),
    GreedyWithFSTRemaining(1),
    GreedyWith4Beam(2),
    Beam4(3);

    public static final TransliterationMode.Companion Companion = new TransliterationMode.Companion();
    /**
     * Set per constant rather than taken from ordinal(), so a code stays the same if constants are
     * reordered.
     */
    private final long value;

    /**
     * Returns the constant's name, e.g. "Beam4", as the description.
     */
    public String getOptionDescription() {
        return name();
    }

    public static EnumEntries<TransliterationMode> getEntries() {
        return $ENTRIES;
    }

    private TransliterationMode(long value) {
        this.value = value;
    }

    @Override
    public Long getValue() {
        return this.value;
    }

    /**
     * UseFST is the only mode that does not require jalnero. Every other mode returns true.
     */
    public final boolean requiredJalnero() {
        switch (this) {
            case UseFST:
                return false;
            case GreedyWithFSTRemaining:
                return true;
            case GreedyWith4Beam:
                return true;
            case Beam4:
                return true;
            default:
                // Unreachable for the four declared constants; it only fires for a constant added
                // without a case here.
                throw new NoWhenBranchMatchedException();
        }
    }

    private static final EnumEntries $ENTRIES;

    static {
        // Built once, when the class initializes, from values(), and returned by getEntries.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static final class Companion {
    }
    }

package com.ixtebex.topview;

import candidates.CandidateList;

import java.util.List;

import scrolling.ScrollInfo;

/**
 * The suggestion strip of the top bar: how many candidates fit on screen and the state the strip
 * shows for a list of candidates.
 */
public final class CandidateBar {
    /** Candidates that fit across the strip; more than this and the strip scrolls. */
    public static final int VISIBLE_SLOTS = 3;
    /** LatinIME kind flag of a candidate fit for auto-correction (see CandidateList.CandidateItem). */
    public static final int FLAG_AUTO_CORRECTION = 0x10000000;

    private CandidateBar() {
    }

    /**
     * The strip state for the top bar's suggestions. The first candidate is highlighted when it
     * is the one auto-correction would commit.
     */
    public static CandidateState stateOf(TopViewState.Suggestions suggestions) {
        List<CandidateList.CandidateItem> items = suggestions.candidates.items;
        boolean highlighted = false;
        if (!items.isEmpty()) {
            CandidateList.CandidateItem first = items.get(0);
            highlighted = first.autoCorrect || (first.flags & FLAG_AUTO_CORRECTION) != 0;
        }
        return new CandidateState(items, ScrollInfo.forCount(items.size(), VISIBLE_SLOTS), highlighted);
    }

    /** What the strip shows: the candidates, whether it scrolls, and whether the first is highlighted. */
    public static final class CandidateState {
        private final List<CandidateList.CandidateItem> candidates;
        private final ScrollInfo scrollInfo;
        private final boolean highlighted;

        public CandidateState(List<CandidateList.CandidateItem> candidates, ScrollInfo scrollInfo, boolean highlighted) {
            this.candidates = candidates;
            this.scrollInfo = scrollInfo;
            this.highlighted = highlighted;
        }

        public List<CandidateList.CandidateItem> getCandidates() {
            return candidates;
        }

        public ScrollInfo getScrollInfo() {
            return scrollInfo;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CandidateState)) {
                return false;
            }
            CandidateState state = (CandidateState) other;
            return highlighted == state.highlighted && candidates.equals(state.candidates)
                    && scrollInfo.equals(state.scrollInfo);
        }

        @Override
        public int hashCode() {
            return (candidates.hashCode() * 31 + scrollInfo.hashCode()) * 31 + (highlighted ? 1 : 0);
        }

        @Override
        public String toString() {
            return "CandidateState(candidates=" + candidates + ", scrollInfo=" + scrollInfo
                    + ", highlighted=" + highlighted + ')';
        }
    }
}

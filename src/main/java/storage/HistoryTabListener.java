package storage;

import au.h0_2;

import gv.j;

import sections.SectionSelector;

public final class HistoryTabListener implements SectionSelector.OnSectionSelectedListener {
    public final j target;

    public HistoryTabListener(j target) {
        this.target = target;
    }

    // Resumes the waiting target once the history section is selected.
    @Override
    public final void onSectionSelected(String section) {
        // Matches only the exact string "history". A null section throws here. g is skipped while
        // w() returns true.
        if (section.equals("history") && !target.w()) {
            target.g(h0_2.a);
        }
    }
}

package storage;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import sections.SectionSelector;

public final class HistoryTabListener implements SectionSelector.OnSectionSelectedListener {
    public final CancellableContinuation target;

    public HistoryTabListener(CancellableContinuation target) {
        this.target = target;
    }

    // Resumes the waiting target once the history section is selected.
    @Override
    public final void onSectionSelected(String section) {
        // Matches only the exact string "history". A null section throws here. resumeWith is skipped while
        // isCompleted() returns true.
        if (section.equals("history") && !target.isCompleted()) {
            target.resumeWith(Unit.INSTANCE);
        }
    }
}

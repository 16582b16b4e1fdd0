package storage;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import dictionaries.UserDictionaryProvider;

public final class HistoryTabListener implements UserDictionaryProvider.Listener {
    public final CancellableContinuation target;

    public HistoryTabListener(CancellableContinuation target) {
        this.target = target;
    }

    // Resumes the waiting target once the history section is selected.
    @Override
    public final void onDictionaryChanged(String section) {
        // Matches only the exact string "history". A null section throws here. resumeWith is skipped while
        // isCompleted() returns true.
        if (section.equals("history") && !target.isCompleted()) {
            target.resumeWith(Unit.INSTANCE);
        }
    }
}

package app.billing.purchase;

import work.PendingTask;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 expects a ProductHandler and reports a null result. Any other kind expects a
        // PendingTask; a mismatched target fails the cast.
        switch (this.kind) {
            case 0:
                ((ProductHandler) this.target).handleResult(null, null);
                return;
            default:
                ((PendingTask) this.target).execute();
                return;
        }
    }
}

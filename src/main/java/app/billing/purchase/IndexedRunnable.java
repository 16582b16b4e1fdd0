package app.billing.purchase;


public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 expects a LaunchBillingFlowTask and reports a null result. Any other kind expects a
        // Runnable; a mismatched target fails the cast.
        switch (this.kind) {
            case 0:
                ((LaunchBillingFlowTask) this.target).invoke(null, null);
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}

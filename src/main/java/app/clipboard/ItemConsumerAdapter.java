package app.clipboard;

import app.common2.CopyCallback;

import clipdata.ClipItem;

public final class ItemConsumerAdapter implements CopyCallback {
    public final ou.l_2 callback;

    public ItemConsumerAdapter(ou.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Any non-ClipItem argument throws ClassCastException before the callback runs.
        this.callback.b((ClipItem) obj);
    }
}

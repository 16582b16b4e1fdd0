package app.keyboard.actions;

import au.h0_2;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

public final class IndexedAction implements ou.a_2 {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        // kind decides how target is cast. 0 expects an ou.l_2 and calls it with 1; any other
        // value expects a ClipboardView. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((ou.l_2) target).b(1);
                return h0_2.a;
            default:
                int initialState = ClipboardView.INITIAL_STATE;
                ((ClipboardView) target).hideHighlight();
                return h0_2.a;
        }
    }
}

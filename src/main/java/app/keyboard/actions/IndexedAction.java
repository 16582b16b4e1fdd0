package app.keyboard.actions;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedAction implements Function0 {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind decides how target is cast. 0 expects a Function1 and calls it with 1; any other
        // value expects a ClipboardView. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((Function1) target).invoke(1);
                return Unit.INSTANCE;
            default:
                ((ClipboardView) target).hideHighlight();
                return Unit.INSTANCE;
        }
    }
}

package container;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DispatchingLambda implements Function1 {
    public final int kind;

    public DispatchingLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 expects a PlaceholderValue; the getClass call throws on null.
        switch (kind) {
            case 0:
                ((PlaceholderValue) arg).getClass();
                return Unit.INSTANCE;
            default:
                // R8 merged kotlinx-datetime's format lambda (builder.chars("t")) in here; that library
                // is not part of this build and nothing here creates a kind other than 0.
                throw new IllegalArgumentException("Unsupported kind " + kind);
        }
    }
}

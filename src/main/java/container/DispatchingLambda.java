package container;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;

public final class DispatchingLambda implements Function1 {
    public final int kind;

    public DispatchingLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 expects a PlaceholderValue. Any other kind casts to DateTimeFormatBuilder and
        // appends the char 't' to it. The getClass calls throw on null.
        switch (kind) {
            case 0:
                ((PlaceholderValue) arg).getClass();
                return Unit.INSTANCE;
            default:
                DateTimeFormatBuilder builder = (DateTimeFormatBuilder) arg;
                builder.getClass();
                builder.chars(String.valueOf('t'));
                return Unit.INSTANCE;
        }
    }
}

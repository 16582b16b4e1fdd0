/*
 * A Function0 whose invoke() ignores type and returns Unit from both branches; SetupClickListener
 * passes one as the function argument to playAudio.
 */
package app.evnefen;

import kotlin.Unit;

/**
 * Function that returns Unit for every type.
 */
public final class EmptySupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public EmptySupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(){
        switch (type) {
        case 0:
            return Unit.INSTANCE;
        default:
            return Unit.INSTANCE;
        }
    }
}

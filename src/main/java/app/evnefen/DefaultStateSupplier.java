package app.evnefen;

import kotlin.Unit;

/**
 * Returns Unit or a default state object, depending on the type.
 */
public final class DefaultStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public DefaultStateSupplier(int type) {
        this.type = type;
    }

    /**
     * Type 0 returns h0_2.a; any other type builds a new b0_2 on every call.
     */
    @Override
    public final Object invoke(){
        switch (type) {
        case 0:
            return Unit.INSTANCE;
        default:
            return new androidx.compose.material.RippleConfiguration();
        }
    }
}

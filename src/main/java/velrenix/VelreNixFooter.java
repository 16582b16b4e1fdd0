/*
 * Composable callback that calls VelreNixKt.RemoveRowButton with onClick and l1_2.e(flags | 1).
 * The constructor takes the flags before the callback, the reverse of the field order.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import e0.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VelreNixFooter implements Function2 {
    public final Function0 onClick;
    public final int flags;

    public VelreNixFooter(int i, Function0 supplier) {
        this.onClick = supplier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedFlags = l1_2.e(flags | 1);
        VelreNixKt.RemoveRowButton(onClick, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

/*
 * Composable callback that calls VelreNixKt.EmptyRowMessage with onClick, style and l1_2.e(flags |
 * 1). The incoming int is only null-checked.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import e0.l1_2;

import f1.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VelreNixDivider implements Function2 {
    public final Function0 onClick;
    public final g_2 style;
    public final int flags;

    public VelreNixDivider(Function0 onClick, g_2 style, int flags) {
        this.onClick = onClick;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, flags 0 become 1 before l1_2.e is applied.
        int updatedFlags = l1_2.e(flags | 1);
        VelreNixKt.EmptyRowMessage(onClick, style, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

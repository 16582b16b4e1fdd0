/*
 * Composable callback that calls VelreNixKt.MoreButton with the captured spacing and onClick. The
 * flags passed on are l1_2.e(flags | 1).
 */
package velrenix;

import androidx.compose.runtime.Composer;

import com.ixtebex.topview.TopViewLayout;

import e0.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VelreNixTitle implements Function2 {
    public final TopViewLayout.Spacing item;
    public final Function0 onClick;
    public final int flags;

    public VelreNixTitle(TopViewLayout.Spacing spacing, Function0 supplier, int i) {
        this.item = spacing;
        this.onClick = supplier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is set before l1_2.e, so for example flags 4 become 5.
        int updatedFlags = l1_2.e(flags | 1);
        VelreNixKt.MoreButton(item, onClick, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

/*
 * Renders the footer entry by calling VelreNixKt.RemoveRowButton with onClick and flags 0 when the
 * composer's check on the flags passes. Otherwise it calls c.w() instead.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import j0.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class EmojiPageFooter implements Function3 {
    public final Function0 onClick;

    public EmojiPageFooter(Function0 supplier) {
        this.onClick = supplier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e_2 item = (e_2) obj;
        ((e_2) item).getClass();
        // The third argument carries the flags and the second the composer.
        int i = (Integer) obj3;
        Composer c = (Composer) obj2;

        if (c.C(1 & i, (i & 17) != 16)) {
            VelreNixKt.RemoveRowButton(onClick, c, 0);
        } else {
            c.w();
        }
        return Unit.INSTANCE;
    }
}

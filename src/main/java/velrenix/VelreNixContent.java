/*
 * Composable callback that calls VelreNixKt.VelreNixList again with the captured arguments, style
 * and flags, through the given composer. It returns Unit.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import com.ixtebex.topview.TopViewLayout;

import e0.l1_2;

import f1.g_2;

import j0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class VelreNixContent implements Function2 {
    public final av.b_2 emojiProvider;
    public final TopViewLayout.Spacing item;
    public final m0_2 modifier;
    public final Function2 onClick;
    public final Function4 onRender;
    public final Function0 onPress;
    public final g_2 style;
    public final int flags;

    public VelreNixContent(av.b_2 emojiProvider, TopViewLayout.Spacing item, m0_2 modifier, Function2 onClick, Function4 onRender, Function0 onPress, g_2 style, int i) {
        this.emojiProvider = emojiProvider;
        this.item = item;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onRender = onRender;
        this.onPress = onPress;
        this.style = style;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is always set before l1_2.e is applied. For example, flags 6 become 7, and
        // flags 1 stay 1.
        int updatedFlags = l1_2.e(flags | 1);
        VelreNixKt.VelreNixList(emojiProvider, item, modifier, onClick, onRender, onPress, style, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

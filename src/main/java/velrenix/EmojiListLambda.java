/*
 * Composable callback that calls VelreNixKt.VelreNixState again with the seven captured values and
 * the given composer. It ignores whatever int the caller passes here.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import com.ixtebex.topview.TopViewLayout;

import e0.l1_2;

import j0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EmojiListLambda implements Function2 {
    public final EmojiListState listState;
    public final TopViewLayout.Spacing item;
    public final Function2 onSelect;
    public final Function4 onRender;
    public final Function0 onPress;
    public final Function0 onRelease;
    public final m0_2 modifier;

    /**
     * The trailing int is ignored. The fields keep the order of VelreNixState's parameters, which
     * they are passed to.
     */
    public EmojiListLambda(EmojiListState state, TopViewLayout.Spacing item,
                           Function2 onSelect, Function4 onRender,
                           Function0 onPress, Function0 onRelease,
                           m0_2 modifier, int i) {
        this.listState = state;
        this.item = item;
        this.onSelect = onSelect;
        this.onRender = onRender;
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second invoke argument is only null-checked through getClass. The flags passed on
        // are always l1_2.e(1).
        int updatedFlags = l1_2.e(1);
        VelreNixKt.VelreNixState(listState, item, onSelect, onRender, onPress, onRelease, modifier, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

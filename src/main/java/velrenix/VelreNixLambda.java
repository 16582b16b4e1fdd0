/*
 * Composable callback that calls VelreNixKt.VelreNixSection again with the captured emoji, state,
 * click action and long-click action. The flags passed on are always l1_2.e(1).
 */
package velrenix;

import androidx.compose.runtime.Composer;

import a3.i_2;

import e0.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VelreNixLambda implements Function2 {
    public final VelreNixEmoji data;
    public final Function0 onClick;
    public final Function2 onLongClick;
    public final i_2 emojiState;

    /**
     * The state argument comes second, ahead of the click and long-click actions, matching the
     * order in which VelreNixSection receives them.
     */
    public VelreNixLambda(VelreNixEmoji data, i_2 emojiState, Function0 supplier, Function2 function2, int i) {
        this.data = data;
        this.emojiState = emojiState;
        this.onClick = supplier;
        this.onLongClick = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = l1_2.e(1);
        VelreNixKt.VelreNixSection(data, emojiState, onClick, onLongClick, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

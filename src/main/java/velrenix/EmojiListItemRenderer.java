/*
 * Renders one item of the lazy emoji row. It adds change bits for the item scope and the index to
 * the incoming flags, looks up the emoji at the index, and gets click and long-click actions. It
 * then passes those actions with the state to VelreNixKt.VelreNixSection. A new action object is
 * created only when a change check reports true or the value read back is the Composer.a_2.a
 * marker; otherwise the earlier object is reused.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import a3.i_2;

import j0.e_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EmojiListItemRenderer implements Function4 {
    public final List emojis;
    public final i_2 state;
    public final Function2 onClick;
    public final Function4 onLongClick;

    public EmojiListItemRenderer(List list, i_2 state, Function2 function2, Function4 function4) {
        this.emojis = list;
        this.state = state;
        this.onClick = function2;
        this.onLongClick = function4;
    }

    @Override
    public final Object invoke(Object contentPadding, Object itemIndex, Object obj3, Object obj4) {
        e_2 item = (e_2) contentPadding;
        int itemIndexInt = ((Number) itemIndex).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // When the bits under mask 6 are clear, 4 or 2 is added depending on the check made on the
        // item. Mask 48 is treated the same way for the index, adding 32 or 16.
        if ((changed & 6) == 0) {
            changed |= composer.K(item) ? 4 : 2;
        }

        if ((changed & 48) == 0) {
            changed |= composer.i(itemIndexInt) ? 32 : 16;
        }

        if (composer.C(1 & changed, (changed & 147) != 146)) {
            // Throws IndexOutOfBoundsException if the index is outside the list.
            VelreNixEmoji emoji = (VelreNixEmoji) emojis.get(itemIndexInt);
            composer.L(-1361026542);
            boolean changedClick = composer.K(onClick) | composer.K(emoji);
            // Index bits of the change flags, used to tell whether the index changed.
            int indexFlags = (changed & 112) ^ 48;
            changedClick |= indexFlags > 32 && composer.i(itemIndexInt) || (changed & 48) == 32;
            Object cachedClick = composer.g();
            if (changedClick || cachedClick == Composer.a_2.a) {
                cachedClick = new EmojiClickAction(onClick, emoji, itemIndexInt);
                composer.E(cachedClick);
            }
            Function0 variantClickAction = (Function0) cachedClick;

            Function2 variantLongClickAction;
            // Only emojis with variants get a long-click action. All others pass null to
            // VelreNixSection.
            if (emoji.hasVariants) {
                composer.L(-1360883385);
                // Same rule as for the click action, applied to onLongClick, the emoji and the
                // index.
                boolean changedLongClick = composer.K(onLongClick) | composer.K(emoji)
                        | (indexFlags > 32 && composer.i(itemIndexInt) || (changed & 48) == 32);
                Object cachedLongClick = composer.g();
                if (changedLongClick || cachedLongClick == Composer.a_2.a) {
                    cachedLongClick = new EmojiLongClickAction(onLongClick, emoji, itemIndexInt);
                    composer.E(cachedLongClick);
                }
                variantLongClickAction = (Function2) cachedLongClick;
                composer.D();
            } else {
                composer.L(-1360724045);
                composer.D();
                variantLongClickAction = null;
            }

            // Receives the final flag argument 0.
            VelreNixKt.VelreNixSection(emoji, state, variantClickAction, variantLongClickAction, composer, 0);
            composer.D();
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}

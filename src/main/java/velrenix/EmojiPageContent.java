/*
 * Fills the lazy row scope. It first adds one entry per emoji, then a single trailing footer
 * entry. Items go through LazyRow.a with the emoji count, a null argument, EmojiListItemAt and a
 * d_2 wrapping EmojiListItemRenderer. The footer goes through LazyRow.b with a d_2 wrapping
 * EmojiPageFooter built from onPress.
 */
package velrenix;

import a1.d_2;

import a3.i_2;

import j0.b0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EmojiPageContent implements Function1 {
    public final av.b_2 emojis;
    public final i_2 state;
    public final Function2 onClick;
    public final Function4 onRender;
    public final Function0 onPress;

    public EmojiPageContent(av.b_2 layoutSet, i_2 state, Function2 function2, Function4 function4, Function0 supplier) {
        this.emojis = layoutSet;
        this.state = state;
        this.onClick = function2;
        this.onRender = function4;
        this.onPress = supplier;
    }

    @Override
    public final Object invoke(Object contentPadding) {
        b0_2 LazyRow = (b0_2) contentPadding;
        ((b0_2) LazyRow).getClass();
        List layoutSet = emojis;
        // The size is read once per call, so the item count matches the list as it was at that
        // moment.
        int size = layoutSet.size();
        EmojiListItemAt emojiListItemAt = new EmojiListItemAt(layoutSet);
        // The renderer receives onClick for taps and onRender as the long-click callback that
        // EmojiLongClickAction invokes.
        EmojiListItemRenderer emojiListItemRenderer = new EmojiListItemRenderer(layoutSet, state, onClick, onRender);
        ((b0_2) LazyRow).a(size, null, emojiListItemAt, new d_2(2039820996, true, emojiListItemRenderer));
        EmojiPageFooter velreNixFooter = new EmojiPageFooter(onPress);
        ((b0_2) LazyRow).b(new d_2(-1059554982, true, velreNixFooter));
        return Unit.INSTANCE;
    }
}

package velrenix;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import a3.i_2;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Builds the row as one item per emoji followed by one footer item.
 */
public final class EmojiPageContent implements Function1 {
    public final kotlinx.collections.immutable.ImmutableList emojis;
    public final i_2 state;
    public final Function2 onClick;
    public final Function4 onRender;
    public final Function0 onPress;

    public EmojiPageContent(kotlinx.collections.immutable.ImmutableList layoutSet, i_2 state, Function2 function2, Function4 function4, Function0 supplier) {
        this.emojis = layoutSet;
        this.state = state;
        this.onClick = function2;
        this.onRender = function4;
        this.onPress = supplier;
    }

    @Override
    public final Object invoke(Object contentPadding) {
        LazyListScope LazyRow = (LazyListScope) contentPadding;
        ((LazyListScope) LazyRow).getClass();
        // The same list drives the item count, the lookup and the renderer, so the indexes stay
        // aligned. An empty list yields only the footer.
        List layoutSet = emojis;
        int size = layoutSet.size();
        EmojiListItemAt emojiListItemAt = new EmojiListItemAt(layoutSet);
        EmojiListItemRenderer emojiListItemRenderer = new EmojiListItemRenderer(layoutSet, state, onClick, onRender);
        ((LazyListScope) LazyRow).items(size, null, emojiListItemAt, (Function4) new ComposableLambdaImpl(2039820996, true, emojiListItemRenderer));
        // The footer is added after the items, so it always comes last.
        EmojiPageFooter velreNixFooter = new EmojiPageFooter(onPress);
        ((LazyListScope) LazyRow).item(null, null, (kotlin.jvm.functions.Function3) new ComposableLambdaImpl(-1059554982, true, velreNixFooter));
        return Unit.INSTANCE;
    }
}

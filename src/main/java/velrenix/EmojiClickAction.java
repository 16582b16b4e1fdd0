/*
 * A zero-argument function that captures one emoji and its list index. When invoked, it passes
 * both to onClick and returns Unit.
 */
package velrenix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmojiClickAction implements Function0 {
    public final Function2<VelreNixEmoji, Integer, Unit> onClick;
    public final VelreNixEmoji emoji;
    public final int index;

    public EmojiClickAction(Function2<? super VelreNixEmoji, ? super Integer, Unit> function2, VelreNixEmoji velreNixEmoji, int i) {
        this.onClick = (Function2<VelreNixEmoji, Integer, Unit>) function2;
        this.emoji = velreNixEmoji;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Function2 function2 = onClick;
        VelreNixEmoji velreNixEmoji = emoji;
        // Boxed because Function2.invoke takes objects.
        Integer valueOf = index;
        function2.invoke(velreNixEmoji, valueOf);
        return Unit.INSTANCE;
    }
}

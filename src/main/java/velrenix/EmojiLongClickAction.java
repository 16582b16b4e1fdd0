/*
 * Two-argument function that captures an emoji and its index. When invoked with a View and a Rect,
 * it forwards the emoji, index, view and bounds to onLongClick and returns Unit.
 */
package velrenix;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EmojiLongClickAction implements Function2 {
    public final Function4<VelreNixEmoji, Integer, View, Rect, Unit> onLongClick;
    public final VelreNixEmoji emoji;
    public final int index;

    public EmojiLongClickAction(Function4<? super VelreNixEmoji, ? super Integer, ? super View, ? super Rect, Unit> function4, VelreNixEmoji velreNixEmoji, int i) {
        this.onLongClick = (Function4<VelreNixEmoji, Integer, View, Rect, Unit>) function4;
        this.emoji = velreNixEmoji;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View itemView = (View) obj;
        Rect itemBounds = (Rect) obj2;
        // Both getClass calls throw a NullPointerException for a null view or rect. The callback
        // is therefore never reached with either one null.
        itemView.getClass();
        itemBounds.getClass();
        Function4 function4 = onLongClick;
        VelreNixEmoji velreNixEmoji = emoji;
        Integer valueOf = index;
        function4.invoke(velreNixEmoji, valueOf, itemView, itemBounds);

        return Unit.INSTANCE;
    }
}

package app.keyboard.actions;

import a3.Awaiter;
import a3.TextUnit;

import au.Unit;

import ou.Function1;

import p2.TextLayoutResult;
import p2.TextStyle;

import s0.MutableState;

/**
 * Text layout callback. It rewrites the font size inside the style held by $textStyle, and sets
 * $isVisible to true once the shrink condition no longer holds.
 */
public final class FontSizeShrinker implements Function1 {
    public final MutableState $isVisible;
    public final MutableState $textStyle;

    public FontSizeShrinker(MutableState textStyle, MutableState isVisible) {
        this.$textStyle = textStyle;
        this.$isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj) {
        TextLayoutResult layoutResult = (TextLayoutResult) obj;
        long size = layoutResult.c;
        // Shrinks the font size by 10% and lays out again; otherwise marks the text as ready to draw.
        if (((int) (size >> 32)) < layoutResult.b.d || layoutResult.b()) {
            MutableState textStyleState = this.$textStyle;
            TextStyle textStyle = (TextStyle) textStyleState.getValue();
            long fontSize = textStyle.a.b;
            Awaiter.checkArithmetic(fontSize);
            // Keeps the bits under 0xff00000000 and scales the size by 0.9. For example, 16
            // becomes 14.4, then 12.96 on the next pass.
            textStyleState.setValue(TextStyle.a(textStyle, Awaiter.pack(0xff00000000L & fontSize, (float) (TextUnit.c(fontSize) * 0.9)), null, null, 0L, 0L, null, null, 16777213));
        } else {
            this.$isVisible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}

package app.keyboard.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text layout callback. It rewrites the font size inside the style held by $textColor, and sets
 * $isVisible to true once the shrink condition no longer holds.
 */
public final class TextColorUpdater implements Function1 {
    public final MutableState $isVisible;
    public final MutableState $textColor;

    public TextColorUpdater(MutableState textColor, MutableState isVisible) {
        this.$textColor = textColor;
        this.$isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj) {
        TextLayoutResult layoutResult = (TextLayoutResult) obj;
        long size = layoutResult.getSize();
        // Shrinks the font size by 10% and lays out again; otherwise marks the text as ready to draw.
        if (((int) (size >> 32)) < layoutResult.getMultiParagraph().getWidth() || layoutResult.getDidOverflowHeight()) {
            MutableState textColor = this.$textColor;
            TextStyle textStyle = (TextStyle) textColor.getValue();
            long fontSize = ((TextStyle) textColor.getValue()).getSpanStyle().getFontSize();
            TextUnitKt.checkArithmetic(fontSize);
            // Keeps the bits under 0xff00000000 and scales the size by 0.9. For example, 16
            // becomes 14.4, then 12.96 on the next pass.
            textColor.setValue(TextStyle.copy(textStyle, TextUnitKt.pack(0xff00000000L & fontSize, (float) (TextUnit.getValue(fontSize) * 0.9)), null, null, 0L, 0L, null, null, 16777213));
        } else {
            this.$isVisible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}

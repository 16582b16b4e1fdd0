package featurebutton;

import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.MutableState;

// Shrinks the font size by 10% while the text overflows; once it fits, marks it ready to draw.
public final class ClearStorageStateUpdater implements Function1 {
    public final MutableState state;
    public final MutableState finished;

    public ClearStorageStateUpdater(MutableState state, MutableState finished) {
        this.state = state;
        this.finished = finished;
    }

    @Override
    public final Object invoke(Object input) {
        TextLayoutResult measure = (TextLayoutResult) input;
        // Runs on each layout pass. Every pass where this check holds shrinks the text again.
        if (measure.getDidOverflowWidth() || measure.getDidOverflowHeight()) {
            MutableState o = state;
            TextStyle s = (TextStyle) o.getValue();
            long l = ((TextStyle) o.getValue()).getFontSize();
            TextUnitKt.checkArithmetic(l);
            // Scales by 0.9 each pass, e.g. 12 to 10.8 to 9.72. Only the bits under 0xff00000000
            // of the old value are kept.
            o.setValue(s.copy(TextUnitKt.pack(0xff00000000L & l, (float) (TextUnit.getValue(l) * 0.9)), null, null, 0L, 0L, null, null, 16777213));
        } else {
            Boolean value = true;
            // Stops the shrinking; later passes only set this flag again.
            finished.setValue(value);
        }
        return Unit.INSTANCE;
    }
}

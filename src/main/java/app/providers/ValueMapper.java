package app.providers;

import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 returns Unit. Any other kind turns a saved value back into a UnitValue.
 */
public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                TextUnit value;
                // Boolean.FALSE means nothing was saved and yields TextUnit.Unspecified. Anything
                // else must be a list of at least two elements of these types, or a cast or index
                // error is thrown.
                if (Intrinsics.areEqual(obj, Boolean.FALSE)) {
                    value = (TextUnit) TextUnitValues.unspecified();
                } else {
                    // Saved form: [Float amount, UnitType type].
                    List list = (List) obj;
                    Float f = (Float) list.get(0);
                    float floatValue = f.floatValue();
                    TextUnitType type = (TextUnitType) list.get(1);
                    value = (TextUnit) TextUnitValues.of(floatValue, type);
                }
                return value;
        }
    }
}

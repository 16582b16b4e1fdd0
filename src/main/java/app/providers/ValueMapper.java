package app.providers;

import functions.Continuation;

import java.util.List;

import lang.Unit;

import runtime.Intrinsics;

import units.UnitType;
import units.UnitValue;
import units.UnitValues;

/**
 * Kind 0 returns Unit. Any other kind turns a saved value back into a UnitValue.
 */
public final class ValueMapper implements Continuation {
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
                UnitValue value;
                // Boolean.FALSE means nothing was saved and yields UnitValue.DEFAULT. Anything
                // else must be a list of at least two elements of these types, or a cast or index
                // error is thrown.
                if (Intrinsics.areEqual(obj, Boolean.FALSE)) {
                    value = new UnitValue(UnitValue.DEFAULT);
                } else {
                    // Saved form: [Float amount, UnitType type].
                    List list = (List) obj;
                    Float f = (Float) list.get(0);
                    float floatValue = f.floatValue();
                    UnitType type = (UnitType) list.get(1);
                    value = new UnitValue(UnitValues.pack(type.packed, floatValue));
                }
                return value;
        }
    }
}

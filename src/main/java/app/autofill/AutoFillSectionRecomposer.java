/*
 * Re-runs `AutoFillSuggestions` with the controller, view factory and flags it captured when the
 * section's restart scope ended.
 */
package app.autofill;

import changeflags.FlagUtils;

import functions.BinaryFunction;
import functions.UnaryFunction;

import runtime.UiComposer;

import values.VoidValue;

public final class AutoFillSectionRecomposer implements BinaryFunction {
    public final AutoFillController controller;
    public final UnaryFunction content;
    public final int flags;

    @Override
    public final Object invoke(Object first, Object second) {
        UiComposer composer = (UiComposer) first;
        ((Integer) second).intValue();
        // Same pattern as the list recomposer: the `Integer` argument is unboxed but unused, and
        // the stored flags with bit 1 set are passed through `FlagUtils.updateFlags`.
        int updatedFlags = FlagUtils.updateFlags(this.flags | 1);
        AutoFillSuggestionsKt.AutoFillSuggestions(this.controller, this.content, composer, updatedFlags);
        return VoidValue.INSTANCE;
    }

    public AutoFillSectionRecomposer(AutoFillController autoFillController, UnaryFunction content, int flags) {
        this.controller = autoFillController;
        this.content = content;
        this.flags = flags;
    }
}

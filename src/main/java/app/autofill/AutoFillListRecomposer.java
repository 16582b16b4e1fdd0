/*
 * Re-runs `AutoFillSuggestionsList` with the same suggestion set, view factory and flags it
 * captured when the list's restart scope ended. The composer passes it the composer and an
 * `Integer`.
 */
package app.autofill;

import changeflags.FlagUtils;

import functions.BinaryFunction;
import functions.UnaryFunction;

import layouts.LayoutSet;

import runtime.UiComposer;

import values.VoidValue;

public final class AutoFillListRecomposer implements BinaryFunction {
    public final UnaryFunction content;
    public final int flags;
    public final LayoutSet suggestions;

    @Override
    public final Object invoke(Object first, Object second) {
        UiComposer composer = (UiComposer) first;
        ((Integer) second).intValue();
        // The `Integer` argument is only unboxed and then discarded. The captured flags, with bit
        // 1 set, go through `FlagUtils.updateFlags` before the list is composed again.
        int updatedFlags = FlagUtils.updateFlags(this.flags | 1);
        AutoFillSuggestionsKt.AutoFillSuggestionsList(this.suggestions, this.content, composer, updatedFlags);
        return VoidValue.INSTANCE;
    }

    public AutoFillListRecomposer(LayoutSet layoutSet, UnaryFunction content, int flags) {
        this.suggestions = layoutSet;
        this.content = content;
        this.flags = flags;
    }
}

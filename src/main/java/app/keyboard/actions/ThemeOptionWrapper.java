/*
 * Restart callback for OptionCard. It stores the card's arguments and, when invoked, calls
 * OptionCard again with them, the composer from the first argument and flags from
 * ChangedFlags.update(391). The stored modifier is the one OptionCard chose for the restart, which
 * is the companion modifier after a full pass.
 */
package app.keyboard.actions;

import au.Unit;

import e0.ChangedFlags;

import ou.Function0;
import ou.Function2;

import s0.Composer;

public final class ThemeOptionWrapper implements Function2 {
    public final boolean $isSelected;
    public final f1.Modifier $modifier;
    public final Function0 $onClick;
    public final int $previewImageResId;
    public final String $title;

    public ThemeOptionWrapper(int previewImageResId, String title, Function0 onClick, f1.Modifier modifier, boolean isSelected, int changed) {
        this.$previewImageResId = previewImageResId;
        this.$title = title;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedFlags = ChangedFlags.update(391);
        OptionCardKt.OptionCard(this.$previewImageResId, this.$title, this.$onClick, this.$modifier, this.$isSelected, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

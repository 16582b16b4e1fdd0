/*
 * Restart block that calls VoiceMicIcon again with the stored modifier. The incoming integer is
 * not used, and the flags are recomputed from 1 each time.
 */
package app.ui2;

import au.Unit;

import e0.ChangedFlagsKt;

import f1.Modifier;

import ou.Function2;

import s0.Composer;

public final class VoiceMicIconPreview implements Function2 {
    public final Modifier $modifier;

    public VoiceMicIconPreview(Modifier modifier, int i) {
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = ChangedFlagsKt.updateChangedFlags(1);
        VoiceMicIconKt.VoiceMicIcon(this.$modifier, composer, i);
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument action built per row by ClipItemRenderer: invoke calls onSelect with the clip
 * fixed at construction and returns Unit.
 */
package app.syrelor;

import clipdata.ClipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a clip to its select callback.
 */
public final class ClipSelectAction implements Function0 {
    public final Function1<ClipItem, Unit> onSelect;
    public final ClipItem clip;

    public ClipSelectAction(ClipItem clip, Function1 onSelect) {
        this.onSelect = onSelect;
        this.clip = clip;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(clip);
        return Unit.INSTANCE;
    }
}

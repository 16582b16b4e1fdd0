/*
 * Binds one clip to a delete callback: invoke passes the stored clip to onDelete and returns Unit,
 * so the caller needs no argument.
 */
package app.syrelor;

import clipdata.ClipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClipDeleteAction implements Function0 {
    public final Function1<ClipItem, Unit> onDelete;
    public final ClipItem clip;

    public ClipDeleteAction(ClipItem clip, Function1 onDelete) {
        this.onDelete = onDelete;
        this.clip = clip;
    }

    @Override
    public final Object invoke() {
        onDelete.invoke(clip);
        return Unit.INSTANCE;
    }
}

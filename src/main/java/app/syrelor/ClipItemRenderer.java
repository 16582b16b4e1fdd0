/*
 * Lazy list item content: for the given index it takes the clip from the list, builds or reuses
 * select and delete actions bound to that clip, and draws the row through
 * SyreLorViews.renderItemRow with the enabled flag, the weight choice and the long-press callback.
 */
package app.syrelor;

import clipdata.ClipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

/**
 * Renderer for each lazy item in our lazy list.
 */
public final class ClipItemRenderer implements Function4 {
    public final List clips;
    public final boolean useWeight;
    public final boolean isEnabled;
    public final Function1 onSelect;
    public final Function0 onLongPress;
    public final Function1 onDelete;

    public ClipItemRenderer(
            List clips,
            boolean useWeight,
            boolean isEnabled,
            Function1 onSelect,
            Function0 onLongPress,
            Function1 onDelete
    ) {
        this.clips = clips;
        this.useWeight = useWeight;
        this.isEnabled = isEnabled;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDelete = onDelete;

    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The four untyped arguments arrive in this order: item scope, index, composer and the
        // caller's change bits.
        j0.e_2 lazyItemScope = (j0.e_2) obj;
        int index = ((Number) obj2).intValue();
        s0.l_2 composer = (s0.l_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When the caller left mask 6 empty, the scope's bits are set here: 4 if composer.K
        // reports it, else 2; e.g. changed 0 and K false gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (composer.K(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index gets the same treatment under mask 0x30, adding 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(index) ? 32 : 16;
        }
        // The branch follows composer.C, given bit 0 of dirty and whether dirty & 0x93 differs
        // from 146; e.g. dirty 0x92 (scope 2, index 16, caller bit 128) passes false.
        if (composer.C(dirty & 1, (dirty & 0x93) != 146)) {
            ClipItem clip = (ClipItem) this.clips.get(index);
            composer.L(478417499);
            // With useWeight the modifier comes from the item scope, otherwise the plain
            // f1.g_2.a_2.a value is used.
            f1.g_2 itemModifier = this.useWeight ? lazyItemScope.a() : f1.g_2.a_2.a;
            Function1 select = this.onSelect;
            // The single | evaluates both K calls even when the first is true.
            boolean selectChanged = composer.K(select) | composer.K(clip);
            Object selectValue = composer.g();
            Object empty = s0.l_2.a_2.a;
            // A new ClipSelectAction is made only when the callback or clip check is set or the
            // stored slot holds the empty marker; otherwise the stored action is reused.
            if (selectChanged || selectValue == empty) {
                selectValue = new ClipSelectAction(clip, select);
                composer.E(selectValue);
            }
            Function0 selectAction = (Function0) selectValue;

            Function1 delete = this.onDelete;
            boolean deleteChanged = composer.K(delete) | composer.K(clip);
            Object deleteValue = composer.g();
            if (deleteChanged || deleteValue == empty) {
                deleteValue = new ClipDeleteAction(clip, delete);
                composer.E(deleteValue);
            }
            Function0 deleteAction = (Function0) deleteValue;

            // The trailing 0 is passed as the row's own change bits.
            SyreLorViews.renderItemRow(
                    clip,
                    this.isEnabled,
                    this.useWeight,
                    selectAction,
                    this.onLongPress,
                    deleteAction,
                    itemModifier,
                    composer,
                    0
            );
            composer.D();
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}

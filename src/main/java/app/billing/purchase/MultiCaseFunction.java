/*
 * One-argument function dispatched on kind, with the target cast per branch. Kind 0 calls a() on a
 * DeferredAction and returns Unit. Kind 1 hands the consumer a value computed from the event, then
 * calls a() on the event. Kind 2 gets or inflates the keyboard top section's autofill suggestions
 * view. Any other kind reports whether a collection contains the argument.
 */
package app.billing.purchase;

import android.content.Context;
import android.view.View;

import com.ixtebex.autofill.AutoFillSuggestionsView;
import com.ixtebex.topview.KeyboardTopSectionView;

import java.util.Collection;

public final class MultiCaseFunction implements ou.l_2 {
    public final int kind;
    public final Object target;

    public MultiCaseFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DeferredAction deferredAction = (DeferredAction) target;
                deferredAction.a();
                return au.h0_2.a;
            case 1:
                n0.a0_2 consumer = (n0.a0_2) target;
                z1.v_2 event = (z1.v_2) value;
                consumer.c(du.b_2.g(event, false));
                event.a();
                return au.h0_2.a;
            case 2:
                KeyboardTopSectionView keyboardTopSectionView = (KeyboardTopSectionView) target;
                Context context = (Context) value;
                int defaultMode = KeyboardTopSectionView.DEFAULT_MODE;
                // The context is only null-checked; it is not passed to the view holder.
                context.getClass();
                View inflated = keyboardTopSectionView.autoFillViewHolder.getOrInflate(AutoFillSuggestionsView.class, true);
                return (AutoFillSuggestionsView) inflated;
            default:
                // Membership follows the collection's own contains, so it uses element equality,
                // not identity.
                return Boolean.valueOf(((Collection) target).contains(value));
        }
    }
}

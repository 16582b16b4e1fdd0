/*
 * One-argument function dispatched on kind. Kind 0 forwards a SubscriptionState to an
 * ActionHandler. Kind 1 gets or inflates the keyboard top section's candidate view and attaches
 * its view model. Any other kind calls g1() on the given node only while a boolean state holds
 * true.
 */
package app.billing.purchase;

import android.content.Context;
import android.view.View;

import com.ixtebex.billing.SubscriptionState;
import com.ixtebex.topview.KeyboardTopSectionView;
import com.ixtebex.topview.TopViewModel;
import com.ixtebex.topview.typing.CandidateView;

import s0.c4_2;
import s0.o1_2;

public final class StateMapper implements ou.l_2 {
    public final int kind;
    public final Object target;

    public StateMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ActionHandler) target).b((SubscriptionState) value);
                return au.h0_2.a;
            case 1:
                KeyboardTopSectionView keyboardTopSectionView = (KeyboardTopSectionView) target;
                Context context = (Context) value;
                int defaultMode = KeyboardTopSectionView.DEFAULT_MODE;
                context.getClass();
                View inflated = keyboardTopSectionView.candidateViewHolder.getOrInflate(CandidateView.class, true);
                CandidateView candidateView = (CandidateView) inflated;
                TopViewModel viewModel = keyboardTopSectionView.vm;
                // The view model must be set before this view is built; when it is null, this path
                // throws instead of returning a view.
                if (viewModel == null) {
                    pu.k_2.e("vm");
                    throw null;
                }
                // Assigned on every call, including when the holder returns a view it inflated
                // earlier.
                candidateView.setViewModel(viewModel);
                return candidateView;
            default:
                c4_2 enabledState = (o1_2) target;
                o1.b_2 node = (o1.b_2) value;
                node.getClass();
                if ((Boolean) enabledState.getValue()) {
                    node.g1();
                }
                return au.h0_2.a;
        }
    }
}

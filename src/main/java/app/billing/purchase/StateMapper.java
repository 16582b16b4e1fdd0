package app.billing.purchase;

import android.content.Context;
import android.view.View;

import com.ixtebex.billing.SubscriptionState;
import com.ixtebex.topview.KeyboardTopSectionView;
import com.ixtebex.topview.TopViewModel;
import com.ixtebex.topview.typing.CandidateView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * kind 0 forwards a SubscriptionState to ActionHandler. kind 1 inflates a CandidateView for a
 * Context. Other kinds act on an o1.b_2 node.
 */
public final class StateMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public StateMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ActionHandler) target).invoke((SubscriptionState) value);
                return kotlin.Unit.INSTANCE;
            case 1:
                KeyboardTopSectionView keyboardTopSectionView = (KeyboardTopSectionView) target;
                Context context = (Context) value;
                int defaultMode = KeyboardTopSectionView.DEFAULT_MODE;
                context.getClass();
                View inflated = keyboardTopSectionView.candidateViewHolder.getOrInflate(CandidateView.class, true);
                CandidateView candidateView = (CandidateView) inflated;
                TopViewModel viewModel = keyboardTopSectionView.vm;
                // vm must be set before the candidate view is requested. Otherwise pu.k_2.e is
                // called with "vm" and the throw ends the call.
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                candidateView.setViewModel(viewModel);
                return candidateView;
            default:
                State enabledState = (MutableState) target;
                androidx.compose.ui.graphics.drawscope.ContentDrawScope node = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) value;
                node.getClass();
                // g1 runs only while the state holds true.
                if ((Boolean) enabledState.getValue()) {
                    node.drawContent();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Shows a promoted item as a fixed-size, ripple-clickable card inside topViewContainer. A click
 * lambda tied to topView and the promoted item is remembered, along with a semantics lambda tied
 * to the state, and both are applied to a sized modifier. That modifier, the item and its
 * analytics handler are then passed into a remembered composable content lambda. A restart lambda
 * replays the call with the modifier that was actually used.
 */
package topview.compose;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promoteditem.PromotedItem;
import com.ixtebex.topview.TopViewActions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import a1.ComposableLambdas;

import f1.Modifier;

import k2.DimensionResources;

import m2.SemanticsModifiers;

import ou.Function0;
import ou.Function1;

import q0.RippleIndication;
import q0.Ripples;

import s0.Composer;
import s0.ComposerImpl;
import s0.RecomposeScopeImpl;

import u9.AnalyticsHandler;

import xk.TopViewContainerKt;

public final class TopViewPromotedItemKt {
    public static final void promotedItemOverlay(
            TopViewItem.Promoted state,
            TopViewActions topView,
            Modifier modifier,
            Composer composer,
            int changed) {
        ComposerImpl res = composer.startRestartGroup(-887972741);
        int dirty;
        // A state already given by the caller in changed & 6 skips the comparison; otherwise 4
        // marks the state as changed and 2 as the same.
        if ((changed & 6) == 0) {
            dirty = (res.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The modifier argument is always treated as defaulted.
        int flags = ((changed & 0x30) == 0 ? dirty | (res.changed(topView) ? 32 : 16) : dirty) | 0x180;
        Modifier appliedModifier;
        // Because 0x180 sets bit 7, the check depends only on the force bit and the state and
        // topView groups. For example, an unchanged state and topView give 2|16|0x180, and masked
        // with 0x93 that is 146, which allows skipping.
        if (res.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            PromotedItem promotedItem = state.promotedItem;
            AnalyticsHandler promotedItemAnalyticsHandler = state.analyticsHandler;
            // The click lambda is rebuilt when topView's bits equal 32 or when changedInstance
            // reports a different promotedItem.
            boolean clickInvalid = (flags & 0x70) == 32 | res.changedInstance(promotedItem);
            Object onClick = res.rememberedValue();
            Object empty = Composer.Companion.Empty;
            if (clickInvalid || onClick == empty) {
                onClick = new PromotedItemClickLambda(topView, promotedItem);
                res.updateRememberedValue(onClick);
            }
            Function0 onClickAction = (Function0) onClick;
            RippleIndication entranceAnim = Ripples.ripple(0.0F, 6, 0L, false);
            // The modifier argument is not applied here: the card starts from the empty Modifier,
            // and that value is what the restart lambda receives.
            appliedModifier = Modifier.Companion.INSTANCE;
            // The ripple-clickable modifier is combined with modifiers built from the
            // top_view_height and promoted_item_width dimensions.
            Modifier clickableModifier = q50.d(appliedModifier, entranceAnim, null, onClickAction, res, 390, 61)
                    .then(androidx.compose.foundation.layout.f_2.e(androidx.compose.foundation.layout.f_2.c(appliedModifier,
                    DimensionResources.dimensionResource(R.dimen.top_view_height, res)),
                    DimensionResources.dimensionResource(R.dimen.promoted_item_width, res)));
            // The semantics lambda captures the state, so it is rebuilt only when the state's bits
            // equal 4.
            boolean stateChanged = (flags & 0xe) == 4;
            Object semanticsBlock = res.rememberedValue();
            if (stateChanged || semanticsBlock == empty) {
                semanticsBlock = new PromotedItemSemanticsLambda(state);
                res.updateRememberedValue(semanticsBlock);
            }
            Modifier promotedItemCardTopAppendModifier =
                    SemanticsModifiers.semantics(clickableModifier, (Function1) semanticsBlock);
            // The content lambda is remembered under a fixed key and receives the base modifier,
            // the card modifier, the analytics handler and the promoted item.
            TopViewContainerKt.topViewContainer(ComposableLambdas.rememberComposableLambda(1581755255,
                    new PromotedItemContentLambda(appliedModifier, promotedItemCardTopAppendModifier,
                            promotedItemAnalyticsHandler, promotedItem), res), res, 6);
        } else {
            res.skipToGroupEnd();
            // On a skip the caller's modifier is kept, so the restart lambda replays with it.
            appliedModifier = modifier;
        }
        RecomposeScopeImpl scopeOfComposition = res.endRestartGroup();
        if (scopeOfComposition != null) {
            scopeOfComposition.block = new PromotedItemRestartLambda(state, topView, appliedModifier, changed);
        }
    }
}

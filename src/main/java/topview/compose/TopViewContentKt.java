/*
 * Draws the top-view content for a text banner in one of two forms. If the banner's image has a
 * drawable, it emits a centered, clickable box with semantics built from the message, and that box
 * hosts the icon through androidViewHost. Otherwise it shows a topViewButton with either a
 * cricket-score or a quick-message icon and the message. In both forms a click calls
 * TopViewActions.onClickCollapsedQuickMessage. Remembered values are read by position, so the
 * order of rememberedValue calls in each branch must stay fixed.
 */
package topview.compose;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.FillElement;

import app.animation.visibility.CompositeKeyHashUpdater;

import au.Unit;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.topview.TopViewActions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d2.MeasurePolicy;

import f1.Alignment;
import f1.ComposedModifiers;
import f1.Modifier;

import ui.platform.ComposeUiNode;
import ui.platform.CompositeKeyHashSetter;
import ui.platform.LayoutNodeFactory;

import fa.NodeUpdater;

import h0.BoxMeasurePolicies;

import k2.DimensionResources;

import ui.unifiedmenu.TopViewBanner.ImageBanner;
import ui.unifiedmenu.TopViewBanner.TextBanner;

import m2.SemanticsModifiers;

import ou.Function0;
import ou.Function1;

import pu.FunctionReference;
import pu.Intrinsics;

import q0.RippleIndication;
import q0.Ripples;

import app.topview.TopViewButtonStyle;

import s0.Composer;
import s0.ComposerImpl;
import s0.CompositionLocalMap;
import s0.RecomposeScopeImpl;

import app.settings.LongPressTimeoutHandler;
import app.settings.TypingNavigationHandler;

public final class TopViewContentKt {
    public static final void topViewContent(TextBanner promotedItem, String message, TopViewActions topView, Composer composer, int changed) {
        ImageBanner image = promotedItem.image;
        // Fails with NullPointerException when topView is null, before any group is started.
        topView.getClass();

        ComposerImpl res = composer.startRestartGroup(2016043663);

        int dirty;
        // A state already given by the caller in changed & 6 is taken as is, so the banner is
        // compared only when those bits are zero. The message at 0x30 and topView at 0x180 follow
        // the same pattern.
        if ((changed & 6) == 0) {
            dirty = (res.changed(promotedItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= res.changed(message) ? 32 : 16;
        }
        int flags = (changed & 0x180) == 0 ? dirty | (res.changed(topView) ? 256 : 128) : dirty;
        // For example, an unchanged banner, message and topView give 2|16|128 = 146, so without
        // the force bit skipToGroupEnd runs instead of the body.
        if (res.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            Drawable icon = image.drawable;
            Object empty = Composer.Companion.Empty;
            // A drawable selects the icon form, and a null drawable falls through to the button
            // form. Each form opens a replace group with its own key, so switching forms does not
            // reuse the other form's slots.
            if (icon != null) {
                res.startReplaceGroup(-865721479);

                FillElement fillModifier = androidx.compose.foundation.layout.f_2.b;
                RippleIndication entranceAnim = Ripples.ripple(0.0F, 6, 0L, false);
                // topView's bits equal 256 only when it was reported changed. Both the click
                // reference and the animation handler below are rebuilt in that case.
                int topViewBits = flags & 0x380;
                boolean changedInstance$iv = topViewBits == 256;
                Object onClickCollapsedQuickMessage = res.rememberedValue();
                if (changedInstance$iv || onClickCollapsedQuickMessage == empty) {
                    // This bound reference's invoke calls onClickCollapsedQuickMessage on the
                    // captured topView receiver.
                    final class CollapsedQuickMessageClickIcon extends FunctionReference implements Function0 {
                        public CollapsedQuickMessageClickIcon(int arity, Object boundReceiver, Class owner, String name,
                                String signature, int referenceFlags) {
                            super(arity, boundReceiver, owner, name, signature, referenceFlags);
                        }

                        @Override
                        public final Object invoke() {
                            ((TopViewActions) receiver).onClickCollapsedQuickMessage();
                            return Unit.INSTANCE;
                        }
                    }
                    CollapsedQuickMessageClickIcon clickReference = new CollapsedQuickMessageClickIcon(0, topView,
                            TopViewActions.class, "onClickCollapsedQuickMessage", "onClickCollapsedQuickMessage()V", 0);
                    res.updateRememberedValue(clickReference);
                    onClickCollapsedQuickMessage = clickReference;
                }

                Modifier clickableModifier = q50.d(fillModifier, entranceAnim, null,
                        (Function0) onClickCollapsedQuickMessage, res, 390, 61);
                // The semantics block depends only on the message, so it is rebuilt only when the
                // message bits equal 32.
                boolean changedMessage = (flags & 0x70) == 32;
                Object value$iv$iv = res.rememberedValue();
                if (changedMessage || value$iv$iv == empty) {
                    value$iv$iv = new TypingNavigationHandler(1, message);
                    res.updateRememberedValue(value$iv$iv);
                }

                Modifier $this$topViewContent = SemanticsModifiers.semantics(clickableModifier, (Function1) value$iv$iv);

                MeasurePolicy rowMeasurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.Companion.Center, false);
                long compoundKeyHash = res.compoundKeyHash;
                // Folds the 64-bit key hash into an int by XOR-ing its two halves; for example,
                // 0x0000000100000002 becomes 0x00000003.
                int keyHash = (int) (compoundKeyHash ^ compoundKeyHash >>> 32);
                CompositionLocalMap localMap = res.currentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifiers.materialize($this$topViewContent, res);
                LayoutNodeFactory nodeFactory = ComposeUiNode.Companion.Constructor;
                // Emit the box layout node that hosts the icon view.
                res.startReusableNode();
                // A new node is created only while inserting. On recomposition the existing node
                // is reused and only its properties are set again.
                if (res.inserting) {
                    res.createNode(nodeFactory);
                } else {
                    res.useNode();
                }
                NodeUpdater.set(rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy, res);
                NodeUpdater.set(localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals, res);
                CompositeKeyHashSetter setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
                // The key hash is written only on insert or when the stored value differs.
                if (res.inserting || !Intrinsics.areEqual(res.rememberedValue(), keyHash)) {
                    CompositeKeyHashUpdater.update(keyHash, res, keyHash, setCompositeKeyHash);
                }
                NodeUpdater.set(materializedModifier, ComposeUiNode.Companion.SetModifier, res);

                boolean topViewChanged = topViewBits == 256;
                Object animationFinished = res.rememberedValue();
                if (topViewChanged || animationFinished == empty) {
                    // This is the callback that receives the animation counts reported by
                    // ImageSwapAnimator, and it is rebuilt together with the click reference when
                    // topView changes.
                    animationFinished = new LongPressTimeoutHandler(1, topView);
                    res.updateRememberedValue(animationFinished);
                }
                Function1 onAnimationFinished = (Function1) animationFinished;
                // The icon view is sized from topview_icon_size and given the top_icon_margin
                // dimension. Passing 0 as changed makes androidViewHost compare every argument
                // itself.
                float iconSize = DimensionResources.dimensionResource(R.dimen.topview_icon_size, res);
                TopViewAndroidViewKt.androidViewHost(image, onAnimationFinished,
                        androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.f_2.d(Modifier.Companion.INSTANCE,
                        iconSize), DimensionResources.dimensionResource(R.dimen.top_icon_margin, res)), res, 0);
                // end(true) closes the layout node and end(false) closes the replace group, and
                // both must close before endRestartGroup.
                res.end(true);
                res.end(false);
                // This branch ends the restart group itself and returns, so the endRestartGroup at
                // the end of the method is not reached for the icon form.
                RecomposeScopeImpl scopeOfComposition2 = res.endRestartGroup();
                if (scopeOfComposition2 != null) {
                    scopeOfComposition2.block = new CollapsedContentLambda(promotedItem, message, topView, changed);
                }
                return;
            }
            // The button form opens and closes an empty replace group, so it is still grouped
            // under a key different from the icon form's.
            res.startReplaceGroup(-866724205);

            res.end(false);

            // A cricket-score banner gets the cricket icon, and every other banner gets the
            // quick-message icon.
            int iconId = promotedItem.isCricketScore ? R.drawable.ic_cricket_score_banner_icon : R.drawable.ic_quick_message;

            boolean changedInstance$iv1 = (flags & 0x380) == 256;
            Object onClick = res.rememberedValue();
            if (changedInstance$iv1 || onClick == empty) {
                // This button also calls onClickCollapsedQuickMessage on the captured topView.
                final class ExpandedContentRowEndIcon extends FunctionReference implements Function0 {
                    public ExpandedContentRowEndIcon(int arity, Object boundReceiver, Class owner, String name,
                            String signature, int referenceFlags) {
                        super(arity, boundReceiver, owner, name, signature, referenceFlags);
                    }

                    @Override
                    public final Object invoke() {
                        ((TopViewActions) receiver).onClickCollapsedQuickMessage();
                        return Unit.INSTANCE;
                    }
                }
                ExpandedContentRowEndIcon clickReference = new ExpandedContentRowEndIcon(0, topView,
                        TopViewActions.class, "onClickCollapsedQuickMessage", "onClickCollapsedQuickMessage()V", 0);
                res.updateRememberedValue(clickReference);
                onClick = clickReference;
            }
            // flags & 0x70 keeps the message's state bits in the group for the button's second
            // argument, which is the message, and 0xc00 is ORed on.
            TopViewButtonKt.topViewButton(iconId, message, (Function0) onClick, TopViewButtonStyle.NORMAL, null, false, null,
                    res, flags & 0x70 | 0xc00, 112);
        } else {
            res.skipToGroupEnd();
        }
        // Reached by the button form and by the skip path. The ExpandedContentLambda it registers
        // replays topViewContent just as the collapsed block would.
        RecomposeScopeImpl scopeOfComposition3 = res.endRestartGroup();
        if (scopeOfComposition3 != null) {
            scopeOfComposition3.block = new ExpandedContentLambda(promotedItem, message, topView, changed);
        }
    }
}

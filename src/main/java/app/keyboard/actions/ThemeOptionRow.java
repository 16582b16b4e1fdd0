/*
 * Composes the inside of an option button as a column. First comes an icon painted from the
 * resource id and tinted with the current contentColor value, then the label drawn with the style
 * held in textStyle. Two callbacks are kept for the card's lifetime: a draw callback bound to
 * isVisible, and a FontSizeShrinker bound to textStyle and isVisible. Through them, layout results
 * feed back into the states OptionCard created.
 */
package app.keyboard.actions;

import au.Unit;

import galtavik.StateActions;

import ui.platform.ComposeUiNode;
import ui.platform.LayoutNode;

import h0.ColumnMeasurePolicy;

import m1.Color;

import gson.internal.ComposeErrors;

import ou.Function1;
import ou.Function3;

import p2.TextStyle;

import pu.Intrinsics;

import q0.Texts;

import s0.Composer;
import s0.CompositionLocalMap;
import s0.MutableState;
import s0.State;

/**
 * Column inside the option button: a 24-unit icon tinted with the animated content color, then the
 * label. The label's style shrinks through FontSizeShrinker until the condition there stops
 * holding.
 */
public final class ThemeOptionRow implements Function3 {
    /**
     * Read for both the icon tint and the text color.
     */
    public final State $contentColor;
    /**
     * Starts false in OptionCard. FontSizeShrinker sets it true, and the draw callback is bound to
     * it.
     */
    public final MutableState $isVisible;
    public final String $label;
    /**
     * Holds the TextStyle that FontSizeShrinker replaces with one whose font size is 0.9 times the
     * old one, for example 16 sp, then 14.4, then 12.96.
     */
    public final MutableState $textStyle;
    public final int $icon;

    public ThemeOptionRow(int icon, String label, State contentColor, MutableState textStyle, MutableState isVisible) {
        this.$icon = icon;
        this.$label = label;
        this.$contentColor = contentColor;
        this.$textStyle = textStyle;
        this.$isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // This uses mask 0x11 rather than 3: (changed & 0x11) != 16 is false for changed 16 and
        // true for 0 or 17.
        if (composer.C(changed & 1, (changed & 0x11) != 16)) {
            f1.Modifier.Companion modifierCompanion = f1.Modifier.Companion.a;
            f1.Modifier padded = androidx.compose.foundation.layout.e_2.e(modifierCompanion, 8, 0.0F, 2);
            ColumnMeasurePolicy measurePolicy = h0.ColumnLayout.measurePolicy(h0.Arrangement.b, f1.Alignment.Companion.n, composer, 48);
            long keyHash = composer.x();
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.A();
            f1.Modifier materialized = f1.ComposedModifiers.materialize(padded, composer);
            LayoutNode.Factory factory = ComposeUiNode.Companion.b_5;
            // As in the other layouts, a null from v() ends in invalidApplier or a
            // NullPointerException before any node is started.
            if (composer.v() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.z(factory);
            } else {
                composer.B();
            }
            fa.NodeUpdater.set(measurePolicy, ComposeUiNode.Companion.f, composer);
            fa.NodeUpdater.set(localMap, ComposeUiNode.Companion.e_4, composer);
            ComposeUiNode.Companion.KeyHashSetter keyHashSetter = ComposeUiNode.Companion.g;
            // Written only when m() is true or the stored hash differs from compositeKeyHash.
            if (composer.m() || !Intrinsics.a(composer.g(), compositeKeyHash)) {
                androidx.datastore.preferences.protobuf.e_2.c(compositeKeyHash, composer, compositeKeyHash, keyHashSetter);
            }
            fa.NodeUpdater.set(materialized, ComposeUiNode.Companion.d_4, composer);
            r1.Painter painter = k2.PainterResources.painterResource(this.$icon, composer);
            State contentColor = this.$contentColor;
            long tint = ((Color) contentColor.getValue()).a;
            // A new filter object is built on every pass with the tint read just above.
            m1.BlendModeColorFilter colorFilter = new m1.BlendModeColorFilter(tint, 5);
            d0.Images.image(painter, null, androidx.compose.foundation.layout.f_2.d(modifierCompanion, 24), null, null, 0.0F, colorFilter, composer, 432, 56);
            long textColor = ((Color) contentColor.getValue()).a;
            MutableState textStyleState = this.$textStyle;
            // The style is read from the state here, so each shrink written by FontSizeShrinker
            // produces a new style for this text.
            TextStyle textStyle = (TextStyle) textStyleState.getValue();
            // Created only when the prior value equals empty, so one draw callback per card stays
            // bound to the same isVisible state.
            Object drawGate = composer.g();
            MutableState isVisible = this.$isVisible;
            Object empty = Composer.Companion.a;
            if (drawGate == empty) {
                drawGate = new StateActions(1, isVisible);
                composer.E(drawGate);
            }
            f1.Modifier drawModifier = androidx.compose.ui.draw.a_2.c((Function1) drawGate);
            Object layoutCallback = composer.g();
            // Same pattern: one FontSizeShrinker per card, bound to the shared style and
            // visibility states, not rebuilt on every pass.
            if (layoutCallback == empty) {
                layoutCallback = new FontSizeShrinker(textStyleState, isVisible);
                composer.E(layoutCallback);
            }
            Function1 onTextLayout = (Function1) layoutCallback;
            // The label gets drawModifier, whose callback is bound to isVisible, and onTextLayout,
            // which writes either textStyle or isVisible after each layout.
            Texts.text(this.$label, drawModifier, textColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 1, onTextLayout, textStyle, composer, 0, 224256, 8184);
            composer.J();
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composes the card's button: a box whose modifier starts from SizeAnimations.element, holding a
 * q0 button with a 50 percent rounded shape. The container color comes from the animated
 * containerColor state, and the disabled colors come from the theme's q0.Colors. The button's
 * content is a ThemeOptionRow that receives the icon, label, content color and the two shared
 * states, and a click runs onClick.
 */
package app.keyboard.actions;

import app.animation.visibility.SizeAnimations;

import au.Unit;

import d2.MeasurePolicy;

import ui.platform.ComposeUiNode;
import ui.platform.LayoutNode;
import ui.platform.NodeElement;

import h0.PaddingValues;

import m1.Color;

import gson.internal.ComposeErrors;

import ou.Function0;
import ou.Function2;

import pu.Intrinsics;

import s0.Composer;
import s0.CompositionLocalMap;
import s0.MutableState;
import s0.State;
import s0.StaticCompositionLocal;

public final class ThemeOptionContent implements Function2 {
    /**
     * Animated State from OptionCard. It is read on every pass, so the button follows the current
     * value.
     */
    public final State $containerColor;
    public final State $contentColor;
    public final int $icon;
    public final MutableState $isVisible;
    public final String $label;
    /**
     * Shared with OptionCard and ThemeOptionRow and passed through unchanged.
     */
    public final MutableState $textStyle;
    public final Function0 $onClick;

    public ThemeOptionContent(Function0 onClick, State containerColor, int icon, String label, State contentColor, MutableState textStyle, MutableState isVisible) {
        this.$onClick = onClick;
        this.$containerColor = containerColor;
        this.$icon = icon;
        this.$label = label;
        this.$contentColor = contentColor;
        this.$textStyle = textStyle;
        this.$isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Composes only when (changed & 3) != 2 is true, for example with changed 0. Changed 2
        // takes the else branch.
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            f1.Modifier modifier = photothemeupload.ModifierChain.then((NodeElement) SizeAnimations.element(), f1.Modifier.Companion.a);
            MeasurePolicy measurePolicy = h0.BoxLayout.measurePolicy(f1.Alignment.Companion.e, false);
            long keyHash = composer.x();
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.A();
            f1.Modifier materialized = f1.ComposedModifiers.materialize(modifier, composer);
            LayoutNode.Factory factory = ComposeUiNode.Companion.b_5;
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
            PaddingValues contentPadding = q0.ButtonDefaults.a;
            long containerColorValue = ((Color) this.$containerColor.getValue()).a;
            // 0xe is 14 and 14 & 1 is 0, so the condition is always false and containerColor is
            // always containerColorValue. The theme lookup in the first branch is never taken.
            long containerColor = (0xe & 1) != 0 ? ((Color) ((q0.Colors) composer.n(q0.ColorsKt.a)).a.getValue()).a : containerColorValue;
            long contentColor = q0.ColorsKt.a(containerColor, composer);
            StaticCompositionLocal localColors = q0.ColorsKt.a;
            // The disabled colors are built from entries of the q0.Colors read through
            // localColors, using the factors 0.12 here and 0.38 below.
            long disabledContainerColor = b.ColorMath.compositeOver(Color.b(((Color) ((q0.Colors) composer.n(localColors)).k.getValue()).a, 0.12F),
                    ((Color) ((q0.Colors) composer.n(localColors)).f.getValue()).a);
            long onSurface = ((Color) ((q0.Colors) composer.n(localColors)).k.getValue()).a;
            long localContentColor = ((Color) composer.n(q0.ContentLocals.contentColor)).a;
            if (((q0.Colors) composer.n(localColors)).a()) {
                b.ColorMath.luminance(localContentColor);
            } else {
                b.ColorMath.luminance(localContentColor);
            }
            long disabledContentColor = Color.b(onSurface, 0.38F);
            q0.ButtonColorSet colors = new q0.ButtonColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor);
            m0.RoundedCornerShape shape = m0.Shapes.roundedPercent(50);
            // The row gets the same textStyle and isVisible instances that OptionCard created, so
            // changes FontSizeShrinker makes inside the row land in the state OptionCard holds.
            a1.ComposableLambda content = a1.ComposableLambdas.remember(1464538462, new ThemeOptionRow(this.$icon, this.$label, this.$contentColor, this.$textStyle, this.$isVisible), composer);
            // onClick is passed straight through, so a click runs the function given to
            // OptionCard.
            q0.Buttons.button(this.$onClick, null, false, null, shape, colors, null, content, composer, 805330944);
            composer.J();
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Builds one selectable card. The background and content colors switch by isSelected between
 * resource colors and Color constants, and each is animated. Two states are created for the card:
 * a visibility flag and a 16 sp text style. A ripple configuration built from
 * ripple_color_for_settings_home is provided around ThemeOptionContent. Afterwards a
 * ThemeOptionWrapper holding the arguments is stored on the scope, so the card can be composed
 * again.
 */
package app.keyboard.actions;

import app.animation.visibility.PurchaseEvent;

import a3.Awaiter;

import com.clusterdev.hindikeyboard.R;

import m1.Color;

import ou.Function0;

import p2.TextStyle;

import q0.RippleConfiguration;
import q0.RippleLocals;

import s0.Composer;
import s0.ComposerImpl;
import s0.CompositionLocals;
import s0.DynamicCompositionLocal;
import s0.MutableState;
import s0.RecomposeScopeImpl;
import s0.SnapshotStates;
import s0.State;

public final class OptionCardKt {
    public static final void OptionCard(int previewImageResId, String title, Function0 onClick, f1.Modifier modifier, boolean isSelected, Composer composer, int changed) {
        ComposerImpl restartComposer = composer.r(333995092);
        // Worked example: with changed 0 and every check taking its lower value, flags is 16 |
        // 1024 | 0x6000 | 65536 = 91152. Masked with 0x12493 that gives 74768, which is not 74898,
        // so the second argument below is true.
        int flags = changed | (restartComposer.i(previewImageResId) ? 32 : 16) | (restartComposer.l(onClick) ? 2048 : 1024) | 0x6000 | (restartComposer.d(isSelected) ? 131072 : 65536);
        f1.Modifier restartModifier;
        if (restartComposer.C(flags & 1, (0x12493 & flags) != 74898)) {
            long background;
            if (isSelected) {
                restartComposer.L(-1153256574);
                background = k2.ColorResources.colorResource(R.color.home_bottom_nav_bg, restartComposer);
                restartComposer.T(false);
            } else {
                restartComposer.L(-1153254759);
                restartComposer.T(false);
                background = Color.c;
            }
            // ThemeOptionContent receives backgroundState rather than background, so the button
            // reads the color through this State.
            State backgroundState = PurchaseEvent.animateColor(background, app.runtime.AnimationSpecs.tween(130, 6, null), restartComposer);
            long content;
            if (isSelected) {
                restartComposer.L(-1153250487);
                content = k2.ColorResources.colorResource(R.color.easy_config_v6_green_text, restartComposer);
                restartComposer.T(false);
            } else {
                restartComposer.L(-1153248455);
                restartComposer.T(false);
                content = Color.b_5;
            }
            State contentState = PurchaseEvent.animateColor(content, app.runtime.AnimationSpecs.tween(130, 6, null), restartComposer);
            Object visibleState = restartComposer.g();
            Object empty = Composer.Companion.a;
            // Created only on the first composition. isVisible starts false and stays so until
            // FontSizeShrinker sets it true.
            if (visibleState == empty) {
                visibleState = SnapshotStates.mutableStateOf(Boolean.FALSE);
                restartComposer.E(visibleState);
            }
            MutableState isVisible = (MutableState) visibleState;
            Object styleState = restartComposer.g();
            // The style is created only when the prior value equals empty. Font sizes shrunk by
            // FontSizeShrinker therefore persist across later passes of this card, even when title
            // changes.
            if (styleState == empty) {
                styleState = SnapshotStates.mutableStateOf(new TextStyle(0L, Awaiter.sp(16), null, null, 16777213));
                restartComposer.E(styleState);
            }
            MutableState textStyle = (MutableState) styleState;
            DynamicCompositionLocal rippleLocal = RippleLocals.rippleConfiguration;
            long rippleColor = k2.ColorResources.colorResource(R.color.ripple_color_for_settings_home, restartComposer);
            // The ripple color resource is read twice: once as the color and once to derive the
            // float passed as the last RippleAlpha value. 0.08, 0.12 and 0.04 are the other three
            // values.
            float rippleLuminance = Color.d(k2.ColorResources.colorResource(R.color.ripple_color_for_settings_home, restartComposer));
            r0.RippleAlpha rippleAlpha = new r0.RippleAlpha(0.08F, 0.12F, 0.04F, rippleLuminance);
            // ThemeOptionContent receives both states, so the text style and visibility written
            // during layout are shared with the card's button content.
            CompositionLocals.provide(rippleLocal.provides(new RippleConfiguration(rippleColor, rippleAlpha)), a1.ComposableLambdas.remember(1214156692, new ThemeOptionContent(onClick, backgroundState, previewImageResId, title, contentState, textStyle, isVisible), restartComposer), restartComposer, 56);
            // When the body ran, the wrapper below is built with the companion modifier instead of
            // the caller's. When the body was skipped, the caller's modifier is kept.
            restartModifier = f1.Modifier.Companion.a;
        } else {
            restartComposer.w();
            restartModifier = modifier;
        }
        RecomposeScopeImpl scope = restartComposer.V();
        // scope may be null. In that case no restart callback is stored.
        if (scope != null) {
            scope.d = new ThemeOptionWrapper(previewImageResId, title, onClick, restartModifier, isSelected, changed);
        }
    }
}

/*
 * Composable that shows the microphone icon at the top-view icon size, pulsing endlessly. It reads
 * the theme icon tint and builds an infinite transition whose float follows remembered keyframes.
 * It passes that State and the color to a remembered MicPulseDrawer, which draws the icon. When
 * the group ends, it registers VoiceMicIconPreview so that a recomposition reruns this function.
 */
package app.ui2;

import androidx.compose.foundation.layout.SizeKt;

import app.ui.binding.SharedHelpers;

import app.runtime.AnimationSpecKt;
import app.runtime.InfiniteTransition;
import app.runtime.InfiniteTransitionKt;
import app.runtime.KeyframesSpec;
import app.runtime.RepeatMode;

import colors.ColorTokens;

import com.clusterdev.hindikeyboard.R;

import f1.Modifier;

import k2.DimensionResourcesKt;

import ou.Function1;

import s0.Composer;
import s0.ComposerImpl;
import s0.RecomposeScopeImpl;

import theme.KeyboardTheme;

public final class VoiceMicIconKt {

    public static final void VoiceMicIcon(Modifier modifier, Composer composer, int i) {
        ComposerImpl composerImpl = composer.startRestartGroup(1009947648);
        // Setting bits 6 makes i1 & 3 at least 2. For i = 0, i1 is 6, masks to 2, and the second
        // argument is false. For i = 1, i1 is 7, masks to 3, and the argument is true.
        int i1 = i | 6;
        if (composerImpl.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            long asColor = ColorTokens.asColor(KeyboardTheme.CURRENT.iconTint.value);
            InfiniteTransition rememberInfiniteTransition = InfiniteTransitionKt.rememberInfiniteTransition("voiceMicSpeaking", composerImpl);
            Object rememberedValue = composerImpl.rememberedValue();
            // The keyframe-filling callback is created once and reused, but a fresh config is
            // filled from it on every composition.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BandWidthKeyframes(0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            KeyframesSpec.KeyframesSpecConfig<Float> keyframesSpecConfig = new KeyframesSpec.KeyframesSpecConfig<>();
            ((Function1) rememberedValue).invoke(keyframesSpecConfig);
            // The start and target values are both 10, so any change in band width comes only from
            // the keyframes, which restart on each cycle.
            InfiniteTransition.TransitionAnimationState animateFloat = InfiniteTransitionKt.animateFloat(rememberInfiniteTransition, 10.0f, 10.0f, AnimationSpecKt.infiniteRepeatable(new KeyframesSpec(keyframesSpecConfig), RepeatMode.Restart, 0L, 4), "bandWidth", composerImpl, 29112);
            float dimensionResource = DimensionResourcesKt.dimensionResource(R.dimen.topview_icon_size, composerImpl);
            Modifier.Companion companion = Modifier.Companion;
            Modifier size = SizeKt.size(companion, dimensionResource);
            // The drawer is rebuilt only when the animation state or the tint changes. Otherwise
            // the same instance is passed on to drawWithModifier.
            boolean changed = composerImpl.changed(animateFloat) | composerImpl.changed(asColor);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new MicPulseDrawer(asColor, animateFloat);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            SharedHelpers.drawWithModifier(0, size, (Function1) rememberedValue2, composerImpl);
            // The icon is always laid out with the default modifier
            modifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        // A null scope means there is nothing to restart, so no recompose block is stored.
        if (endRestartGroup != null) {
            endRestartGroup.block = new VoiceMicIconPreview(modifier, i);
        }
    }
}

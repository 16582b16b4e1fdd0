/*
 * Hosts an Android ImageView inside Compose for an image banner. A view factory is remembered
 * once, and an ImageSwapAnimator is remembered as the update callback and rebuilt when the banner
 * or the callback changes. Both are then passed, with the modifier, to the view-interop host. On
 * exit an AndroidViewContentLambda is registered so the call can be replayed.
 */
package topview.compose;

import app.keyboard.actions.ViewFactory;

import f1.Modifier;

import ui.unifiedmenu.TopViewBanner.ImageBanner;

import ou.Function1;

import s0.Composer;
import s0.ComposerImpl;
import s0.RecomposeScopeImpl;

public final class TopViewAndroidViewKt {
    public static final void androidViewHost(ImageBanner state, Function1 onAnimationFinished, Modifier modifier, Composer composer, int changed) {
        onAnimationFinished.getClass();
        ComposerImpl res = composer.startRestartGroup(1662927447);
        // Each argument gets a 3-bit group, with the higher value meaning changed: state uses 4 or
        // 2 at 0xe, the callback 32 or 16 at 0x70, and the modifier 256 or 128 at 0x380.
        int dirty = (res.changed(state) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= res.changedInstance(onAnimationFinished) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= res.changed(modifier) ? 256 : 128;
        }
        // For example, if all three arguments are unchanged, dirty is 2|16|128 = 146, so without
        // the force bit the body may be skipped.
        if (res.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object factory = res.rememberedValue();
            Object empty = Composer.Companion.Empty;
            if (factory == empty) {
                factory = new ViewFactory(1);
                res.updateRememberedValue(factory);
            }
            Function1 measurer = (Function1) factory;
            boolean invalid = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object update = res.rememberedValue();
            if (invalid || update == empty) {
                update = new ImageSwapAnimator(state, onAnimationFinished);
                res.updateRememberedValue(update);
            }
            Function1 scaleAnimator = (Function1) update;
            // The modifier's bits at 0x380, shifted right by 3, land at 0x70, the group for the
            // callee's second argument, which is the modifier.
            androidx.compose.ui.viewinterop.a_2.b(measurer, modifier, scaleAnimator, res, dirty >> 3 & 0x70 | 6, 0);
        } else {
            res.skipToGroupEnd();
        }
        RecomposeScopeImpl it = res.endRestartGroup();
        if (it != null) {
            it.block = new AndroidViewContentLambda(state, onAnimationFinished, modifier, changed);
        }
    }
}

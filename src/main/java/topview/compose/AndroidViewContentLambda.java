/*
 * Replays a call to TopViewAndroidViewKt.androidViewHost when its restart scope reruns. The banner
 * state, callback, modifier and original changed bits are captured at construction, and invoke
 * supplies the composer it receives as its first argument.
 */
package topview.compose;

import au.Unit;

import e0.ChangedFlags;

import f1.Modifier;

import ui.unifiedmenu.TopViewBanner.ImageBanner;

import ou.Function1;
import ou.Function2;

import s0.Composer;

public final class AndroidViewContentLambda implements Function2 {
    public final ImageBanner state;
    public final Function1 onAnimationFinished;
    public final Modifier modifier;
    public final int changed;

    public AndroidViewContentLambda(ImageBanner state, Function1 onAnimationFinished, Modifier modifier, int changed) {
        this.state = state;
        this.onAnimationFinished = onAnimationFinished;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is ORed in before updateChangedFlags. In androidViewHost that bit becomes
        // the first argument to shouldExecute.
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        TopViewAndroidViewKt.androidViewHost(state, onAnimationFinished, modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

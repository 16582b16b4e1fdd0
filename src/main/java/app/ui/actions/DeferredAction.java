/*
 * Wraps one of two deferred actions as a Kotlin Function0, picked by the `kind` code and run on
 * `target` when invoke is called. Kind 0 hides the sticker suggestions panel, and any other kind
 * makes the keyboard guide overlay visible. Both return Unit, so the object can be passed wherever
 * a no-argument Kotlin lambda is expected.
 */
package app.ui.actions;

import android.view.View;

import kotlin.Unit;

import com.ixtebex.keyboard.highlight.KeyboardGuideHighlight;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;

import kotlin.jvm.internal.Intrinsics;
/**
 * Nothing runs at construction; the work happens only when the holder calls invoke, and again on
 * every later call.
 */
public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final int kind;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((StickerSuggestionsPanel) target).hide(true);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, so the target must then be a
                // KeyboardGuideHighlight.
                KeyboardGuideHighlight thisTmp = (KeyboardGuideHighlight) target;
                {
                    View view = thisTmp.keyboardGuideOverlay;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        // An overlay that was never assigned makes the helper throw
                        // UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardGuideOverlay");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

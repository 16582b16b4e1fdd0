/*
 * Composes the autofill suggestion strip. `AutoFillSuggestions` reads the controller's current set
 * and hands it to `AutoFillSuggestionsList`. The list remembers a view factory that detaches the
 * view before returning it, and an updater bound to the current set, then passes both to the
 * view-interop call. Each function marks which arguments changed, skips its body when nothing did,
 * and registers a recomposer object to run it again with the same arguments.
 */
package app.autofill;

import android.content.Context;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.autofill.AutoFillSuggestionsView;

import functions.UnaryFunction;

import layouts.LayoutSet;

import modifiers.UiModifier;

import resources.Dimensions;

import runtime.RestartScope;
import runtime.UiComposer;
import runtime.UiComposerImpl;

public final class AutoFillSuggestionsKt {
    public static final void AutoFillSuggestions(AutoFillController autoFillController, UnaryFunction<? super Context, AutoFillSuggestionsView> viewFactory, UiComposer composer, int changed) {
        autoFillController.getClass();
        viewFactory.getClass();
        UiComposerImpl composerImpl = composer.startRestartGroup(-844576798);
        int dirty;
        // Bits 0x6 track the first argument: when the caller left them clear, this function checks
        // it itself and records 4 if it changed or 2 if not.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(autoFillController) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x30 do the same for the view factory: 32 if it changed, 16 if not. With nothing
        // changed, dirty is 2|16 = 18, so (dirty & 0x13) == 18.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(viewFactory) ? 32 : 16;
        }
        // Skips the body when neither argument changed since the last composition
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // Only the factory bits (0x70) are passed on; the controller bits are dropped, so the
            // list checks the suggestion set itself.
            AutoFillSuggestionsList(autoFillController.getSuggestions(), viewFactory, composerImpl, dirty & 0x70);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The recomposer is given the original `changed` value, not the computed dirty bits.
            scope.updateBlock = new AutoFillSectionRecomposer(autoFillController, viewFactory, changed);
        }
    }

    public static final void AutoFillSuggestionsList(LayoutSet<AutoFillSuggestion> suggestions, UnaryFunction<? super Context, AutoFillSuggestionsView> viewFactory, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = composer.startRestartGroup(-161780608);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(suggestions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(viewFactory) ? 32 : 16;
        }
        int one = 1;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            UiModifier modifier = androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.layout.f_2.c, 0.0F,
                    Dimensions.fromResource(R.dimen.auto_fill_suggestions_view_vertical_margin, composerImpl), 1);
            // Set to 1 only when the factory bits are exactly 32, i.e. the view factory was found
            // changed in this pass.
            int factoryChanged = (dirty & 0x70) != 32 ? 0 : one;
            Object factory = composerImpl.rememberedValue();
            Object empty = UiComposer.Markers.EMPTY;
            // The wrapping factory is rebuilt when the view factory changed or no value was stored
            // yet; otherwise the remembered one is reused.
            if (factoryChanged != 0 || factory == empty) {
                factory = new AutoFillViewFactory(0, viewFactory);
                composerImpl.updateRememberedValue(factory);
            }
            UnaryFunction detachedFactory = (UnaryFunction) factory;
            // The updater is rebuilt for each new suggestion set, so the remembered updater always
            // holds the set being composed.
            boolean suggestionsChanged = composerImpl.changed(suggestions);
            Object updater = composerImpl.rememberedValue();
            if (suggestionsChanged || updater == empty) {
                updater = new AutoFillSuggestionsUpdater(suggestions);
                composerImpl.updateRememberedValue(updater);
            }
            // The remembered factory and updater are passed on together with a modifier built from
            // the vertical-margin dimension resource.
            androidx.compose.ui.viewinterop.a_2.b(detachedFactory, modifier, (UnaryFunction) updater, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AutoFillListRecomposer(suggestions, viewFactory, changed);
        }
    }
}

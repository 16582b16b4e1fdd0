/*
 * Resets keyboard input state through the controller's KeyboardService. Composing text is reset,
 * suggestions and the toolbar are refreshed, and both shared TextSelectionState slots are cleared.
 */
package app.callbacks;

import app.events.KeyboardService;
import app.selection.TextSelectionState;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPromotedTilesAction implements Function0 {

    public final PromotedTilesView promotedTilesView;

    public ResetPromotedTilesAction(PromotedTilesView promotedTilesView) {
        this.promotedTilesView = promotedTilesView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PromotedTilesController promotedTilesController = this.promotedTilesView.controller;
        // Throws UninitializedPropertyAccessException if the controller was never set, before any
        // state changes.
        if (promotedTilesController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        KeyboardService keyboardService = promotedTilesController.context;
        keyboardService.resetComposing(true);
        keyboardService.refreshSuggestions();
        keyboardService.refreshToolbar();
        // Both static selection slots are cleared after the refreshes, so neither keeps an earlier
        // selection.
        TextSelectionState.current = null;
        TextSelectionState.previous = null;
        return Unit.INSTANCE;
    }
}

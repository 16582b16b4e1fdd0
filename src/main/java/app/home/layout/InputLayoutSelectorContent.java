/*
 * Compose content for the card list. It reads the layout list and the selected item from its two
 * State objects and the keyboard flag from the fragment, then passes them with a click handler to
 * HomeInputLayoutSelectorContent. The click handler is remembered in the composition and rebuilt
 * only when the fragment instance changes, so recompositions reuse the same
 * LayoutCardClickHandler.
 */
package app.home.layout;

import kotlin.Unit;

import java.util.List;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InputLayoutSelectorContent implements Function2 {
    public final HomeInputLayoutSelectorFragment fragment;
    /**
     * Its value is cast to the List of cards to show.
     */
    public final State selectorState;
    /**
     * Its value is cast to the selected InputLayoutItem.
     */
    public final State labelState;

    public InputLayoutSelectorContent(HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment, State selectorState, State labelState) {
        this.fragment = homeInputLayoutSelectorFragment;
        this.selectorState = selectorState;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Runs the content unless the composer may skip it
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            List layoutSet = (List) this.selectorState.getValue();
            HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment = this.fragment;
            MutableState isKeyboardShown = homeInputLayoutSelectorFragment.isKeyboardShown;
            HomePageViewModel.InputLayoutItem inputLayoutItem = (HomePageViewModel.InputLayoutItem) this.labelState.getValue();
            boolean invalid = composer.changed(homeInputLayoutSelectorFragment);
            Object remembered = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot with nothing remembered yet, as on the
            // first composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new LayoutCardClickHandler(homeInputLayoutSelectorFragment);
                composer.updateRememberedValue(remembered);
            }
            // Passes the MutableState itself rather than its current value, with 0 for the changed
            // flags.
            HomeInputLayoutSelectorKt.HomeInputLayoutSelectorContent(layoutSet, inputLayoutItem, (Function1) remembered, isKeyboardShown, composer, 0);
        } else {
            // Nothing changed and skipping is allowed, so the group's previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

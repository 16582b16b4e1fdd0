/*
 * One function class serves two callbacks, chosen by kind. Kind 0 receives a selected
 * InputLayoutItem and sets the try field's hint for the fragment held in payload. Any other kind
 * treats payload as a mode name and applies it to a semantics receiver as the content description,
 * marking the node as an image.
 */
package app.home.layout;

import kotlin.Unit;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import static app.home.layout.LayoutSemantics.markAsImage;

public final class LayoutCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object payload;

    public LayoutCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                HomeInputLayoutSelectorFragment fragment = (HomeInputLayoutSelectorFragment) payload;
                HomePageViewModel.InputLayoutItem it = (HomePageViewModel.InputLayoutItem) obj;
                // getClass() throws NullPointerException if binding is null, which is the case
                // once the view is destroyed.
                fragment.binding.getClass();
                // A null item leaves the current hint unchanged.
                if (it != null) {
                    fragment.binding.etTryInputLayout.setHint(it.getHint(fragment.requireContext()));
                }
                return Unit.INSTANCE;
            }
            default: {
                String modeName = (String) payload;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(receiver, modeName);
                markAsImage(receiver);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Binds the sticker suggestion strip in two levels. It finds the card under the given view, then
 * finds the content view inside that card. StickerSuggestionsContentBinding binds the content's
 * children. Last, it finds the collapsed button under the outer view. Any missing view ends in a
 * NullPointerException naming its id.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * The sticker suggestion strip: root is the expanded card (holding content), collapsedButton the
 * small button shown while the strip is collapsed.
 */
public final class StickerSuggestionsViewBinding {
    public final LinearLayout root;
    public final StickerSuggestionsContentBinding content;
    public final AppCompatImageView collapsedButton;

    public StickerSuggestionsViewBinding(LinearLayout root, StickerSuggestionsContentBinding content, AppCompatImageView collapsedButton) {
        this.root = root;
        this.content = content;
        this.collapsedButton = collapsedButton;
    }

    /** Binds the children of the inflated StickerSuggestionsView; a missing view throws. */
    public static StickerSuggestionsViewBinding bind(View view) {
        int missingId = R.id.suggestionsCard;
        LinearLayout card = ViewBindings.findChildViewById(view, R.id.suggestionsCard);
        if (card != null) {
            missingId = R.id.suggestionsContent;
            // Content is searched under the card, not under view, so it must sit inside the card.
            View content = ViewBindings.findChildViewById(card, R.id.suggestionsContent);
            if (content != null) {
                // Runs before collapsedButton is looked up: a missing content child throws from
                // the nested bind, naming its own id, before a missing collapsed button could be
                // reported.
                StickerSuggestionsContentBinding contentBinding = StickerSuggestionsContentBinding.bind(content);
                missingId = R.id.collapsedButton;
                AppCompatImageView collapsedButton = ViewBindings.findChildViewById(view, R.id.collapsedButton);
                if (collapsedButton != null) {
                    // The binding's root is the card found above, not the view passed in, which is
                    // never cast.
                    return new StickerSuggestionsViewBinding(card, contentBinding, collapsedButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of one custom sticker type card (layout custom_sticker_type_card): the card, its title
 * and the two previews, of which the chooser shows one.
 */
public final class CardBinding {
    public final CardView root;
    public final ImageView imagePreview;
    public final TextView textPreview;
    public final TextView title;

    public CardBinding(CardView root, ImageView imagePreview, TextView textPreview, TextView title) {
        this.root = root;
        this.imagePreview = imagePreview;
        this.textPreview = textPreview;
        this.title = title;
    }

    public CardView getRoot() {
        return root;
    }

    /** Binds an inflated card; throws naming the first required view that is missing. */
    public static CardBinding bind(View rootView) {
        int id = R.id.imagePreview;
        ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
        if (imagePreview != null) {
            id = R.id.textPreview;
            TextView textPreview = ViewBindings.findChildViewById(rootView, id);
            if (textPreview != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new CardBinding((CardView) rootView, imagePreview, textPreview, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

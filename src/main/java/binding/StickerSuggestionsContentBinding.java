/*
 * Gathers the expanded sticker suggestion card's six child views into one object. bind looks them
 * up under the given root in a fixed order and stops at the first one missing. It then throws a
 * NullPointerException naming that view's resource id. StickerSuggestionsViewBinding.bind calls it
 * on the card's content view, so a failure here also aborts binding the whole strip.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * The expanded sticker suggestion card's content: title, description, the close and collapse
 * options with the divider between them, and the sticker grid.
 */
public final class StickerSuggestionsContentBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView description;
    public final View firstOption;
    public final View searchOptionsDivider;
    public final View secondOption;
    public final RecyclerView stickerList;

    public StickerSuggestionsContentBinding(LinearLayout root, TextView title, TextView description, View firstOption, View searchOptionsDivider, View secondOption, RecyclerView stickerList) {
        this.root = root;
        this.title = title;
        this.description = description;
        this.firstOption = firstOption;
        this.searchOptionsDivider = searchOptionsDivider;
        this.secondOption = secondOption;
        this.stickerList = stickerList;
    }

    /** Binds the content views under view; a missing view throws, naming its id. */
    public static StickerSuggestionsContentBinding bind(View view) {
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // still holds that view's id for the message; e.g. a missing description leaves it at
        // suggestionsDescription when control falls through to the throw.
        int missingId = R.id.suggestionsTitle;
        TextView title = ViewBindings.findChildViewById(view, R.id.suggestionsTitle);
        if (title != null) {
            missingId = R.id.suggestionsDescription;
            TextView description = ViewBindings.findChildViewById(view, R.id.suggestionsDescription);
            if (description != null) {
                missingId = R.id.firstOption;
                View firstOption = ViewBindings.findChildViewById(view, R.id.firstOption);
                if (firstOption != null) {
                    missingId = R.id.searchOptionsDivider;
                    View divider = ViewBindings.findChildViewById(view, R.id.searchOptionsDivider);
                    if (divider != null) {
                        missingId = R.id.secondOption;
                        View secondOption = ViewBindings.findChildViewById(view, R.id.secondOption);
                        if (secondOption != null) {
                            missingId = R.id.stickerList;
                            RecyclerView stickerList = ViewBindings.findChildViewById(view, R.id.stickerList);
                            if (stickerList != null) {
                                // The root is cast only after all six lookups succeed; a root that
                                // is not a LinearLayout fails here with a ClassCastException, not
                                // the missing-view exception.
                                return new StickerSuggestionsContentBinding((LinearLayout) view, title, description, firstOption, divider, secondOption, stickerList);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null; getResourceName turns the numeric id into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Wraps an app-suggestion tile's root and title. bind searches the given root for R.id.title and
 * builds an instance only once it is found.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/** Views of an app-suggestion tile whose title is shrunk to fit: the root and the title (R.id.title). */
public final class AppSuggestionTitleBinding {
    public final View rootView;
    public final TextView title;

    public AppSuggestionTitleBinding(View rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public static AppSuggestionTitleBinding bind(View rootView) {
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        // A missing title throws a NullPointerException carrying the id's resource name, so title
        // is never null after bind.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.title)));
        }
        return new AppSuggestionTitleBinding(rootView, title);
    }

    public View getRoot() {
        return rootView;
    }
}

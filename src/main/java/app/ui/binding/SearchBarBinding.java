/*
 * Binds a search bar's LinearLayout root to its query field, clear and search icons, loading
 * spinner and collapsed label. Several views are exposed under more than one name: etSearch,
 * searchEditText and searchInput always hold the same view, and placeholder and searchButton both
 * hold tvSearch. bind returns a binding only when all five child views exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.KeyboardEditText;

import androidx.viewbinding.ViewBindings;
public final class SearchBarBinding {
    public final LinearLayout rootView;

    public final KeyboardEditText etSearch;

    public final AppCompatImageView ivClearText;

    public final AppCompatImageView ivSearchIcon;

    public final ProgressBar pbLoading;

    public final AppCompatCheckedTextView tvSearch;

    /** The query field (etSearch), under the names the media search callers use. */
    public final KeyboardEditText searchEditText;

    /**
     * A third name for etSearch; it always holds the same view as searchEditText.
     */
    public final KeyboardEditText searchInput;

    /** Clears the query (ivClearText). */
    public final AppCompatImageView clearIcon;

    /** The tappable label shown in place of the field while search is collapsed (tvSearch). */
    public final AppCompatCheckedTextView placeholder;

    /** Tapping the label opens the search field (tvSearch). */
    public final AppCompatCheckedTextView searchButton;

    /** The leading icon, which leaves search (ivSearchIcon). */
    public final AppCompatImageView backButton;

    /**
     * Assigns each alias from its source argument, so every name that refers to a view receives
     * that same argument.
     */
    public SearchBarBinding(LinearLayout rootView, KeyboardEditText etSearch, AppCompatImageView ivClearText,
            AppCompatImageView ivSearchIcon, ProgressBar pbLoading, AppCompatCheckedTextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClearText = ivClearText;
        this.ivSearchIcon = ivSearchIcon;
        this.pbLoading = pbLoading;
        this.tvSearch = tvSearch;
        this.searchEditText = etSearch;
        this.searchInput = etSearch;
        this.clearIcon = ivClearText;
        this.placeholder = tvSearch;
        this.searchButton = tvSearch;
        this.backButton = ivSearchIcon;
    }

    /**
     * Looks up etSearch, ivClearText, ivSearchIcon, pbLoading and tvSearch in that order and stops
     * at the first one missing. missingId is set before each lookup, so the NullPointerException
     * names that first missing view. For example, if ivClearText is found but ivSearchIcon is not,
     * missingId holds R.id.ivSearchIcon when the nested ifs fall through. Each found view is cast
     * to its declared type, so a view of another class throws ClassCastException.
     */
    public static SearchBarBinding bind(View rootView) {
        int missingId = R.id.etSearch;
        KeyboardEditText etSearch = (KeyboardEditText) ViewBindings.findChildViewById(rootView, R.id.etSearch);
        if (etSearch != null) {
            missingId = R.id.ivClearText;
            AppCompatImageView ivClearText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivClearText);
            if (ivClearText != null) {
                missingId = R.id.ivSearchIcon;
                AppCompatImageView ivSearchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSearchIcon);
                if (ivSearchIcon != null) {
                    missingId = R.id.pbLoading;
                    ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbLoading);
                    if (pbLoading != null) {
                        missingId = R.id.tvSearch;
                        AppCompatCheckedTextView tvSearch = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView,
                                R.id.tvSearch);
                        if (tvSearch != null) {
                            // rootView itself must be a LinearLayout for this cast to succeed.
                            return new SearchBarBinding((LinearLayout) rootView, etSearch, ivClearText,
                                    ivSearchIcon, pbLoading, tvSearch);
                        }
                    }
                }
            }
        }
        // The missing view is reported in a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.KeyboardEditText;

public final class SearchBarBinding {
    public final LinearLayout rootView;

    public final KeyboardEditText etSearch;

    public final AppCompatImageView ivClearText;

    public final AppCompatImageView ivSearchIcon;

    public final ProgressBar pbLoading;

    public final AppCompatCheckedTextView tvSearch;

    public SearchBarBinding(LinearLayout rootView, KeyboardEditText etSearch, AppCompatImageView ivClearText,
            AppCompatImageView ivSearchIcon, ProgressBar pbLoading, AppCompatCheckedTextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClearText = ivClearText;
        this.ivSearchIcon = ivSearchIcon;
        this.pbLoading = pbLoading;
        this.tvSearch = tvSearch;
    }

    /**
     * Lookups run in order: etSearch, ivClearText, ivSearchIcon, pbLoading, tvSearch. missingId is
     * updated before each one, so the report names the first view absent. Every found view is cast
     * to its declared type.
     */
    public static SearchBarBinding bind(View rootView) {
        int missingId = R.id.etSearch;
        KeyboardEditText etSearch = (KeyboardEditText) a3.a_2.c(rootView, R.id.etSearch);
        if (etSearch != null) {
            missingId = R.id.ivClearText;
            AppCompatImageView ivClearText = (AppCompatImageView) a3.a_2.c(rootView, R.id.ivClearText);
            if (ivClearText != null) {
                missingId = R.id.ivSearchIcon;
                AppCompatImageView ivSearchIcon = (AppCompatImageView) a3.a_2.c(rootView, R.id.ivSearchIcon);
                if (ivSearchIcon != null) {
                    missingId = R.id.pbLoading;
                    ProgressBar pbLoading = (ProgressBar) a3.a_2.c(rootView, R.id.pbLoading);
                    if (pbLoading != null) {
                        missingId = R.id.tvSearch;
                        AppCompatCheckedTextView tvSearch = (AppCompatCheckedTextView) a3.a_2.c(rootView,
                                R.id.tvSearch);
                        if (tvSearch != null) {
                            // The root must be a LinearLayout, or the cast throws.
                            return new SearchBarBinding((LinearLayout) rootView, etSearch, ivClearText,
                                    ivSearchIcon, pbLoading, tvSearch);
                        }
                    }
                }
            }
        }
        // The report runs first, then null is returned. Callers must check for null before use.
        b4.d1_2.d("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }
}

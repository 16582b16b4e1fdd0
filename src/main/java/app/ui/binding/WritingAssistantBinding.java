/*
 * Inflates or binds writing_assistant_screen. bind looks up seven children in a fixed order, wraps
 * the three included layouts in their own bindings, and only then calls the private constructor.
 * An instance therefore exists only with every view found. inflate always inflates without
 * attaching and adds the root to parent itself when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of the writing assistant screen (layout writing_assistant_screen): the header buttons,
 * the suggestion list and the included examples, loading and card layouts.
 */
public final class WritingAssistantBinding {
    /**
     * The screen's top view, which bind requires to be a FrameLayout.
     */
    public final FrameLayout rootView;

    /** Back arrow of the header. */
    public final ImageView backButton;

    /** Remaining-attempts counter of the header. */
    public final TextView retryButton;

    /** PRO badge of the header. */
    public final CardView safeToCloseCard;

    /**
     * The three nested bindings below wrap included layouts; their own bind methods check and cast
     * those layouts' children.
     */
    public final RecyclerView suggestionsRecyclerView;

    public final WritingAssistantExamplesBinding examplesLayout;

    public final WritingAssistantLoadingBinding loadingLayout;

    public final WritingAssistantCardBinding cardLayout;

    /**
     * Private, so bind is the only way to create an instance and every field is non-null.
     */
    private WritingAssistantBinding(FrameLayout rootView, ImageView backButton, TextView retryButton,
            CardView safeToCloseCard, RecyclerView suggestionsRecyclerView,
            WritingAssistantExamplesBinding examplesLayout, WritingAssistantLoadingBinding loadingLayout,
            WritingAssistantCardBinding cardLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.safeToCloseCard = safeToCloseCard;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.examplesLayout = examplesLayout;
        this.loadingLayout = loadingLayout;
        this.cardLayout = cardLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the screen layout into parent; with attachToParent the layout is added to parent as
     * well.
     */
    public static WritingAssistantBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching still gives the root layout params made for
        // parent. When attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.writing_assistant_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated writing_assistant_screen; a missing view is reported in a NullPointerException. */
    public static WritingAssistantBinding bind(View root) {
        // id always holds the id last looked up. The single throw at the end therefore names the
        // view that was missing. For example, with backButton and retryButton found but
        // safeToCloseCard absent, the chain stops with id set to R.id.safeToCloseCard.
        int id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.retryButton;
            TextView retryButton = ViewBindings.findChildViewById(root, id);
            if (retryButton != null) {
                id = R.id.safeToCloseCard;
                CardView safeToCloseCard = ViewBindings.findChildViewById(root, id);
                if (safeToCloseCard != null) {
                    id = R.id.suggestionsRecyclerView;
                    RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(root, id);
                    if (suggestionsRecyclerView != null) {
                        id = R.id.examplesLayout;
                        // The included layouts are fetched as plain View, because each nested bind
                        // casts its own root.
                        View examplesLayout = ViewBindings.findChildViewById(root, id);
                        if (examplesLayout != null) {
                            id = R.id.loadingLayout;
                            View loadingLayout = ViewBindings.findChildViewById(root, id);
                            if (loadingLayout != null) {
                                id = R.id.cardLayout;
                                View cardLayout = ViewBindings.findChildViewById(root, id);
                                if (cardLayout != null) {
                                    // The nested bind calls run only after all seven lookups
                                    // succeed. A child missing inside an included layout surfaces
                                    // as that binding's own NullPointerException, not the one
                                    // below.
                                    return new WritingAssistantBinding((FrameLayout) root, backButton,
                                            retryButton, safeToCloseCard, suggestionsRecyclerView,
                                            WritingAssistantExamplesBinding.bind(examplesLayout),
                                            WritingAssistantLoadingBinding.bind(loadingLayout),
                                            WritingAssistantCardBinding.bind(cardLayout));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

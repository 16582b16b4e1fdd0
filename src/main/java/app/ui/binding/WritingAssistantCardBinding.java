package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The writing assistant's card (layout writing_assistant_card); the layout is the card alone.
 */
public final class WritingAssistantCardBinding {
    public final CardView root;

    private WritingAssistantCardBinding(CardView root) {
        this.root = root;
    }

    public CardView getRoot() {
        return root;
    }

    /** Binds an inflated writing_assistant_card; the view must be a CardView. */
    public static WritingAssistantCardBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new WritingAssistantCardBinding((CardView) root);
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.FadingEdgeRecyclerView;

/**
 * Views of the writing assistant's examples (layout writing_assistant_examples): the list of
 * examples and the button that opens the example in view.
 */
public final class WritingAssistantExamplesBinding {
    public final ConstraintLayout root;

    public final Button btnSeeExample;

    public final FadingEdgeRecyclerView examplesRecyclerView;

    private WritingAssistantExamplesBinding(ConstraintLayout root, Button btnSeeExample,
            FadingEdgeRecyclerView examplesRecyclerView) {
        this.root = root;
        this.btnSeeExample = btnSeeExample;
        this.examplesRecyclerView = examplesRecyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Binds an inflated writing_assistant_examples; a missing view is reported in a NullPointerException. */
    public static WritingAssistantExamplesBinding bind(View root) {
        int id = R.id.btnSeeExample;
        Button btnSeeExample = ViewBindings.findChildViewById(root, id);
        if (btnSeeExample != null) {
            id = R.id.examplesRecyclerView;
            FadingEdgeRecyclerView examplesRecyclerView = ViewBindings.findChildViewById(root, id);
            if (examplesRecyclerView != null) {
                return new WritingAssistantExamplesBinding((ConstraintLayout) root, btnSeeExample,
                        examplesRecyclerView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

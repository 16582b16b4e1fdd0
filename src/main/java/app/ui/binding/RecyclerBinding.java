/*
 * Holds a screen's ConstraintLayout root, a button and a FadingEdgeRecyclerView. The constructor
 * stores each argument unchanged in a final public field.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtebex.common.ui.FadingEdgeRecyclerView;

public final class RecyclerBinding {
    public final ConstraintLayout rootView;

    public final Button button;

    public final FadingEdgeRecyclerView recyclerView;

    public RecyclerBinding(ConstraintLayout rootView, Button button, FadingEdgeRecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }
}

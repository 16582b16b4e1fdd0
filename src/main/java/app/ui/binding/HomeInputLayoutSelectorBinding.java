package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixtebex.common.ui.AppEditText;

/**
 * Views of fragment_home_input_layout_selector: the composed layout cards, the try-typing field,
 * the group that shows it and the shadow above the keyboard. Built by
 * HomeInputLayoutSelectorFragment.
 */
public final class HomeInputLayoutSelectorBinding {
    public final ConstraintLayout root;
    public final ComposeView cvItems;
    public final AppEditText etTryInputLayout;
    public final Group tryTypingGroup;
    public final View vShadow;

    public HomeInputLayoutSelectorBinding(ConstraintLayout root, ComposeView cvItems,
                                          AppEditText etTryInputLayout, Group tryTypingGroup,
                                          View vShadow) {
        this.root = root;
        this.cvItems = cvItems;
        this.etTryInputLayout = etTryInputLayout;
        this.tryTypingGroup = tryTypingGroup;
        this.vShadow = vShadow;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

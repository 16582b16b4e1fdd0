package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the WhatsApp status panel (layout whatsapp_status_view): a scrim over the keyboard and a
 * bottom sheet (pickerContainer) holding the header, the status grid, the error view and the large
 * preview. StatusPreviewView looks the views up and passes them in, root first.
 */
public final class StatusViewBinding {
    public final CoordinatorLayout root;

    /** Shown instead of the grid when there are no statuses to show. */
    public final StatusErrorBinding errorView;

    /** Holds the back button of the header (ivBack). */
    public final ValueHolder header;

    public final PreviewBinding largePreview;

    /** The bottom sheet. */
    public final ConstraintLayout pickerContainer;

    public final RecyclerView rvStatuses;

    /** Dims the keyboard behind the sheet; its alpha follows the sheet. */
    public final View scrim;

    public StatusViewBinding(CoordinatorLayout root, StatusErrorBinding errorView, ValueHolder header,
            PreviewBinding largePreview, ConstraintLayout pickerContainer, RecyclerView rvStatuses,
            View scrim) {
        this.root = root;
        this.errorView = errorView;
        this.header = header;
        this.largePreview = largePreview;
        this.pickerContainer = pickerContainer;
        this.rvStatuses = rvStatuses;
        this.scrim = scrim;
    }
}

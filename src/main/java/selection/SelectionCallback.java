package selection;

import android.view.View;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordListActivity;

/**
 * Told the number of selected rows whenever the selection of the saved-words list changes.
 * Kind 1: the owner is a {@link UserNativeWordListActivity}.
 */
public final class SelectionCallback {
    public final int kind;
    public final Object owner;

    public SelectionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A selection enters selection mode and shows delete and cancel; no selection leaves it.
     */
    public final void onSelectionChanged(int selectedCount) {
        UserNativeWordListActivity activity = (UserNativeWordListActivity) owner;
        if (selectedCount > 0) {
            if (!activity.adapter.selectionMode) {
                activity.adapter.setSelectionMode(true);
            }
            activity.listBinding.btnDelete.setVisibility(View.VISIBLE);
            activity.listBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            activity.exitSelectionMode();
        }
    }
}

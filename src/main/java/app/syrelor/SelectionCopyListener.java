/*
 * Click handler for the expanded dialog's paste-selected button: it takes the selected range of
 * the content text, wraps it in a new clip that keeps the source of the shown clip, hands that
 * clip to the session callback and then dismisses the expanded dialog. Each failed check shows the
 * same no-selection toast and returns without dismissing.
 */
package app.syrelor;

import android.view.View;
import android.widget.TextView;

import app.clipboard.WaitForSessionCallback;
import app.clipboard.models.ClipItem;
import app.clipboard.models.ClipType;
import app.dialog.DialogType;
import app.toast.KeyboardToast;
import app.ui.binding.SyreLorExpandedBinding;

import com.clusterdev.hindikeyboard.R;

public final class SelectionCopyListener implements View.OnClickListener {
    public final KeyboardHolder owner;
    public final SyreLorExpandedBinding binding;
    public final ClipItem clip;
    public final WaitForSessionCallback dialogHandler;

    public SelectionCopyListener(KeyboardHolder keyboardHolder, SyreLorExpandedBinding syreLorExpandedBinding, ClipItem clipItem, WaitForSessionCallback waitForSessionCallback) {
        this.owner = keyboardHolder;
        this.binding = syreLorExpandedBinding;
        this.clip = clipItem;
        this.dialogHandler = waitForSessionCallback;
    }

    @Override
    public final void onClick(View view) {
        KeyboardHolder keyboardHolder;
        keyboardHolder = this.owner;
        // getClass acts only as a null check; a null owner throws before any toast is shown.
        keyboardHolder.getClass();
        TextView selectableTextView = this.binding.contentText;
        if (!selectableTextView.hasSelection()) {
            KeyboardToast.showResource(R.string.syrelor_expanded_no_selection_made);
            return;
        }
        int selectionStart = selectableTextView.getSelectionStart();
        int selectionEnd = selectableTextView.getSelectionEnd();
        // An empty range, e.g. start 5 and end 5, gets the same toast as no selection at all.
        if (selectionStart == selectionEnd) {
            KeyboardToast.showResource(R.string.syrelor_expanded_no_selection_made);
            return;
        }
        CharSequence text = selectableTextView.getText();
        String obj = text != null ? text.toString() : null;
        if (obj == null) {
            KeyboardToast.showResource(R.string.syrelor_expanded_no_selection_made);
            return;
        }
        // A selection made backwards has start past end; min and max order them, so start 9 and
        // end 3 yield substring(3, 9).
        String substring = obj.substring(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
        ClipItem clipItem = new ClipItem(substring, this.clip.source, null, ClipType.MANUAL_TEXT_EXTRACTION, Boolean.FALSE, 4, null);
        this.dialogHandler.invoke(clipItem);
        // The dialog is dismissed only on the success path, after the callback has received the
        // new clip.
        keyboardHolder.viewModel.dialogManager.dismiss(DialogType.SyreLorExpandedDialog);
    }
}

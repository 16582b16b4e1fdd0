/*
 * Click handler for WritingAssistantCancelSheet: it runs the sheet's optional onCancel callback,
 * then dismisses the sheet, so the callback runs before the dismissal.
 */
package app.billing.purchase;

import android.view.View;

import app.common2.Callback;

public final class DismissClickListener implements View.OnClickListener {
    public final WritingAssistantCancelSheet owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WritingAssistantCancelSheet sheet = this.owner;
        Callback onCancel = sheet.onCancel;
        if (onCancel != null) {
            onCancel.run();
        }
        sheet.dismiss();
    }

    public DismissClickListener(WritingAssistantCancelSheet writingAssistantCancelSheet) {
        this.owner = writingAssistantCancelSheet;
    }
}

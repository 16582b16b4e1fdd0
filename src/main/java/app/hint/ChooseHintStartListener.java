/*
 * Handles the choose-hint dialog's start button. It marks that start was clicked, launches
 * ChooseHintStartJob in the host's lifecycle scope, and then dismisses the dialog.
 */
package app.hint;

import android.view.View;

import core.CoroutineLauncher;

import fragment.BindingContext;

import lifecycle.LifecycleScopes;

public final class ChooseHintStartListener implements View.OnClickListener {
    public final ChooseHintDialog dialog;

    public ChooseHintStartListener(ChooseHintDialog chooseHintDialog) {
        this.dialog = chooseHintDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChooseHintDialog this$0 = this.dialog;
        this$0.startClicked = true;
        BindingContext host = this$0.requireHost();
        // The job runs in the host's scope, and it is launched before the dialog is dismissed on
        // the next line.
        CoroutineLauncher.launch(LifecycleScopes.of(host), null, null, new ChooseHintStartJob(host, this$0, null), 3);
        this$0.dismissInternal(false, false, true);
    }
}

package app.hint;

import android.view.View;

import fragment.BindingContext;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChooseHintStartListener implements View.OnClickListener {
    public final ChooseHintDialog dialog;

    public ChooseHintStartListener(ChooseHintDialog chooseHintDialog) {
        this.dialog = chooseHintDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChooseHintDialog this$0 = this.dialog;
        this$0.startClicked = true;
        // The host is taken before the dialog is dismissed below. The job then runs in the host's
        // lifecycle scope.
        BindingContext host = this$0.requireHost();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChooseHintStartJob(host, this$0, null));
        this$0.dismissInternal(false, false, true);
    }
}

/*
 * Bottom sheet confirming a subscription cancellation. onCreateView inflates the layout and builds
 * the binding, onViewCreated fills the message and wires the two buttons, and onDestroyView drops
 * the binding. The binding is therefore valid only between those calls. One button runs the
 * optional onCancel callback before dismissing, and the other only dismisses.
 */
package app.billing.purchase;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;

import app.ui3.BaseBottomSheetDialogFragment;

import app.ui.binding.ActionButtonsBinding;

import app.common2.Callback;
import app.common2.ViewExtensions;

import androidx.viewbinding.ViewBindings;


public final class WritingAssistantCancelSheet extends BaseBottomSheetDialogFragment {
    public ActionButtonsBinding binding;
    public final Callback onCancel;
    public final String subscriptionEnd;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        inflater.getClass();
        View inflate = inflater.inflate(R.layout.bottomsheet_writing_assistant_cancel_confirm, container, false);
        // i always holds the id being looked up, so the exception below names the first missing
        // view; if btnDismiss is absent, the message ends with its resource name.
        int i = R.id.btnCancelConfirm;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btnCancelConfirm);
        if (button != null) {
            i = R.id.btnDismiss;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btnDismiss);
            if (button2 != null) {
                i = R.id.tvDescription;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDescription);
                if (textView != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    // The two buttons are passed in the order dismiss, then confirm.
                    this.binding = new ActionButtonsBinding(root, button2, button, textView);
                    root.getClass();
                    return root;
                }
            }
        }
        Resources resources = inflate.getResources();
        String message = "Missing required view with ID: ".concat(resources.getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the sheet keeps no views after they are destroyed.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        ActionButtonsBinding actionButtonsBinding = this.binding;
        actionButtonsBinding.getClass();
        TextView textView = actionButtonsBinding.messageView;
        String sub_end_text = this.subscriptionEnd;
        // Without an end text, the message reads "You'll lose access to AI features after" on one
        // line and "subscription ends." on the next.
        textView.setText("You'll lose access to AI features after \n" + (sub_end_text != null ? sub_end_text : "subscription ends") + ".");
        ActionButtonsBinding actionButtonsBinding2 = this.binding;
        actionButtonsBinding2.getClass();
        ViewExtensions.setClickListener(actionButtonsBinding2.positiveButton, new DismissClickListener(this));
        ActionButtonsBinding actionButtonsBinding3 = this.binding;
        actionButtonsBinding3.getClass();
        ViewExtensions.setClickListener(actionButtonsBinding3.negativeButton, new IndexedClickListener(0, this));
    }

    /**
     * No-argument form, as used when Android re-creates a fragment; the sheet then has no end text
     * and no cancel callback.
     */
    public WritingAssistantCancelSheet() {
        this(null, null);
    }

    public WritingAssistantCancelSheet(String subscriptionEnd, Callback onCancel) {
        super(0);
        this.subscriptionEnd = subscriptionEnd;
        this.onCancel = onCancel;
    }
}

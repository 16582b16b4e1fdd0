package app.syrelor;

import android.widget.TextView;

import app.ui.binding.EditorBinding;

import au.h0_2;

/**
 * Receives (selectionStart, selectionEnd) as Integers and updates the send button.
 */
public final class SendButtonUpdater implements ou.p_2 {
    public final EditorBinding $binding;
    public final KeyboardHolder $this_KeyboardHolder;

    public SendButtonUpdater(KeyboardHolder holder, EditorBinding binding) {
        this.$this_KeyboardHolder = holder;
        this.$binding = binding;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        int selectionStart = ((Integer) p0).intValue();
        int selectionEnd = ((Integer) p1).intValue();
        this.$this_KeyboardHolder.getClass();
        EditorBinding bindingVal = this.$binding;
        TextView textView = bindingVal.sendButton;
        // Enabled only for a non-empty selection: start 2 and end 5 enables it; start equal to
        // end, or end 0, disables it. A disabled button is drawn at half alpha.
        boolean enabled = selectionEnd > 0 && selectionStart != selectionEnd;
        textView.setEnabled(enabled);
        textView.setAlpha(enabled ? 1.0f : 0.5f);
        return h0_2.a;
    }
}

package app.syrelor;

import android.widget.TextView;

import app.ui.binding.EditorBinding;

import au.h0_2;

/**
 * Receives (length, maxLength) as Integers and updates the send button.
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
        int length = ((Integer) p0).intValue();
        int maxLength = ((Integer) p1).intValue();
        this.$this_KeyboardHolder.getClass();
        EditorBinding bindingVal = this.$binding;
        TextView textView = bindingVal.sendButton;
        // Disabled when no limit is set (maxLength 0 or less) or when length equals the limit
        // exactly. So 10 of 10 disables and 9 of 10 enables. A disabled button is drawn at half
        // alpha.
        boolean enabled = maxLength > 0 && length != maxLength;
        textView.setEnabled(enabled);
        textView.setAlpha(enabled ? 1.0f : 0.5f);
        return h0_2.a;
    }
}

package com.ixtebex.writingassistant;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.TooltipView;

/**
 * The writing assistant's tooltip shown by a text field: a TooltipView with the writing assistant
 * icon. Taps on this view and on the tooltip's close button are set by the caller.
 */
public class WritingAssistantFieldTooltipView extends FrameLayout {
    public final Binding binding;

    public WritingAssistantFieldTooltipView(Context context) {
        this(context, null);
    }

    public WritingAssistantFieldTooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WritingAssistantFieldTooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TooltipView tooltip = new TooltipView(context);
        // android:text of this view is the tooltip's text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text}, defStyleAttr, 0);
        try {
            tooltip.binding.textView.setText(a.getText(0));
        } finally {
            a.recycle();
        }
        tooltip.binding.iconView.setImageResource(R.drawable.ic_writing_assistant);
        tooltip.binding.iconView.setVisibility(View.VISIBLE);
        addView(tooltip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(tooltip);
    }

    /** The views of the field tooltip; root is the tooltip itself. */
    public static final class Binding {
        public final TooltipView root;

        public Binding(TooltipView root) {
            this.root = root;
        }
    }
}

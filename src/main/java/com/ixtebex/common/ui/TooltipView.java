/*
 * A rounded tooltip whose layout is built entirely in code. The constructor nests a padded
 * ConstraintLayout with a dark rounded background inside this FrameLayout. In that layout, an icon
 * is pinned to the start, a white close button to the end, and the text is constrained between
 * them. The pieces are exposed through a TooltipBinding. Only after the views exist are
 * android:src and android:text read from the XML attributes and applied, with the icon hidden when
 * no src is given.
 */
package com.ixtebex.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.binding.TooltipBinding;

import com.clusterdev.hindikeyboard.R;

/**
 * A small rounded tooltip: an icon, a text and a close button in a row. The text and icon can be
 * given in XML with android:text and android:src.
 */
public class TooltipView extends FrameLayout {
    /** Sorted by id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    /**
     * Holds the views built in the constructor; setCloseButtonListener reaches the close button
     * through it, so it must be assigned before that method can be used.
     */
    public final TooltipBinding binding;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and turned into pixels by dp(); at density 2, for example, dp(8)
        // gives 16 px of padding and dp(20) a 40 px icon.
        int padding = dp(8);
        int iconSize = dp(20);

        ConstraintLayout rootLayout = new ConstraintLayout(context);
        // Every view gets a generated id because the text's constraints point at the icon and
        // close button by id, and ConstraintLayout resolves constraints through those ids.
        rootLayout.setId(View.generateViewId());
        rootLayout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.tooltip_background_dark));
        background.setCornerRadius(dp(8));
        rootLayout.setBackground(background);

        AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setId(View.generateViewId());
        AppCompatImageView closeIconView = new AppCompatImageView(context);
        closeIconView.setId(View.generateViewId());
        closeIconView.setImageResource(R.drawable.ic_clear_black_24);
        closeIconView.setColorFilter(0xFFFFFFFF);
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setId(View.generateViewId());
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
        iconParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.addView(iconView, iconParams);

        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
        closeParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.addView(closeIconView, closeParams);

        ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // With WRAP_CONTENT alone the text could grow past its constraints; constrainedWidth keeps
        // it between the icon and the close button, so long text wraps instead of overlapping
        // them.
        textParams.constrainedWidth = true;
        textParams.startToEnd = iconView.getId();
        textParams.endToStart = closeIconView.getId();
        textParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.setMarginStart(padding);
        textParams.setMarginEnd(padding);
        rootLayout.addView(textView, textParams);

        // The inner layout wraps its content, so the tooltip is only as wide as icon, text and
        // close button need.
        addView(rootLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        binding = new TooltipBinding(this, closeIconView, iconView, rootLayout, textView);

        // Indexes into the result follow the order of ATTRS: 0 is android:src and 1 is
        // android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            textView.setText(a.getText(1));
            Drawable icon = a.getDrawable(0);
            iconView.setImageDrawable(icon);
            // GONE rather than INVISIBLE, so a tooltip without an icon takes no space for it.
            iconView.setVisibility(icon != null ? VISIBLE : GONE);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    /** Sets what a tap on the close button does; null makes the button do nothing. */
    public void setCloseButtonListener(View.OnClickListener listener) {
        binding.closeIconView.setOnClickListener(listener);
    }

    private int dp(float value) {
        // Rounds to the nearest whole pixel; 20 dp at density 1.5 is 30 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}

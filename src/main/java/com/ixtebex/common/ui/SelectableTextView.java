package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A text view whose text the user can select inside the keyboard. Each selection change is kept in
 * spanHistory as a {start, end} pair and passed to the listener set with
 * setOnSelectionChangedListener (as two Integers).
 */
public class SelectableTextView extends AppCompatTextView {
    /** The selections made so far, oldest first; callers clear it when the text is reused. */
    public final List<int[]> spanHistory = new ArrayList<>();
    private Function2 onSelectionChangedListener;

    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** listener receives the new selection start and end; null removes it. */
    public final void setOnSelectionChangedListener(Function2 listener) {
        this.onSelectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the TextView constructor too, before the field initializers have run.
        if (spanHistory != null) {
            spanHistory.add(new int[] {selStart, selEnd});
        }
        Function2 listener = onSelectionChangedListener;
        if (listener != null) {
            listener.invoke(selStart, selEnd);
        }
    }
}

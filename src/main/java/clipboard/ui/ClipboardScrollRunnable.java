/*
 * Scrolls the highlight panel so the extracted clip cards come into view.
 */
package clipboard.ui;

import android.view.View;

import app.ui.binding.ClipboardViewBinding;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

public final class ClipboardScrollRunnable implements Runnable {
    public final View scrollTarget;
    public final ClipboardView clipboard;

    public ClipboardScrollRunnable(View scrollTarget, ClipboardView clipboard) {
        this.scrollTarget = scrollTarget;
        this.clipboard = clipboard;
    }

    @Override
    public final void run() {
        ClipboardViewBinding binding = clipboard.binding;
        // The cards' top is measured from the highlighted clip's root, so the root's own top is
        // added. For example, a root at 40 px and cards at 120 px give a scroll to 160 px.
        int highlightTop = binding.highlightedClip.rootLayout.getTop() + binding.highlightedClip.extractedClipCards.getTop();
        binding.highlightScroll.smoothScrollTo(0, highlightTop);
    }
}

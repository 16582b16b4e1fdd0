/*
 * Shows the clipboard container and resets its clipboard view to the top with no highlight, then
 * reloads its clips. When the view is attached to a controller, it also drops flagged clips from
 * the shared history's recents and reloads once more if any were removed.
 */
package app.ui;

import android.view.View;

import app.clipboard.ClipboardController;
import app.clipboard.ClipboardHistory;
import app.module.AppModule;

import kotlin.Unit;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

public final class ClipboardRefreshTask implements Runnable {

    public final KeyboardSwitcher panel;

    public ClipboardRefreshTask(KeyboardSwitcher panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        KeyboardSwitcher host = panel;
        host.binding.clipboardContainer.setVisibility(View.VISIBLE);
        ClipboardView clipboardView = host.binding.clipboardContainer.getView(ClipboardView.class);
        clipboardView.hideHighlight();
        clipboardView.binding.clipboardScroll.scrollTo(0, 0);
        clipboardView.reloadClips();
        ClipboardController host2 = clipboardView.host;
        // Without a controller the history step is skipped entirely.
        if (host2 != null) {
            // Creates the shared history lazily. The repeat check under the class lock stops a
            // thread that waited for the lock from replacing an instance built meanwhile.
            if (ClipboardHistory.instance == null) {
                synchronized (ClipboardHistory.class) {
                    if (ClipboardHistory.instance == null) {
                        ClipboardHistory.instance = new ClipboardHistory(AppModule.getAppContext());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            ClipboardHistory history = ClipboardHistory.instance;
            // Reload again only if flagged (deleted) clips were dropped from recents meanwhile.
            if (history.removeFlagged(history.recentClips)) {
                ClipboardView attachedView = host2.clipboardView;
                if (attachedView != null) {
                    attachedView.reloadClips();
                }
            }
        }
    }
}

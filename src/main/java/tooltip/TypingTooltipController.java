package tooltip;

import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputConnection;

import app.events.KeyboardService;

/**
 * State of the "type here" tooltip the writing assistant shows next to the editor's cursor. The
 * tooltip needs cursor positions, so cursor updates are requested from the editor while it is
 * visible and switched off again by dismiss.
 */
public final class TypingTooltipController {
    public final KeyboardService service;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TooltipTimeoutTask timeoutTask = new TooltipTimeoutTask(this);
    public boolean visible;
    /** The editor's last reported cursor position, or null before the first report. */
    public CursorAnchorInfo cursorAnchorInfo;
    /** Whether cursor updates are currently requested from the editor. */
    public boolean cursorUpdatesRequested;

    public TypingTooltipController(KeyboardService service) {
        this.service = service;
    }

    /** Hides the tooltip, drops its pending timeout and stops the cursor updates it asked for. */
    public void dismiss() {
        handler.removeCallbacks(timeoutTask);
        visible = false;
        cursorAnchorInfo = null;
        if (cursorUpdatesRequested) {
            cursorUpdatesRequested = false;
            InputConnection connection = service.getCurrentInputConnection();
            if (connection != null) {
                // 0 turns both the immediate and the monitor mode off.
                connection.requestCursorUpdates(0);
            }
        }
    }
}

package app.events;

import quickmessage.QuickMessageManager;

/**
 * Feature controllers the keyboard service creates with itself and that views and click handlers
 * reach through {@code ime.components}.
 */
public final class KeyboardComponents {
    public final KeyboardService service;
    /** Chooses the quick message of the top bar; a change re-renders the top bar. */
    public final QuickMessageManager quickMessageManager;

    public KeyboardComponents(KeyboardService service) {
        this.service = service;
        this.quickMessageManager = new QuickMessageManager(() -> {
            // The top bar exists from onCreate on; an update before that has nothing to redraw.
            if (service.topViewController != null) {
                service.topViewController.refresh();
            }
            service.quickMessageLoader.update();
        });
        // The first pick runs once the service is created, on the main thread.
        this.quickMessageManager.scheduleUpdate(0L, true);
    }
}

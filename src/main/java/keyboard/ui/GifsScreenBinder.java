package keyboard.ui;

import android.view.View;

import app.common2.ViewConsumer;

import com.ixtebex.gifs.ui.GifsScreen;

/**
 * Binds a GifsScreen once the media page inflates it: GIFs go to the controller's keyboard, and
 * search and scroll offsets go to the controller (its searchHost).
 */
public final class GifsScreenBinder implements ViewConsumer {
    public final MediaSearchController controller;

    public GifsScreenBinder(MediaSearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(View view) {
        // Any other view type fails here with ClassCastException.
        GifsScreen screen = (GifsScreen) view;
        screen.keyboard = controller.keyboard;
        screen.searchHost = controller;
    }
}

/*
 * A click listener whose kind picks one of three actions. Kind 0 forwards the view to a Function1,
 * kind 1 asks a media search controller to go back, and any other kind opens GIF search with
 * default arguments on the GIF screen's search host.
 */
package app.language2;

import android.view.View;

import com.ixtebex.gifs.ui.GifsScreen;

import keyboard.ui.MediaSearchController;
import keyboard.ui.MediaSearchArgs;

import kotlin.jvm.functions.Function1;

import app.mediasearch.MediaPageListener;

public final class EmojiGifClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public EmojiGifClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ((Function1) obj).invoke(view);
                return;
            case 1:
                // The MediaPageListener payload must also be a MediaSearchController, or the cast
                // below throws ClassCastException.
                MediaPageListener this$0 = (MediaPageListener) obj;
                ((MediaSearchController) this$0).onMediaBack();
                return;
            default:
                // Uses the GIF screen's own search host, which must be a MediaSearchController.
                MediaPageListener mediaSearchHost = ((GifsScreen) obj).searchHost;
                MediaSearchArgs.Gif event = MediaSearchArgs.Gif.DEFAULT;
                ((MediaSearchController) mediaSearchHost).showSearch(event);
                return;
        }
    }
}

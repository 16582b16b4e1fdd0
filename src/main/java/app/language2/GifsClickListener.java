/*
 * A click listener for the GIF screen. Kind 0 forwards the view to a Function1, and other kinds
 * act as the screen's search or back button.
 */
package app.language2;

import android.view.View;

import com.ixtebex.gifs.ui.GifsScreen;

import keyboard.ui.MediaSearchController;
import keyboard.ui.MediaSearchArgs;

import kotlin.jvm.functions.Function1;

public final class GifsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public GifsClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Function1) this.payload).invoke(view);
                return;
            default:
                GifsScreen this$0 = (GifsScreen) this.payload;
                // While searching, a click reopens search with an empty query. Otherwise it sends
                // the back action to the search host.
                if (this$0.isSearching) {
                    this$0.showSearch(new MediaSearchArgs.Gif(""));
                } else {
                    ((MediaSearchController) this$0.searchHost).onMediaBack();
                }
                return;
        }
    }
}

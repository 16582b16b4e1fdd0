package app.language2;

import android.view.View;

import com.ixtebex.emoji.page.EmojiScreen;
import com.ixtebex.gifs.ui.GifsScreen;

import mediasearch.MediaSearchManager;
import mediasearch.SearchTarget;

import runtime.ViewCallback;

import search.MediaSearchHost;

/**
 * Kind 0 passes the view to a ViewCallback. Kind 1 goes back from media search. Any other kind
 * opens GIF search with the default target.
 */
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
                ((ViewCallback) obj).invoke(view);
                return;
            case 1:
                MediaSearchHost this$0 = (MediaSearchHost) obj;
                boolean searchOpen = EmojiScreen.searchOpen;
                ((MediaSearchManager) this$0).onMediaBack();
                return;
            default:
                // Uses the GIF screen's own search host, which must be a MediaSearchManager.
                MediaSearchHost mediaSearchHost = ((GifsScreen) obj).searchHost;
                SearchTarget.Gif event = SearchTarget.Gif.DEFAULT;
                ((MediaSearchManager) mediaSearchHost).showSearch(event);
                return;
        }
    }
}

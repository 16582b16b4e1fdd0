/*
 * A click listener with three kinds. Kind 0 forwards the view to an Action1. Kind 1 closes media
 * search and sends a key code chosen by the type of the active search controller. Other kinds run
 * a feedback action.
 */
package app.language2;

import android.view.View;

import com.github.stkent.amplify.prompt.CustomLayoutPromptView;

import lornelio.LorneLioPresenter;

import feedback.FeedbackAction;

import functions.Action1;

import app.gif.search.GifMediaSearchController;

import app.events.KeyboardService;

import search.MediaSearchController;
import app.mediasearch.MediaSearchInput;

import app.media.sticker.StickerSearchController;

public final class PromptClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public PromptClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ((Action1) obj).invoke(view);
                return;
            case 1:
                MediaSearchInput this$0 = (MediaSearchInput) obj;
                MediaSearchController currentController = this$0.mediaSearchController;
                KeyboardService keyboardService = this$0.owner;
                // The controller is read before search is hidden, so the type checks see the
                // controller that was active. A controller of any other type sends no code.
                keyboardService.hideMediaSearch();
                if (currentController instanceof LorneLioPresenter) {
                    keyboardService.onCodeInput(-203, -1, -1, 0);
                } else if (currentController instanceof GifMediaSearchController) {
                    keyboardService.onCodeInput(-201, -1, -1, 0);
                } else if (currentController instanceof StickerSearchController) {
                    keyboardService.onCodeInput(-17, -1, -1, 0);
                }
                return;
            default:
                // Other kinds expect the payload to be a FeedbackAction.
                FeedbackAction leaveFeedback = (FeedbackAction) obj;
                int promptFlags = CustomLayoutPromptView.J;
                leaveFeedback.run();
                return;
        }
    }
}

/*
 * A two-argument callback with two unrelated behaviours, chosen by which constructor built it. The
 * item and controller form ignores its arguments: it records a share of the item at its position,
 * clears the banner stack's share loading and dismisses the quick message dialog. The session and
 * request form takes two strings, submits them to the editor session with the request source and
 * the position, then closes the session.
 */
package app.welvolin;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

import app.dialog.DialogType;
import editor.EditorRequest;
import editor.EditorSession;
import zendator.QuickMessageAnalytics;
import quickmessage.QuickMessage;

public final class ShareFlowCallback implements kotlin.jvm.functions.Function2 {
    /**
     * 0 means the quick message share and 1 means the editor submit. invoke treats any value other
     * than 0 as the editor form.
     */
    public final int kind;
    /**
     * Holds a QuickMessage.Item or an EditorSession according to kind. The second field likewise
     * holds a CricketScoreBannerController or an EditorRequest.
     */
    public final Object first;
    public final int position;
    public final Object second;

    public ShareFlowCallback(QuickMessage.Item item, int position, CricketScoreBannerController controller) {
        kind = 0;
        first = item;
        this.position = position;
        second = controller;
    }

    public ShareFlowCallback(EditorSession session, EditorRequest request, int position) {
        kind = 1;
        first = session;
        second = request;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    QuickMessage.Item item = (QuickMessage.Item) first;
                    CricketScoreBannerController controller = (CricketScoreBannerController) second;
                    String title = item.getTitle();
                    String contentType = item.getContentType();
                    QuickMessageAnalytics.trackShare(title, position, contentType);
                    LazyView view = controller.bannerView;
                    // An uninitialised bannerView throws before the analytics already logged above
                    // are undone or the dialog is dismissed.
                    if (view == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bannerView");
                        throw null;
                    }
                    CricketScoreBannerStackView stackView = view.findInflatedView(CricketScoreBannerStackView.class);
                    if (stackView != null) {
                        stackView.setShareLoading(false);
                    }
                    controller.ime.dialogManager.dismiss(DialogType.QuickMessageDialog);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    EditorSession session = (EditorSession) first;
                    EditorRequest request = (EditorRequest) second;
                    // Both arguments must be strings or null, or the casts throw
                    // ClassCastException.
                    String text = (String) obj;
                    String text2 = (String) obj2;
                    // Submit comes before close, so the session still takes the text before it is
                    // closed.
                    session.submit(text, text2, request.source, position);
                    session.close();
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

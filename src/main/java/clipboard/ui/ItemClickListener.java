/*
 * Routes a click by eventType. Code 0 pins a clipboard row through the binder's handler. Any other
 * value forwards a banner action, with the hash and placeholders of the match the cricket score
 * banner is showing, to the banner's controller. The banner path does nothing when no match is
 * showing, and it throws if the controller property was never set.
 */
package clipboard.ui;

import android.view.View;

import app.welvolin.BannerAction;
import app.welvolin.MatchInfo;

import clipmodel.ClipListItem;

import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int eventType;
    public final Object target;
    public final Object payload;

    public ItemClickListener(Object target, int eventType, Object payload) {
        this.eventType = eventType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Event type 0 pins the clip through the binder's handler. Any other value treats the
        // target as a banner view and the payload as its action.
        switch (eventType) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) target;
                ClipListItem clip = (ClipListItem) payload;
                // pinItem ignores the click while extraction is off.
                binder.listener.pinItem(clip);
                break;
            default:
                CricketScoreBannerView bannerView = (CricketScoreBannerView) target;
                BannerAction result = (BannerAction) payload;
                MatchInfo matchInfo = bannerView.getCurrentlyShowingMatchInfo();
                // With no match showing, the click is dropped before the controller is checked.
                if (matchInfo != null) {
                    CricketScoreBannerController vc = bannerView.viewController;
                    // An unset viewController is reported through Kotlin's lateinit helper, which
                    // throws, so the throw null after it is never reached.
                    if (vc == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewController");
                        throw null;
                    }
                    String responseId = matchInfo.getHash();
                    MatchInfo match = bannerView.getCurrentlyShowingMatchInfo();
                    java.util.Map<String, String> responseType = match.getPlaceHolders();
                    vc.handleResponse(result, responseId, responseType);
                }
                break;
        }
    }
}

/*
 * Shares the match that a banner view currently holds when its share button is clicked. It passes
 * the bound banner item, the match id and the match's share parameters to the view's controller.
 */
package app.welvolin;

import android.view.View;

import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerView;

import java.util.Map;

public final class ShareClickListener implements View.OnClickListener {
    public final BannerItem banner;
    public final CricketScoreBannerView view;

    public ShareClickListener(CricketScoreBannerView view, BannerItem banner) {
        this.view = view;
        this.banner = banner;
    }

    @Override
    public final void onClick(View it) {
        CricketScoreBannerView bannerView = this.view;
        MatchData matchData = bannerView.matchData;
        // Missing match data makes the click a no-op. An unset controller instead ends the click
        // in an exception.
        if (matchData == null) {
            return;
        }
        CricketScoreBannerController controller = bannerView.viewController;
        if (controller == null) {
            pu.k_2.e("viewController");
            throw null;
        }
        String matchId = matchData.getMatchId();
        MatchData current = bannerView.matchData;
        Map<String, String> params = current.getShareParams();
        // The banner comes from the bind step, while the match id and parameters are read from the
        // view at click time.
        controller.share(banner, matchId, params);
    }
}

/*
 * Binds one banner item into the compact banner layout, then completes the reveal with true. It
 * sets or clears the share button listener, applies the item's background and tint colors when
 * they are present, shows or hides the score, and swaps the loading view for the compact
 * container. BannerLoadedAction sets the loading view and compact container visibilities before
 * its compact render, and this action reverses them.
 */
package app.welvolin;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ixtebex.livecricketscore.CricketScoreBannerView;

import app.suggest.BannerRevealAction;
import app.ui.binding.ClipboardFragmentBinding;
import utils.ClickUtils;

public final class BannerBindAction implements ou.a_2 {
    public final BannerItem banner;
    public final ClipboardFragmentBinding binding;
    public final CricketScoreBannerView view;
    public final BannerRevealAction reveal;

    public BannerBindAction(BannerItem banner, ClipboardFragmentBinding binding, CricketScoreBannerView view, BannerRevealAction reveal) {
        this.banner = banner;
        this.binding = binding;
        this.view = view;
        this.reveal = reveal;
    }

    @Override
    public final Object a() {
        CricketScoreBannerView.Companion companion = CricketScoreBannerView.Companion;
        BannerItem banner = this.banner;
        boolean shareable = banner.isShareable();
        ClipboardFragmentBinding binding = this.binding;
        CricketScoreBannerView view = this.view;
        // A non-shareable item gets a null listener, so the button drops any listener set by an
        // earlier bind.
        if (shareable) {
            ClickUtils.setOnClick(binding.compactShareButton, new ShareClickListener(view, banner));
        } else {
            ClickUtils.setOnClick(binding.compactShareButton, null);
        }
        String backgroundColor = banner.getBackgroundColor();
        // A null or empty color leaves the current background as it is. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and that stops the bind before
        // the reveal completes.
        if (backgroundColor != null && backgroundColor.length() != 0) {
            binding.compactContainer.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
        }
        String tintColor = banner.getTintColor();
        if (tintColor != null && tintColor.length() != 0) {
            ImageView closeIcon = binding.compactCloseIcon;
            int parseColor = Color.parseColor(banner.getTintColor());
            // The close icon and the compact score layout get the same parsed tint color.
            closeIcon.setImageDrawable(CricketScoreBannerView.getTintedDrawable(view, com.clusterdev.hindikeyboard.R.drawable.ic_close_white,
                    parseColor));
            view.tintScore(view.binding.compactScoreLayout, Color.parseColor(banner.getTintColor()));
        }
        view.binding.compactScoreLayout.scoreContainer.setVisibility(banner.isScoreHidden() ? View.GONE : View.VISIBLE);
        // The loading view is hidden only after colors and score visibility are set.
        binding.loadingView.setVisibility(View.GONE);
        binding.compactContainer.setVisibility(View.VISIBLE);
        Boolean result = Boolean.TRUE;
        reveal.complete(result);
        return au.h0_2.a;
    }
}
